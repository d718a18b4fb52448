/*
 * Holds a match's state, id and process id. It is read and written as JSON through its accessors
 * and as a Parcel through its package-private fields. equals and hashCode cover all three fields
 * and handle the two strings null-safely, so two instances built from the same payload compare
 * equal.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class AnotherMatchStatus implements Parceled<AnotherMatchStatus>
{
    /**
     * Package-private so the Parcelable class can assign fields directly; the JSON mapper goes
     * through the setters instead.
     */
    String state;
    String match_id;
    long process_id;


    public AnotherMatchStatus()
    {

    }


    public static AnotherMatchStatus fromParcel(Parcelable parcelable)
    {
        return Parcels.unwrap(parcelable);
    }


    public String getState()
    {
        return state;
    }


    public void setState(String state)
    {
        this.state = state;
    }


    public String getMatch_id()
    {
        return match_id;
    }


    public void setMatch_id(String match_id)
    {
        this.match_id = match_id;
    }


    public long getProcess_id()
    {
        return process_id;
    }


    public void setProcess_id(long process_id)
    {
        this.process_id = process_id;
    }


    @Override
    public String toString()
    {
        return "AnotherMatchStatus{"
                + "state='" + state + '\''
                + ", match_id='" + match_id + '\''
                + ", process_id=" + process_id
                + '}';
    }


    @Override
    public Parcelable toParcel()
    {
        return Parcels.wrap(this);
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        AnotherMatchStatus that = (AnotherMatchStatus) o;

        // The cheap primitive comparison runs first, and the strings are compared only when the
        // ids match.
        if (getProcess_id() != that.getProcess_id())
        {
            return false;
        }
        if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null)
        {
            return false;
        }
        return !(getMatch_id() != null ?
                !getMatch_id().equals(that.getMatch_id()) :
                that.getMatch_id() != null);

    }


    @Override
    public int hashCode()
    {
        int result = getState() != null ? getState().hashCode() : 0;
        result = 31 * result + (getMatch_id() != null ? getMatch_id().hashCode() : 0);
        // Folds the 64-bit id into an int by XOR of its two halves. For process_id 1L << 32 the
        // halves are 1 and 0, so 1 is added; with both strings null, the total comes to 1.
        result = 31 * result + (int) (getProcess_id() ^ (getProcess_id() >>> 32));
        return result;
    }
}
