/*
 * Holds the distance to another user as a whole number km and an optional estimate text, and
 * converts it to and from three forms: JSON through Distance$$JsonObjectMapper via the accessors,
 * Android parcels through Distance$$Parcelable via Parcels.wrap and unwrap, and Java serialization
 * when a User stores it as a blob. The fields are package-private because Distance$$Parcelable
 * reads and sets them directly.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Distance to a user: km in whole kilometres, and estimate, a text that the chat request shows
 * instead of km when the estimated-distance feature is on.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Distance implements Parceled<Distance>, Serializable {

    /**
     * Kept fixed so that a Distance serialized inside a stored User can still be read after this
     * class is rebuilt.
     */
    private static final long serialVersionUID = -3021557404716734317L;

    int km;
    String estimate;

    /**
     * Both the JSON mapper and Distance$$Parcelable create the instance here and fill the fields
     * afterwards.
     */
    public Distance() {
    }

    /**
     * Unwraps a Parcelable produced by toParcel back into a Distance.
     */
    public static Distance fromParcel(Parcelable parcelable) {
        // The result type follows the assignment target, so the Parcelable has to wrap a Distance
        // or the cast fails at the call site.
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getEstimate() {
        return estimate;
    }

    public void setEstimate(String estimate) {
        this.estimate = estimate;
    }

    @Override
    public String toString() {
        return "Distance{" +
                "km=" + km +
                ", estimate='" + estimate + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Distance that = (Distance) o;

        if (km != that.km) return false;
        // Two null estimates count as equal, so a Distance with only km set equals another with
        // the same km.
        return estimate != null ? estimate.equals(that.estimate) : that.estimate == null;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash starts from 0, so it is 31*(31*0 + km) plus the estimate's hash; for km 5 and a
        // null estimate that gives 155.
        result = 31 * result + km;
        result = 31 * result + (estimate != null ? estimate.hashCode() : 0);
        return result;
    }
}
