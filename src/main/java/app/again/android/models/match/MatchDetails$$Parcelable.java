/*
 * Lets Android carry a MatchDetails in a Parcel by writing baseUrl and then the nested Match, and
 * reading them back in that same order. write and read share an IdentityCollection with the Match
 * writer and reader. An object met a second time is recorded only as its integer identity, and
 * reading that identity returns the instance already built.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchDetails$$Parcelable implements Parcelable, ParcelWrapper<MatchDetails> {
  private MatchDetails matchDetails;

  public MatchDetails$$Parcelable(MatchDetails matchDetails) {
    this.matchDetails = matchDetails;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new identity map, so back-references only reach within one
    // parcel.
    write(matchDetails, parcel, flags, new IdentityCollection());
  }

  public static void write(MatchDetails matchDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(matchDetails);
    // Already written in this parcel, so only its identity int goes out, with no field data after
    // it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(matchDetails));
      // This order must match read below; swapping the two writes would make read assign the data
      // to the wrong fields.
      parcel.writeString(matchDetails.baseUrl);
      Match$$Parcelable.write(matchDetails.match, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MatchDetails getParcel() {
    return matchDetails;
  }

  public static final Parcelable.Creator<MatchDetails$$Parcelable> CREATOR = new Parcelable.Creator<MatchDetails$$Parcelable>() {
    public MatchDetails$$Parcelable createFromParcel(Parcel parcel) {
      return new MatchDetails$$Parcelable(MatchDetails$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchDetails$$Parcelable[] newArray(int size) {
      return new MatchDetails$$Parcelable[size];
    }
  };

  public static MatchDetails read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // An identity still marked reserved points at an instance whose fields are still being read,
      // and the code stops with an exception instead of returning it.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MatchDetails) identityMap.get(identity);
      }
    } else {
      int key = identityMap.reserve();
      MatchDetails matchDetails = new MatchDetails();
      // The new instance is registered before its nested Match is read, so that nested read
      // happens while this instance is still in progress.
      identityMap.put(key, matchDetails);
      matchDetails.baseUrl = parcel.readString();
      matchDetails.match = Match$$Parcelable.read(parcel, identityMap);
      // Once complete, the instance is stored under the identity read from the parcel, so later
      // references to that identity return this same object.
      identityMap.put(identity, matchDetails);
      return matchDetails;
    }
  }
}
