/*
 * A plain holder for one optional Message, filled and read through its accessors by its JSON
 * mapper.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A frame received on the chat websocket: {"result": {...message...}}. Frames without a result,
 * such as the answers to the ping, leave it null.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ChatResponse {
	/**
	 * Package-private, so the non-private field detection policy picks it up.
	 */
	Message result;

	public Message getResult() {
		return result;
	}

	public void setResult(Message result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ChatResponse{" +
				"result=" + result +
				'}';
	}
}
