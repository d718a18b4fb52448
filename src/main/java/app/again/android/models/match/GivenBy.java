/*
 * Holds the to and by strings that sit inside Give as given_by. It has a public no-argument
 * constructor for the JSON mapper and package-private fields with getters and setters. It is
 * wrapped through Parcels by toParcel and fromParcel, and two instances are equal when both fields
 * are equal.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcels;

/**
 * Give information
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GivenBy implements Parceled<Give>, Serializable {

    private static final long serialVersionUID = -6669378342723144612L;
    String to;
    String by;
    public GivenBy(){

    }


    public static GivenBy fromParcel(Parcelable parcelable){
        // Casts the unwrapped value, so a parcelable around another type throws a
        // ClassCastException.
        return (GivenBy) Parcels.unwrap(parcelable);
    }

    public String getTo ()
    {
        return to;
    }

    public void setTo (String to)
    {
        this.to = to;
    }

    public String getBy ()
    {
        return by;
    }

    public void setBy (String by)
    {
        this.by = by;
    }

    @Override
    public String toString() {
        return "GivenBy{" +
                "to='" + to + '\'' +
                ", by='" + by + '\'' +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GivenBy givenBy = (GivenBy) o;

        if (getTo() != null ? !getTo().equals(givenBy.getTo()) : givenBy.getTo() != null)
            return false;
        // Null matches only null; for example, by null against by "x" is unequal.
        return getBy() != null ? getBy().equals(givenBy.getBy()) : givenBy.getBy() == null;

    }

    @Override
    public int hashCode() {
        // Example: with to "a" and by null, the result is 31*97 + 0 = 3007.
        int result = getTo() != null ? getTo().hashCode() : 0;
        result = 31 * result + (getBy() != null ? getBy().hashCode() : 0);
        return result;
    }

}
