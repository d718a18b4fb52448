/*
 * Holds one result of listing a user's albums: the album list, a query_id and a facebook_id. The
 * companion mapper reads and writes it as JSON through its getters and setters. The companion
 * Parcelable class writes it into a Parcel through its fields. equals and hashCode compare all
 * three fields by value, with nulls allowed.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * The fields are package-private so the Parcelable class in this package can read and write them
 * directly, while the JSON detection policy also picks up the accessors.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FacebookAlbumsResult implements Parceled<FacebookAlbumsResult> {
    List<FacebookAlbum> albums;
    String query_id;
    String facebook_id;

    /**
     * Reverses toParcel, returning the object held inside a Parcelable made by Parcels.wrap.
     */
    public static FacebookAlbumsResult fromParcel(Parcelable parc) {
        return Parcels.unwrap(parc);
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getQuery_id() {
        return query_id;
    }

    public void setQuery_id(String query_id) {
        this.query_id = query_id;
    }

    public List<FacebookAlbum> getAlbums() {
        return albums;
    }

    public void setAlbums(List<FacebookAlbum> albums) {
        this.albums = albums;
    }

    @Override
    public String toString() {
        return "FacebookAlbumsResult{" +
                "albums=" + albums +
                ", query_id='" + query_id + '\'' +
                ", facebook_id='" + facebook_id + '\'' +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    /**
     * Two results are equal when all three fields match, with null matching only null; the album
     * lists are compared element by element and in order, following the List.equals contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacebookAlbumsResult that = (FacebookAlbumsResult) o;

        if (getAlbums() != null ? !getAlbums().equals(that.getAlbums()) : that.getAlbums() != null)
            return false;
        if (getQuery_id() != null ? !getQuery_id().equals(that.getQuery_id()) : that.getQuery_id() != null)
            return false;
        return getFacebook_id() != null ? getFacebook_id().equals(that.getFacebook_id()) : that.getFacebook_id() == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with 0 for null and a multiplier of 31, so equal
        // objects always hash alike.
        int result = getAlbums() != null ? getAlbums().hashCode() : 0;
        result = 31 * result + (getQuery_id() != null ? getQuery_id().hashCode() : 0);
        result = 31 * result + (getFacebook_id() != null ? getFacebook_id().hashCode() : 0);
        return result;
    }
}
