/*
 * Holds a chat request: a flag sent as "show_modale", a nested ChatRequestInfo and a numeric
 * timestamp. The @JsonObject and @Parcel annotations tie it to ChatRequest$$JsonObjectMapper and
 * ChatRequest$$Parcelable. The mapper uses the accessors here, while the Parcelable reads and
 * writes the package-private fields directly. toParcel and fromParcel wrap and unwrap the object
 * through Parceler's Parcels helper.
 */
package app.again.android.models.premium;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * This detection policy lets the mapper see non-private fields and accessors, so the fields carry
 * no access modifier.
 */
@Parcel @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ChatRequest implements Parceled<ChatRequest>, Serializable {

    @JsonField(name = "show_modale") boolean showDialog;
    @JsonField(name = "info") ChatRequestInfo info;
    @JsonField(name = "timestamp") long timestamp;

    /**
     * Both ChatRequest$$Parcelable.read and the JSON mapper create instances through this
     * no-argument constructor before setting fields.
     */
    public ChatRequest() {
    }


    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public ChatRequestInfo getInfo() {
        return info;
    }

    public void setInfo(ChatRequestInfo info) {
        this.info = info;
    }

    /**
     * The result of Parcels.unwrap is cast, so a parcelable wrapping some other type fails with
     * ClassCastException.
     */
    public static ChatRequest fromParcel(Parcelable parcelable) {
        return (ChatRequest) Parcels.unwrap(parcelable);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Parcelable toParcel() {
        // Parcels.wrap returns a Parcelable that wraps this request, such as
        // ChatRequest$$Parcelable.
        return Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "ChatRequest{" +
                "showDialog=" + showDialog +
                ", info=" + info +
                ", timestamp=" + timestamp +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ChatRequest that = (ChatRequest) o;

        if (showDialog != that.showDialog) return false;
        if (timestamp != that.timestamp) return false;
        // Two null infos count as equal; a null and a non-null info do not.
        return info != null ? info.equals(that.info) : that.info == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (showDialog ? 1 : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        // XOR with the upper 32 bits before the cast, so timestamps that differ only above bit 31
        // still change the hash.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
