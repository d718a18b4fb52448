/*
 * Groups three AppMailNotificationSettings values, for messages, connections and matches, into one
 * settings object. It can travel as JSON through LoganSquare, through an Android Parcel via
 * Parceler, or by Java serialization. The parcel helper reads and writes the package-private
 * fields directly, while the JSON mapper uses the accessors.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Data object that contains various notifications settings
 */

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class NotificationsSettings implements Parceled<NotificationsSettings>, Serializable {

    /**
     * Fixes the version number used by Java serialization, so instances serialized earlier still
     * deserialize after recompiling as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 4496567617039098825L;

    AppMailNotificationSettings message;
    AppMailNotificationSettings connection;
    AppMailNotificationSettings match;

    /**
     * Returns the NotificationsSettings held by a parcelable produced by toParcel.
     */
    public static NotificationsSettings fromParcel(Parcelable myNotificationSettings$$Parcelable) {
        return Parcels.unwrap(myNotificationSettings$$Parcelable);
    }

    /**
     * Both the parcel reader and the JSON mapper create an instance through this empty constructor
     * and then fill its fields.
     */
    public NotificationsSettings() {
    }

    public AppMailNotificationSettings getMessage() {
        return message;
    }

    public void setMessage(AppMailNotificationSettings message) {
        this.message = message;
    }

    public AppMailNotificationSettings getConnection() {
        return connection;
    }

    public void setConnection(AppMailNotificationSettings connection) {
        this.connection = connection;
    }

    public AppMailNotificationSettings getMatch() {
        return match;
    }

    public void setMatch(AppMailNotificationSettings match) {
        this.match = match;
    }

    @Override
    public String toString() {
        return "NotificationsSettings{" +
                "message=" + message +
                ", connection=" + connection +
                ", match=" + match +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationsSettings that = (NotificationsSettings) o;

        // Each field is compared with a null-safe equals, so two instances with all three sections
        // null are equal.
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (connection != null ? !connection.equals(that.connection) : that.connection != null)
            return false;
        return match != null ? match.equals(that.match) : that.match == null;

    }

    @Override
    public int hashCode() {
        // Combines the three field hashes by multiplying by 31 at each step, with null
        // contributing 0, which keeps it consistent with equals.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (connection != null ? connection.hashCode() : 0);
        result = 31 * result + (match != null ? match.hashCode() : 0);
        return result;
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }
}
