/*
 * Wraps a LocationToSend as an Android Parcelable. Each instance is written once as an identity
 * key followed by its fields in a fixed order: locationName, forced, countryCode, lon, lat. A
 * repeated instance is written as its key alone. read consumes the same sequence and registers
 * each object in the shared IdentityCollection, so LocationBody$$Parcelable can embed it with one
 * table.
 */
package app.again.android.models.datasending;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LocationToSend$$Parcelable
    implements Parcelable, ParcelWrapper<LocationToSend> {
  private LocationToSend locationToSend$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<LocationToSend$$Parcelable> CREATOR = new Parcelable.Creator<LocationToSend$$Parcelable>() {
    @Override
    public LocationToSend$$Parcelable createFromParcel(Parcel parcel) {
      return new LocationToSend$$Parcelable(LocationToSend$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public LocationToSend$$Parcelable[] newArray(int size) {
      return new LocationToSend$$Parcelable[size];
    }
  };

  public LocationToSend$$Parcelable(LocationToSend locationToSend$$2) {
    locationToSend$$0 = locationToSend$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(locationToSend$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(LocationToSend locationToSend$$1, Parcel parcel, int flags, IdentityCollection identity$$0) {
    // A value other than -1 means this instance was already written in this pass, so only its key
    // goes out.
    int identity = identity$$0.getKey(locationToSend$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The field order below must match the reads in read exactly, because a Parcel carries no
      // field names.
      parcel.writeInt(identity$$0.put(locationToSend$$1));
      parcel.writeString(locationToSend$$1.locationName);
      // A boolean is stored as an int, 1 for true and 0 for false.
      parcel.writeInt(locationToSend$$1.forced ? 1 : 0);
      parcel.writeString(locationToSend$$1.countryCode);
      parcel.writeDouble(locationToSend$$1.lon);
      parcel.writeDouble(locationToSend$$1.lat);
    }
  }

  @Override
  public LocationToSend getParcel() {
    return locationToSend$$0;
  }

  public static LocationToSend read(Parcel parcel, IdentityCollection identity$$1) {
    int identity2 = parcel.readInt();
    // The key was already seen in this read, so the existing object is reused and no fields are
    // consumed.
    if (identity$$1.containsKey(identity2)) {
      if (identity$$1.isReserved(identity2)) {
        // A key that is reserved but not yet filled means the object is being read again while it
        // is still under construction.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LocationToSend) identity$$1.get(identity2);
    } else {
      // The instance is registered before its fields are read and stored under the stream key
      // identity2 once they are set.
      int identity = identity$$1.reserve();
      LocationToSend locationToSend$$4 = new LocationToSend();
      identity$$1.put(identity, locationToSend$$4);
      locationToSend$$4.locationName = parcel.readString();
      // Only 1 reads as true; any other int reads as false.
      locationToSend$$4.forced = parcel.readInt() == 1;
      locationToSend$$4.countryCode = parcel.readString();
      locationToSend$$4.lon = parcel.readDouble();
      locationToSend$$4.lat = parcel.readDouble();
      identity$$1.put(identity2, locationToSend$$4);
      return locationToSend$$4;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
