/*
 * Flattens a UserDetails into an Android Parcel and rebuilds it with Parceler. One
 * IdentityCollection is carried through the whole write or read so that shared references stay
 * shared. Each instance is written as an int identity, followed by base_url and then the nested
 * User, but only the first time it is seen. read must consume the same items in the same order.
 * CREATOR is the entry point Android uses, and it starts each read with a fresh identity map.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.User$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class UserDetails$$Parcelable implements Parcelable, ParcelWrapper<UserDetails> {
    private UserDetails userDetails;

    public UserDetails$$Parcelable(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userDetails, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeat visit writes only the known key, so an object reachable twice is stored once. For a
     * new object, put assigns and returns a key, which is written ahead of its fields.
     */
    public static void write(UserDetails userDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userDetails);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userDetails));
            parcel.writeString(userDetails.base_url);
            User$$Parcelable.write(userDetails.user, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserDetails getParcel() {
        return userDetails;
    }

    public static final Parcelable.Creator<UserDetails$$Parcelable> CREATOR = new Parcelable.Creator<UserDetails$$Parcelable>() {
        @Override
        public UserDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new UserDetails$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserDetails$$Parcelable[] newArray(int size) {
            return new UserDetails$$Parcelable[size];
        }
    };

    public static UserDetails read(Parcel parcel, IdentityCollection identityMap) {
        UserDetails userDetails;
        int identity = parcel.readInt();
        // A known identity returns the same instance, so back-references share one object. Only a
        // slot that is reserved but not yet filled counts as an unresolved loop and aborts.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserDetails) identityMap.get(identity);
        } else {
            // The empty instance fills its slot before any fields are read, so a nested User that
            // points back here receives this same object instead of recursing.
            int i = identityMap.reserve();
            userDetails = new UserDetails();
            identityMap.put(i, userDetails);
            userDetails.base_url = parcel.readString();
            userDetails.user = User$$Parcelable.read(parcel, identityMap);
            // Records the finished object under the key taken from the parcel, which later
            // references in the stream use.
            identityMap.put(identity, userDetails);
            return userDetails;
        }
    }

}
