/*
 * Holds the details of a chat request: a textual distance estimate, a whole-kilometre distance and
 * the User involved. The @JsonObject and @Parcel annotations tie it to
 * ChatRequestInfo$$JsonObjectMapper, which goes through the setters, and
 * ChatRequestInfo$$Parcelable, which accesses the fields directly. toParcel and fromParcel wrap
 * and unwrap through Parceler's Parcels. equals and hashCode compare all three fields, with nulls
 * allowed.
 */
package app.again.android.models.premium;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * With this policy the mapper picks up package-private fields and public accessors, so the fields
 * carry no access modifier.
 */
@Parcel @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ChatRequestInfo implements Parceled<ChatRequestInfo>, Serializable {

    public static final String DISTANCE_CLOSE = "close";
    public static final String DISTANCE_MID = "mid";
    public static final String DISTANCE_FAR = "far";

    @JsonField(name = "estimated_distance") String estimatedDistance;
    @JsonField(name = "distance_in_km") int distanceInKm;
    @JsonField(name = "user") User user;

    /**
     * The Parcelable's read and the JSON mapper both create instances through this no-argument
     * constructor.
     */
    public ChatRequestInfo() {
    }

    public String getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(String estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public int getDistanceInKm() {
        return distanceInKm;
    }

    public void setDistanceInKm(int distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Casts whatever Parcels.unwrap returns, so a parcelable wrapping another type throws
     * ClassCastException.
     */
    public static ChatRequestInfo fromParcel(Parcelable parcelable) {
        return (ChatRequestInfo) Parcels.unwrap(parcelable);
    }


    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "ChatRequestInfo{" +
                "estimatedDistance='" + estimatedDistance + '\'' +
                ", distanceInKm=" + distanceInKm +
                ", user=" + user +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatRequestInfo that = (ChatRequestInfo) o;

        if (distanceInKm != that.distanceInKm) return false;
        // Null-safe string check: two null estimates are equal, and a null against a non-null is
        // not.
        if (estimatedDistance != null ? !estimatedDistance.equals(that.estimatedDistance) : that.estimatedDistance != null)
            return false;
        return user != null ? user.equals(that.user) : that.user == null;

    }

    @Override
    public int hashCode() {
        // Each null field adds 0, so instances that equals treats as equal hash alike. Example:
        // estimatedDistance null, distanceInKm 5, user null gives 0, then 31*0+5=5, then
        // 31*5+0=155.
        int result = estimatedDistance != null ? estimatedDistance.hashCode() : 0;
        result = 31 * result + distanceInKm;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }
}
