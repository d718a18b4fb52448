/*
 * Wraps a single Distance value and makes it portable as JSON, as a Parcel and through Java
 * serialization. The Parcelable companion sets the package-private field directly, while the JSON
 * mapper uses the accessors. Equality and hashing delegate to Distance and treat two null
 * distances as equal.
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
public class Commons implements Parceled<Commons>, Serializable {
    private static final long serialVersionUID = -4367903090336034131L;
    /**
     * May be null, as after parsing JSON that has no distance key.
     */
    Distance distance;

    public Commons() {
    }

    public static Commons fromParcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "Commons{" +
                "distance=" + distance +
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

        Commons commons = (Commons) o;

        // Two null distances count as equal; otherwise the result comes from Distance.equals.
        return getDistance() != null ? getDistance().equals(commons.getDistance()) : commons.getDistance() == null;

    }

    @Override
    public int hashCode() {
        // Gives 0 for a null distance, matching equals, so every instance without a distance has
        // the same hash.
        return getDistance() != null ? getDistance().hashCode() : 0;
    }
}
