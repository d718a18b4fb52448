/*
 * Carries a FacebookAlbum across Android Parcels for Parceler. writeToParcel and CREATOR each
 * start the static write and read with a fresh IdentityCollection. The static methods take the
 * collection as a parameter, so a caller writing a larger graph can share one collection and send
 * each instance once.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of FacebookAlbum; read must consume the values in exactly the order write emits them.
 */
public class FacebookAlbum$$Parcelable implements Parcelable, ParcelWrapper<FacebookAlbum> {
  private FacebookAlbum facebookAlbum$$0;
  /**
   * Android looks up this field by name to rebuild the wrapper. Each createFromParcel uses a new
   * collection, so identity numbers never carry over from one parcel to the next.
   */
  public static final Parcelable.Creator<FacebookAlbum$$Parcelable> CREATOR = new Parcelable.Creator<FacebookAlbum$$Parcelable>() {
    @Override
    public FacebookAlbum$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new FacebookAlbum$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public FacebookAlbum$$Parcelable[] newArray(int size) {
      return new FacebookAlbum$$Parcelable[size];
    }
  };

  public FacebookAlbum$$Parcelable(FacebookAlbum facebookAlbum$$2) {
    facebookAlbum$$0 = facebookAlbum$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(facebookAlbum$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already written in this parcel is stored only as its identity, so shared
   * references stay shared after reading; null is written as an identity of its own as well.
   */
  public static void write(FacebookAlbum facebookAlbum$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet in the collection. Any other number means the
    // instance was already written, and only that number goes out.
    int identity$$0 = identityMap$$0.getKey(facebookAlbum$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the next identity and returns it. The fields follow in the order id, name,
      // count, cover_photo, and read must take them in that same order.
      parcel$$1.writeInt(identityMap$$0.put(facebookAlbum$$1));
      parcel$$1.writeString(facebookAlbum$$1.id);
      parcel$$1.writeString(facebookAlbum$$1.name);
      parcel$$1.writeInt(facebookAlbum$$1.count);
      parcel$$1.writeString(facebookAlbum$$1.cover_photo);
    }
  }

  @Override
  public FacebookAlbum getParcel() {
    return facebookAlbum$$0;
  }

  public static FacebookAlbum read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // The first int is always an identity. A number already in the collection means the instance
    // was read earlier in this parcel, so the existing object is returned.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A number that is only reserved points to an instance that is still being built and can't
      // be handed out, so reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    } else {
      // The slot is reserved before the fields are read, so references back to this instance
      // resolve to the same object.
      int reservation$$0 = identityMap$$1.reserve();
      FacebookAlbum facebookAlbum$$3 = new FacebookAlbum();
      identityMap$$1.put(reservation$$0, facebookAlbum$$3);
      facebookAlbum$$3.id = parcel$$3.readString();
      facebookAlbum$$3.name = parcel$$3.readString();
      facebookAlbum$$3.count = parcel$$3.readInt();
      facebookAlbum$$3.cover_photo = parcel$$3.readString();
      // The album is stored again under the identity read from the parcel, which is the key that
      // later back-references in the same parcel carry.
      identityMap$$1.put(identity$$1, facebookAlbum$$3);
      return facebookAlbum$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
