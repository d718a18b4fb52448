/*
 * Holds one match entry: a user, the last message and its id, time and extras, sender and receiver
 * ids, read and can_talk flags, a type, and optional conditions, distance and expiry. It serves as
 * an ORMLite table row, a Parceler parcel and a LoganSquare JSON object at once. The fields are
 * package-private, which lets Connection$$Parcelable in this package set them directly. match_id
 * is the table's primary key. equals and hashCode cover every field, and the three is…Type methods
 * each test the type enum against one constant.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Connection model.
 */
@DatabaseTable
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Connection implements Parceled<Connection> {

    /**
     * These equal the field names, which ORMLite uses as column names by default and which are
     * also the JSON keys, so they can name columns in queries.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String MATCH_ID = "match_id";
    public static final String READ = "read";
    public static final String LAST_MESSAGE = "last_message";
    public static final String LAST_MESSAGE_ID = "last_message_id";
    public static final String MESSAGE_SENT_AT = "message_sent_at";

    @DatabaseField
    String                         id;
    /**
     * SERIALIZABLE stores the whole object as serialized bytes in one column, so User must be
     * Serializable and queries cannot filter on its contents.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    User                           user;
    @DatabaseField
    boolean                        can_talk;
    @DatabaseField
    long                           last_message_id;
    @DatabaseField
    String                         last_message;
    /**
     * The declared HashMap type is Serializable, which the SERIALIZABLE data type needs; a
     * Map-typed field would not satisfy it.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    HashMap<String, Integer>       last_message_extras;
    @DatabaseField
    long                           message_sent_at;
    @DatabaseField
    boolean                        read;
    /**
     * The primary key, so rows are looked up and updated by match_id, while id is an ordinary
     * column.
     */
    @DatabaseField(id = true)
    String                         match_id;
    @DatabaseField
    String                         receiver_id;
    @DatabaseField
    String                         sender_id;
    /**
     * Defaults to CONNECTION, so an object from the no-arg constructor, or parsed from JSON
     * without a type key, counts as a plain connection; a parcel holding a null type overwrites it
     * with null.
     */
    @DatabaseField
    ConnectionType                 type = ConnectionType.CONNECTION;

    @DatabaseField
    boolean free;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    ChatRequestConditions condition;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    Distance              distance;
    /**
     * Boxed so that absence can be told apart from 0: JSON output omits it and the parcel marks it
     * when it is null.
     */
    @DatabaseField
    Long                  expires;

    /**
     * Default ctor
     */
    public Connection() {
    }

    /**
     * From parcel to dao object
     *
     * @param parcelable to be converted into model object
     * @return model object
     */
    public static Connection fromParcel(Parcelable parcelable) {
        // Parcels.unwrap returns the wrapped object; a Parcelable wrapping anything other than a
        // Connection fails here with a ClassCastException.
        return (Connection) Parcels.unwrap(parcelable);
    }

    /**
     * From dao to parcel object
     *
     * @return parcelable object
     */
    @Override
    public Parcelable toParcel() {
        // Parcels.wrap picks Connection$$Parcelable for this class.
        return Parcels.wrap(this);
    }

    /**
     * Calling equals on the constant means a null type returns false instead of throwing; the same
     * holds for the next two checks.
     */
    public boolean isChatRequestType() {
        return ConnectionType.CHAT_REQUEST.equals(type);
    }

    public boolean isLikeType() {
        return ConnectionType.LIKE_MESSAGE.equals(type);
    }

    public boolean isConnectionType() {
        return ConnectionType.CONNECTION.equals(type);
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the user
     */
    public User getUser() {
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * @return the can_talk
     */
    public boolean isCan_talk() {
        return can_talk;
    }

    /**
     * @param can_talk the can_talk to set
     */
    public void setCan_talk(boolean can_talk) {
        this.can_talk = can_talk;
    }

    /**
     * @return the last_message_id
     */
    public long getLast_message_id() {
        return last_message_id;
    }

    /**
     * @param last_message_id the last_message_id to set
     */
    public void setLast_message_id(long last_message_id) {
        this.last_message_id = last_message_id;
    }

    /**
     * @return the last_message
     */
    public String getLast_message() {
        return last_message;
    }

    /**
     * @param last_message the last_message to set
     */
    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    /**
     * @return the message_sent_at
     */
    public long getMessage_sent_at() {
        return message_sent_at;
    }

    /**
     * @param message_sent_at the message_sent_at to set
     */
    public void setMessage_sent_at(long message_sent_at) {
        this.message_sent_at = message_sent_at;
    }

    /**
     * @return the read
     */
    public boolean isRead() {
        return read;
    }

    /**
     * @param read the read to set
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * @return the match_id
     */
    public String getMatch_id() {
        return match_id;
    }

    /**
     * @param match_id the match_id to set
     */
    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    /**
     * @return the receiver_id
     */
    public String getReceiver_id() {
        return receiver_id;
    }

    /**
     * @param receiver_id the receiver_id to set
     */
    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    /**
     * @return the sender_id
     */
    public String getSender_id() {
        return sender_id;
    }

    /**
     * @param sender_id the sender_id to set
     */
    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public ConnectionType getType() {
        return type;
    }

    public void setType(ConnectionType type) {
        this.type = type;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public ChatRequestConditions getCondition() {
        return condition;
    }

    public void setCondition(ChatRequestConditions condition) {
        this.condition = condition;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    /**
     * Returns the stored map itself, so changes the caller makes alter this object.
     */
    public HashMap<String, Integer> getLast_message_extras() {
        return last_message_extras;
    }

    public void setLast_message_extras(HashMap<String, Integer> last_message_extras) {
        this.last_message_extras = last_message_extras;
    }

    @Override
    public String toString() {
        // Nested objects appear through their own toString, and the last message text is included.
        return "Connection{" +
                "id='" + id + '\'' +
                ", user=" + user +
                ", can_talk=" + can_talk +
                ", last_message_id=" + last_message_id +
                ", last_message='" + last_message + '\'' +
                ", last_message_extras=" + last_message_extras +
                ", message_sent_at=" + message_sent_at +
                ", read=" + read +
                ", match_id='" + match_id + '\'' +
                ", receiver_id='" + receiver_id + '\'' +
                ", sender_id='" + sender_id + '\'' +
                ", type=" + type +
                ", free=" + free +
                ", condition=" + condition +
                ", distance=" + distance +
                ", expires=" + expires +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // Connection.
        if (o == null || getClass() != o.getClass()) return false;

        Connection that = (Connection) o;

        if (can_talk != that.can_talk) return false;
        if (last_message_id != that.last_message_id) return false;
        if (message_sent_at != that.message_sent_at) return false;
        if (read != that.read) return false;
        if (free != that.free) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (last_message != null ? !last_message.equals(that.last_message) : that.last_message != null)
            return false;
        if (last_message_extras != null ? !last_message_extras.equals(that.last_message_extras) : that.last_message_extras != null)
            return false;
        if (match_id != null ? !match_id.equals(that.match_id) : that.match_id != null)
            return false;
        if (receiver_id != null ? !receiver_id.equals(that.receiver_id) : that.receiver_id != null)
            return false;
        if (sender_id != null ? !sender_id.equals(that.sender_id) : that.sender_id != null)
            return false;
        // Enum constants are singletons, so comparing identity is enough and also handles null.
        if (type != that.type) return false;
        if (condition != null ? !condition.equals(that.condition) : that.condition != null)
            return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;
        return expires != null ? expires.equals(that.expires) : that.expires == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, so equal objects always hash alike; each
        // nested object and the extras map contributes its own hashCode.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (can_talk ? 1 : 0);
        // A long is folded to an int by XOR of its two halves: for 4294967297 (2^32 + 1),
        // 4294967297 ^ 1 = 4294967296, whose int cast is 0.
        result = 31 * result + (int) (last_message_id ^ (last_message_id >>> 32));
        result = 31 * result + (last_message != null ? last_message.hashCode() : 0);
        result = 31 * result + (last_message_extras != null ? last_message_extras.hashCode() : 0);
        result = 31 * result + (int) (message_sent_at ^ (message_sent_at >>> 32));
        result = 31 * result + (read ? 1 : 0);
        result = 31 * result + (match_id != null ? match_id.hashCode() : 0);
        result = 31 * result + (receiver_id != null ? receiver_id.hashCode() : 0);
        result = 31 * result + (sender_id != null ? sender_id.hashCode() : 0);
        // Enum hashCode is identity-based, so this value can differ between runs, though it stays
        // fixed within one run.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (free ? 1 : 0);
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (expires != null ? expires.hashCode() : 0);
        return result;
    }

    /**
     * The parcel and the is…Type checks go by constant name, not by position, so reordering
     * constants changes neither.
     */
    public enum ConnectionType {
        CONNECTION, CHAT_REQUEST, LIKE_MESSAGE
    }
}
