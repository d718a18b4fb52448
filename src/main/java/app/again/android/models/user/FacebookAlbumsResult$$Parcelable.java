/*
 * Flattens a FacebookAlbumsResult into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance reached twice is written once and then referred to by its
 * handle. writeToParcel and CREATOR are the platform entry points, and each starts a fresh
 * identity collection. The static write and read can also be called with a collection that is
 * already in use, which lets enclosing objects share instances. The write order is handle, album
 * count with the albums, query_id, facebook_id, and read must consume exactly that order.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FacebookAlbumsResult$$Parcelable implements Parcelable, ParcelWrapper<FacebookAlbumsResult> {
    private FacebookAlbumsResult result$$0;
    /**
     * Each top-level unparcel starts a new IdentityCollection, so handles only match within one
     * parcel payload.
     */
    public static final Parcelable.Creator<FacebookAlbumsResult$$Parcelable> CREATOR = new Parcelable.Creator<FacebookAlbumsResult$$Parcelable>() {
        @Override
        public FacebookAlbumsResult$$Parcelable createFromParcel(Parcel parcel) {
            return new FacebookAlbumsResult$$Parcelable(FacebookAlbumsResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FacebookAlbumsResult$$Parcelable[] newArray(int size) {
            return new FacebookAlbumsResult$$Parcelable[size];
        }

    };

    public FacebookAlbumsResult$$Parcelable(FacebookAlbumsResult result) {
        result$$0 = result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(result$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FacebookAlbumsResult result, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance already written is stored only as its identity handle
        int handle = identityCollection.getKey(result);
        // A handle other than -1 means this instance was already written in this payload; only the
        // handle is emitted, and read returns the earlier object for it.
        if (handle != -1) {
            parcel.writeInt(handle);
            return;
        }
        // The newly assigned handle is written first, so read can register the object before it
        // reads the fields.
        parcel.writeInt(identityCollection.put(result));
        // -1 marks a null list, which keeps it distinct from an empty one: null writes -1, []
        // writes 0, and two albums write 2 followed by two album records.
        if (result.albums == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(result.albums.size());
            for (FacebookAlbum item : result.albums) {
                FacebookAlbum$$Parcelable.write(item, parcel, flags, identityCollection);
            }
        }
        // These two strings must stay in the same order as in read, because a parcel carries no
        // field names.
        parcel.writeString(result.query_id);
        parcel.writeString(result.facebook_id);
    }

    @Override
    public FacebookAlbumsResult getParcel() {
        return result$$0;
    }

    public static FacebookAlbumsResult read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity belongs to an object that is still being built further up the
            // call stack, so it cannot be handed out yet.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FacebookAlbumsResult) identityCollection.get(identity);
        }
        // The empty result is registered under a reservation before its children are read, so
        // nested album reads share the same collection while this object is in progress.
        int reservation = identityCollection.reserve();
        FacebookAlbumsResult result = new FacebookAlbumsResult();
        identityCollection.put(reservation, result);
        int size = parcel.readInt();
        ArrayList<FacebookAlbum> albums;
        // Any negative count, in practice the -1 written for a null list, restores null; 0 gives
        // an empty ArrayList.
        if (size < 0) {
            albums = null;
        } else {
            albums = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                albums.add(FacebookAlbum$$Parcelable.read(parcel, identityCollection));
            }
        }
        result.albums = albums;
        result.query_id = parcel.readString();
        result.facebook_id = parcel.readString();
        // The finished object is also stored under the identity read from the parcel, which is the
        // key that later back-references in this payload carry.
        identityCollection.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
