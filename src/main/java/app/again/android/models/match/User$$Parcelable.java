/*
 * Lets a User travel inside an Android Parcel through the Parceler runtime by wrapping it in a
 * Parcelable. write emits the fields in one fixed order and read consumes them in exactly that
 * order and with the same types, so any change to one must be copied into the other. An
 * IdentityCollection, shared with the nested type writers and readers, gives each object instance
 * an int key. An instance reached a second time is then written only as its key and read back as
 * the same object, which keeps shared references and cycles intact. CREATOR is the entry point
 * Android uses to rebuild the wrapper.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class User$$Parcelable implements Parcelable, ParcelWrapper<app.again.android.models.match.User> {
  /**
   * The wrapped User, held as given. getParcel returns it and writeToParcel serializes it.
   */
  private app.again.android.models.match.User user$$0;

  public User$$Parcelable(app.again.android.models.match.User user$$2) {
    this.user$$0 = user$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity collection is used for each top-level write, so keys are numbered afresh for
    // every parcel.
    write(user$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(app.again.android.models.match.User user$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet written. A known instance is written only as its
    // existing key, and its fields are skipped.
    int identity$$0 = identityMap$$0.getKey(user$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The object is registered and its new key written before any fields. A nested object that
      // points back to this user therefore finds it already known and writes only the key.
      parcel$$1.writeInt(identityMap$$0.put(user$$1));
      parcel$$1.writeString(user$$1.birthday);
      parcel$$1.writeString(user$$1.lastName);
      parcel$$1.writeString(user$$1.politics);
      parcel$$1.writeString(user$$1.secondaryId);
      // A length of -1 marks a null list, distinct from 0 for an empty one. read turns -1 back
      // into null and 0 into an empty list.
      if (user$$1.education == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(user$$1.education.size());
        for (app.again.android.models.match.Education education$$0 : user$$1.education) {
          app.again.android.models.match.Education$$Parcelable.write(education$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      // Nested objects go through their own type's static write with the same flags and identity
      // map. An instance shared between this user and its nested values is written once.
      app.again.android.models.match.Occupation$$Parcelable.write(user$$1.occupation, parcel$$1, flags, identityMap$$0);
      app.again.android.models.match.MatchSettings$$Parcelable.write(user$$1.matchSettings, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(user$$1.gender);
      if (user$$1.ethnicity == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(user$$1.ethnicity.length);
        for (String s$$0 : user$$1.ethnicity) {
          parcel$$1.writeString(s$$0);
        }
      }
      app.again.android.models.match.Distance$$Parcelable.write(user$$1.distance, parcel$$1, flags, identityMap$$0);
      // Booleans are stored as ints: 1 for true, 0 for false. read treats only 1 as true.
      parcel$$1.writeInt(user$$1.isPictureVerified ? 1 : 0);
      parcel$$1.writeString(user$$1.description);
      app.again.android.models.data.TemporaryProfileOptions$$Parcelable.write(user$$1.temporaryProfileOptions, parcel$$1, flags, identityMap$$0);
      if (user$$1.pictures == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(user$$1.pictures.size());
        for (app.again.android.models.match.PictureData pictureData$$0 : user$$1.pictures) {
          app.again.android.models.match.PictureData$$Parcelable.write(pictureData$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      app.again.android.models.premium.ChatRequest$$Parcelable.write(user$$1.chatRequest, parcel$$1, flags, identityMap$$0);
      app.again.android.models.match.Reviews$$Parcelable.write(user$$1.reviews, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(user$$1.countryCode);
      parcel$$1.writeString(user$$1.inviteUrl);
      parcel$$1.writeInt(user$$1.isFrom ? 1 : 0);
      parcel$$1.writeString(user$$1.smoking);
      parcel$$1.writeString(user$$1.id);
      parcel$$1.writeString(user$$1.interestedIn);
      parcel$$1.writeString(user$$1.email);
      parcel$$1.writeString(user$$1.kids);
      parcel$$1.writeInt(user$$1.height);
      parcel$$1.writeString(user$$1.locationName);
      parcel$$1.writeString(user$$1.drinking);
      parcel$$1.writeInt(user$$1.isPhoneVerified ? 1 : 0);
      parcel$$1.writeInt(user$$1.wallet);
      if (user$$1.languages == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(user$$1.languages.length);
        for (String s$$1 : user$$1.languages) {
          parcel$$1.writeString(s$$1);
        }
      }
      app.again.android.models.match.PictureData$$Parcelable.write(user$$1.picture, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString(user$$1.religion);
      parcel$$1.writeString(user$$1.firstName);
      // Long fields use writeLong and must be read with readLong at the same position, or every
      // later field is misread.
      parcel$$1.writeLong(user$$1.signupFinishedAt);
      parcel$$1.writeString(user$$1.phone);
      parcel$$1.writeLong(user$$1.forcedLocation);
      parcel$$1.writeLong(user$$1.lastOnline);
      app.again.android.models.match.Location$$Parcelable.write(user$$1.location, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeInt(user$$1.age);
    }
  }

  @Override
  public app.again.android.models.match.User getParcel() {
    return user$$0;
  }

  /**
   * Android calls createFromParcel to rebuild the wrapper. Each call starts a new identity
   * collection, matching the fresh one writeToParcel uses.
   */
  public static final Parcelable.Creator<app.again.android.models.match.User$$Parcelable> CREATOR = new Parcelable.Creator<app.again.android.models.match.User$$Parcelable>() {
    @Override
    public app.again.android.models.match.User$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new app.again.android.models.match.User$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public app.again.android.models.match.User$$Parcelable[] newArray(int size) {
      return new app.again.android.models.match.User$$Parcelable[size];
    }
  };

  public static app.again.android.models.match.User read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // The first int is always the identity key written by write, whether or not fields follow it.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key still only reserved has no finished instance behind it, so nothing can be returned
      // and reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // The key was seen earlier in this parcel, so the same instance is returned instead of
      // reading fields. This rebuilds shared and self references as one object.
      return ((app.again.android.models.match.User) identityMap$$1.get(identity$$1));
    } else {
      // The new User is registered before any field is read. A nested read that comes back to this
      // user through the same identity map resolves to this instance.
      int key$$0 = identityMap$$1.reserve();
      app.again.android.models.match.User user$$3 = new app.again.android.models.match.User();
      identityMap$$1.put(key$$0, user$$3);
      user$$3.birthday = parcel$$3.readString();
      user$$3.lastName = parcel$$3.readString();
      user$$3.politics = parcel$$3.readString();
      user$$3.secondaryId = parcel$$3.readString();
      // A count of -1 leaves the list null. A count of 0 or more reads exactly that many elements;
      // for example, 2 reads two Education values in order.
      int int$$0 = parcel$$3.readInt();
      java.util.ArrayList<app.again.android.models.match.Education> list$$0 = null;
      if (int$$0 >= 0) {
        list$$0 = new java.util.ArrayList<app.again.android.models.match.Education>(int$$0);
        for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
          list$$0.add(app.again.android.models.match.Education$$Parcelable.read(parcel$$3, identityMap$$1));
        }
      }
      user$$3.education = list$$0;
      user$$3.occupation = app.again.android.models.match.Occupation$$Parcelable.read(parcel$$3, identityMap$$1);
      user$$3.matchSettings = app.again.android.models.match.MatchSettings$$Parcelable.read(parcel$$3, identityMap$$1);
      user$$3.gender = parcel$$3.readString();
      int int$$1 = parcel$$3.readInt();
      java.lang.String[] array$$0 = null;
      if (int$$1 >= 0) {
        array$$0 = new java.lang.String[int$$1];
        for (int i$$1 = 0; i$$1 < int$$1; i$$1++) {
          array$$0[i$$1] = parcel$$3.readString();
        }
      }
      user$$3.ethnicity = array$$0;
      user$$3.distance = app.again.android.models.match.Distance$$Parcelable.read(parcel$$3, identityMap$$1);
      // Only the int 1 becomes true. Any other value read here, including 0, becomes false.
      user$$3.isPictureVerified = parcel$$3.readInt() == 1;
      user$$3.description = parcel$$3.readString();
      user$$3.temporaryProfileOptions = app.again.android.models.data.TemporaryProfileOptions$$Parcelable.read(parcel$$3, identityMap$$1);
      int int$$2 = parcel$$3.readInt();
      java.util.ArrayList<app.again.android.models.match.PictureData> list$$1 = null;
      if (int$$2 >= 0) {
        list$$1 = new java.util.ArrayList<app.again.android.models.match.PictureData>(int$$2);
        for (int i$$2 = 0; i$$2 < int$$2; i$$2++) {
          list$$1.add(app.again.android.models.match.PictureData$$Parcelable.read(parcel$$3, identityMap$$1));
        }
      }
      user$$3.pictures = list$$1;
      user$$3.chatRequest = app.again.android.models.premium.ChatRequest$$Parcelable.read(parcel$$3, identityMap$$1);
      user$$3.reviews = app.again.android.models.match.Reviews$$Parcelable.read(parcel$$3, identityMap$$1);
      user$$3.countryCode = parcel$$3.readString();
      user$$3.inviteUrl = parcel$$3.readString();
      user$$3.isFrom = parcel$$3.readInt() == 1;
      user$$3.smoking = parcel$$3.readString();
      user$$3.id = parcel$$3.readString();
      user$$3.interestedIn = parcel$$3.readString();
      user$$3.email = parcel$$3.readString();
      user$$3.kids = parcel$$3.readString();
      user$$3.height = parcel$$3.readInt();
      user$$3.locationName = parcel$$3.readString();
      user$$3.drinking = parcel$$3.readString();
      user$$3.isPhoneVerified = parcel$$3.readInt() == 1;
      user$$3.wallet = parcel$$3.readInt();
      int int$$3 = parcel$$3.readInt();
      java.lang.String[] array$$1 = null;
      if (int$$3 >= 0) {
        array$$1 = new java.lang.String[int$$3];
        for (int i$$3 = 0; i$$3 < int$$3; i$$3++) {
          array$$1[i$$3] = parcel$$3.readString();
        }
      }
      user$$3.languages = array$$1;
      user$$3.picture = app.again.android.models.match.PictureData$$Parcelable.read(parcel$$3, identityMap$$1);
      user$$3.religion = parcel$$3.readString();
      user$$3.firstName = parcel$$3.readString();
      user$$3.signupFinishedAt = parcel$$3.readLong();
      user$$3.phone = parcel$$3.readString();
      user$$3.forcedLocation = parcel$$3.readLong();
      user$$3.lastOnline = parcel$$3.readLong();
      user$$3.location = app.again.android.models.match.Location$$Parcelable.read(parcel$$3, identityMap$$1);
      user$$3.age = parcel$$3.readInt();
      // The finished user is also stored under the key read from the parcel, so later occurrences
      // of that key in the same parcel return this instance.
      identityMap$$1.put(identity$$1, user$$3);
      return user$$3;
    }
  }

  @Override
  public int describeContents() {
    // 0 flags no special contents, such as file descriptors, in the parcel data.
    return 0;
  }
}
