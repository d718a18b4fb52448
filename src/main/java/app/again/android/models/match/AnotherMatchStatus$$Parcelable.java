/*
 * Lets an AnotherMatchStatus travel through an Android Parcel via Parceler. The wrapper keeps one
 * instance, and writeToParcel and the CREATOR each open a fresh IdentityCollection before calling
 * the static write or read. Those methods write an integer identity first, so an instance met
 * twice in one pass is stored once and rebuilt as one shared object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AnotherMatchStatus$$Parcelable implements Parcelable, ParcelWrapper<AnotherMatchStatus>
{
    private AnotherMatchStatus anotherMatchStatus$$0;

    /**
     * Android finds this field to rebuild wrappers from a parcel, and newArray supplies typed
     * arrays.
     */
    public static final Parcelable.Creator<AnotherMatchStatus$$Parcelable> CREATOR = new Parcelable.Creator<AnotherMatchStatus$$Parcelable>()
    {
        public AnotherMatchStatus$$Parcelable createFromParcel(Parcel parcel)
        {
            return new AnotherMatchStatus$$Parcelable(AnotherMatchStatus$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AnotherMatchStatus$$Parcelable[] newArray(int size)
        {
            return new AnotherMatchStatus$$Parcelable[size];
        }
    };


    public AnotherMatchStatus$$Parcelable(AnotherMatchStatus anotherMatchStatus$$0)
    {
        this.anotherMatchStatus$$0 = anotherMatchStatus$$0;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(anotherMatchStatus$$0, parcel, flags, new IdentityCollection());
    }


    public static void write(AnotherMatchStatus anotherMatchStatus, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means the instance has not been written in this pass. A known instance is written as
        // its identity alone.
        int identity = identityMap.getKey(anotherMatchStatus);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(identityMap.put(anotherMatchStatus));
            // Fields go out as the long, then match_id, then state. read takes them in exactly
            // this order, so changing one side alone would shift every later value.
            parcel.writeLong(anotherMatchStatus.process_id);
            parcel.writeString(anotherMatchStatus.match_id);
            parcel.writeString(anotherMatchStatus.state);
        }
    }


    @Override
    public AnotherMatchStatus getParcel()
    {
        return anotherMatchStatus$$0;
    }


    public static AnotherMatchStatus read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A reserved identity means the object is being rebuilt and refers back to itself, which
        // cannot be finished, so reading fails. A completed identity returns the shared instance.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (AnotherMatchStatus) identityMap.get(identity);
            }
        }
        else
        {
            // The new instance is put in a reserved slot before its fields are read. It is then
            // stored under the identity from the parcel, so later repeats resolve to it.
            int key = identityMap.reserve();
            AnotherMatchStatus anotherMatchStatus = new AnotherMatchStatus();
            identityMap.put(key, anotherMatchStatus);
            anotherMatchStatus.process_id = parcel.readLong();
            anotherMatchStatus.match_id = parcel.readString();
            anotherMatchStatus.state = parcel.readString();
            identityMap.put(identity, anotherMatchStatus);
            return anotherMatchStatus;
        }
    }
}
