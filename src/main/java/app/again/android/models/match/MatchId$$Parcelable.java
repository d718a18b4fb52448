/*
 * Lets Android carry a MatchId in a Parcel by writing an identity int and then the matchId string,
 * and reading them back in that order. Through the IdentityCollection, a MatchId reached twice in
 * one parcel is read back as one shared instance.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchId$$Parcelable implements Parcelable, ParcelWrapper<MatchId> {
  private MatchId matchId;

  public MatchId$$Parcelable(MatchId matchId) {
    this.matchId = matchId;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity map per top-level write keeps back-references inside this parcel.
    write(matchId, parcel, flags, new IdentityCollection());
  }

  public static void write(MatchId matchId, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(matchId);
    // Already written, so only the identity int goes out and read returns the existing instance.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(matchId));
      parcel.writeString(matchId.matchId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MatchId getParcel() {
    return matchId;
  }

  public static final Parcelable.Creator<MatchId$$Parcelable> CREATOR = new Parcelable.Creator<MatchId$$Parcelable>() {
    public MatchId$$Parcelable createFromParcel(Parcel parcel) {
      return new MatchId$$Parcelable(MatchId$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchId$$Parcelable[] newArray(int size) {
      return new MatchId$$Parcelable[size];
    }
  };

  public static MatchId read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity means an instance still being read, and the code rejects it with an
        // exception.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MatchId) identityMap.get(identity);
      }
    } else {
      int key = identityMap.reserve();
      MatchId matchId = new MatchId();
      // The instance is registered under the reserved key before its string is read.
      identityMap.put(key, matchId);
      matchId.matchId = parcel.readString();
      // Stored under the written identity so later references to it resolve to this object.
      identityMap.put(identity, matchId);
      return matchId;
    }
  }
}
