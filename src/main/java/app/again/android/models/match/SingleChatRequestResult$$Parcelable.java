/*
 * Flattens a SingleChatRequestResult into an Android Parcel and rebuilds it through Parceler's
 * wrapper contract. write and read pass one IdentityCollection through the nested condition,
 * distance and user helpers. An object already seen in the same pass is therefore stored once, as
 * its numeric identity, and restored as the same instance. Both methods must handle the fields in
 * exactly the same order: condition, expires, distance, free, user.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SingleChatRequestResult$$Parcelable
    implements Parcelable, ParcelWrapper<SingleChatRequestResult> {
  /**
   * The wrapped model: getParcel returns it and writeToParcel serializes it.
   */
  private SingleChatRequestResult singleChatRequestResult$$0;

  public SingleChatRequestResult$$Parcelable(SingleChatRequestResult singleChatRequestResult$$2) {
    singleChatRequestResult$$0 = singleChatRequestResult$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new identity map, so identities are shared only within one
    // parcel pass.
    write(singleChatRequestResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SingleChatRequestResult singleChatRequestResult$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet written in this pass. Otherwise only the object's
    // identity is written and its fields are not repeated.
    int identity$$1 = identityMap$$0.getKey(singleChatRequestResult$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(singleChatRequestResult$$1));
      ChatRequestConditions$$Parcelable.write(singleChatRequestResult$$1.condition, parcel$$1, flags, identityMap$$0);
      // A marker int comes before the optional long. A null expires writes -1 and nothing else,
      // while an expires of 5000 writes 1 followed by the long 5000.
      if (singleChatRequestResult$$1.expires == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(singleChatRequestResult$$1.expires.longValue());
      }
      Distance$$Parcelable.write(singleChatRequestResult$$1.distance, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeInt(singleChatRequestResult$$1.free ? 1 : 0);
      User$$Parcelable.write(singleChatRequestResult$$1.user, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SingleChatRequestResult getParcel() {
    return singleChatRequestResult$$0;
  }

  public static final Parcelable.Creator<SingleChatRequestResult$$Parcelable> CREATOR = new Parcelable.Creator<SingleChatRequestResult$$Parcelable>() {
    @Override
    public SingleChatRequestResult$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each parcel is read with a fresh identity map, matching the fresh map that writeToParcel
      // uses.
      return new SingleChatRequestResult$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SingleChatRequestResult$$Parcelable[] newArray(int size) {
      return new SingleChatRequestResult$$Parcelable[size];
    }
  };

  public static SingleChatRequestResult read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$3.readInt();
    // An identity already in the map points back to an object read earlier in this pass. If that
    // identity is still only reserved, the object is still being built and the read cannot finish.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SingleChatRequestResult) identityMap$$1.get(identity$$2);
    }
    // The new instance is registered before its nested fields are read, so a nested back-reference
    // to it resolves to this same object.
    int key$$3 = identityMap$$1.reserve();
    SingleChatRequestResult singleChatRequestResult$$3 = new SingleChatRequestResult();
    identityMap$$1.put(key$$3, singleChatRequestResult$$3);
    singleChatRequestResult$$3.condition = ChatRequestConditions$$Parcelable.read(parcel$$3, identityMap$$1);
    // The -1 or 1 marker is read first, and a long follows in the parcel only when the marker is
    // non-negative.
    Long long$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readLong();
    singleChatRequestResult$$3.expires = long$$0;
    singleChatRequestResult$$3.distance = Distance$$Parcelable.read(parcel$$3, identityMap$$1);
    singleChatRequestResult$$3.free = parcel$$3.readInt() == 1;
    singleChatRequestResult$$3.user = User$$Parcelable.read(parcel$$3, identityMap$$1);
    // Once every field is read, the instance is also stored under the identity that came from the
    // parcel.
    identityMap$$1.put(identity$$2, singleChatRequestResult$$3);
    return singleChatRequestResult$$3;
  }
}
