/*
 * Lets a ChatRequestInfo travel inside an Android Parcel, with Parceler's IdentityCollection
 * tracking instances within a single write or read. CREATOR and writeToParcel each begin with a
 * new identity map. write and read pass that map to User$$Parcelable for the nested user, so
 * identity is kept across the whole graph. The parcel layout is identity key, estimatedDistance,
 * user, distanceInKm, and read must follow that order exactly.
 */
package app.again.android.models.premium;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.User$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ChatRequestInfo$$Parcelable implements Parcelable, ParcelWrapper<ChatRequestInfo>  {
  /**
   * The wrapped info, handed back unchanged by getParcel.
   */
  private ChatRequestInfo chatRequestInfo$$0;
  public static final Parcelable.Creator<ChatRequestInfo$$Parcelable> CREATOR = new Parcelable.Creator<ChatRequestInfo$$Parcelable>() {
    @Override
    public final ChatRequestInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each unparcel starts with an empty identity map, so keys from different parcels never mix.
      return new ChatRequestInfo$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public final ChatRequestInfo$$Parcelable[] newArray(int size) {
      return new ChatRequestInfo$$Parcelable[size];
    }
  };
  public ChatRequestInfo$$Parcelable(app.again.android.models.premium.ChatRequestInfo chatRequestInfo$$0) {
    this.chatRequestInfo$$0 = chatRequestInfo$$0;
  }
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(chatRequestInfo$$0, parcel$$0, flags, new IdentityCollection());
  }
  public static void write(app.again.android.models.premium.ChatRequestInfo chatRequestInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // An instance met before in this write has a key other than -1, and only that key is written,
    // so it is not written a second time.
    int identity$$0 = identityMap$$1.getKey(chatRequestInfo$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    } else {
      // A first sighting registers the instance, and the key that put returns comes before its
      // fields.
      parcel$$1.writeInt(identityMap$$1.put(chatRequestInfo$$1));
    }
    // The order here must match read. Reordering either side would make each field read bytes
    // meant for another.
    parcel$$1.writeString(chatRequestInfo$$1.estimatedDistance);
    User$$Parcelable.write(chatRequestInfo$$1.user, parcel$$1, flags, identityMap$$1);
    parcel$$1.writeInt(chatRequestInfo$$1.distanceInKm);
  }
  @Override
  public app.again.android.models.premium.ChatRequestInfo getParcel() {
    return chatRequestInfo$$0;
  }
  public static app.again.android.models.premium.ChatRequestInfo read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$3.readInt();
    // A key already present means this object was rebuilt earlier in the same read, and that same
    // instance is returned.
    if (identityMap$$2.containsKey(identity$$1)) {
      // A key still marked reserved means its object is still being built, so the read ends with
      // this exception.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (app.again.android.models.premium.ChatRequestInfo) identityMap$$2.get(identity$$1);
    }
    // The instance is first registered under a reserved placeholder key, and is only filed under
    // the parcel's own key after the user and the distance have been read.
    int key$$1 = identityMap$$2.reserve();
    app.again.android.models.premium.ChatRequestInfo chatRequestInfo$$2 = new app.again.android.models.premium.ChatRequestInfo();
    identityMap$$2.put(key$$1, chatRequestInfo$$2);
    chatRequestInfo$$2.estimatedDistance = parcel$$3.readString();
    chatRequestInfo$$2.user = User$$Parcelable.read(parcel$$3, identityMap$$2);
    chatRequestInfo$$2.distanceInKm = parcel$$3.readInt();
    identityMap$$2.put(identity$$1, chatRequestInfo$$2);
    return chatRequestInfo$$2;
  }
  @Override
  public int describeContents() {
    return 0;
  }
}
