/*
 * Holds a geographic point as two doubles and converts it to and from three forms: JSON through
 * Location$$JsonObjectMapper using the accessors, parcels through Location$$Parcelable using the
 * fields directly, and Java serialization when a User keeps it as a blob. Equality and hashing
 * work on the exact bit patterns of the two doubles.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * A point as latitude and longitude in degrees.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Location implements Parceled<Location>, Serializable {

    /**
     * Kept fixed so that Locations serialized inside stored users keep deserializing after the
     * class is rebuilt.
     */
    private static final long serialVersionUID = 4107613985366391845L;

    double lat;
    double lon;

    /**
     * The JSON mapper and Location$$Parcelable both start from this constructor, so both
     * coordinates are 0.0 until they are set.
     */
    public Location() {
    }

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Unwraps a Parcelable produced by toParcel back into a Location.
     */
    public static Location fromParcel(Parcelable parcelable) {
        // Whatever the Parcelable wraps is returned as a Location, so it must have been made from
        // one.
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "Location{" +
                "lat=" + lat +
                ", lon=" + lon +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location that = (Location) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // equals stays consistent with hashCode.
        if (Double.compare(that.lat, lat) != 0) return false;
        return Double.compare(that.lon, lon) == 0;
    }

    @Override
    public int hashCode() {
        long temp;
        int result = 0;
        // Each coordinate's 64 bits are folded to 32 by XOR-ing the high half into the low half,
        // then mixed with 31 as in Double.hashCode.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lon);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
