/*
 * Holds a page of match history: a count, a base URL and a list of Match objects. There are no
 * @JsonField annotations, so the JSON keys come from the field-detection policy and equal the
 * field names as written. The Parcelable wrapper in this package reads and writes the fields
 * directly. toParcel and fromParcel wrap and unwrap through Parceler.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.parceler.Parcel;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MatchHistory implements Parceled<MatchHistory> {

    /**
     * Package-private so the Parcelable reader and writer can assign these directly; the names are
     * also the JSON keys the mapper uses, so renaming one changes the JSON.
     */
    int nb_matches;
    String base_url;
    List<Match> matches;

    public static MatchHistory fromParcel(Parcelable parcelable) {
        // The cast throws ClassCastException if the Parcelable wraps some other type.
        return (MatchHistory) org.parceler.Parcels.unwrap(parcelable);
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

    @Override
    public String toString() {
        return "MatchHistory{" +
                "nb_matches=" + nb_matches +
                ", base_url='" + base_url + '\'' +
                ", matches=" + matches +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return org.parceler.Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatchHistory that = (MatchHistory) o;

        if (getNb_matches() != that.getNb_matches()) return false;
        if (getBase_url() != null ? !getBase_url().equals(that.getBase_url()) : that.getBase_url() != null)
            return false;
        // List equality is order-sensitive and compares element by element through Match.equals,
        // so the same matches in another order are not equal.
        return getMatches() != null ? getMatches().equals(that.getMatches()) : that.getMatches() == null;

    }

    @Override
    public int hashCode() {
        // For example, nb_matches 2 with null base_url and null matches gives 2, then 31*2 = 62,
        // then 31*62 = 1922.
        int result = getNb_matches();
        result = 31 * result + (getBase_url() != null ? getBase_url().hashCode() : 0);
        result = 31 * result + (getMatches() != null ? getMatches().hashCode() : 0);
        return result;
    }
}
