/*
 * Wraps an Option so that Android can store it in a Parcel, using Parceler's identity scheme.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write or
 * read. Other wrappers can also call these with a shared collection when an Option is nested
 * inside them. Each new instance is written as an int identity followed by its two strings, and a
 * repeated instance is written as the int alone. getParcel returns the wrapped Option.
 */
package app.again.android.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Option; read must consume the values in exactly the order write emits them.
 */
public class Option$$Parcelable implements Parcelable, ParcelWrapper<Option> {
  private Option option$$0;
  /**
   * Android finds this static field by name when it rebuilds the wrapper from a parcel.
   */
  public static final Parcelable.Creator<Option$$Parcelable> CREATOR = new Parcelable.Creator<Option$$Parcelable>() {
    @Override
    public Option$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Option$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Option$$Parcelable[] newArray(int size) {
      return new Option$$Parcelable[size];
    }
  };

  /**
   * Keeps the given reference as it is; getParcel returns that same object.
   */
  public Option$$Parcelable(Option option$$2) {
    option$$0 = option$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(option$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already written in this parcel is stored only as its identity, so shared
   * references stay shared after reading; null is written as an identity of its own as well.
   */
  public static void write(Option option$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 means this Option has not been written yet with this collection.
    int identity$$0 = identityMap$$0.getKey(option$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put records the instance and returns its new identity. read sees the identities in the
      // same order, so a later reference to this Option writes only this number.
      parcel$$1.writeInt(identityMap$$0.put(option$$1));
      // name comes first, then picture_url. read takes them in the same order; swapping either
      // side would put each value in the other field.
      parcel$$1.writeString(option$$1.name);
      parcel$$1.writeString(option$$1.picture_url);
    }
  }

  @Override
  public Option getParcel() {
    return option$$0;
  }

  public static Option read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity belongs to an object still being built. Meeting it here means a cycle
      // that this reader can't resolve.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returns the instance read earlier, so shared references stay shared.
      return identityMap$$1.get(identity$$1);
    } else {
      // The slot is reserved before the fields are read, so references back to this instance
      // resolve to the same object.
      int reservation$$0 = identityMap$$1.reserve();
      Option option$$3 = new Option();
      identityMap$$1.put(reservation$$0, option$$3);
      option$$3.name = parcel$$3.readString();
      option$$3.picture_url = parcel$$3.readString();
      // Recorded under the identity that was written, so later references in the parcel resolve to
      // this object.
      identityMap$$1.put(identity$$1, option$$3);
      return option$$3;
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the flags are zero.
    return 0;
  }
}
