/*
 * Lets a Match travel through an Android Parcel by wrapping it and writing or reading its fields
 * in one fixed sequence. write and read share an IdentityCollection. An object reached more than
 * once is written once and then emitted as its integer key, and read returns the same instance for
 * that key. Nested User, Commons and Message values go through their own Parcelable helpers with
 * the same collection, while give goes through Java serialization. read must consume values in
 * exactly the order write produces them, so adding, removing or reordering a field on one side
 * alone misaligns every later read.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.chat.Message;
import app.again.android.models.chat.Message$$Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class Match$$Parcelable implements Parcelable, ParcelWrapper<app.again.android.models.match.Match> {
    /**
     * Each top-level read starts with an empty identity collection, so back-references resolve
     * only within one parcel payload.
     */
    public static final Parcelable.Creator<Match$$Parcelable> CREATOR = new Parcelable.Creator<Match$$Parcelable>() {
        @Override
        public Match$$Parcelable createFromParcel(Parcel parcel) {
            return new Match$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Match$$Parcelable[] newArray(int size) {
            return new Match$$Parcelable[size];
        }
    };

    private app.again.android.models.match.Match wrapped;

    public Match$$Parcelable(app.again.android.models.match.Match match) {
        this.wrapped = match;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call mirrors the fresh one createFromParcel uses.
        write(this.wrapped, parcel, flags, new IdentityCollection());
    }

    public static void write(app.again.android.models.match.Match match, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means this Match has not yet been written in the current pass.
        int identityHash = identity.getKey(match);
        if (identityHash != -1) {
            // A repeated Match is written as its key alone, and read returns the earlier instance
            // for that key.
            parcel.writeInt(identityHash);
            return;
        }
        int key = identity.put(match);
        parcel.writeInt(key);
        // From here on, the sequence of values is fixed and must match read step for step.
        parcel.writeInt(match.heartbeat);
        parcel.writeLong(match.passed_me_at);
        User$$Parcelable.write(match.dm, parcel, flags, identity);
        parcel.writeString(match.type);
        Commons$$Parcelable.write(match.commons, parcel, flags, identity);
        parcel.writeLong(match.match_date);
        // Booleans are written as the int 1 or 0.
        parcel.writeInt(match.liked ? 1 : 0);
        parcel.writeLong(match.number);
        parcel.writeInt(match.blocked ? 1 : 0);
        parcel.writeInt(match.sorry ? 1 : 0);
        parcel.writeInt(match.viewed ? 1 : 0);
        if (match.intro == null) {
            // -1 marks a null map and 0 marks an empty one, so read can tell the two apart.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(match.intro.size());
            for (Map.Entry<String, String> entry : match.intro.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        parcel.writeString(match.id);
        parcel.writeInt(match.passed ? 1 : 0);
        parcel.writeString(match.message_vip);
        parcel.writeInt(match.allowed_to_review ? 1 : 0);
        // Give is written with Java serialization rather than a Parcelable helper, so it must be
        // Serializable.
        parcel.writeSerializable(match.give);
        parcel.writeInt(match.dismissed ? 1 : 0);
        parcel.writeInt(match.liked_me ? 1 : 0);
        if (match.message == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(match.message.length);
            for (Message message : match.message) {
                Message$$Parcelable.write(message, parcel, flags, identity);
            }
        }
        parcel.writeInt(match.passed_me ? 1 : 0);
        parcel.writeInt(match.account_deleted ? 1 : 0);
        parcel.writeLong(match.liked_me_at);
        parcel.writeInt(match.connected ? 1 : 0);
        parcel.writeInt(match.account_disabled ? 1 : 0);
        parcel.writeLong(match.viewed_me_at);
        parcel.writeInt(match.blocked_me ? 1 : 0);
        parcel.writeInt(match.dismissed_me ? 1 : 0);
        parcel.writeInt(match.viewed_me ? 1 : 0);
        if (match.suggestions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(match.suggestions.length);
            for (String suggestion : match.suggestions) {
                parcel.writeString(suggestion);
            }
        }
        User$$Parcelable.write(match.user, parcel, flags, identity);
    }

    public int describeContents() {
        // Returns 0 because the contents carry no file descriptors.
        return 0;
    }

    public app.again.android.models.match.Match getParcel() {
        return this.wrapped;
    }

    public static app.again.android.models.match.Match read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        // The key has already been seen in this parcel.
        if (identity.containsKey(key)) {
            // A key that is reserved but has no instance yet cannot be resolved, so reading stops
            // with an exception.
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Match) identity.get(key);
        }
        // The Match is registered under a newly reserved key before its fields are read. A nested
        // value that refers back to this Match then resolves to this same, partly filled object.
        int identityKey = identity.reserve();
        Match match = new Match();
        identity.put(identityKey, match);
        match.heartbeat = parcel.readInt();
        match.passed_me_at = parcel.readLong();
        match.dm = User$$Parcelable.read(parcel, identity);
        match.type = parcel.readString();
        match.commons = Commons$$Parcelable.read(parcel, identity);
        match.match_date = parcel.readLong();
        // Any int other than 1 reads as false.
        match.liked = parcel.readInt() == 1;
        match.number = parcel.readLong();
        match.blocked = parcel.readInt() == 1;
        match.sorry = parcel.readInt() == 1;
        match.viewed = parcel.readInt() == 1;
        int introSize = parcel.readInt();
        // A negative count restores null and the loop below does not run; otherwise the map is
        // presized from the count.
        HashMap<String, String> intro = introSize < 0 ? null : new HashMap<String, String>(MapsUtil.initialHashMapCapacity(introSize));
        for (int index = 0; index < introSize; index++) {
            intro.put(parcel.readString(), parcel.readString());
        }
        match.intro = intro;
        match.id = parcel.readString();
        match.passed = parcel.readInt() == 1;
        match.message_vip = parcel.readString();
        match.allowed_to_review = parcel.readInt() == 1;
        match.give = (Give) parcel.readSerializable();
        match.dismissed = parcel.readInt() == 1;
        match.liked_me = parcel.readInt() == 1;
        int messageCount = parcel.readInt();
        // Same count rule as intro: -1 restores a null array and 0 an empty one.
        Message[] messages = messageCount < 0 ? null : new Message[messageCount];
        for (int index = 0; index < messageCount; index++) {
            messages[index] = Message$$Parcelable.read(parcel, identity);
        }
        match.message = messages;
        match.passed_me = parcel.readInt() == 1;
        match.account_deleted = parcel.readInt() == 1;
        match.liked_me_at = parcel.readLong();
        match.connected = parcel.readInt() == 1;
        match.account_disabled = parcel.readInt() == 1;
        match.viewed_me_at = parcel.readLong();
        match.blocked_me = parcel.readInt() == 1;
        match.dismissed_me = parcel.readInt() == 1;
        match.viewed_me = parcel.readInt() == 1;
        int suggestionCount = parcel.readInt();
        String[] suggestions = suggestionCount < 0 ? null : new String[suggestionCount];
        for (int index = 0; index < suggestionCount; index++) {
            suggestions[index] = parcel.readString();
        }
        match.suggestions = suggestions;
        match.user = User$$Parcelable.read(parcel, identity);
        // The finished Match is also stored under the key read at the start.
        identity.put(key, match);
        return match;
    }

}
