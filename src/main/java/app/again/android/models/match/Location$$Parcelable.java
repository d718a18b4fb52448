/*
 * Moves a Location through an Android Parcel with Parceler. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read. Those two methods
 * take the collection as an argument, so an enclosing object's wrapper can pass its own collection
 * and share one numbering. getParcel returns the held Location for Parcels.unwrap.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Location; read must consume the values in exactly the order write emits them.
 */
public class Location$$Parcelable implements Parcelable, ParcelWrapper<Location> {
  /**
   * The Location being carried, which may be null; the constructor is the only place it is
   * assigned.
   */
  private Location location$$0;
  public static final Parcelable.Creator<Location$$Parcelable> CREATOR = new Parcelable.Creator<Location$$Parcelable>() {
    @Override
    public Location$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Location$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Location$$Parcelable[] newArray(int size) {
      return new Location$$Parcelable[size];
    }
  };

  public Location$$Parcelable(Location location$$2) {
    location$$0 = location$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(location$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already written in this parcel is stored only as its identity, so shared
   * references stay shared after reading; null is written as an identity of its own as well.
   */
  public static void write(Location location$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 is the answer for an object, null included, that has not yet been given an identity in
    // this parcel.
    int identity$$0 = identityMap$$0.getKey(location$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The identity goes first, then lat and lon as two doubles; read must take them in this same
      // order, or the values are swapped or shifted.
      parcel$$1.writeInt(identityMap$$0.put(location$$1));
      parcel$$1.writeDouble(location$$1.lat);
      parcel$$1.writeDouble(location$$1.lon);
    }
  }

  @Override
  public Location getParcel() {
    return location$$0;
  }

  public static Location read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity points at a Location whose coordinates are still being read, so
      // returning it is refused with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    } else {
      // The slot is reserved before the fields are read, so references back to this instance
      // resolve to the same object.
      int reservation$$0 = identityMap$$1.reserve();
      Location location$$3 = new Location();
      // The reservation makes a reference back to this identity during the reads below fail
      // instead of building a new Location.
      identityMap$$1.put(reservation$$0, location$$3);
      location$$3.lat = parcel$$3.readDouble();
      location$$3.lon = parcel$$3.readDouble();
      // From here on the parcel's identity resolves to this object, so repeated references come
      // back as one shared Location.
      identityMap$$1.put(identity$$1, location$$3);
      return location$$3;
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, hence 0.
    return 0;
  }
}
