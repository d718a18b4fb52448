/*
 * Holds a connected flag, an optional received message and a sparkUntil long. Two field names
 * differ from their JSON keys, so @JsonField maps messageReceived to message_received and
 * sparkUntil to spark_until. The fields are package-private so the mapper and the parcel wrapper
 * in this package can set them directly. toParcel and fromParcel pass the object through Parcels.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LikeMatch implements Parceled<Stalking>, Serializable {

    @JsonField(name = "connected")
    boolean connected;
    @JsonField(name = "message_received")
    String messageReceived;
    @JsonField(name = "spark_until")
    long sparkUntil;

    public static LikeMatch fromParcel(Parcelable parcelable){
        // Casts the unwrapped value, so a parcelable around another type throws a
        // ClassCastException.
        return (LikeMatch) Parcels.unwrap(parcelable);
    }

    public boolean isConnected ()
    {
        return connected;
    }

    public void setConnected (boolean connected)
    {
        this.connected = connected;
    }

    public long getSparkUntil ()
    {
        return sparkUntil;
    }

    public void setSparkUntil (long sparkUntil)
    {
        this.sparkUntil = sparkUntil;
    }

    public String getMessageReceived ()
    {
        return messageReceived;
    }

    public void setMessageReceived (String messageReceived)
    {
        this.messageReceived = messageReceived;
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "LikeMatch{" +
                "connected=" + connected +
                ", sparkUntil=" + sparkUntil +
                ", messageReceived='" + messageReceived + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LikeMatch likeMatch = (LikeMatch) o;

        // The primitive fields compare with != and need no null check; only messageReceived does.
        if (connected != likeMatch.connected) return false;
        if (sparkUntil != likeMatch.sparkUntil) return false;
        return messageReceived != null ? messageReceived.equals(likeMatch.messageReceived) : likeMatch.messageReceived == null;

    }

    @Override
    public int hashCode() {
        // connected contributes 1 when true and 0 when false.
        int result = (connected ? 1 : 0);
        // Folds the 64-bit sparkUntil into an int by XOR-ing its high and low halves. For example,
        // sparkUntil 1 gives 1, and 1L<<32 also gives 1.
        result = 31 * result + (int) (sparkUntil ^ (sparkUntil >>> 32));
        result = 31 * result + (messageReceived != null ? messageReceived.hashCode() : 0);
        return result;
    }
}
