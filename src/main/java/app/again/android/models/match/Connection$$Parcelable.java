/*
 * Lets a Connection travel through an Android Parcel using Parceler. write and read walk the same
 * sixteen fields in the same fixed order, so any field that is added, removed or moved must change
 * both methods together. One IdentityCollection is shared across a single write or read and tracks
 * the instances already handled. An object that repeats is written as just its id and read back as
 * the same instance. Nested Distance, ChatRequestConditions and User objects pass the collection
 * on to their own write and read, while CREATOR and writeToParcel start each top-level pass with a
 * new collection.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class Connection$$Parcelable
    implements Parcelable, ParcelWrapper<Connection>
{

    /**
     * The wrapped model; getParcel hands back this same reference.
     */
    private Connection connection$$0;
    public static final Creator<Connection$$Parcelable> CREATOR = new Creator<Connection$$Parcelable>() {


        @Override
        public Connection$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new Connection$$Parcelable(Connection$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public Connection$$Parcelable[] newArray(int size) {
            return new Connection$$Parcelable[size] ;
        }

    }
    ;

    public Connection$$Parcelable(Connection connection$$2) {
        connection$$0 = connection$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(connection$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Connection connection$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet seen in this pass.
        int identity$$0 = identityMap$$0 .getKey(connection$$1);
        if (identity$$0 != (-1)) {
            // An object already written gets only its id, which keeps shared or cyclic references
            // from being written twice.
            parcel$$1 .writeInt(identity$$0);
        } else {
            int identity$$1 = identityMap$$0 .put(connection$$1);
            parcel$$1 .writeInt(identity$$1);
            // A nullable value is preceded by a marker: -1 for null, or 1 followed by the value.
            if (connection$$1.expires == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(connection$$1.expires);
            }
            parcel$$1 .writeInt(connection$$1.read ? 1 : 0);
            Distance$$Parcelable.write(connection$$1.distance, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeLong(connection$$1.message_sent_at);
            parcel$$1 .writeString(connection$$1.receiver_id);
            parcel$$1 .writeString(connection$$1.match_id);
            parcel$$1 .writeString(connection$$1.last_message);
            Connection.ConnectionType temp$$0 = connection$$1.type;
            // The enum is stored by constant name, so data written under a name that no longer
            // exists makes read fail in valueOf.
            parcel$$1 .writeString((temp$$0 == null? null : temp$$0.name()));
            parcel$$1 .writeInt(connection$$1.can_talk ? 1 : 0);
            parcel$$1 .writeString(connection$$1.sender_id);
            parcel$$1 .writeLong(connection$$1.last_message_id);
            ChatRequestConditions$$Parcelable.write(connection$$1.condition, parcel$$1, flags, identityMap$$0);
            // The map is written as -1 when null, otherwise as its size followed by each key and a
            // marked value; {a=5, b=null} becomes 2, "a", 1, 5, "b", -1.
            if (connection$$1.last_message_extras == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(connection$$1.last_message_extras.size());
                for (Map.Entry<String, Integer> dFrom$$0 : connection$$1.last_message_extras.entrySet()) {
                    parcel$$1 .writeString(dFrom$$0 .getKey());
                    if (dFrom$$0 .getValue() == null) {
                        parcel$$1 .writeInt((-1));
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(dFrom$$0 .getValue());
                    }
                }
            }
            parcel$$1 .writeString(connection$$1.id);
            parcel$$1 .writeInt(connection$$1.free ? 1 : 0);
            User$$Parcelable.write(connection$$1.user, parcel$$1, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public Connection getParcel() {
        return connection$$0;
    }

    public static Connection read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$2 = parcel$$5 .readInt();
        // An id already in the collection is a back-reference; if it is still reserved, its object
        // is only partly built and cannot be handed out.
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Connection) identityMap$$1 .get(identity$$2));
        } else {
            // The new instance is registered before its nested fields are read, so a
            // back-reference to it from a nested object resolves to this same instance.
            int identity$$3 = identityMap$$1 .reserve();
            Connection connection$$3 = new Connection();
            identityMap$$1 .put(identity$$3, connection$$3);
            // Fields must be read in exactly the order write produced them; one mismatch shifts
            // every later value.
            connection$$3.expires = (parcel$$5 .readInt() < 0
                ? null
                : parcel$$5 .readLong());
            // Booleans are stored as 1 or 0, and any value other than 1 reads as false.
            connection$$3.read = (parcel$$5 .readInt() == 1);
            connection$$3.distance = (Distance$$Parcelable.read(parcel$$5, identityMap$$1));
            connection$$3.message_sent_at = parcel$$5 .readLong();
            connection$$3.receiver_id = parcel$$5 .readString();
            connection$$3.match_id = parcel$$5 .readString();
            connection$$3.last_message = parcel$$5 .readString();
            String temp$$1 = parcel$$5 .readString();
            connection$$3.type = (temp$$1 == null? null : Connection.ConnectionType.valueOf(temp$$1));
            connection$$3.can_talk = (parcel$$5 .readInt() == 1);
            connection$$3.sender_id = parcel$$5 .readString();
            connection$$3.last_message_id = parcel$$5 .readLong();
            connection$$3.condition = (ChatRequestConditions$$Parcelable.read(parcel$$5, identityMap$$1));
            HashMap<String, Integer> dTo$$0;
            int count$$0 = parcel$$5 .readInt();
            if (count$$0 < 0) {
                dTo$$0 = null;
            } else {
                // The map is presized from the count; a count of 0 gives an empty map, and -1
                // gives null.
                dTo$$0 = new HashMap<String, Integer>(MapsUtil.initialHashMapCapacity(count$$0));
                for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                    String key$$0 = parcel$$5 .readString();
                    Integer value$$0;
                    if (parcel$$5 .readInt() < 0) {
                        value$$0 = null;
                    } else {
                        value$$0 = parcel$$5 .readInt();
                    }
                    dTo$$0 .put(key$$0, value$$0);
                }
            }
            connection$$3.last_message_extras = dTo$$0;
            connection$$3.id = parcel$$5 .readString();
            connection$$3.free = (parcel$$5 .readInt() == 1);
            connection$$3.user = (User$$Parcelable.read(parcel$$5, identityMap$$1));
            // The instance is also recorded under the id read from the parcel, so later references
            // with that id return it.
            identityMap$$1 .put(identity$$2, connection$$3);
            return connection$$3;
        }
    }

}
