/*
 * Holds the result of decoding an invite: the user in invited_by and the user in match.
 * Package-private fields let the JSON mapper and the Parcel wrapper read and set them directly.
 * fromParcel and toParcel move the object to and from a Parcelable through Parceler.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DecodeInviteResult implements Parceled<DecodeInviteResult> {

  User invited_by;
  User match;

  public static DecodeInviteResult fromParcel(Parcelable parceled) {
    // Throws ClassCastException if the Parcelable wraps some other type.
    return (DecodeInviteResult) Parcels.unwrap(parceled);
  }

  @Override public Parcelable toParcel() {
    return Parcels.wrap(this);
  }

  public User getInvited_by() {
    return invited_by;
  }

  public void setInvited_by(User invited_by) {
    this.invited_by = invited_by;
  }

  public User getMatch() {
    return match;
  }

  public void setMatch(User match) {
    this.match = match;
  }

  @Override public String toString() {
    return "DecodeInviteResult{" +
        "invited_by=" + invited_by +
        ", match=" + match +
        '}';
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass, so an instance of a subclass never equals an instance of this class.
    if (o == null || getClass() != o.getClass()) return false;

    DecodeInviteResult that = (DecodeInviteResult) o;

    if (invited_by != null ? !invited_by.equals(that.invited_by) : that.invited_by != null) {
      return false;
    }
    return match != null ? match.equals(that.match) : that.match == null;
  }

  @Override public int hashCode() {
    // Null fields count as 0. With both users null the hash is 0; with only invited_by set and
    // hashing to 5, it is 31 * 5 + 0 = 155.
    int result = invited_by != null ? invited_by.hashCode() : 0;
    result = 31 * result + (match != null ? match.hashCode() : 0);
    return result;
  }
}
