/*
 * Holds an option's name and picture URL and moves them between JSON, Parcels and Java
 * serialization. toParcel wraps the option with Parceler, which uses Option$$Parcelable, and
 * fromParcel unwraps it. The generated LoganSquare mapper handles JSON. equals and hashCode
 * compare both fields, with null equal to null, so options work as list and set entries.
 */
package app.again.android.models.data;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * One entry of a ListOfOptionsItem: a name and the URL of its picture.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Option implements Parceled<Option>, Serializable {

    private static final long serialVersionUID = 2846139727410565393L;

    /**
     * Package-private so the generated Parcelable wrapper and the JSON mapper can reach them
     * directly.
     */
    String name;
    String picture_url;

    /**
     * Both the Parcelable wrapper and the JSON mapper create instances through this no-argument
     * constructor.
     */
    public Option() {
    }

    /**
     * Unwraps a Parcelable produced by toParcel back into a Option.
     */
    public static Option fromParcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    @Override
    public String toString() {
        return "Option{" +
                "name='" + name + '\'' +
                ", picture_url='" + picture_url + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Option.
        if (o == null || getClass() != o.getClass()) return false;

        Option that = (Option) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return picture_url != null ? picture_url.equals(that.picture_url) : that.picture_url == null;
    }

    @Override
    public int hashCode() {
        // Equal options always hash the same; for example, both fields null gives 31*0+0 twice,
        // which is 0.
        int result = 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (picture_url != null ? picture_url.hashCode() : 0);
        return result;
    }
}
