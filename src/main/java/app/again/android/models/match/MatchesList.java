/*
 * Holds one page of matches as received in JSON: a count, a base URL, the list itself, a
 * next-match time and an AnotherMatchStatus. Parceler reads and writes the package-private fields
 * directly, while LoganSquare goes through the getters and setters, so both must stay in step with
 * the fields. toParcel and fromParcel wrap and unwrap an instance through Parceler. equals and
 * hashCode cover all five fields.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Data object that regroups matches
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MatchesList implements Parceled<MatchesList> {

    /**
     * Package-private rather than private so the parcel helper in this package can set them
     * directly.
     */
    int nb_matches;
    String base_url;
    List<Match> matches;
    long next_match_time;
    AnotherMatchStatus another_status;

    public static MatchesList fromParcel(Parcelable parcelable) {
        // Unwraps the object that Parcels.wrap placed in the parcelable; the result type is
        // inferred from the return type.
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    /**
     * The parcel reader and the JSON mapper both need a no-argument constructor, because they
     * create an empty instance and fill it field by field.
     */
    public MatchesList() {

    }

    public int getNb_matches() {
        return nb_matches;
    }

    public void setNb_matches(int nb_matches) {
        this.nb_matches = nb_matches;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public long getNext_match_time() {
        return next_match_time;
    }

    public void setNext_match_time(long next_match_time) {
        this.next_match_time = next_match_time;
    }

    public AnotherMatchStatus getAnother_status() {
        return another_status;
    }

    public void setAnother_status(AnotherMatchStatus another_status) {
        this.another_status = another_status;
    }

    @Override
    public String toString() {
        return "MatchesList{" +
                "nb_matches=" + nb_matches +
                ", base_url='" + base_url + '\'' +
                ", matches=" + matches +
                ", next_match_time=" + next_match_time +
                ", another_status=" + another_status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatchesList that = (MatchesList) o;

        if (nb_matches != that.nb_matches) return false;
        if (next_match_time != that.next_match_time) return false;
        if (base_url != null ? !base_url.equals(that.base_url) : that.base_url != null)
            return false;
        // List equality compares elements in order, so the same matches in another order are
        // unequal.
        if (matches != null ? !matches.equals(that.matches) : that.matches != null) return false;
        return another_status != null ? another_status.equals(that.another_status) : that.another_status == null;

    }

    @Override
    public int hashCode() {
        // Worked example: nb_matches 2 with every other field null or zero goes through 2, 62,
        // 1922 and 59582 to 1847042.
        int result = nb_matches;
        result = 31 * result + (base_url != null ? base_url.hashCode() : 0);
        result = 31 * result + (matches != null ? matches.hashCode() : 0);
        // Folds the 64-bit time into an int by XORing its high and low halves; for 1L << 32 this
        // gives 1.
        result = 31 * result + (int) (next_match_time ^ (next_match_time >>> 32));
        result = 31 * result + (another_status != null ? another_status.hashCode() : 0);
        return result;
    }
}
