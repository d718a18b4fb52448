/*
 * Carries a UserGivenReview through an Android Parcel, using Parceler's IdentityCollection to keep
 * object identity within a single write or read. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and delegate to the static write and read. Because the Parcel holds no field
 * names, those two methods must handle the nine fields in exactly the same order and types. An
 * instance already seen in the same pass is written as its identity number alone and read back as
 * that same object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class UserGivenReview$$Parcelable
    implements Parcelable, ParcelWrapper<UserGivenReview>
{
    /**
     * The wrapped review. getParcel returns it as stored, which after createFromParcel is the
     * instance rebuilt by read.
     */
    private UserGivenReview userGivenReview$$0;

    public static final Creator<UserGivenReview$$Parcelable> CREATOR = new Creator<UserGivenReview$$Parcelable>() {


        @Override
        public UserGivenReview$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new UserGivenReview$$Parcelable(UserGivenReview$$Parcelable.read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public UserGivenReview$$Parcelable[] newArray(int size) {
            return new UserGivenReview$$Parcelable[size];
        }
    };

    public UserGivenReview$$Parcelable(UserGivenReview userGivenReview$$2) {
        userGivenReview$$0 = userGivenReview$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$8, int flags) {
        write(userGivenReview$$0, parcel$$8, flags, new IdentityCollection());
    }

    /**
     * Each record starts with an int. If the instance was already written in this pass, that int
     * is its existing identity number and nothing else follows. Otherwise it is the new number
     * that put assigns, and the fields come after it. Booleans travel as the ints 1 and 0.
     */
    public static void write(UserGivenReview userGivenReview$$4, Parcel parcel$$9, int flags$$3, IdentityCollection identitytracker$$3) {
        int identity$$6 = identitytracker$$3 .getKey(userGivenReview$$4);
        if (identity$$6 != -1) {
            parcel$$9.writeInt(identity$$6);
            return;
        }
        parcel$$9.writeInt(identitytracker$$3 .put(userGivenReview$$4));
        // read consumes values by position, so this order must match it exactly. Swapping two
        // writeString calls here would silently swap those values on the other side.
        parcel$$9.writeString(userGivenReview$$4.reviewedId);
        parcel$$9.writeString(userGivenReview$$4.reviewerId);
        parcel$$9.writeString(userGivenReview$$4.lookRating);
        parcel$$9.writeString(userGivenReview$$4.comment);
        parcel$$9.writeString(userGivenReview$$4.id);
        parcel$$9.writeInt(userGivenReview$$4.likedConversation ? 1 : 0);
        parcel$$9.writeInt(userGivenReview$$4.dateRating);
        parcel$$9.writeString(userGivenReview$$4.matchId);
        parcel$$9.writeInt(userGivenReview$$4.commentVisible ? 1 : 0);
    }

    @Override
    public UserGivenReview getParcel() {
        return userGivenReview$$0;
    }

    /**
     * The leading int is looked up first, and a known identity returns the instance already built
     * in this pass. A slot that is reserved but not yet filled means the object is still being
     * built, and that case is reported as a loop.
     */
    public static UserGivenReview read(Parcel parcel$$10, IdentityCollection identitytracker$$4) {
        int identity$$7 = parcel$$10.readInt();
        if (identitytracker$$4 .containsKey(identity$$7)) {
            if (identitytracker$$4 .isReserved(identity$$7)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserGivenReview) identitytracker$$4 .get(identity$$7);
        }
        app.again.android.models.match.UserGivenReview userGivenReview$$3;
        // The new instance is stored under a reserved token before its fields are read. It is
        // stored again under the identity from the parcel at the end, so a later repeat of that
        // number returns this same object.
        int token$$1 = identitytracker$$4 .reserve();
        userGivenReview$$3 = new UserGivenReview();
        identitytracker$$4 .put(token$$1, userGivenReview$$3);
        userGivenReview$$3.reviewedId = parcel$$10.readString();
        userGivenReview$$3.reviewerId = parcel$$10.readString();
        userGivenReview$$3.lookRating = parcel$$10.readString();
        userGivenReview$$3.comment = parcel$$10.readString();
        userGivenReview$$3.id = parcel$$10.readString();
        // Any int other than 1 reads as false, which matches the 1/0 that write emits.
        userGivenReview$$3.likedConversation = parcel$$10.readInt() == 1;
        userGivenReview$$3.dateRating = parcel$$10.readInt();
        userGivenReview$$3.matchId = parcel$$10.readString();
        userGivenReview$$3.commentVisible = parcel$$10.readInt() == 1;
        identitytracker$$4 .put(identity$$7, userGivenReview$$3);
        return userGivenReview$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
