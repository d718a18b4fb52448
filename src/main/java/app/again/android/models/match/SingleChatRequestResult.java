/*
 * Holds the outcome of a single chat request: the other user, whether the request is free, its
 * conditions, an optional expiry and a distance. The JSON mapper reaches the package-private
 * fields through the accessors, and the Parcelable helper reads and writes them directly. The
 * class is also Java-serializable, and toParcel and fromParcel wrap and unwrap it through
 * Parceler.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
@DatabaseTable
public class SingleChatRequestResult implements Parceled<User>, Serializable {

    /**
     * Changing this value makes previously Java-serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8153228576754332562L;
    /**
     * The fields stay non-private because the Parcelable helper in this package reads and writes
     * them directly.
     */
    User user;
    boolean free;

    ChatRequestConditions condition;
    /**
     * expires is boxed so that a missing expiry stays null. Both the JSON code and the parcel code
     * keep that null distinct from 0.
     */
    Long expires;
    Distance distance;

    /**
     * The cast throws ClassCastException if the Parcelable wraps some other type.
     */
    public static SingleChatRequestResult fromParcel(Parcelable p){
        return (SingleChatRequestResult) Parcels.unwrap(p);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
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

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "SingleChatRequestResult{" +
                "user=" + user +
                ", free=" + free +
                ", condition=" + condition +
                ", expires=" + expires +
                ", distance=" + distance +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance is never equal to an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        SingleChatRequestResult that = (SingleChatRequestResult) o;

        if (free != that.free) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (condition != null ? !condition.equals(that.condition) : that.condition != null)
            return false;
        if (expires != null ? !expires.equals(that.expires) : that.expires != null) return false;
        return distance != null ? distance.equals(that.distance) : that.distance == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals using the 31-multiplier scheme, with null counting as
        // 0. For example, free set to true with every reference null steps through 0, 1, 31, 961
        // and ends at 29791.
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + (free ? 1 : 0);
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (expires != null ? expires.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        return result;
    }
}
