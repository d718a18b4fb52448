/*
 * Holds one picture record: id, full_size_url, width and height. The companion mapper reads and
 * writes it as JSON through the getters and setters. The companion Parcelable class writes it into
 * a Parcel through the fields directly. equals and hashCode use all four fields, comparing the
 * strings null-safely.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * The fields are package-private so the Parcelable class in this package can access them, while
 * the JSON policy also uses the accessors; a width or height that is never set stays 0.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FacebookPicture implements Parceled<FacebookPicture> {
    String id;
    String full_size_url;
    int width;
    int height;

    /**
     * Reverses toParcel, returning the picture inside a Parcelable made by Parcels.wrap.
     */
    public static FacebookPicture fromParcel(Parcelable parc) {
        return Parcels.unwrap(parc);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFull_size_url() {
        return full_size_url;
    }

    public void setFull_size_url(String full_size_url) {
        this.full_size_url = full_size_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "FacebookPicture{" +
                "id='" + id + '\'' +
                ", full_size_url='" + full_size_url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Wraps this picture in a Parcelable through Parceler, for use in Intents or Bundles.
     */
    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    /**
     * The ints are compared before the strings, and two pictures are equal only when all four
     * fields match, with a null string matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FacebookPicture picture = (FacebookPicture) o;

        if (getWidth() != picture.getWidth()) return false;
        if (getHeight() != picture.getHeight()) return false;
        if (getId() != null ? !getId().equals(picture.getId()) : picture.getId() != null)
            return false;
        return getFull_size_url() != null ? getFull_size_url().equals(picture.getFull_size_url()) : picture.getFull_size_url() == null;

    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal pictures hash alike; for example, a
        // picture with both strings null and size 2×3 hashes to 31*(31*0+2)+3 = 65.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getFull_size_url() != null ? getFull_size_url().hashCode() : 0);
        result = 31 * result + getWidth();
        result = 31 * result + getHeight();
        return result;
    }
}
