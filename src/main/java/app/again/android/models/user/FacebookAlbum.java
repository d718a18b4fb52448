/*
 * A bean for one album that serves two mappers. The JSON mapper fills and reads it through the
 * setters and getters. The Parcel wrapper reads and assigns the package-private fields directly.
 * toParcel and fromParcel wrap and unwrap it through Parcels, and equals and hashCode compare all
 * four fields by value.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * A Facebook album of the user: its id, its name, how many pictures it holds and the id of
 * its cover picture (to be loaded through FacebookPictureGraph).
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FacebookAlbum implements Parceled<FacebookAlbum> {

    /**
     * The fields are package-private because the Parcel wrapper in this package assigns them
     * directly.
     */
    String id;
    String name;
    /**
     * count stays 0 when JSON lacks it or a Parcel never set it.
     */
    int count;
    String cover_photo;

    /**
     * Both the JSON mapper and the Parcel reader create an empty instance with this constructor
     * and then fill it.
     */
    public FacebookAlbum() {
    }

    /**
     * Unwraps a Parcelable produced by toParcel back into a FacebookAlbum.
     */
    public static FacebookAlbum fromParcel(Parcelable parcelable) {
        // Parcels.unwrap is generic, so the cast to FacebookAlbum happens on return. A Parcelable
        // that wraps another type fails here with a ClassCastException.
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    @Override
    public String toString() {
        return "FacebookAlbum{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", count=" + count +
                ", cover_photo='" + cover_photo + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain FacebookAlbum.
        if (o == null || getClass() != o.getClass()) return false;

        FacebookAlbum that = (FacebookAlbum) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (count != that.count) return false;
        return cover_photo != null ? cover_photo.equals(that.cover_photo) : that.cover_photo == null;
    }

    @Override
    public int hashCode() {
        // The hash mixes the same four fields as equals, in the same order, so equal albums hash
        // alike. A null field adds 0, so an album with every field null and count 0 hashes to 0.
        int result = 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + count;
        result = 31 * result + (cover_photo != null ? cover_photo.hashCode() : 0);
        return result;
    }
}
