/*
 * Holds one response of connection data: a few counters, a base url, a query id, a flag, a
 * timestamp, several lists of Connection objects and a list of strings. It is marked for both
 * Parceler and LoganSquare. Its fields are package-private: the parcel class in this package reads
 * and writes them directly, while the JSON mapper goes through the getters and setters. toParcel
 * and fromParcel wrap and unwrap the object through Parcels. equals and hashCode take all twelve
 * fields into account.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ConnectionsResult implements Parceled<ConnectionsResult> {
    /**
     * Every field starts as null, 0 or false, and the JSON mapper leaves a field at that default
     * when its key is missing.
     */
    String query_id;
    long nb_connections;
    /**
     * Each list may be null or empty, and both the JSON and the parcel form keep that difference.
     */
    List<Connection> chat_requests;
    List<Connection> like_messages;
    Connection dedicated_matchmaker;
    List<Connection> connections;
    /**
     * Plain strings, unlike the other lists, which hold Connection objects.
     */
    List<String> deleted;
    String base_url;
    boolean dm_feature_activated;
    long timestamp;
    int remaining_connections;
    int total;

    /**
     * The public no-argument constructor is needed because both the JSON mapper and the parcel
     * reader create an empty instance and then fill it.
     */
    public ConnectionsResult() {
    }

    /**
     * Expects a Parcelable made by toParcel; a wrapper holding any other type makes the cast throw
     * ClassCastException.
     */
    public static ConnectionsResult fromParcel(Parcelable parcelable) {
        return (ConnectionsResult) Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        // Returns a Parcelable wrapper holding this same instance.
        return Parcels.wrap(this);
    }

    public String getQuery_id() {
        return query_id;
    }

    public void setQuery_id(String query_id) {
        this.query_id = query_id;
    }

    public long getNb_connections() {
        return nb_connections;
    }

    public void setNb_connections(long nb_connections) {
        this.nb_connections = nb_connections;
    }

    public List<Connection> getChat_requests() {
        return chat_requests;
    }

    public void setChat_requests(List<Connection> chat_requests) {
        this.chat_requests = chat_requests;
    }

    public List<Connection> getLike_messages() {
        return like_messages;
    }

    public void setLike_messages(List<Connection> like_messages) {
        this.like_messages = like_messages;
    }

    public Connection getDedicated_matchmaker() {
        return dedicated_matchmaker;
    }

    public void setDedicated_matchmaker(Connection dedicated_matchmaker) {
        this.dedicated_matchmaker = dedicated_matchmaker;
    }

    public List<Connection> getConnections() {
        return connections;
    }

    public void setConnections(List<Connection> connections) {
        this.connections = connections;
    }

    public List<String> getDeleted() {
        return deleted;
    }

    public void setDeleted(List<String> deleted) {
        this.deleted = deleted;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public boolean isDm_feature_activated() {
        return dm_feature_activated;
    }

    public void setDm_feature_activated(boolean dm_feature_activated) {
        this.dm_feature_activated = dm_feature_activated;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRemaining_connections() {
        return remaining_connections;
    }

    public void setRemaining_connections(int remaining_connections) {
        this.remaining_connections = remaining_connections;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // String fields are quoted, null fields print as null, and lists print through their own
        // toString.
        final StringBuilder sb = new StringBuilder("ConnectionsResult{");
        sb.append("query_id='").append(query_id).append('\'');
        sb.append(", nb_connections=").append(nb_connections);
        sb.append(", chat_requests=").append(chat_requests);
        sb.append(", like_messages=").append(like_messages);
        sb.append(", dedicated_matchmaker=").append(dedicated_matchmaker);
        sb.append(", connections=").append(connections);
        sb.append(", deleted=").append(deleted);
        sb.append(", base_url='").append(base_url).append('\'');
        sb.append(", dm_feature_activated=").append(dm_feature_activated);
        sb.append(", timestamp=").append(timestamp);
        sb.append(", remaining_connections=").append(remaining_connections);
        sb.append(", total=").append(total);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, so a subclass instance never equals a ConnectionsResult,
        // even with identical fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionsResult result = (ConnectionsResult) o;

        // The primitive fields are checked first, as a cheap early exit before the object
        // comparisons.
        if (nb_connections != result.nb_connections) return false;
        if (dm_feature_activated != result.dm_feature_activated) return false;
        if (timestamp != result.timestamp) return false;
        if (remaining_connections != result.remaining_connections) return false;
        if (total != result.total) return false;
        if (query_id != null ? !query_id.equals(result.query_id) : result.query_id != null) return false;
        // Lists compare element by element in order, so the same connections in a different order
        // are not equal.
        if (chat_requests != null ? !chat_requests.equals(result.chat_requests) : result.chat_requests != null)
            return false;
        if (like_messages != null ? !like_messages.equals(result.like_messages) : result.like_messages != null)
            return false;
        // Depends on Connection.equals for the nested comparison.
        if (dedicated_matchmaker != null ? !dedicated_matchmaker.equals(result.dedicated_matchmaker) : result.dedicated_matchmaker != null)
            return false;
        if (connections != null ? !connections.equals(result.connections) : result.connections != null)
            return false;
        if (deleted != null ? !deleted.equals(result.deleted) : result.deleted != null) return false;
        return !(base_url != null ? !base_url.equals(result.base_url) : result.base_url != null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, each step multiplying by 31, so objects
        // that are equal get the same hash.
        int result = query_id != null ? query_id.hashCode() : 0;
        // Folds the 64-bit value into an int by XOR-ing its high and low halves; for example, 5
        // gives 5, and 1L<<32 gives 1.
        result = 31 * result + (int) (nb_connections ^ (nb_connections >>> 32));
        result = 31 * result + (chat_requests != null ? chat_requests.hashCode() : 0);
        result = 31 * result + (like_messages != null ? like_messages.hashCode() : 0);
        result = 31 * result + (dedicated_matchmaker != null ? dedicated_matchmaker.hashCode() : 0);
        result = 31 * result + (connections != null ? connections.hashCode() : 0);
        result = 31 * result + (deleted != null ? deleted.hashCode() : 0);
        result = 31 * result + (base_url != null ? base_url.hashCode() : 0);
        // true counts as 1 and false as 0.
        result = 31 * result + (dm_feature_activated ? 1 : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + remaining_connections;
        result = 31 * result + total;
        return result;
    }
}
