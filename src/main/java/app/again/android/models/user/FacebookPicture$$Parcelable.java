/*
 * Flattens a FacebookPicture into an Android Parcel and rebuilds it, with Parceler's
 * IdentityCollection tracking instances that have already been written. The platform entry points
 * writeToParcel and CREATOR each start a fresh collection. The static write and read can be driven
 * by an enclosing object's collection. The layout is handle, full_size_url, width, id, height,
 * which is not the field declaration order, and read must follow the write order exactly.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FacebookPicture$$Parcelable implements Parcelable, ParcelWrapper<FacebookPicture> {
    private FacebookPicture picture$$0;
    /**
     * Each top-level unparcel starts a new IdentityCollection, so handles are only meaningful
     * within one payload.
     */
    public static final Parcelable.Creator<FacebookPicture$$Parcelable> CREATOR = new Parcelable.Creator<FacebookPicture$$Parcelable>() {
        @Override
        public FacebookPicture$$Parcelable createFromParcel(Parcel parcel) {
            return new FacebookPicture$$Parcelable(FacebookPicture$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FacebookPicture$$Parcelable[] newArray(int size) {
            return new FacebookPicture$$Parcelable[size];
        }

    };

    public FacebookPicture$$Parcelable(FacebookPicture picture) {
        picture$$0 = picture;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(picture$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FacebookPicture picture, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance already written is stored only as its identity handle
        int handle = identityCollection.getKey(picture);
        // A repeated instance is written as its handle alone; read then returns the object it
        // built earlier for that handle.
        if (handle != -1) {
            parcel.writeInt(handle);
            return;
        }
        parcel.writeInt(identityCollection.put(picture));
        // The order here, string, int, string, int, must match read, because swapping width and id
        // would misread the bytes.
        parcel.writeString(picture.full_size_url);
        parcel.writeInt(picture.width);
        parcel.writeString(picture.id);
        parcel.writeInt(picture.height);
    }

    @Override
    public FacebookPicture getParcel() {
        return picture$$0;
    }

    public static FacebookPicture read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity is an object that is still under construction higher in the call
            // stack, so returning it would hand out a half-built instance.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FacebookPicture) identityCollection.get(identity);
        }
        // The new picture is registered before its fields are read, so instance loops can be
        // detected as described above.
        int reservation = identityCollection.reserve();
        FacebookPicture picture = new FacebookPicture();
        identityCollection.put(reservation, picture);
        picture.full_size_url = parcel.readString();
        picture.width = parcel.readInt();
        picture.id = parcel.readString();
        picture.height = parcel.readInt();
        // The completed picture is stored under the identity from the parcel, so later handles in
        // this payload resolve to this same instance.
        identityCollection.put(identity, picture);
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
