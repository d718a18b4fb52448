/*
 * Lets Android carry a MatchHistory in a Parcel. write emits an identity int, then nb_matches,
 * base_url and the matches list as a count followed by each Match, and read takes them back in the
 * same order. The identity collection is passed down to every Match write and read. A Match
 * instance that appears twice is therefore written in full only once and read back as one shared
 * object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchHistory$$Parcelable implements Parcelable, ParcelWrapper<MatchHistory> {
  private MatchHistory matchHistory;

  public MatchHistory$$Parcelable(MatchHistory matchHistory) {
    this.matchHistory = matchHistory;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new identity map, so back-references stay within this parcel.
    write(matchHistory, parcel, flags, new IdentityCollection());
  }

  public static void write(MatchHistory matchHistory, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(matchHistory);
    // Seen before, so only the identity int is written.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(matchHistory));
      parcel.writeInt(matchHistory.nb_matches);
      parcel.writeString(matchHistory.base_url);
      if (matchHistory.matches == null) {
        // -1 marks a null list so read can tell it apart from an empty one, which writes 0 and no
        // elements.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(matchHistory.matches.size());
        for (Match match : matchHistory.matches) {
          // Sharing identityMap lets repeats become back-references: for a list [a, b, a], a and b
          // are written in full and the third entry is only a's identity.
          Match$$Parcelable.write(match, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MatchHistory getParcel() {
    return matchHistory;
  }

  public static final Parcelable.Creator<MatchHistory$$Parcelable> CREATOR = new Parcelable.Creator<MatchHistory$$Parcelable>() {
    public MatchHistory$$Parcelable createFromParcel(Parcel parcel) {
      return new MatchHistory$$Parcelable(MatchHistory$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public MatchHistory$$Parcelable[] newArray(int size) {
      return new MatchHistory$$Parcelable[size];
    }
  };

  public static MatchHistory read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity means an instance whose read has not finished, and the code rejects
        // it with an exception.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MatchHistory) identityMap.get(identity);
      }
    } else {
      int key = identityMap.reserve();
      MatchHistory matchHistory = new MatchHistory();
      // Registered before the nested Match reads, which run while this instance is still in
      // progress.
      identityMap.put(key, matchHistory);
      matchHistory.nb_matches = parcel.readInt();
      matchHistory.base_url = parcel.readString();
      int match1 = parcel.readInt();
      ArrayList<Match> matches;
      // Any negative count yields null; 0 gives an empty ArrayList, and 3 reads exactly three
      // Match entries.
      if (match1 < 0) {
        matches = null;
      } else {
        matches = new ArrayList<Match>(match1);
        for (int i_match = 0; i_match < match1; i_match++) {
          matches.add(Match$$Parcelable.read(parcel, identityMap));
        }
      }
      matchHistory.matches = matches;
      // Stored under the identity read from the parcel, so later references to it return this
      // object.
      identityMap.put(identity, matchHistory);
      return matchHistory;
    }
  }
}
