/*
 * Lets a DecodeInviteResult travel in an Android Parcel by writing an identity number followed by
 * its two User values, then rebuilding it in the same order. The static write and read share an
 * IdentityCollection with the User writer and reader. Because of this, an object already seen in
 * the same parcel is written as just its number and read back as the same instance. Each top-level
 * write or read starts a new collection, so this sharing only spans a single parcel.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.User$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class DecodeInviteResult$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<DecodeInviteResult> {
  public static final android.os.Parcelable.Creator<DecodeInviteResult$$Parcelable> CREATOR = new android.os.Parcelable.Creator<DecodeInviteResult$$Parcelable>() {
    @Override
    public DecodeInviteResult$$Parcelable createFromParcel(Parcel parcel) {
      // A new collection per parcel, because identity numbers from one parcel mean nothing in
      // another.
      return new DecodeInviteResult$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DecodeInviteResult$$Parcelable[] newArray(int size) {
      return new DecodeInviteResult$$Parcelable[size];
    }
  };
  /**
   * The wrapped model; getParcel returns it as is.
   */
  private DecodeInviteResult decodeInviteResult$$0;

  public DecodeInviteResult$$Parcelable(DecodeInviteResult decodeInviteResult$$2) {
    decodeInviteResult$$0 = decodeInviteResult$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(decodeInviteResult$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(DecodeInviteResult decodeInviteResult$$1, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written in this parcel.
    int identity = identityMap$$0.getKey(decodeInviteResult$$1);
    if (identity != -1) {
      // Already written, so only its number goes out and a result referenced twice is stored once.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap$$0.put(decodeInviteResult$$1));
      // match must come before invited_by, because read pulls them back in exactly this order;
      // swapping one side alone would assign each user to the wrong field.
      User$$Parcelable.write(decodeInviteResult$$1.match, parcel, flags, identityMap$$0);
      User$$Parcelable.write(decodeInviteResult$$1.invited_by, parcel, flags, identityMap$$0);
    }
  }

  @Override
  public DecodeInviteResult getParcel() {
    return decodeInviteResult$$0;
  }

  public static DecodeInviteResult read(Parcel parcel, IdentityCollection identityMap$$0) {
    int identity = parcel.readInt();
    if (identityMap$$0.containsKey(identity)) {
      // A number that is reserved but not yet filled belongs to an object still being built higher
      // up the stack, so a reference to it cannot be satisfied here.
      if (identityMap$$0.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (DecodeInviteResult) identityMap$$0.get(identity);
      }
    } else {
      // The new instance is registered before its users are read, so nested reads that refer back
      // to it get this object.
      int key$$0 = identityMap$$0.reserve();
      DecodeInviteResult decodeInviteResult$$3 = new DecodeInviteResult();
      identityMap$$0.put(key$$0, decodeInviteResult$$3);
      decodeInviteResult$$3.match = User$$Parcelable.read(parcel, identityMap$$0);
      decodeInviteResult$$3.invited_by = User$$Parcelable.read(parcel, identityMap$$0);
      // Stored under the number read from the parcel, so later references to that number return
      // this instance.
      identityMap$$0.put(identity, decodeInviteResult$$3);
      return decodeInviteResult$$3;
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }
}
