/*
 * Holds one recorded reply to a match: the match id, a long responseDate, and whether the reply
 * was a like. It is a LoganSquare JSON type, an ORMLite table whose primary key is matchId, and a
 * Parceler bean all at once. The fields are package-private so the parcel class in this package
 * reads and writes them directly, while the JSON mapper goes through the setters.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
@DatabaseTable
@Parcel
public class MatchResponse implements Parceled<MatchResponse> {

  /**
   * matchId is the primary key column, so the table keeps one row per match id.
   */
  @DatabaseField(id = true)
  String matchId;

  @DatabaseField
  long responseDate;

  @DatabaseField
  boolean liked;

  /**
   * The parcel reader also builds instances through this no-arg constructor before it fills in the
   * fields.
   */
  public MatchResponse() {
    // LoganSquare needs it
  }

  /**
   * The cast only succeeds when the Parcelable wraps a MatchResponse, as one made by toParcel
   * does.
   */
  public static MatchResponse fromParcel(Parcelable parcelable) {
    return (MatchResponse) Parcels.unwrap(parcelable);
  }

  @Override
  public Parcelable toParcel() {
    return Parcels.wrap(this);
  }

  public String getMatchId() {
    return matchId;
  }

  public void setMatchId(String mMatchId) {
    matchId = mMatchId;
  }

  public long getResponseDate() {
    return responseDate;
  }

  public void setResponseDate(long mResponseDate) {
    responseDate = mResponseDate;
  }

  public boolean isLiked() {
    return liked;
  }

  public void setLiked(boolean liked) {
    this.liked = liked;
  }

  @Override public String toString() {
    return "MatchResponse{"
        + "matchId='"
        + matchId
        + '\''
        + ", responseDate="
        + responseDate
        + ", liked="
        + liked
        + '}';
  }

  /**
   * All three fields take part, and a null matchId equals only a null matchId. This keeps equals
   * consistent with hashCode.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MatchResponse that = (MatchResponse) o;

    if (responseDate != that.responseDate) return false;
    if (liked != that.liked) return false;
    return matchId != null ? matchId.equals(that.matchId) : that.matchId == null;
  }

  @Override public int hashCode() {
    int result = matchId != null ? matchId.hashCode() : 0;
    // Folds the 64-bit long into 32 bits by XORing its upper half into its lower half. For
    // example, 4294967301 has high half 1 and low half 5, so it contributes 5 ^ 1 = 4.
    result = 31 * result + (int) (responseDate ^ (responseDate >>> 32));
    result = 31 * result + (liked ? 1 : 0);
    return result;
  }
}
