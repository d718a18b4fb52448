/*
 * Holds a single match-date string, mapped to JSON by LoganSquare and moved between Android
 * components through Parcels. Equality and hashing depend only on that string, and two nulls count
 * as equal.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DateResult implements Parceled<DateResult>, Serializable {

    /**
     * The only field, kept as unparsed text; it is private, so the JSON mapper reaches it through
     * the getter and setter.
     */
    @JsonField(name = "date_of_match")
    private String dateOfMatch;

    /**
     * Expects a Parcelable made by toParcel; a wrapper holding another type makes the cast throw
     * ClassCastException.
     */
    public static DateResult fromParcel(Parcelable parcelable) {
        return (DateResult) Parcels.unwrap(parcelable);
    }

    public DateResult() {
    }

    public String getDateOfMatch() {
        return this.dateOfMatch;
    }

    public void setDateOfMatch(String dateOfMatch) {
        this.dateOfMatch = dateOfMatch;
    }

    @Override
    public Parcelable toParcel() {
        // Wraps this instance with Parcels so it can be written to an Android Parcel.
        return Parcels.wrap(this);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DateResult{");
        sb.append("dateOfMatch='").append(dateOfMatch).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never compares equal.
        if (o == null || getClass() != o.getClass()) return false;

        DateResult that = (DateResult) o;

        return !(dateOfMatch != null ? !dateOfMatch.equals(that.dateOfMatch) : that.dateOfMatch != null);

    }

    @Override
    public int hashCode() {
        // A null date hashes to 0, which fits equals treating two nulls as equal.
        return dateOfMatch != null ? dateOfMatch.hashCode() : 0;
    }
}
