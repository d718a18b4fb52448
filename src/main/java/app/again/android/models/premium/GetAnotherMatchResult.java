/*
 * Holds the result of asking for another match: a state string, the Match found, a deadline and a
 * process id. The fields have no @JsonField, but the NONPRIVATE_FIELDS_AND_ACCESSORS policy still
 * exposes them to GetAnotherMatchResult$$JsonObjectMapper under their own names, with the key
 * process_id included. GetAnotherMatchResult$$Parcelable reads and writes the fields directly.
 * toParcel and fromParcel pass the object through Parceler's Parcels.
 */
package app.again.android.models.premium;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.Match;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GetAnotherMatchResult implements Parceled<GetAnotherMatchResult> {
    private static final long serialVersionUID = 5198349631749932213L;

    /**
     * These package-private fields are used directly by the Parcelable, while the JSON mapper goes
     * through the accessors below.
     */
    String state;
    Match match;
    long deadline;
    /**
     * Spelled with an underscore, so the accessors become getProcess_id and setProcess_id, and the
     * JSON key is "process_id".
     */
    long process_id;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getProcess_id() {
        return process_id;
    }

    public void setProcess_id(long process_id) {
        this.process_id = process_id;
    }

    @Override
    public String toString() {
        return "GetAnotherMatchResult{" +
                "state='" + state + '\'' +
                ", match=" + match +
                ", deadline=" + deadline +
                ", process_id=" + process_id +
                '}';
    }

    /**
     * Casts the object that Parcels.unwrap returns, so passing a parcelable that wraps another
     * type throws ClassCastException.
     */
    public static GetAnotherMatchResult fromParcel(Parcelable parcelable) {
        return (GetAnotherMatchResult) Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        GetAnotherMatchResult that = (GetAnotherMatchResult) o;

        if (getDeadline() != that.getDeadline()) return false;
        if (getProcess_id() != that.getProcess_id()) return false;
        // Null-safe comparison: two null states match, and a null against a non-null does not.
        if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null)
            return false;
        return getMatch() != null ? getMatch().equals(that.getMatch()) : that.getMatch() == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (getState() != null ? getState().hashCode() : 0);
        result = 31 * result + (getMatch() != null ? getMatch().hashCode() : 0);
        // Each long is folded by XOR with its upper 32 bits before the cast to int, so values that
        // differ only in their high bits still change the hash.
        result = 31 * result + (int) (getDeadline() ^ (getDeadline() >>> 32));
        result = 31 * result + (int) (getProcess_id() ^ (getProcess_id() >>> 32));
        return result;
    }
}
