/*
 * Flattens a MessagesList into an Android Parcel and rebuilds it. It uses Parceler's
 * IdentityCollection so that an object met twice in one graph is written in full once and
 * afterwards only by its key. write and read must handle the fields in the same order: identity
 * key, chat_pictures_url, keyboard_status, base_url, message count and messages, chat_key, user.
 * CREATOR starts a new IdentityCollection for each top-level read, and writeToParcel does the same
 * for each top-level write.
 */
package app.again.android.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.User$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MessagesList$$Parcelable
    implements Parcelable, ParcelWrapper<MessagesList> {
  /**
   * The wrapped instance, which is handed back by getParcel.
   */
  private MessagesList messagesList$$0;
  public static final Parcelable.Creator<MessagesList$$Parcelable> CREATOR = new Creator<MessagesList$$Parcelable>() {
    @Override
    public MessagesList$$Parcelable createFromParcel(Parcel parcel$$16) {
      return new MessagesList$$Parcelable(read(parcel$$16, new IdentityCollection()));
    }

    @Override
    public MessagesList$$Parcelable[] newArray(int size) {
      return new MessagesList$$Parcelable[size];
    }
  };

  public MessagesList$$Parcelable(MessagesList messagesList$$2) {
    messagesList$$0 = messagesList$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$17, int flags) {
    write(messagesList$$0, parcel$$17, flags, new IdentityCollection());
  }

  public static void write(MessagesList messagesList$$3, Parcel parcel$$18, int flags, IdentityCollection identitySet$$11) {
    // A key of -1 means this object has not yet been written in the current write.
    int mapOutboundKey$$11 = identitySet$$11.getKey(messagesList$$3);
    if (mapOutboundKey$$11 != -1) {
      // For an object already written, only its key goes out; read looks that key up and returns
      // the same instance.
      parcel$$18.writeInt(mapOutboundKey$$11);
      return;
    }
    // put registers the object and returns a new key, which goes first so that read can pair the
    // following fields with it.
    parcel$$18.writeInt(identitySet$$11.put(messagesList$$3));
    parcel$$18.writeString(messagesList$$3.chat_pictures_url);
    parcel$$18.writeString(messagesList$$3.keyboard_status);
    parcel$$18.writeString(messagesList$$3.base_url);
    List<Message> lslist = messagesList$$3.messages;
    if (lslist == null) {
      // -1 marks a null list, kept distinct from a size of 0 for an empty list.
      parcel$$18.writeInt(-1);
    } else {
      parcel$$18.writeInt(lslist.size());
      for (Message item : lslist) {
        Message$$Parcelable.write(item, parcel$$18, flags, identitySet$$11);
      }
    }
    parcel$$18.writeString(messagesList$$3.chat_key);
    User$$Parcelable.write(messagesList$$3.user, parcel$$18, flags, identitySet$$11);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MessagesList getParcel() {
    return messagesList$$0;
  }

  public static MessagesList read(Parcel parcel$$19, IdentityCollection identitySet$$12) {
    List<Message> list$$1;
    int mapIn$$10 = parcel$$19.readInt();
    if (identitySet$$12.containsKey(mapIn$$10)) {
      // A key that is known but still only reserved belongs to an object that is still being
      // built, so the read stops instead of returning a half-filled instance.
      if (identitySet$$12.isReserved(mapIn$$10)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MessagesList) identitySet$$12.get(mapIn$$10);
    }
    int key$$6 = identitySet$$12.reserve();
    MessagesList messagesList$$1 = new MessagesList();
    identitySet$$12.put(key$$6, messagesList$$1);
    messagesList$$1.chat_pictures_url = parcel$$19.readString();
    messagesList$$1.keyboard_status = parcel$$19.readString();
    messagesList$$1.base_url = parcel$$19.readString();
    int int$$9 = parcel$$19.readInt();
    // A negative count, written for a null list, reads back as null, while 0 gives an empty list.
    if (int$$9 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<Message>(int$$9);
      for (int int$$10 = 0;int$$10 < int$$9;int$$10++) {
        list$$1.add(Message$$Parcelable.read(parcel$$19, identitySet$$12));
      }
    }
    messagesList$$1.messages = list$$1;
    // Every read here mirrors a write in the same position; swapping any two would shift all later
    // values.
    messagesList$$1.chat_key = parcel$$19.readString();
    messagesList$$1.user = User$$Parcelable.read(parcel$$19, identitySet$$12);
    MessagesList messagesList$$0 = messagesList$$1;
    // Registers the finished object under the key that write sent, so later references to that key
    // return this same instance.
    identitySet$$12.put(mapIn$$10, messagesList$$0);
    return messagesList$$0;
  }
}
