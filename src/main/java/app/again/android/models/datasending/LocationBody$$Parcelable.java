/*
 * Wraps a LocationBody as an Android Parcelable. write and read share an IdentityCollection table.
 * The first time an instance is written it gets a new integer key followed by its fields, and any
 * later occurrence writes only that key. The location field goes through
 * LocationToSend$$Parcelable with the same table, so keys stay consistent across the nested
 * objects. read must consume values in exactly the order write produced them.
 */
package app.again.android.models.datasending;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LocationBody$$Parcelable
    implements Parcelable, ParcelWrapper<LocationBody> {
  private LocationBody locationBody$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<LocationBody$$Parcelable> CREATOR = new Parcelable.Creator<LocationBody$$Parcelable>() {
    @Override
    public LocationBody$$Parcelable createFromParcel(Parcel parcel) {
      return new LocationBody$$Parcelable(LocationBody$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public LocationBody$$Parcelable[] newArray(int size) {
      return new LocationBody$$Parcelable[size];
    }
  };

  public LocationBody$$Parcelable(LocationBody locationBody$$2) {
    locationBody$$0 = locationBody$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(locationBody$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(LocationBody locationBody$$1, Parcel parcel, int flags, IdentityCollection identity$$0) {
    // getKey returns -1 when this instance has not yet been written in the current pass.
    int identity = identity$$0.getKey(locationBody$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key written here is what read later receives as identity2. The nested fields must
      // follow directly after it.
      parcel.writeInt(identity$$0.put(locationBody$$1));
      LocationToSend$$Parcelable.write(locationBody$$1.location, parcel, flags, identity$$0);
    }
  }

  @Override
  public LocationBody getParcel() {
    return locationBody$$0;
  }

  public static LocationBody read(Parcel parcel, IdentityCollection identity$$1) {
    int identity2 = parcel.readInt();
    // A key already in the table means this instance was built earlier in the same read, so that
    // object is returned and no fields are consumed.
    if (identity$$1.containsKey(identity2)) {
      // A key that is reserved but not yet filled means the object is being read again while its
      // own construction is still under way.
      if (identity$$1.isReserved(identity2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LocationBody) identity$$1.get(identity2);
    } else {
      // The new instance is registered under a reserved key before the nested location is read.
      // Afterwards it is also stored under the stream key identity2, so later references in the
      // parcel resolve to this same object.
      int identity = identity$$1.reserve();
      LocationBody locationBody$$4 = new LocationBody();
      identity$$1.put(identity, locationBody$$4);
      locationBody$$4.location = LocationToSend$$Parcelable.read(parcel, identity$$1);
      identity$$1.put(identity2, locationBody$$4);
      return locationBody$$4;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
