/*
 * Lets a ChatRequest travel inside an Android Parcel, using Parceler's IdentityCollection to
 * remember which instances were already written or read. writeToParcel and CREATOR each start with
 * a new identity map. write and read then walk the object, passing that same map to
 * ChatRequestInfo$$Parcelable for the nested info. read must take values in exactly the order
 * write puts them: identity key, showDialog, info, timestamp.
 */
package app.again.android.models.premium;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ChatRequest$$Parcelable implements Parcelable, ParcelWrapper<ChatRequest>  {
  /**
   * The wrapped request, returned as is by getParcel.
   */
  private ChatRequest chatRequest$$0;
  public static final Parcelable.Creator<ChatRequest$$Parcelable> CREATOR = new Parcelable.Creator<ChatRequest$$Parcelable>() {
    @Override
    public final ChatRequest$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ChatRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public final ChatRequest$$Parcelable[] newArray(int size) {
      return new ChatRequest$$Parcelable[size];
    }
  };
  public ChatRequest$$Parcelable(app.again.android.models.premium.ChatRequest chatRequest$$0) {
    this.chatRequest$$0 = chatRequest$$0;
  }
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write means identity keys are only meaningful within
    // this one parcel.
    write(chatRequest$$0, parcel$$0, flags, new IdentityCollection());
  }
  public static void write(app.again.android.models.premium.ChatRequest chatRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // getKey returns -1 for an instance not yet seen. For an instance already written, only its
    // key goes into the parcel, so a shared reference is written once.
    int identity$$0 = identityMap$$1.getKey(chatRequest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    } else {
      // put registers the instance and returns its new key, which is written ahead of the fields.
      parcel$$1.writeInt(identityMap$$1.put(chatRequest$$1));
    }
    // The boolean is stored as 1 or 0; read treats only 1 as true.
    parcel$$1.writeInt((chatRequest$$1.showDialog ? 1 : 0));
    ChatRequestInfo$$Parcelable.write(chatRequest$$1.info, parcel$$1, flags, identityMap$$1);
    parcel$$1.writeLong(chatRequest$$1.timestamp);
  }
  @Override
  public app.again.android.models.premium.ChatRequest getParcel() {
    return chatRequest$$0;
  }
  public static app.again.android.models.premium.ChatRequest read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$3.readInt();
    // A known key means this instance was already rebuilt earlier in the same read, so it is
    // returned again and shared references stay shared.
    if (identityMap$$2.containsKey(identity$$1)) {
      // A key that is still only reserved belongs to an object whose construction has not
      // finished, so reading stops with an exception.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (app.again.android.models.premium.ChatRequest) identityMap$$2.get(identity$$1);
    }
    // The new instance is registered under a reserved key before its fields, including the nested
    // info, are read.
    int key$$1 = identityMap$$2.reserve();
    app.again.android.models.premium.ChatRequest chatRequest$$2 = new app.again.android.models.premium.ChatRequest();
    identityMap$$2.put(key$$1, chatRequest$$2);
    chatRequest$$2.showDialog = parcel$$3.readInt() == 1;
    chatRequest$$2.info = ChatRequestInfo$$Parcelable.read(parcel$$3, identityMap$$2);
    chatRequest$$2.timestamp = parcel$$3.readLong();
    // Only after every field is filled is the instance stored under the key taken from the parcel.
    identityMap$$2.put(identity$$1, chatRequest$$2);
    return chatRequest$$2;
  }
  @Override
  public int describeContents() {
    return 0;
  }
}
