/*
 * Wraps an Education so Android can pass it through a Parcel, writing and reading its two string
 * fields in a fixed order. Each write or read uses its own IdentityCollection, which records every
 * instance under an integer key. An instance met twice is written as its key alone and read back
 * as the same object. CREATOR rebuilds the wrapper from a parcel by calling read with a new
 * collection.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Education$$Parcelable
    implements Parcelable, ParcelWrapper<Education>
{
    private Education education$$0;
    public static final Parcelable.Creator<Education$$Parcelable> CREATOR = new Parcelable.Creator<Education$$Parcelable>()
    {
        public Education$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new Education$$Parcelable(Education$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public Education$$Parcelable[] newArray(int size)
        {
            return new Education$$Parcelable[size];
        }
    };

    public Education$$Parcelable(Education education$$2)
    {
        education$$0 = education$$2;
    }

    public int describeContents()
    {
        // Returns 0 because the written data holds only an int and strings, with no file
        // descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags)
    {
        write(education$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Fields must be written in the same order that read consumes them: key, school_type,
     * school_name. If the instance is already in the collection (getKey not -1), only its key is
     * written. Otherwise put assigns a new key, which is written before the fields.
     */
    public static void write(Education education$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1)
    {
        int identity = identityMap$$1.getKey(education$$1);
        if (identity != -1)
            parcel$$1.writeInt(identity);
        else
        {
            parcel$$1.writeInt(identityMap$$1.put(education$$1));
            parcel$$1.writeString(education$$1.school_type);
            parcel$$1.writeString(education$$1.school_name);
        }
    }

    public Education getParcel()
    {
        return education$$0;
    }

    /**
     * The key is read first. A known key returns the stored instance, but a key that is still only
     * reserved means the object is needed before it is built, so reading throws. For a new key, a
     * slot is reserved and filled before the fields are read, and the instance is then also stored
     * under the key read from the parcel.
     */
    public static Education read(Parcel parcel$$3, IdentityCollection identityMap$$2)
    {
        int identity = parcel$$3.readInt();
        if (identityMap$$2.containsKey(identity))
        {
            if (identityMap$$2.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Education)identityMap$$2.get(identity);
        } else
        {
            int key = identityMap$$2.reserve();
            Education education$$0 = new Education();
            identityMap$$2.put(key, education$$0);
            education$$0.school_type = parcel$$3.readString();
            education$$0.school_name = parcel$$3.readString();
            identityMap$$2.put(identity, education$$0);
            return education$$0;
        }
    }
}
