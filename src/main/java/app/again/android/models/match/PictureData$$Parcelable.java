/*
 * Makes PictureData an Android Parcelable through Parceler. write tracks instances in an
 * IdentityCollection. The first time an instance is seen, it writes a newly assigned key followed
 * by all eight fields; a repeat writes only the key. read does the reverse: it reads a key and
 * either returns the instance already built for it, or builds a new one from the fields. The field
 * order in write and read must stay identical, because a Parcel holds only positional values.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PictureData$$Parcelable
    implements Parcelable, ParcelWrapper<PictureData> {
  private PictureData pictureData$$0;

  public PictureData$$Parcelable(PictureData pictureData$$2) {
    pictureData$$0 = pictureData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new collection, so keys only refer to instances within this
    // one parcel.
    write(pictureData$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PictureData pictureData$$1, Parcel parcel$$1,
      int flags$$0, IdentityCollection identity$$1) {
    // A key of -1 means this instance has not been written yet in this parcel.
    int identity$$0 = identity$$1.getKey( pictureData$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The key goes before the fields so that read can tell a full record from a back-reference.
      parcel$$1.writeInt(identity$$1.put( pictureData$$1));
      parcel$$1.writeString(pictureData$$1.p300);
      parcel$$1.writeString(pictureData$$1.original);
      parcel$$1.writeString(pictureData$$1.p600);
      // A boolean is stored as an int, and read treats only 1 as true.
      parcel$$1.writeInt(pictureData$$1.tmp ? 1 : 0);
      parcel$$1.writeLong(pictureData$$1.id);
      parcel$$1.writeString(pictureData$$1.p60);
      parcel$$1.writeString(pictureData$$1.p120);
      parcel$$1.writeString(pictureData$$1.cropped);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PictureData getParcel() {
    return pictureData$$0;
  }

  public static final Parcelable.Creator<PictureData$$Parcelable> CREATOR = new Creator<PictureData$$Parcelable>() {
    @Override
    public PictureData$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A new collection here matches the one used at the top level of writeToParcel.
      return new PictureData$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PictureData$$Parcelable[] newArray(int size) {
      return new PictureData$$Parcelable[size];
    }
  };

  public static PictureData read(Parcel parcel$$3, IdentityCollection identity$$3) {
    int identity$$2 = parcel$$3.readInt();
    // A known key that is still reserved belongs to an instance whose fields are still being read,
    // so returning it would hand back a partly built object.
    if (identity$$3.containsKey(identity$$2)) {
      if (identity$$3.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identity$$3.get(identity$$2);
    } else {
      // The empty instance is registered in a reserved slot before its fields are read, so any
      // reference met while reading resolves to this same object.
      int index$$6 = identity$$3.reserve();
      PictureData pictureData$$3 = new PictureData();
      identity$$3.put(index$$6, pictureData$$3);
      pictureData$$3.p300 = (parcel$$3.readString());
      pictureData$$3.original = (parcel$$3.readString());
      pictureData$$3.p600 = (parcel$$3.readString());
      pictureData$$3.tmp = (parcel$$3.readInt() == 1);
      pictureData$$3.id = (parcel$$3.readLong());
      pictureData$$3.p60 = (parcel$$3.readString());
      pictureData$$3.p120 = (parcel$$3.readString());
      pictureData$$3.cropped = (parcel$$3.readString());
      // The instance is also registered under the key taken from the parcel, so later
      // back-references carrying that key return it.
      identity$$3.put(identity$$2, pictureData$$3);
      return pictureData$$3;
    }
  }
}
