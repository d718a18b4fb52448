/*
 * Lets a ChatRequestConditions pass through an Android Parcel by wrapping it in a Parcelable. The
 * static write and read pair fix the layout: an identity int, then, the first time an instance
 * appears, age_delta followed by location_delta. Both sides share one IdentityCollection per
 * operation, so an instance referenced more than once is written once and restored as the same
 * object. CREATOR and writeToParcel each start a fresh collection, and read must take the ints in
 * exactly the order write produced them.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ChatRequestConditions$$Parcelable
    implements Parcelable, ParcelWrapper<ChatRequestConditions> {
  private ChatRequestConditions chatRequestConditions$$0;

public static final Parcelable.Creator<ChatRequestConditions$$Parcelable> CREATOR
      = new Parcelable.Creator<ChatRequestConditions$$Parcelable>() {
    @Override
    public ChatRequestConditions$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ChatRequestConditions$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ChatRequestConditions$$Parcelable[] newArray(int size) {
      return new ChatRequestConditions$$Parcelable[size];
    }
  };

  public ChatRequestConditions$$Parcelable(ChatRequestConditions chatRequestConditions$$2) {
    chatRequestConditions$$0 = chatRequestConditions$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(chatRequestConditions$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ChatRequestConditions chatRequestConditions$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // An instance already written is stored as a reference to its identity only
    int identity$$0 = identityMap$$0.getKey(chatRequestConditions$$1);
    // getKey returns -1 when this collection has not recorded the instance yet.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put records the instance and returns its new identity, which comes before the field values
      // so read can register the object under the same key.
      parcel$$1.writeInt(identityMap$$0.put(chatRequestConditions$$1));
      parcel$$1.writeInt(chatRequestConditions$$1.age_delta);
      parcel$$1.writeInt(chatRequestConditions$$1.location_delta);
    }
  }

  @Override
  public ChatRequestConditions getParcel() {
    return chatRequestConditions$$0;
  }

  public static ChatRequestConditions read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known identity means this instance was already read earlier in the same parcel, so the
    // existing object is returned.
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity that is only reserved has no finished object to return, so reading stops with
      // an error.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChatRequestConditions) identityMap$$1.get(identity$$1);
    } else {
      // A separate identity is reserved and filled with the new instance before its fields are
      // read, so any nested read finds it already registered.
      int identity$$0 = identityMap$$1.reserve();
      ChatRequestConditions chatRequestConditions$$3 = new ChatRequestConditions();
      identityMap$$1.put(identity$$0, chatRequestConditions$$3);
      // Fields are read in the order write stored them, age_delta first and then location_delta.
      chatRequestConditions$$3.age_delta = parcel$$2.readInt();
      chatRequestConditions$$3.location_delta = parcel$$2.readInt();
      // The instance is also stored under the identity read from the parcel, which is the key that
      // later back-references use.
      identityMap$$1.put(identity$$1, chatRequestConditions$$3);
      return chatRequestConditions$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
