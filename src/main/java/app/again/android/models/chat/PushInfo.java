/*
 * Holds two strings, a screen URI and a notification batch id. JSON mapping comes from
 * LoganSquare's annotation over non-private fields and accessors, and Parcel conversion goes
 * through Parcels.wrap and unwrap. equals and hashCode both cover the two fields.
 */
package app.again.android.models.chat;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PushInfo implements Parceled<PushInfo>, Serializable {

	// SERIAL ID
	private static final long serialVersionUID = -5179878395173508554L;

	String screen_uri;
	String notif_batch_id;

	public static PushInfo fromParcel(Parcelable parcelable) {
		// The result type is inferred as PushInfo, so a Parcelable that wraps another type fails
		// with a ClassCastException.
		return Parcels.unwrap(parcelable);
	}

	@Override
	public Parcelable toParcel() {
		return Parcels.wrap(this);
	}

	public String getScreen_uri() {
		return screen_uri;
	}

	public void setScreen_uri(String screen_uri) {
		this.screen_uri = screen_uri;
	}

	public String getNotif_batch_id() {
		return notif_batch_id;
	}

	public void setNotif_batch_id(String notif_batch_id) {
		this.notif_batch_id = notif_batch_id;
	}

	@Override
	public String toString() {
		return "PushInfo{" +
				"screen_uri='" + screen_uri + '\'' +
				", notif_batch_id='" + notif_batch_id + '\'' +
				'}';
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means a subclass instance is never equal to a plain PushInfo.
        if (o == null || getClass() != o.getClass()) return false;

        PushInfo pushInfo = (PushInfo) o;

        if (screen_uri != null ? !screen_uri.equals(pushInfo.screen_uri) : pushInfo.screen_uri != null)
            return false;
        // The double negation returns true only when both ids are null or both are equal.
        return !(notif_batch_id != null ? !notif_batch_id.equals(pushInfo.notif_batch_id) : pushInfo.notif_batch_id != null);

    }

    @Override
    public int hashCode() {
        // With only screen_uri set, the result is 31 times its hash; with both fields null, it is
        // 0.
        int result = screen_uri != null ? screen_uri.hashCode() : 0;
        result = 31 * result + (notif_batch_id != null ? notif_batch_id.hashCode() : 0);
        return result;
    }
}
