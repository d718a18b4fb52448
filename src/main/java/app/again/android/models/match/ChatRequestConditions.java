/*
 * Holds two integer thresholds, location_delta and age_delta, and makes them portable as JSON, as
 * a Parcel and through Java serialization. The Parcelable companion reads and writes the
 * package-private fields directly, while the JSON mapper goes through the getters and setters.
 * toParcel and fromParcel wrap and unwrap the object through Parceler, and equals and hashCode
 * compare both fields by value.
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
public class ChatRequestConditions implements Parceled<Connection>, Serializable {
    private static final long serialVersionUID = 988585604784570849L;
    /**
     * Package-private so the parcel companion can set them directly; both start at 0.
     */
    int location_delta;
    int age_delta;

    public ChatRequestConditions() {
    }

    /**
     * Expects a Parcelable made by toParcel; Parcels.unwrap returns the instance it wraps.
     */
    public static ChatRequestConditions fromParcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    public int getLocation_delta() {
        return location_delta;
    }

    public void setLocation_delta(int location_delta) {
        this.location_delta = location_delta;
    }

    public int getAge_delta() {
        return age_delta;
    }

    public void setAge_delta(int age_delta) {
        this.age_delta = age_delta;
    }

    @Override
    public String toString() {
        return "ChatRequestConditions{" +
                "location_delta=" + location_delta +
                ", age_delta=" + age_delta +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, an instance of a subclass never equals a
        // plain instance.
        if (o == null || getClass() != o.getClass()) return false;

        ChatRequestConditions that = (ChatRequestConditions) o;

        if (getLocation_delta() != that.getLocation_delta()) return false;
        return getAge_delta() == that.getAge_delta();

    }

    @Override
    public int hashCode() {
        // Mixes both fields with the multiplier 31, so equal objects hash the same; for example
        // location_delta 2 and age_delta 5 give 31*2+5 = 67.
        int result = getLocation_delta();
        result = 31 * result + getAge_delta();
        return result;
    }
}
