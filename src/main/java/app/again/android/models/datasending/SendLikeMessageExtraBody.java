/*
 * Request body with a message and an optional map of named integer extras. It is mapped to JSON
 * through LoganSquare and wrapped as a Parcelable through Parceler. equals and hashCode compare
 * both fields by value.
 */
package app.again.android.models.datasending;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SendLikeMessageExtraBody implements Parceled<SendLikeMessageExtraBody> {
    String message;
    /**
     * null means no extras and stays distinct from an empty map. JSON omits the key for null but
     * writes {} for empty, and the parcel writes -1 instead of 0.
     */
    HashMap<String,Integer> extras;

    /**
     * Expects a Parcelable produced by toParcel; if it wraps another type, the cast throws
     * ClassCastException.
     */
    public static SendLikeMessageExtraBody fromParcel(Parcelable p){
        return (SendLikeMessageExtraBody) Parcels.unwrap(p);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored map itself, so a caller who changes it also changes this body and its
     * hashCode.
     */
    public HashMap<String, Integer> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, Integer> extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "SendLikeMessageExtraBody{" +
                "message='" + message + '\'' +
                ", extras=" + extras +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendLikeMessageExtraBody that = (SendLikeMessageExtraBody) o;

        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        // HashMap.equals compares entries regardless of insertion order, and null values must
        // match null values.
        return extras != null ? extras.equals(that.extras) : that.extras == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, which keeps hashCode consistent with the null handling in
        // equals.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }
}
