/*
 * Flattens a PictureItemContent into an Android Parcel and rebuilds it. The layout is handle,
 * baseUrl, the nested pictureData record, userId, required and empty. The pictureData record is
 * written and read by its own Parcelable class, using the same IdentityCollection, so one
 * PictureData instance shared across the object graph is written once. writeToParcel and CREATOR
 * start a fresh collection for each top-level payload.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.PictureData$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PictureItemContent$$Parcelable implements Parcelable, ParcelWrapper<PictureItemContent> {
    private PictureItemContent content$$0;
    /**
     * A new IdentityCollection is made per top-level unparcel, so handles never carry over between
     * payloads.
     */
    public static final Parcelable.Creator<PictureItemContent$$Parcelable> CREATOR = new Parcelable.Creator<PictureItemContent$$Parcelable>() {
        @Override
        public PictureItemContent$$Parcelable createFromParcel(Parcel parcel) {
            return new PictureItemContent$$Parcelable(PictureItemContent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PictureItemContent$$Parcelable[] newArray(int size) {
            return new PictureItemContent$$Parcelable[size];
        }
    };

    public PictureItemContent$$Parcelable(PictureItemContent content) {
        content$$0 = content;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(content$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PictureItemContent content, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance already written is stored only as its identity handle
        int handle = identityCollection.getKey(content);
        // A content object that was already written is emitted as its handle alone; read then
        // returns the same earlier instance.
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityCollection.put(content));
            parcel.writeString(content.baseUrl);
            // The nested record sits between the two strings, so read must call PictureData's read
            // at exactly this point or every later field shifts.
            PictureData$$Parcelable.write(content.pictureData, parcel, flags, identityCollection);
            parcel.writeString(content.userId);
            // Booleans are stored as ints, 1 for true and 0 for false, and read treats only 1 as
            // true.
            parcel.writeInt(content.required ? 1 : 0);
            parcel.writeInt(content.empty ? 1 : 0);
        }
    }

    @Override
    public PictureItemContent getParcel() {
        return content$$0;
    }

    public static PictureItemContent read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity is an object that is still being built further up the stack, so
            // deserialization stops here instead of returning a partial object.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PictureItemContent) identityCollection.get(identity);
        }
        // The content is registered before the nested pictureData is read, so the shared
        // collection knows about this object while it is being filled.
        int reservation = identityCollection.reserve();
        PictureItemContent content = new PictureItemContent();
        identityCollection.put(reservation, content);
        content.baseUrl = parcel.readString();
        content.pictureData = PictureData$$Parcelable.read(parcel, identityCollection);
        content.userId = parcel.readString();
        content.required = parcel.readInt() == 1;
        content.empty = parcel.readInt() == 1;
        // Stores the finished content under the identity read from the parcel, so any later handle
        // in this payload resolves to this same instance.
        identityCollection.put(identity, content);
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
