/*
 * Carries a Distance through an Android Parcel with Parceler: the CREATOR rebuilds a wrapper by
 * calling read with a fresh IdentityCollection, writeToParcel calls write with another one, and
 * getParcel hands the held Distance to Parcels.unwrap. Because write and read are static and take
 * the IdentityCollection as an argument, a wrapper of a larger object can call them with its own
 * collection, so one identity numbering covers the whole parcel.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Distance; read must consume the values in exactly the order write emits them.
 */
public class Distance$$Parcelable implements Parcelable, ParcelWrapper<Distance> {
  /**
   * The wrapped Distance, which may be null; it is set only by the constructor.
   */
  private Distance distance$$0;
  public static final Parcelable.Creator<Distance$$Parcelable> CREATOR = new Parcelable.Creator<Distance$$Parcelable>() {
    @Override
    public Distance$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Distance$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Distance$$Parcelable[] newArray(int size) {
      return new Distance$$Parcelable[size];
    }
  };

  public Distance$$Parcelable(Distance distance$$2) {
    distance$$0 = distance$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(distance$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already written in this parcel is stored only as its identity, so shared
   * references stay shared after reading; null is written as an identity of its own as well.
   */
  public static void write(Distance distance$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // A result of -1 means this Distance, or null, has no identity in this parcel yet.
    int identity$$0 = identityMap$$0.getKey(distance$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The new identity is written before the fields so that read can decide from it alone
      // whether fields follow; km then estimate is the order read consumes them in.
      parcel$$1.writeInt(identityMap$$0.put(distance$$1));
      parcel$$1.writeInt(distance$$1.km);
      parcel$$1.writeString(distance$$1.estimate);
    }
  }

  @Override
  public Distance getParcel() {
    return distance$$0;
  }

  public static Distance read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity that is only reserved belongs to an instance whose fields are still being
      // read, so it cannot be handed out and reading stops.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    } else {
      // The slot is reserved before the fields are read, so references back to this instance
      // resolve to the same object.
      int reservation$$0 = identityMap$$1.reserve();
      Distance distance$$3 = new Distance();
      // A later occurrence of this identity returns this same object instead of building a second
      // copy.
      identityMap$$1.put(reservation$$0, distance$$3);
      distance$$3.km = parcel$$3.readInt();
      distance$$3.estimate = parcel$$3.readString();
      identityMap$$1.put(identity$$1, distance$$3);
      return distance$$3;
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}
