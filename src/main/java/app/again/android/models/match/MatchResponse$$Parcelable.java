/*
 * Wraps a MatchResponse so it can cross Android Parcel boundaries through Parceler. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and delegate to the static write and read.
 * Those two must handle values in the same order: identity key, matchId, responseDate, then liked
 * as an int. The identity key lets an instance already seen in the same parcel be written as a
 * single int and read back as the same object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchResponse$$Parcelable implements Parcelable, ParcelWrapper<MatchResponse> {
  private MatchResponse matchResponse;

  public MatchResponse$$Parcelable(MatchResponse matchResponse) {
    this.matchResponse = matchResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(matchResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(MatchResponse response, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // A result of -1 means this instance has not yet been written to this parcel. A known instance
    // is written only as its key, with no field data after it.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns and returns a new key, and read later registers the rebuilt object under that
      // same key.
      parcel.writeInt(identityMap.put(response));
      parcel.writeString(response.matchId);
      parcel.writeLong(response.responseDate);
      // The boolean travels as an int: true is 1 and false is 0. read treats only 1 as true.
      parcel.writeInt(response.liked ? 1 : 0);
    }
  }

  @Override
  public MatchResponse getParcel() {
    return matchResponse;
  }

  public static final Parcelable.Creator<MatchResponse$$Parcelable> CREATOR =
      new Parcelable.Creator<MatchResponse$$Parcelable>() {
        @Override
        public MatchResponse$$Parcelable createFromParcel(Parcel parcel) {
          return new MatchResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MatchResponse$$Parcelable[] newArray(int size) {
          return new MatchResponse$$Parcelable[size];
        }
      };

  public static MatchResponse read(Parcel parcel, IdentityCollection identityMap) {
    MatchResponse response;
    int identity = parcel.readInt();
    // A key that is already present was read earlier in this parcel, so the existing instance is
    // returned and no fields are read.
    if (identityMap.containsKey(identity)) {
      // A reserved key marks an object that is still being built. Meeting it here means a cycle
      // that can't be resolved, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      response = (MatchResponse) identityMap.get(identity);
    } else {
      // The new instance is registered under a reserved token before its fields are read. The
      // final put under the stream's key is what later back-references in this parcel look up.
      int token = identityMap.reserve();
      response = new MatchResponse();
      identityMap.put(token, response);
      // Reads must follow write's order exactly: string, long, int. Swapping any two on either
      // side shifts every value read after them.
      response.matchId = parcel.readString();
      response.responseDate = parcel.readLong();
      response.liked = (1 == parcel.readInt());
      identityMap.put(identity, response);
    }
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
