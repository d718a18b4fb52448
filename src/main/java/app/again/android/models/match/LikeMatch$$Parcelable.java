/*
 * Wraps a LikeMatch so it can travel through an Android Parcel, writing an identity key and then a
 * boolean, a string and a long in a fixed order. Each writeToParcel or createFromParcel starts a
 * fresh IdentityCollection. The collection maps instances to integer keys, so an instance seen
 * again in the same pass is written as its key only and read back as the same object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LikeMatch$$Parcelable
    implements Parcelable, ParcelWrapper<LikeMatch>
{
    private LikeMatch likeMatch$$0;
    public static final Parcelable.Creator<LikeMatch$$Parcelable> CREATOR = new Parcelable.Creator<LikeMatch$$Parcelable>()
    {
        public LikeMatch$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new LikeMatch$$Parcelable(LikeMatch$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public LikeMatch$$Parcelable[] newArray(int size)
        {
            return new LikeMatch$$Parcelable[size];
        }
    };

    public LikeMatch$$Parcelable(LikeMatch likeMatch$$2)
    {
        likeMatch$$0 = likeMatch$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags)
    {
        write(likeMatch$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * The write order must match read exactly: key, connected, messageReceived, sparkUntil. Moving
     * one field would make read assign values to the wrong fields.
     */
    public static void write(LikeMatch likeMatch$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1)
    {
        int identity = identityMap$$1.getKey(likeMatch$$1);
        if (identity != -1)
            parcel$$1.writeInt(identity);
        else
        {
            parcel$$1.writeInt(identityMap$$1.put(likeMatch$$1));
            // connected is stored as the int 1 for true and 0 for false.
            parcel$$1.writeInt(likeMatch$$1.connected ? 1 : 0);
            parcel$$1.writeString(likeMatch$$1.messageReceived);
            parcel$$1.writeLong(likeMatch$$1.sparkUntil);
        }
    }

    public LikeMatch getParcel()
    {
        return likeMatch$$0;
    }

    /**
     * A key already seen returns the stored instance, but a key that is only reserved throws,
     * because that instance would be needed while it is still being built. A new key reserves a
     * slot, creates and fills the object, and then stores it under the key read from the parcel.
     */
    public static LikeMatch read(Parcel parcel$$3, IdentityCollection identityMap$$2)
    {
        int identity = parcel$$3.readInt();
        if (identityMap$$2.containsKey(identity))
        {
            if (identityMap$$2.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (LikeMatch)identityMap$$2.get(identity);
        } else
        {
            int key = identityMap$$2.reserve();
            LikeMatch likeMatch$$0 = new LikeMatch();
            identityMap$$2.put(key, likeMatch$$0);
            // Only exactly 1 reads as true; any other int, including 2, reads as false.
            likeMatch$$0.connected = (parcel$$3.readInt()==1);
            likeMatch$$0.messageReceived = parcel$$3.readString();
            likeMatch$$0.sparkUntil = parcel$$3.readLong();
            identityMap$$2.put(identity, likeMatch$$0);
            return likeMatch$$0;
        }
    }
}
