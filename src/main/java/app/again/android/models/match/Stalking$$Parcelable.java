/*
 * Writes a Stalking object's seven fields into an Android Parcel and reads them back, following
 * Parceler's wrapper contract. write records each object in an IdentityCollection, so an object
 * repeated within one pass is written only as its identity. read registers each new instance
 * before filling it in. write and read must keep the same field order: charm_sensitivity,
 * checkout_time, viewed_me, pickiness, liked_me, passed_me, frequency.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Stalking$$Parcelable
    implements Parcelable, ParcelWrapper<Stalking> {
  private Stalking stalking$$0;

  public Stalking$$Parcelable(Stalking stalking$$2) {
    stalking$$0 = stalking$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity map for each top-level write keeps identities local to one parcel.
    write(stalking$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Stalking stalking$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$1 = identityMap$$0.getKey(stalking$$1);
    // A key of -1 means the object has not been written in this pass. An object already written
    // goes out as its identity only.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(stalking$$1));
      parcel$$1.writeFloat(stalking$$1.charm_sensitivity);
      parcel$$1.writeInt(stalking$$1.checkout_time);
      parcel$$1.writeLong(stalking$$1.viewed_me);
      parcel$$1.writeInt(stalking$$1.pickiness);
      parcel$$1.writeLong(stalking$$1.liked_me);
      parcel$$1.writeLong(stalking$$1.passed_me);
      // Parcel.writeString accepts null and readString returns it, so a missing frequency survives
      // the round trip.
      parcel$$1.writeString(stalking$$1.frequency);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Stalking getParcel() {
    return stalking$$0;
  }

  public static final Parcelable.Creator<Stalking$$Parcelable> CREATOR = new Parcelable.Creator<Stalking$$Parcelable>() {
    @Override
    public Stalking$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Stalking$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Stalking$$Parcelable[] newArray(int size) {
      return new Stalking$$Parcelable[size];
    }
  };

  public static Stalking read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$2)) {
      // A reserved identity means the object is still being built, so the loop cannot be resolved
      // and reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Stalking) identityMap$$1.get(identity$$2);
    }
    int key$$3 = identityMap$$1.reserve();
    Stalking stalking$$3 = new Stalking();
    // The instance is registered before its fields are read, so the map already holds it. Once it
    // is filled in, it is stored again under the identity read from the parcel.
    identityMap$$1.put(key$$3, stalking$$3);
    stalking$$3.charm_sensitivity = parcel$$3.readFloat();
    stalking$$3.checkout_time = parcel$$3.readInt();
    stalking$$3.viewed_me = parcel$$3.readLong();
    stalking$$3.pickiness = parcel$$3.readInt();
    stalking$$3.liked_me = parcel$$3.readLong();
    stalking$$3.passed_me = parcel$$3.readLong();
    stalking$$3.frequency = parcel$$3.readString();
    identityMap$$1.put(identity$$2, stalking$$3);
    return stalking$$3;
  }
}
