/*
 * Holds the base URL and the single Match of a match-details payload. The annotations let one set
 * of package-private fields drive both the JSON mapper and the Parcelable wrapper. toParcel and
 * fromParcel wrap and unwrap through Parceler, and equals, hashCode and toString use the same two
 * fields.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MatchDetails implements Parceled<MatchDetails> {

    public static MatchDetails fromParcel(Parcelable parcelable) {
        // The cast throws ClassCastException if the Parcelable wraps some other type.
        return (MatchDetails) org.parceler.Parcels.unwrap(parcelable);
    }

    @JsonField(name = "base_url")
    String baseUrl;
    @JsonField(name = "match")
    Match match;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    @Override
    public Parcelable toParcel() {
        return org.parceler.Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "MatchDetails{" +
                "baseUrl='" + baseUrl + '\'' +
                ", match=" + match +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatchDetails that = (MatchDetails) o;

        if (baseUrl != null ? !baseUrl.equals(that.baseUrl) : that.baseUrl != null) return false;
        // The match comparison defers to Match.equals, and two null matches count as equal.
        return match != null ? match.equals(that.match) : that.match == null;

    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 0, so two empty instances that equals treats as equal
        // also hash alike.
        int result = baseUrl != null ? baseUrl.hashCode() : 0;
        result = 31 * result + (match != null ? match.hashCode() : 0);
        return result;
    }
}
