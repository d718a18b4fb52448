/*
 * Flattens a MatchesList into an Android Parcel and rebuilds it, for Parceler. On writeToParcel
 * the wrapper hands its object to the static write, and CREATOR hands a fresh IdentityCollection
 * to the static read. Both also call the same static methods for the nested AnotherMatchStatus and
 * Match values, sharing one IdentityCollection so that an object reached twice is written once and
 * read back as the same instance. read must consume values in exactly the order write produced
 * them.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchesList$$Parcelable implements Parcelable, ParcelWrapper<MatchesList> {
	private MatchesList matchesList$$0;
	public static final Parcelable.Creator<MatchesList$$Parcelable> CREATOR = new Parcelable.Creator<MatchesList$$Parcelable>() {
		@SuppressWarnings("unused")
		public MatchesList$$Parcelable createFromParcel(Parcel parcel$$2) {
			// A new IdentityCollection per top-level read means shared references are restored
			// only within this one parcel.
			return new MatchesList$$Parcelable(MatchesList$$Parcelable.read(parcel$$2, new IdentityCollection()));
		}

		public MatchesList$$Parcelable[] newArray(int size) {
			return new MatchesList$$Parcelable[size];
		}
	};

	public MatchesList$$Parcelable(MatchesList matchesList$$4) {
		matchesList$$0 = matchesList$$4;
	}

	public void writeToParcel(Parcel parcel$$3, int flags) {
		write(matchesList$$0, parcel$$3, flags, new IdentityCollection());
	}

	public static void write(MatchesList matchesList$$3, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$1) {
		// -1 means this instance has not been written yet in this pass; any other value is the key
		// it got earlier, and only that key is written.
		int identity$$3 = identityCollection$$1.getKey(matchesList$$3);
		if (identity$$3 != -1) {
			parcel$$4.writeInt(identity$$3);
		} else {
			// Field order here is nb_matches, base_url, another_status, matches, next_match_time,
			// and read follows the same order; reordering either side alone misaligns every later
			// value.
			parcel$$4.writeInt(identityCollection$$1.put(matchesList$$3));
			parcel$$4.writeInt(matchesList$$3.nb_matches);
			parcel$$4.writeString(matchesList$$3.base_url);
			AnotherMatchStatus$$Parcelable.write(matchesList$$3.another_status, parcel$$4, flags, identityCollection$$1);
			if (matchesList$$3.matches == null) {
				// -1 marks a null list so that read can tell it apart from an empty one, which
				// writes a count of 0.
				parcel$$4.writeInt(-1);
			} else {
				parcel$$4.writeInt(matchesList$$3.matches.size());
				for (Match match$$3 : matchesList$$3.matches) {
					Match$$Parcelable.write(match$$3, parcel$$4, flags, identityCollection$$1);
				}
			}
			parcel$$4.writeLong(matchesList$$3.next_match_time);
		}
	}

	public MatchesList getParcel() {
		return matchesList$$0;
	}

	public static MatchesList read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
		int identity$$4 = parcel$$5.readInt();
		// A key already seen points either to a finished instance, which is returned as is, or to
		// a slot still reserved because its object is being built; the second case means a nested
		// value refers back to an unfinished object, and reading stops.
		if (identityCollection$$2.containsKey(identity$$4)) {
			if (identityCollection$$2.isReserved(identity$$4)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (MatchesList) identityCollection$$2.get(identity$$4);
			}
		} else {
			// The slot is reserved and filled with the new empty object before any nested read.
			int identity$$5 = identityCollection$$2.reserve();
			MatchesList matchesList$$1 = new MatchesList();
			identityCollection$$2.put(identity$$5, matchesList$$1);
			matchesList$$1.nb_matches = parcel$$5.readInt();
			matchesList$$1.base_url = parcel$$5.readString();
			matchesList$$1.another_status = AnotherMatchStatus$$Parcelable.read(parcel$$5, identityCollection$$2);
			ArrayList<Match> list$$1;
			int count$$2 = parcel$$5.readInt();
			// A negative count is the null marker written by write.
			if (count$$2 < 0) {
				list$$1 = null;
			} else {
				list$$1 = new ArrayList<Match>(count$$2);
				for (int i$$2 = 0; i$$2 < count$$2; i$$2++) {
					list$$1.add(Match$$Parcelable.read(parcel$$5, identityCollection$$2));
				}
			}
			matchesList$$1.matches = list$$1;
			matchesList$$1.next_match_time = parcel$$5.readLong();
			// Registers the finished object under the key that was in the parcel, which later
			// back-references carry.
			identityCollection$$2.put(identity$$4, matchesList$$1);
			return matchesList$$1;
		}
	}

	public int describeContents() {
		return 0;
	}
}
