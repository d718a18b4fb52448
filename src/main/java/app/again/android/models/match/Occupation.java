/*
 * Holds a person's employer and position as a small value object. LoganSquare maps it to JSON
 * through its accessors, Parceler copies it through the package-private fields, and Java
 * serialization can also store it. equals and hashCode both use the two strings and handle null.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Occupation implements Parceled<Occupation>, Serializable {

    /**
     * Pins the Java serialization version number for this class.
     */
    private static final long serialVersionUID = 4390249099644053252L;
    String employer;
    String position;


    /**
     * Returns the Occupation held by a parcelable created by toParcel.
     */
    public static Occupation fromParcel(Parcelable occupation$$Parcelable) {
        return Parcels.unwrap(occupation$$Parcelable);
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "Occupation{" +
                "employer='" + employer + '\'' +
                ", position='" + position + '\'' +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    /**
     * The parcel reader and the JSON mapper both create instances through this empty constructor.
     */
    public Occupation() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Occupation that = (Occupation) o;

        // Compares through the getters, null-safe, so two occupations with both fields null are
        // equal.
        if (getEmployer() != null ? !getEmployer().equals(that.getEmployer()) : that.getEmployer() != null)
            return false;
        return getPosition() != null ? getPosition().equals(that.getPosition()) : that.getPosition() == null;

    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so when employer and position are both null the hash is 0.
        int result = getEmployer() != null ? getEmployer().hashCode() : 0;
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        return result;
    }
}
