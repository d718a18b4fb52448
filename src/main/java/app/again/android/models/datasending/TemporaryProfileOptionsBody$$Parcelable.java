/*
 * Lets a TemporaryProfileOptionsBody travel through an Android Parcel using Parceler. The wrapper
 * holds one body, and writeToParcel and the CREATOR each start a fresh IdentityCollection before
 * calling the static write or read. Those methods tag each instance with an integer identity, so
 * an object met twice in one pass is written once and rebuilt as one shared object. The body's
 * only field is handed to the TemporaryProfileOptions Parcelable class with the same identity map,
 * so identities stay shared across the nested object.
 */
package app.again.android.models.datasending;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.data.TemporaryProfileOptions$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TemporaryProfileOptionsBody$$Parcelable implements Parcelable, ParcelWrapper<TemporaryProfileOptionsBody>
{
    private TemporaryProfileOptionsBody temporaryProfileOptionsBody$$0;

    /**
     * Android looks up this static field to rebuild the wrapper. Each rebuild gets its own
     * identity map, so identities never carry over between parcels.
     */
    public static final Parcelable.Creator<TemporaryProfileOptionsBody$$Parcelable> CREATOR = new Parcelable.Creator<TemporaryProfileOptionsBody$$Parcelable>()
    {
        public TemporaryProfileOptionsBody$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TemporaryProfileOptionsBody$$Parcelable(TemporaryProfileOptionsBody$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TemporaryProfileOptionsBody$$Parcelable[] newArray(int size)
        {
            return new TemporaryProfileOptionsBody$$Parcelable[size];
        }
    };


    public TemporaryProfileOptionsBody$$Parcelable(TemporaryProfileOptionsBody temporaryProfileOptionsBody$$0)
    {
        this.temporaryProfileOptionsBody$$0 = temporaryProfileOptionsBody$$0;
    }


    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(temporaryProfileOptionsBody$$0, parcel, flags, new IdentityCollection());
    }


    public static void write(TemporaryProfileOptionsBody temporaryProfileOptionsBody, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey returns -1 for an instance not yet written in this pass. A known instance is
        // written as its identity alone, and the reader resolves that identity to the object it
        // already rebuilt.
        int identity = identityMap.getKey(temporaryProfileOptionsBody);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            // put assigns the next identity, which goes out before the fields so read can
            // recognise repeats. The nested field must follow in the order read consumes it.
            parcel.writeInt(identityMap.put(temporaryProfileOptionsBody));
            TemporaryProfileOptions$$Parcelable.write(temporaryProfileOptionsBody.temporary_profile_options, parcel, flags, identityMap);
        }
    }


    @Override
    public TemporaryProfileOptionsBody getParcel()
    {
        return temporaryProfileOptionsBody$$0;
    }


    public static TemporaryProfileOptionsBody read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity points either to a reserved slot or to a finished instance. A reserved
        // slot means the object refers back to itself while still being built and cannot be
        // completed. A finished instance is returned as is, so shared references stay shared.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (TemporaryProfileOptionsBody) identityMap.get(identity);
            }
        }
        else
        {
            // The slot is reserved and filled with the new, still empty instance before the nested
            // read, so a nested reference back to this body resolves to it. The body is then
            // stored under the identity read from the parcel.
            int key = identityMap.reserve();
            TemporaryProfileOptionsBody temporaryProfileOptionsBody = new TemporaryProfileOptionsBody();
            identityMap.put(key, temporaryProfileOptionsBody);
            temporaryProfileOptionsBody.temporary_profile_options = TemporaryProfileOptions$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, temporaryProfileOptionsBody);
            return temporaryProfileOptionsBody;
        }
    }
}
