/*
 * Writes TemporaryProfileOptions into an Android Parcel and reads it back, using an
 * IdentityCollection so an instance met twice in one pass is written once and restored as a single
 * shared object. The list elements are written and read by ListOfOptionsItem$$Parcelable with the
 * same collection, so that sharing also covers items repeated within the list.
 */
package app.again.android.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class TemporaryProfileOptions$$Parcelable implements Parcelable, ParcelWrapper<TemporaryProfileOptions> {
  private TemporaryProfileOptions temporaryProfileOptions$$0;
  /**
   * Every parcel read starts with an empty IdentityCollection, so identities are local to that
   * parcel.
   */
  public static final Creator<TemporaryProfileOptions$$Parcelable> CREATOR = new Creator<TemporaryProfileOptions$$Parcelable>() {
    public TemporaryProfileOptions$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TemporaryProfileOptions$$Parcelable(TemporaryProfileOptions$$Parcelable.read(parcel$$3, new IdentityCollection()));
    }

    public TemporaryProfileOptions$$Parcelable[] newArray(int size) {
      return new TemporaryProfileOptions$$Parcelable[size];
    }
  };

  public TemporaryProfileOptions$$Parcelable(TemporaryProfileOptions temporaryProfileOptions$$2) {
    temporaryProfileOptions$$0 = temporaryProfileOptions$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    TemporaryProfileOptions$$Parcelable.write(temporaryProfileOptions$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes the identity first: a known index alone for an instance already seen, otherwise a newly
   * assigned index followed by the list.
   */
  public static void write(TemporaryProfileOptions temporaryProfileOptions$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(temporaryProfileOptions$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(temporaryProfileOptions$$1));
      if (temporaryProfileOptions$$1.list_of_option_items == null) {
        // -1 stands for a null list and 0 for an empty one; read maps any negative value back to
        // null.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(temporaryProfileOptions$$1.list_of_option_items.size());
        for (ListOfOptionsItem listOfOptionsItem$$0 : temporaryProfileOptions$$1.list_of_option_items) {
          // The shared map lets the same ListOfOptionsItem repeated in the list be written in full
          // only once.
          ListOfOptionsItem$$Parcelable.write(listOfOptionsItem$$0, parcel$$1, flags, identityMap$$0);
        }
      }
    }
  }

  public TemporaryProfileOptions getParcel() {
    return temporaryProfileOptions$$0;
  }

  /**
   * A known identity returns the existing instance, unless it is still reserved, which means it is
   * being built further up the same read and stops the read with an exception.
   */
  public static TemporaryProfileOptions read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TemporaryProfileOptions) identityMap$$1.get(identity$$1);
      }
    } else {
      // The new instance is registered before its elements are read, so nested reads run against a
      // map that already holds it.
      int index$$0 = identityMap$$1.reserve();
      TemporaryProfileOptions temporaryProfileOptions$$3 = new TemporaryProfileOptions();
      identityMap$$1.put(index$$0, temporaryProfileOptions$$3);
      int length$$0 = parcel$$2.readInt();
      ArrayList<ListOfOptionsItem> arrayList$$0;
      if (length$$0 < 0) {
        arrayList$$0 = null;
      } else {
        arrayList$$0 = new ArrayList<ListOfOptionsItem>(length$$0);
        for (int i$$0 = 0; i$$0 < length$$0; i$$0++) {
          arrayList$$0.add((ListOfOptionsItem) ListOfOptionsItem$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      temporaryProfileOptions$$3.list_of_option_items = arrayList$$0;
      // Also stored under the parcel's identity so later references resolve to this object.
      identityMap$$1.put(identity$$1, temporaryProfileOptions$$3);
      return temporaryProfileOptions$$3;
    }
  }

  public int describeContents() {
    return 0;
  }
}
