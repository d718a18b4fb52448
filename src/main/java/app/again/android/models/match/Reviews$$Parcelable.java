/*
 * Moves a Reviews through an Android Parcel with Parceler. Reviews has no fields, so each instance
 * becomes a single identity int. On reading, that int either resolves to an instance already built
 * or creates a new empty one. This keeps a null Reviews, a Reviews shared between two places, and
 * separate Reviews apart after a round trip.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Reviews; read must consume the values in exactly the order write emits them.
 */
public class Reviews$$Parcelable implements Parcelable, ParcelWrapper<Reviews> {
  /**
   * The carried Reviews, possibly null, assigned only by the constructor.
   */
  private Reviews reviews$$0;
  public static final Parcelable.Creator<Reviews$$Parcelable> CREATOR = new Parcelable.Creator<Reviews$$Parcelable>() {
    @Override
    public Reviews$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Reviews$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Reviews$$Parcelable[] newArray(int size) {
      return new Reviews$$Parcelable[size];
    }
  };

  public Reviews$$Parcelable(Reviews reviews$$2) {
    reviews$$0 = reviews$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(reviews$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already written in this parcel is stored only as its identity, so shared
   * references stay shared after reading; null is written as an identity of its own as well.
   */
  public static void write(Reviews reviews$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 here means the object, or null, has not been written to this parcel yet.
    int identity$$0 = identityMap$$0.getKey(reviews$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // Only the new identity is written, so read consumes exactly one int per Reviews.
      parcel$$1.writeInt(identityMap$$0.put(reviews$$1));
    }
  }

  @Override
  public Reviews getParcel() {
    return reviews$$0;
  }

  public static Reviews read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // Reaching a reserved identity means an instance is still being built, and reading stops
      // with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    } else {
      // The slot is reserved before the fields are read, so references back to this instance
      // resolve to the same object.
      int reservation$$0 = identityMap$$1.reserve();
      Reviews reviews$$3 = new Reviews();
      // The reservation and the final put are kept even with no fields in between, so this read
      // follows the same identity rules as the other Parcelables in this package.
      identityMap$$1.put(reservation$$0, reviews$$3);
      // Any later occurrence of this identity in the parcel resolves to this same object.
      identityMap$$1.put(identity$$1, reviews$$3);
      return reviews$$3;
    }
  }

  @Override
  public int describeContents() {
    // 0, as nothing in the parcel is a file descriptor.
    return 0;
  }
}
