/*
 * Request body holding a single LocationToSend. It can be mapped to JSON through LoganSquare and
 * wrapped as a Parcelable through Parceler. Equality and hashing depend only on that location.
 */
package app.again.android.models.datasending;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LocationBody implements Parceled<LocationToSend> {

    /**
     * Package-private so the Parcelable wrapper can read and assign it directly; the JSON mapper
     * goes through getLocation and setLocation.
     */
    LocationToSend location;

    /**
     * Reverses toParcel.
     */
    public static LocationBody fromParcel(Parcelable pc){
        // Expects a Parcelable produced by toParcel; if it wraps another type, the cast throws
        // ClassCastException.
        return (LocationBody) Parcels.unwrap(pc);
    }

    public LocationToSend getLocation() {
        return location;
    }

    public void setLocation(LocationToSend location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "LocationBody{" +
                "location=" + location +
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

        LocationBody that = (LocationBody) o;

        // True when both locations are null or when they are equal. hashCode returns 0 for a null
        // location, so the two methods agree.
        return !(getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null);

    }

    @Override
    public int hashCode() {
        return getLocation() != null ? getLocation().hashCode() : 0;
    }
}
