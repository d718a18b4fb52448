/*
 * Writes an Occupation into an Android Parcel and rebuilds it, for Parceler. writeToParcel and
 * CREATOR each start a new IdentityCollection and call the static write and read. Other callers
 * can pass their own collection to these public static methods, so an Occupation they share is
 * written once and read back as one instance.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Occupation$$Parcelable implements Parcelable, ParcelWrapper<Occupation> {
	private Occupation occupation$$0;
	public static final Parcelable.Creator<Occupation$$Parcelable> CREATOR = new Parcelable.Creator<Occupation$$Parcelable>() {
		@SuppressWarnings("unused")
		public Occupation$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new Occupation$$Parcelable(Occupation$$Parcelable.read(parcel$$2, new IdentityCollection()));
		}

		public Occupation$$Parcelable[] newArray(int size) {
			return new Occupation$$Parcelable[size];
		}
	};

	public Occupation$$Parcelable(Occupation occupation$$4) {
		occupation$$0 = occupation$$4;
	}

	public void writeToParcel(Parcel parcel$$3, int flags) {
		write(occupation$$0, parcel$$3, flags, new IdentityCollection());
	}

	public static void write(Occupation occupation$$3, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$1) {
		int identity$$3 = identityCollection$$1.getKey(occupation$$3);
		// -1 means this instance has not been written in this pass; otherwise only its earlier key
		// is written.
		if (identity$$3 != -1) {
			parcel$$4.writeInt(identity$$3);
		} else {
			parcel$$4.writeInt(identityCollection$$1.put(occupation$$3));
			// Writes employer, then position, and read takes the strings in the same order;
			// writeString accepts null, so a missing value comes back null.
			parcel$$4.writeString(occupation$$3.employer);
			parcel$$4.writeString(occupation$$3.position);
		}
	}

	public Occupation getParcel() {
		return occupation$$0;
	}

	public static Occupation read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
		int identity$$4 = parcel$$5.readInt();
		if (identityCollection$$2.containsKey(identity$$4)) {
			// A reserved but unfilled key is a back-reference to an object still being built, so
			// reading stops.
			if (identityCollection$$2.isReserved(identity$$4)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (Occupation) identityCollection$$2.get(identity$$4);
			}
		} else {
			int identity$$5 = identityCollection$$2.reserve();
			Occupation occupation$$1 = new Occupation();
			// The object is first registered under a reserved slot, and at the end under the
			// parcel's key, which is where later references look it up.
			identityCollection$$2.put(identity$$5, occupation$$1);
			occupation$$1.employer = parcel$$5.readString();
			occupation$$1.position = parcel$$5.readString();
			identityCollection$$2.put(identity$$4, occupation$$1);
			return occupation$$1;
		}
	}

	public int describeContents() {
		return 0;
	}
}
