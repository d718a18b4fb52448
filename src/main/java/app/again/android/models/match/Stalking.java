/*
 * Carries a set of per-user counters and tuning values: three long counts, two ints, a frequency
 * string and a float sensitivity. The JSON mapper reaches the fields through the getters and
 * setters, while the Parcelable helper uses the package-private fields directly. toParcel and
 * fromParcel wrap and unwrap the object with Parceler. equals and hashCode both cover all seven
 * fields.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Stalking implements Parceled<Stalking>, Serializable {

    /**
     * Changing this value breaks Java deserialization of instances that were serialized before the
     * change.
     */
    private static final long serialVersionUID = -767701814561113820L;
    /**
     * The fields are package-private rather than private because the Parcelable helper in this
     * package assigns them directly.
     */
    long viewed_me;
    long liked_me;
    long passed_me;
    int checkout_time;
    /**
     * frequency is the only field that can be null. It is the one field the JSON writer leaves
     * out, and equals and hashCode guard it against null.
     */
    String frequency;
    int pickiness;
    float charm_sensitivity;

    /**
     * Throws ClassCastException when the Parcelable wraps another type.
     */
    public static Stalking fromParcel(Parcelable p){
        return (Stalking) Parcels.unwrap(p);
    }

    public long getViewed_me() {
        return viewed_me;
    }

    public void setViewed_me(long viewed_me) {
        this.viewed_me = viewed_me;
    }

    public long getLiked_me() {
        return liked_me;
    }

    public void setLiked_me(long liked_me) {
        this.liked_me = liked_me;
    }

    public long getPassed_me() {
        return passed_me;
    }

    public void setPassed_me(long passed_me) {
        this.passed_me = passed_me;
    }

    public int getCheckout_time() {
        return checkout_time;
    }

    public void setCheckout_time(int checkout_time) {
        this.checkout_time = checkout_time;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public int getPickiness() {
        return pickiness;
    }

    public void setPickiness(int pickiness) {
        this.pickiness = pickiness;
    }

    public float getCharm_sensitivity() {
        return charm_sensitivity;
    }

    public void setCharm_sensitivity(float charm_sensitivity) {
        this.charm_sensitivity = charm_sensitivity;
    }

    @Override
    public String toString() {
        return "Stalking{" +
                "viewed_me=" + viewed_me +
                ", liked_me=" + liked_me +
                ", passed_me=" + passed_me +
                ", checkout_time=" + checkout_time +
                ", frequency='" + frequency + '\'' +
                ", pickiness=" + pickiness +
                ", charm_sensitivity=" + charm_sensitivity +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass instance is never equal to one of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        Stalking stalking = (Stalking) o;

        if (getViewed_me() != stalking.getViewed_me()) return false;
        if (getLiked_me() != stalking.getLiked_me()) return false;
        if (getPassed_me() != stalking.getPassed_me()) return false;
        if (getCheckout_time() != stalking.getCheckout_time()) return false;
        if (getPickiness() != stalking.getPickiness()) return false;
        // Unlike ==, Float.compare treats NaN as equal to NaN and separates -0.0f from +0.0f.
        if (Float.compare(stalking.getCharm_sensitivity(), getCharm_sensitivity()) != 0) return false;
        return getFrequency() != null ? getFrequency().equals(stalking.getFrequency()) : stalking.getFrequency() == null;

    }

    @Override
    public int hashCode() {
        // Each long is folded by XOR-ing its high 32 bits into its low ones. With viewed_me set to
        // 1 and every other field 0 or null, the 1 is multiplied by 31 six times, giving
        // 887503681.
        int result = (int) (getViewed_me() ^ (getViewed_me() >>> 32));
        result = 31 * result + (int) (getLiked_me() ^ (getLiked_me() >>> 32));
        result = 31 * result + (int) (getPassed_me() ^ (getPassed_me() >>> 32));
        result = 31 * result + getCheckout_time();
        result = 31 * result + (getFrequency() != null ? getFrequency().hashCode() : 0);
        result = 31 * result + getPickiness();
        // -0.0f also hashes to 0 here because == treats it as equal to +0.0f. equals tells the two
        // apart, so they are unequal but share a hash, which the hashCode contract permits.
        result = 31 * result + (getCharm_sensitivity() != +0.0f ? Float.floatToIntBits(getCharm_sensitivity()) : 0);
        return result;
    }
}
