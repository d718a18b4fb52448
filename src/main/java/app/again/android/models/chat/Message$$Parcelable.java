/*
 * Wraps one Message so it can go into a Parcel, and rebuilds it from one. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and call the static write or read. Each instance
 * is preceded by an identity int. write gives an unseen instance a new identity followed by all
 * its fields. read either returns the instance already built for a known identity or builds a new
 * one field by field.
 */
package app.again.android.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Message; read must consume the values in exactly the order write emits them.
 * The local key and the temporary picture uri travel too, so a message passed between
 * components still matches its stored row.
 */
public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {
  /**
   * The wrapped message, handed back by getParcel.
   */
  private Message message$$0;
  public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {
    @Override
    public Message$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each parcel gets its own identity space, so identities from one read never match another.
      return new Message$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Message$$Parcelable[] newArray(int size) {
      return new Message$$Parcelable[size];
    }
  };

  public Message$$Parcelable(Message message$$2) {
    message$$0 = message$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(message$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An instance already written in this parcel is stored only as its identity, so shared
   * references stay shared after reading; null is written as an identity of its own as well.
   */
  public static void write(Message message$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet written in this parcel.
    int identity$$0 = identityMap$$0.getKey(message$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put returns the new identity, which read uses to match later references in the same
      // parcel.
      parcel$$1.writeInt(identityMap$$0.put(message$$1));
      parcel$$1.writeLong(message$$1.internalId);
      parcel$$1.writeString(message$$1.id);
      parcel$$1.writeString(message$$1.client_id);
      parcel$$1.writeString(message$$1.match_id);
      parcel$$1.writeString(message$$1.sender_id);
      parcel$$1.writeString(message$$1.receiver_id);
      parcel$$1.writeString(message$$1.from);
      parcel$$1.writeString(message$$1.message);
      parcel$$1.writeString(message$$1.media_file);
      parcel$$1.writeString(message$$1.image_url);
      parcel$$1.writeString(message$$1.tempPictureUri);
      parcel$$1.writeInt(message$$1.type);
      parcel$$1.writeInt(message$$1.status);
      // Booleans go as 1 or 0, and read turns only 1 back into true.
      parcel$$1.writeInt(message$$1.read ? 1 : 0);
      parcel$$1.writeLong(message$$1.read_at);
      parcel$$1.writeInt(message$$1.show_read ? 1 : 0);
      parcel$$1.writeInt(message$$1.typing ? 1 : 0);
      parcel$$1.writeLong(message$$1.number);
      parcel$$1.writeLong(message$$1.created_at);
      // PushInfo is not a Parceler model, so it goes through Java serialization.
      parcel$$1.writeSerializable(message$$1.info);
      // A -1 count marks a null map, and for each value a -1 flag marks null while 1 is followed
      // by the int itself.
      if (message$$1.extras == null) {
        parcel$$1.writeInt(-1);
      } else {
        // For {"charm": 1, "x": null} the writes are 2, "charm", 1, 1, "x", -1, with the entries
        // in map order.
        parcel$$1.writeInt(message$$1.extras.size());
        for (Map.Entry<String, Integer> entry$$0 : message$$1.extras.entrySet()) {
          parcel$$1.writeString(entry$$0.getKey());
          if (entry$$0.getValue() == null) {
            parcel$$1.writeInt(-1);
          } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(entry$$0.getValue());
          }
        }
      }
    }
  }

  @Override
  public Message getParcel() {
    return message$$0;
  }

  public static Message read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known identity means this message was already read from this parcel, so the same object is
    // returned and shared references stay shared.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved slot is one whose instance doesn't exist yet, so no object can be returned
        // for it.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    } else {
      // The slot is reserved before the fields are read, so references back to this instance
      // resolve to the same object.
      int reservation$$0 = identityMap$$1.reserve();
      // Fields are set directly, so Message needs only its no-argument constructor here.
      Message message$$3 = new Message();
      identityMap$$1.put(reservation$$0, message$$3);
      message$$3.internalId = parcel$$3.readLong();
      message$$3.id = parcel$$3.readString();
      message$$3.client_id = parcel$$3.readString();
      message$$3.match_id = parcel$$3.readString();
      message$$3.sender_id = parcel$$3.readString();
      message$$3.receiver_id = parcel$$3.readString();
      message$$3.from = parcel$$3.readString();
      message$$3.message = parcel$$3.readString();
      message$$3.media_file = parcel$$3.readString();
      message$$3.image_url = parcel$$3.readString();
      // Each read mirrors the write at the same position. Adding a field to one side without the
      // other would shift every later value.
      message$$3.tempPictureUri = parcel$$3.readString();
      message$$3.type = parcel$$3.readInt();
      message$$3.status = parcel$$3.readInt();
      message$$3.read = parcel$$3.readInt() == 1;
      message$$3.read_at = parcel$$3.readLong();
      message$$3.show_read = parcel$$3.readInt() == 1;
      message$$3.typing = parcel$$3.readInt() == 1;
      message$$3.number = parcel$$3.readLong();
      message$$3.created_at = parcel$$3.readLong();
      // readSerializable rebuilds, through Java serialization, the PushInfo subclass that was
      // written.
      message$$3.info = (PushInfo) parcel$$3.readSerializable();
      int size$$0 = parcel$$3.readInt();
      HashMap<String, Integer> map$$0 = null;
      // A negative size, the -1 written for a null map, leaves extras null; a size of 0 gives an
      // empty map.
      if (size$$0 >= 0) {
        map$$0 = new HashMap<String, Integer>();
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          String key$$0 = parcel$$3.readString();
          Integer value$$0 = null;
          // The flag is 1 or -1, so any non-negative flag means an int follows.
          if (parcel$$3.readInt() >= 0) {
            value$$0 = parcel$$3.readInt();
          }
          map$$0.put(key$$0, value$$0);
        }
      }
      message$$3.extras = map$$0;
      // The instance is also stored under the identity read from the parcel, which later
      // references in the same parcel carry.
      identityMap$$1.put(identity$$1, message$$3);
      return message$$3;
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}
