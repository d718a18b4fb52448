/*
 * Lets a Commons pass through an Android Parcel. write stores an identity int and, for a first
 * occurrence, hands the distance field to the Distance companion with the same parcel and
 * IdentityCollection, so the nested object shares one identity numbering. read follows the same
 * order to rebuild it. CREATOR and writeToParcel create a fresh collection for each whole
 * operation and pass it through every nested call.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Commons$$Parcelable
    implements Parcelable, ParcelWrapper<Commons> {
  private Commons commons$$0;

public static final Parcelable.Creator<Commons$$Parcelable> CREATOR
      = new Parcelable.Creator<Commons$$Parcelable>() {
    @Override
    public Commons$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Commons$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Commons$$Parcelable[] newArray(int size) {
      return new Commons$$Parcelable[size];
    }
  };

  public Commons$$Parcelable(Commons commons$$2) {
    commons$$0 = commons$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(commons$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Commons commons$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // An instance already written is stored as a reference to its identity only
    int identity$$0 = identityMap$$0.getKey(commons$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(commons$$1));
      // Passing the same identity map lets a Distance referenced more than once in the parcel be
      // written only once.
      Distance$$Parcelable.write(commons$$1.distance, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public Commons getParcel() {
    return commons$$0;
  }

  public static Commons read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity still marked reserved has no completed object behind it, so reading stops with
      // an error.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Commons) identityMap$$1.get(identity$$1);
    } else {
      int identity$$0 = identityMap$$1.reserve();
      Commons commons$$3 = new Commons();
      // The new Commons is registered before distance is read, so a back-reference to it from the
      // nested read resolves to this same object.
      identityMap$$1.put(identity$$0, commons$$3);
      commons$$3.distance = Distance$$Parcelable.read(parcel$$2, identityMap$$1);
      // Stored again under the identity taken from the parcel, which is the key later
      // back-references use.
      identityMap$$1.put(identity$$1, commons$$3);
      return commons$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
