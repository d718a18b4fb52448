/*
 * Model pairing a User with a base_url string. It maps to JSON through LoganSquare, which detects
 * non-private fields and accessors, and to Android parcels through Parceler. toParcel and
 * fromParcel wrap and unwrap through Parcels, so the two are used as a pair. equals and hashCode
 * both compare user and base_url by value, treating null safely.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
@Parcel
public class UserDetails implements Parceled<UserDetails> {
    @SuppressWarnings("unused")
    public static UserDetails fromParcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    /**
     * Package-private, so the parcel code in the same package reads and writes it directly.
     */
    User user;

    String base_url;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    @Override
    public String toString() {
        return "UserDetails{" +
                "user=" + user +
                ", base_url='" + base_url + '\'' +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of any other class, including a subclass, is never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        UserDetails that = (UserDetails) o;

        if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) return false;
        return getBase_url() != null ? getBase_url().equals(that.getBase_url()) : that.getBase_url() == null;

    }

    @Override
    public int hashCode() {
        // Null parts count as 0, so with user null and base_url "a" the result is just
        // "a".hashCode().
        int result = getUser() != null ? getUser().hashCode() : 0;
        result = 31 * result + (getBase_url() != null ? getBase_url().hashCode() : 0);
        return result;
    }
}
