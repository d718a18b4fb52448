/*
 * Holds a single match id string. It can travel as JSON under the "match_id" key, as a Parcelable
 * through Parceler, and through Java serialization as a Serializable. Equality and the hash code
 * depend only on that string.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MatchId implements Parceled<MatchId>, Serializable {

    public static MatchId fromParcel(Parcelable parcelable) {
        // The cast throws ClassCastException if the Parcelable wraps some other type.
        return (MatchId) org.parceler.Parcels.unwrap(parcelable);
    }

    @JsonField(name = "match_id")
    String matchId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public Parcelable toParcel() {
        return org.parceler.Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "MatchId{" +
                "matchId='" + matchId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatchId matchId1 = (MatchId) o;

        // Two MatchIds with null ids count as equal.
        return matchId != null ? matchId.equals(matchId1.matchId) : matchId1.matchId == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating two null ids as equal.
        return matchId != null ? matchId.hashCode() : 0;
    }
}
