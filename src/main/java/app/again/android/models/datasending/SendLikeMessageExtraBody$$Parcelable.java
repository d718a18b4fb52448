/*
 * Wraps a SendLikeMessageExtraBody as an Android Parcelable. The layout is: identity key, then the
 * extras size (or -1 for a null map), then for each entry its key and either -1 for a null value
 * or 1 followed by the int, then the message string. A repeated instance is written as its key
 * alone. read consumes the same sequence and registers the object in the shared
 * IdentityCollection.
 */
package app.again.android.models.datasending;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class SendLikeMessageExtraBody$$Parcelable
    implements Parcelable, ParcelWrapper<SendLikeMessageExtraBody> {
  private SendLikeMessageExtraBody sendLikeMessageExtraBody$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<SendLikeMessageExtraBody$$Parcelable> CREATOR = new Parcelable.Creator<SendLikeMessageExtraBody$$Parcelable>() {
    @Override
    public SendLikeMessageExtraBody$$Parcelable createFromParcel(Parcel parcel) {
      return new SendLikeMessageExtraBody$$Parcelable(SendLikeMessageExtraBody$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public SendLikeMessageExtraBody$$Parcelable[] newArray(int size) {
      return new SendLikeMessageExtraBody$$Parcelable[size];
    }
  };

  public SendLikeMessageExtraBody$$Parcelable(SendLikeMessageExtraBody sendLikeMessageExtraBody$$2) {
    sendLikeMessageExtraBody$$0 = sendLikeMessageExtraBody$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(sendLikeMessageExtraBody$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SendLikeMessageExtraBody sendLikeMessageExtraBody$$1, Parcel parcel, int flags, IdentityCollection identity$$0) {
    int identity = identity$$0.getKey(sendLikeMessageExtraBody$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identity$$0.put(sendLikeMessageExtraBody$$1));
      // -1 marks a null map so that read can tell it apart from an empty map, which writes size 0.
      if (sendLikeMessageExtraBody$$1.extras == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sendLikeMessageExtraBody$$1.extras.size());
        // Entries are written in the HashMap's iteration order. read inserts them into a new
        // HashMap, so that order has no effect.
        for (Map.Entry<String, Integer> entry : sendLikeMessageExtraBody$$1.extras.entrySet()) {
          parcel.writeString(entry.getKey());
          Integer value = entry.getValue();
          // Example: {"a":5,"b":null} with message "hi" writes key, 2, "a", 1, 5, "b", -1, "hi",
          // with the two entries in either order.
          if (value == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeInt((int) value);
          }
        }
      }
      // message is written last, after every map entry, and read expects it in the same place.
      parcel.writeString(sendLikeMessageExtraBody$$1.message);
    }
  }

  @Override
  public SendLikeMessageExtraBody getParcel() {
    return sendLikeMessageExtraBody$$0;
  }

  public static SendLikeMessageExtraBody read(Parcel parcel, IdentityCollection identity$$1) {
    int identity2 = parcel.readInt();
    // A key seen earlier in this read returns the existing object without consuming any fields.
    if (identity$$1.containsKey(identity2)) {
      if (identity$$1.isReserved(identity2)) {
        // A key that is reserved but not yet filled means the object is being read again while it
        // is still under construction.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SendLikeMessageExtraBody) identity$$1.get(identity2);
    } else {
      int identity = identity$$1.reserve();
      SendLikeMessageExtraBody sendLikeMessageExtraBody$$4 = new SendLikeMessageExtraBody();
      identity$$1.put(identity, sendLikeMessageExtraBody$$4);
      int int$$0 = parcel.readInt();
      HashMap<String, Integer> map$$0 = null;
      // A negative count leaves extras null. A count of 0 gives an empty map.
      if (int$$0 >= 0) {
        // The initial capacity comes from MapsUtil.initialHashMapCapacity applied to the entry count.
        map$$0 = new HashMap<String, Integer>(MapsUtil.initialHashMapCapacity(int$$0));
        for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
          String string$$0 = parcel.readString();
          int int$$2 = parcel.readInt();
          Integer integer$$0 = null;
          // A marker of 0 or more means an int value follows. -1 means the entry's value is null
          // and no int follows.
          if (int$$2 >= 0) {
            integer$$0 = parcel.readInt();
          }
          map$$0.put(string$$0, integer$$0);
        }
      }
      sendLikeMessageExtraBody$$4.extras = map$$0;
      sendLikeMessageExtraBody$$4.message = parcel.readString();
      // Once the fields are set, the object is also stored under the stream key, so later
      // references to it resolve here.
      identity$$1.put(identity2, sendLikeMessageExtraBody$$4);
      return sendLikeMessageExtraBody$$4;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
