/*
 * Lets an AppMailNotificationSettings cross an Android Parcel via Parceler. The wrapper holds one
 * instance, and writeToParcel and the CREATOR each start a fresh IdentityCollection before calling
 * the static write or read. Those methods write an integer identity ahead of the flags, so an
 * instance met twice in one pass is written once and comes back as one shared object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AppMailNotificationSettings$$Parcelable implements Parcelable, ParcelWrapper<AppMailNotificationSettings>
{
    private AppMailNotificationSettings appMailNotificationSettings$$0;

    /**
     * Android looks up this field to rebuild the wrapper from a parcel. Each rebuild starts its
     * own identity map, so identities do not leak between parcels.
     */
    public static final Parcelable.Creator<AppMailNotificationSettings$$Parcelable> CREATOR = new Parcelable.Creator<AppMailNotificationSettings$$Parcelable>()
    {
        public AppMailNotificationSettings$$Parcelable createFromParcel(Parcel parcel)
        {
            return new AppMailNotificationSettings$$Parcelable(AppMailNotificationSettings$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AppMailNotificationSettings$$Parcelable[] newArray(int size)
        {
            return new AppMailNotificationSettings$$Parcelable[size];
        }
    };


    public AppMailNotificationSettings$$Parcelable(AppMailNotificationSettings appMailNotificationSettings$$0)
    {
        this.appMailNotificationSettings$$0 = appMailNotificationSettings$$0;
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
        write(appMailNotificationSettings$$0, parcel, flags, new IdentityCollection());
    }


    public static void write(AppMailNotificationSettings appMailNotificationSettings, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means the instance has not been written in this pass. Otherwise only its identity
        // goes out, and the reader returns the object it already built for it.
        int identity = identityMap.getKey(appMailNotificationSettings);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(identityMap.put(appMailNotificationSettings));
            // Booleans travel as ints, 1 for true and 0 for false. app goes before email, and read
            // must take them in the same order.
            parcel.writeInt(appMailNotificationSettings.app ? 1 : 0);
            parcel.writeInt(appMailNotificationSettings.email ? 1 : 0);
        }
    }


    @Override
    public AppMailNotificationSettings getParcel()
    {
        return appMailNotificationSettings$$0;
    }


    public static AppMailNotificationSettings read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A reserved identity means the object refers back to itself while still being built, so
        // reading fails. A finished identity returns the shared instance.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (AppMailNotificationSettings) identityMap.get(identity);
            }
        }
        else
        {
            // The new instance fills a reserved slot before its flags are read. It is then stored
            // under the identity from the parcel, so later repeats resolve to it.
            int key = identityMap.reserve();
            AppMailNotificationSettings appMailNotificationSettings = new AppMailNotificationSettings();
            identityMap.put(key, appMailNotificationSettings);
            // Only 1 reads back as true, so any other int becomes false.
            appMailNotificationSettings.app = parcel.readInt() == 1;
            appMailNotificationSettings.email = parcel.readInt() == 1;
            identityMap.put(identity, appMailNotificationSettings);
            return appMailNotificationSettings;
        }
    }
}
