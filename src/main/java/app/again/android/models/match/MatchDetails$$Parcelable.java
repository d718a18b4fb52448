package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a_2;
import org.parceler.d;

public class MatchDetails$$Parcelable implements Parcelable, d<MatchDetails> {
  private MatchDetails matchDetails;

  public MatchDetails$$Parcelable(MatchDetails matchDetails) {
    this.matchDetails = matchDetails;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(matchDetails, parcel, flags, new a_2());
  }

  /**
   * An instance already written in this parcel is written only as its identity number, so shared
   * references and cycles are stored once; the field order here must match read.
   */
  public static void write(MatchDetails matchDetails, Parcel parcel, int flags, a_2 identityMap) {
    int identity = identityMap.b(matchDetails);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.a(matchDetails));
      parcel.writeString(matchDetails.baseUrl);
      // Shares the identity map so repeated instances inside the match are also written once.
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
      return new MatchDetails$$Parcelable(MatchDetails$$Parcelable.read(parcel, new a_2()));
    }

    public MatchDetails$$Parcelable[] newArray(int size) {
      return new MatchDetails$$Parcelable[size];
    }
  };

  /**
   * Fields are read in exactly the order write emitted them; any change to one side must be
   * mirrored in the other.
   */
  public static MatchDetails read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.b(identity)) {
        // Reaching an identity that is still being built means a reference loop that this reader
        // cannot resolve.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MatchDetails) identityMap.c(identity);
      }
    } else {
      // The new instance is registered before its fields are read so nested references back to it
      // can resolve; it is registered again under its own identity once complete.
      int key = identityMap.a(a_2.a);
      MatchDetails matchDetails = new MatchDetails();
      identityMap.a(key, matchDetails);
      matchDetails.baseUrl = parcel.readString();
      matchDetails.match = Match$$Parcelable.read(parcel, identityMap);
      identityMap.a(identity, matchDetails);
      return matchDetails;
    }
  }
}
