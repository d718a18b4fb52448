/*
 * Lets a UserReview cross Android Parcels as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel each begin a fresh IdentityCollection and call the static write and
 * read. Those two share one layout: an identity int, then date_rating, comment and first_name. A
 * review already written in the same pass is sent as its identity int alone and read back as that
 * same instance.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class UserReview$$Parcelable
    implements Parcelable, ParcelWrapper<UserReview>
{
    private UserReview userReview$$0;

    public static final Creator<UserReview$$Parcelable> CREATOR = new Creator<UserReview$$Parcelable>() {


        @Override
        public UserReview$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new UserReview$$Parcelable(UserReview$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public UserReview$$Parcelable[] newArray(int size) {
            return new UserReview$$Parcelable[size];
        }
    };

    public UserReview$$Parcelable(UserReview userReview$$2) {
        userReview$$0 = userReview$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$6, int flags) {
        write(userReview$$0, parcel$$6, flags, new IdentityCollection());
    }

    public static void write(UserReview userReview$$4, Parcel parcel$$7, int flags$$3, IdentityCollection identitytracker$$3) {
        // A getKey result of -1 means this instance has not been written yet in this pass. Any
        // other value is its existing identity, written alone.
        int identity$$4 = identitytracker$$3 .getKey(userReview$$4);
        if (identity$$4 != -1) {
            parcel$$7.writeInt(identity$$4);
            return;
        }
        parcel$$7.writeInt(identitytracker$$3 .put(userReview$$4));
        // The order int, string, string must match read, which takes the values by position only.
        parcel$$7.writeInt(userReview$$4.date_rating);
        parcel$$7.writeString(userReview$$4.comment);
        parcel$$7.writeString(userReview$$4.first_name);
    }

    @Override
    public UserReview getParcel() {
        return userReview$$0;
    }

    /**
     * A known identity returns the instance already built in this pass. One that is reserved but
     * still empty means the object is under construction, and that case is reported as a loop.
     */
    public static UserReview read(Parcel parcel$$8, IdentityCollection identitytracker$$4) {
        int identity$$5 = parcel$$8.readInt();
        if (identitytracker$$4 .containsKey(identity$$5)) {
            if (identitytracker$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserReview) identitytracker$$4 .get(identity$$5);
        }
        app.again.android.models.match.UserReview userReview$$3;
        // The instance is placed under a reserved token before its fields are read, so a reference
        // to it during construction finds the slot.
        int token$$1 = identitytracker$$4 .reserve();
        userReview$$3 = new UserReview();
        identitytracker$$4 .put(token$$1, userReview$$3);
        userReview$$3.date_rating = parcel$$8.readInt();
        userReview$$3.comment = parcel$$8.readString();
        userReview$$3.first_name = parcel$$8.readString();
        // Registered under the identity from the parcel, so a later repeat of that number returns
        // this instance.
        identitytracker$$4 .put(identity$$5, userReview$$3);
        return userReview$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
