/*
 * Holds the text of a like message. Its mapper writes the message only when it is set.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of a like message without extras: {"message": "..."}. SendLikeMessageExtraBody is the one
 * with extras.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SendLikeMessageBody {
    /**
     * Null until it is set; a null message is left out of the JSON.
     */
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SendLikeMessageBody{" +
                "message='" + message + '\'' +
                '}';
    }
}
