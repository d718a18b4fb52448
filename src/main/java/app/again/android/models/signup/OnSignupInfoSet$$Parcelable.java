/*
 * Wraps an OnSignupInfoSet as an Android Parcelable and writes or reads its eight fields in one
 * fixed order. Each record starts with an int identity taken from an IdentityCollection. An object
 * already written is stored as just that id, and read returns the instance already built for that
 * id. writeToParcel and CREATOR each start a fresh collection, so this sharing only holds within
 * one write or one read.
 */
package app.again.android.models.signup;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class OnSignupInfoSet$$Parcelable
    implements Parcelable, ParcelWrapper<OnSignupInfoSet> {
  private OnSignupInfoSet signupInfoSet$$0;

  public OnSignupInfoSet$$Parcelable(OnSignupInfoSet signupInfoSet$$2) {
    signupInfoSet$$0 = signupInfoSet$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(signupInfoSet$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(OnSignupInfoSet signupInfoSet$$1, Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    // A key of -1 means this object has not yet been written in the current pass.
    int identity$$2 = identityMap$$0.getKey(signupInfoSet$$1);
    if (identity$$2 != -1) {
      // A repeat of an object already written is stored as its id alone, with no field data after
      // it.
      parcel$$1.writeInt(identity$$2);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(signupInfoSet$$1));
      // This order must match read exactly, since a Parcel holds values by position only; moving
      // one line shifts every later value.
      parcel$$1.writeString(signupInfoSet$$1.firstName);
      parcel$$1.writeLong(signupInfoSet$$1.signupDuration);
      parcel$$1.writeString(signupInfoSet$$1.phoneNumber);
      parcel$$1.writeString(signupInfoSet$$1.gender);
      // The boolean travels as 1 or 0 and is read back as true only for 1.
      parcel$$1.writeInt(signupInfoSet$$1.phoneVerificationRequired ? 1 : 0);
      parcel$$1.writeString(signupInfoSet$$1.registrationMethod);
      parcel$$1.writeString(signupInfoSet$$1.interestedIn);
      parcel$$1.writeInt(signupInfoSet$$1.age);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OnSignupInfoSet getParcel() {
    return signupInfoSet$$0;
  }

  public static OnSignupInfoSet read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$3 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$3)) {
      // A reserved id belongs to an instance still being read, so meeting it again means a cycle
      // that cannot be resolved.
      if (identityMap$$1.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (OnSignupInfoSet) identityMap$$1.get(identity$$3);
      }
    } else {
      // A slot is reserved and filled with the new empty instance before its fields are read.
      // After reading, the instance is also recorded under the id read from the parcel, which
      // later references use.
      int nextId$$0 = identityMap$$1.reserve();
      Object product$$1;
      OnSignupInfoSet signupInfoSet$$3 = new OnSignupInfoSet();
      identityMap$$1.put(nextId$$0, signupInfoSet$$3);
      signupInfoSet$$3.firstName = (parcel$$3.readString());
      signupInfoSet$$3.signupDuration = (parcel$$3.readLong());
      signupInfoSet$$3.phoneNumber = (parcel$$3.readString());
      signupInfoSet$$3.gender = (parcel$$3.readString());
      signupInfoSet$$3.phoneVerificationRequired = (parcel$$3.readInt() == 1);
      signupInfoSet$$3.registrationMethod = (parcel$$3.readString());
      signupInfoSet$$3.interestedIn = (parcel$$3.readString());
      signupInfoSet$$3.age = (parcel$$3.readInt());
      product$$1 = signupInfoSet$$3;
      identityMap$$1.put(identity$$3, product$$1);
      return signupInfoSet$$3;
    }
  }

  public static final Parcelable.Creator<OnSignupInfoSet$$Parcelable> CREATOR = new Parcelable.Creator<OnSignupInfoSet$$Parcelable>() {
    @Override
    public OnSignupInfoSet$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each createFromParcel call reads with its own empty identity collection.
      return new OnSignupInfoSet$$Parcelable(OnSignupInfoSet$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public OnSignupInfoSet$$Parcelable[] newArray(int size) {
      return new OnSignupInfoSet$$Parcelable[size];
    }
  };
}
