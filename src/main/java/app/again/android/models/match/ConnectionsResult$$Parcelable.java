/*
 * Moves a ConnectionsResult through an Android Parcel using the Parceler runtime. write and read
 * share a fixed order of values that must stay in step: an identity int, chat requests, the two
 * int counters, the deleted strings, the query id, the connection count, the base url, the flag,
 * like messages, the matchmaker, connections and, last, the timestamp. An IdentityCollection is
 * passed through every nested call, so an object that was already written is written again only as
 * a back-reference, and shared Connection objects keep their identity. The wrapper instance itself
 * only holds the object for getParcel and writeToParcel.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ConnectionsResult$$Parcelable implements Parcelable, ParcelWrapper<ConnectionsResult> {
    /**
     * The carried instance: writeToParcel serialises it, and getParcel hands it back as it is.
     */
    private ConnectionsResult connectionsResult$$0;
    public static final Parcelable.Creator<ConnectionsResult$$Parcelable> CREATOR = new Parcelable.Creator<ConnectionsResult$$Parcelable>() {
        @Override
        public ConnectionsResult$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a fresh IdentityCollection, so back-references
            // resolve only within a single parcel.
            return new ConnectionsResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ConnectionsResult$$Parcelable[] newArray(int size) {
            return new ConnectionsResult$$Parcelable[size];
        }
    };

    public ConnectionsResult$$Parcelable(ConnectionsResult connectionsResult$$2) {
        connectionsResult$$0 = connectionsResult$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection for each write, matching the fresh one the read side creates.
        write(connectionsResult$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ConnectionsResult connectionsResult$$1, Parcel parcel, int flags, IdentityCollection identityCollection$$0) {
        // -1 means this instance has not been written yet in the current pass.
        int identity = identityCollection$$0.getKey(connectionsResult$$1);
        if (identity != -1) {
            // A repeat occurrence writes only its earlier key and none of its fields, so read must
            // return the cached object for it.
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key, which is written before the fields
            // so that nested values pointing back here can be written as references.
            parcel.writeInt(identityCollection$$0.put(connectionsResult$$1));
            // Each list is written with a size prefix, and -1 stands for null; an empty list
            // writes 0 and no elements, so null and empty stay distinct.
            if (connectionsResult$$1.chat_requests == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(connectionsResult$$1.chat_requests.size());
                for (Connection connection$$1 : connectionsResult$$1.chat_requests) {
                    // Nested Connections share the same IdentityCollection, so a Connection that
                    // appears in several lists is written once and then referenced.
                    Connection$$Parcelable.write(connection$$1, parcel, flags, identityCollection$$0);
                }
            }
            parcel.writeInt(connectionsResult$$1.remaining_connections);
            parcel.writeInt(connectionsResult$$1.total);
            if (connectionsResult$$1.deleted == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(connectionsResult$$1.deleted.size());
                for (String string$$1 : connectionsResult$$1.deleted) {
                    parcel.writeString(string$$1);
                }
            }
            parcel.writeString(connectionsResult$$1.query_id);
            parcel.writeLong(connectionsResult$$1.nb_connections);
            parcel.writeString(connectionsResult$$1.base_url);
            // The boolean travels as the int 1 or 0.
            parcel.writeInt(connectionsResult$$1.dm_feature_activated ? 1 : 0);
            if (connectionsResult$$1.like_messages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(connectionsResult$$1.like_messages.size());
                for (Connection connection$$2 : connectionsResult$$1.like_messages) {
                    Connection$$Parcelable.write(connection$$2, parcel, flags, identityCollection$$0);
                }
            }
            // No null marker is written here; the matchmaker, null or not, goes straight to
            // Connection$$Parcelable.write.
            Connection$$Parcelable.write(connectionsResult$$1.dedicated_matchmaker, parcel, flags, identityCollection$$0);
            if (connectionsResult$$1.connections == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(connectionsResult$$1.connections.size());
                for (Connection connection$$3 : connectionsResult$$1.connections) {
                    Connection$$Parcelable.write(connection$$3, parcel, flags, identityCollection$$0);
                }
            }
            // The timestamp is written last and must also be read last.
            parcel.writeLong(connectionsResult$$1.timestamp);
        }
    }

    @Override
    public ConnectionsResult getParcel() {
        return connectionsResult$$0;
    }

    /**
     * Mirrors write step by step; reordering one side without the other shifts every value that
     * follows.
     */
    public static ConnectionsResult read(Parcel parcel, IdentityCollection identityCollection$$2) {
        int identity = parcel.readInt();
        // A known identity is a back-reference to an object already registered in this pass.
        if (identityCollection$$2.containsKey(identity)) {
            // A slot that is still only reserved holds no object to return, so reading stops with
            // an exception instead of handing back nothing.
            if (identityCollection$$2.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ConnectionsResult) identityCollection$$2.get(identity);
        }
        // The object is created and registered at once, before its fields are read, so nested
        // reads that refer back to it get this same instance.
        int key = identityCollection$$2.reserve();
        ConnectionsResult connectionsResult = new ConnectionsResult();
        identityCollection$$2.put(key, connectionsResult);
        int size$$4 = parcel.readInt();
        List<Connection> list$$4;
        // A negative size is the null marker written above; a size of 0 gives an empty list.
        if (size$$4 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<Connection>(size$$4);
            for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
                Connection connection$$4 = Connection$$Parcelable.read(parcel, identityCollection$$2);
                list$$4.add(connection$$4);
            }
        }
        connectionsResult.chat_requests = list$$4;
        int int$$1 = parcel.readInt();
        connectionsResult.remaining_connections = int$$1;
        int int$$0 = parcel.readInt();
        connectionsResult.total = int$$0;
        int size$$5 = parcel.readInt();
        List<String> list$$6;
        if (size$$5 < 0) {
            list$$6 = null;
        } else {
            list$$6 = new ArrayList<String>(size$$5);
            for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
                String string$$2 = parcel.readString();
                list$$6.add(string$$2);
            }
        }
        connectionsResult.deleted = list$$6;
        String string = parcel.readString();
        connectionsResult.query_id = string;
        long long$$0 = parcel.readLong();
        connectionsResult.nb_connections = long$$0;
        String string$$0 = parcel.readString();
        connectionsResult.base_url = string$$0;
        // Any value other than 1 reads as false.
        boolean boolean$$1 = parcel.readInt() == 1;
        connectionsResult.dm_feature_activated = boolean$$1;
        int size$$6 = parcel.readInt();
        List<Connection> list$$8;
        if (size$$6 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new ArrayList<Connection>(size$$6);
            for (int i$$6 = 0; i$$6 < size$$6; i$$6++) {
                Connection connection$$6 = Connection$$Parcelable.read(parcel, identityCollection$$2);
                list$$8.add(connection$$6);
            }
        }
        connectionsResult.like_messages = list$$8;
        Connection connection$$5 = Connection$$Parcelable.read(parcel, identityCollection$$2);
        connectionsResult.dedicated_matchmaker = connection$$5;
        int size$$7 = parcel.readInt();
        List<Connection> list$$10;
        if (size$$7 < 0) {
            list$$10 = null;
        } else {
            list$$10 = new ArrayList<Connection>(size$$7);
            for (int i$$7 = 0; i$$7 < size$$7; i$$7++) {
                Connection connection$$7 = Connection$$Parcelable.read(parcel, identityCollection$$2);
                list$$10.add(connection$$7);
            }
        }
        connectionsResult.connections = list$$10;
        long long$$1 = parcel.readLong();
        connectionsResult.timestamp = long$$1;
        // Registers the finished object under the identity read from the parcel, so later
        // back-references in this pass resolve to it.
        identityCollection$$2.put(identity, connectionsResult);
        return connectionsResult;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
