/*
 * Adds the typing flag to SendMessage. Its JSON mapper writes the flag on every message, and
 * toString appends it after the parent's fields.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Tells the other user that this one starts or stops typing; sent on the websocket only.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SendMessageTyping extends SendMessage {
	/**
	 * Defaults to false until it is set.
	 */
	boolean typing;

	public boolean isTyping() {
		return typing;
	}

	public void setTyping(boolean typing) {
		this.typing = typing;
	}

	@Override
	public String toString() {
		return super.toString() + "{typing=" + typing + '}';
	}
}
