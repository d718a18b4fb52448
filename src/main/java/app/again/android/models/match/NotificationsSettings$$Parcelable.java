/*
 * Moves a NotificationsSettings through an Android Parcel for Parceler. writeToParcel and CREATOR
 * each start a new IdentityCollection and hand it to the static write and read. These pass it on
 * to the AppMailNotificationSettings helper for the three nested values. The collection gives each
 * object a key the first time it is written, so a value shared by more than one field is stored
 * once and read back as one shared instance. read must consume values in the order write emits
 * them.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class NotificationsSettings$$Parcelable implements Parcelable, ParcelWrapper<NotificationsSettings> {
	private NotificationsSettings notificationsSettings$$0;
	public static final Parcelable.Creator<NotificationsSettings$$Parcelable> CREATOR = new Parcelable.Creator<NotificationsSettings$$Parcelable>() {
		@SuppressWarnings("unused")
		public NotificationsSettings$$Parcelable createFromParcel(Parcel parcel$$2) {
			// Android rebuilds the wrapper from a parcel through a public static field that must
			// be named CREATOR.
			return new NotificationsSettings$$Parcelable(NotificationsSettings$$Parcelable.read(parcel$$2, new IdentityCollection()));
		}

		public NotificationsSettings$$Parcelable[] newArray(int size) {
			return new NotificationsSettings$$Parcelable[size];
		}
	};

	public NotificationsSettings$$Parcelable(NotificationsSettings notificationsSettings$$4) {
		notificationsSettings$$0 = notificationsSettings$$4;
	}

	public void writeToParcel(Parcel parcel$$3, int flags) {
		write(notificationsSettings$$0, parcel$$3, flags, new IdentityCollection());
	}

	public static void write(NotificationsSettings notificationsSettings$$3, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$1) {
		// A key other than -1 means this exact object was already written earlier in the same
		// pass, so only its key goes out.
		int identity$$3 = identityCollection$$1.getKey(notificationsSettings$$3);
		if (identity$$3 != -1) {
			parcel$$4.writeInt(identity$$3);
		} else {
			parcel$$4.writeInt(identityCollection$$1.put(notificationsSettings$$3));
			// The order is match, connection, message, which differs from the JSON and field
			// order; read relies on this exact order.
			AppMailNotificationSettings$$Parcelable.write(notificationsSettings$$3.match, parcel$$4, flags, identityCollection$$1);
			AppMailNotificationSettings$$Parcelable.write(notificationsSettings$$3.connection, parcel$$4, flags, identityCollection$$1);
			AppMailNotificationSettings$$Parcelable.write(notificationsSettings$$3.message, parcel$$4, flags, identityCollection$$1);
		}
	}

	public NotificationsSettings getParcel() {
		return notificationsSettings$$0;
	}

	public static NotificationsSettings read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
		int identity$$4 = parcel$$5.readInt();
		if (identityCollection$$2.containsKey(identity$$4)) {
			// A key that is reserved but not yet filled means a nested value points back to an
			// object still under construction, and reading cannot continue.
			if (identityCollection$$2.isReserved(identity$$4)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (NotificationsSettings) identityCollection$$2.get(identity$$4);
			}
		} else {
			// A slot is reserved and filled with the empty object before the nested values are
			// read.
			int identity$$5 = identityCollection$$2.reserve();
			NotificationsSettings notificationsSettings$$1 = new NotificationsSettings();
			identityCollection$$2.put(identity$$5, notificationsSettings$$1);
			notificationsSettings$$1.match = AppMailNotificationSettings$$Parcelable.read(parcel$$5, identityCollection$$2);
			notificationsSettings$$1.connection = AppMailNotificationSettings$$Parcelable.read(parcel$$5, identityCollection$$2);
			notificationsSettings$$1.message = AppMailNotificationSettings$$Parcelable.read(parcel$$5, identityCollection$$2);
			// Also stores the object under the key read from the parcel, which is the key later
			// references carry.
			identityCollection$$2.put(identity$$4, notificationsSettings$$1);
			return notificationsSettings$$1;
		}
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
}
