/*
 * Holds the addressing fields that every outgoing chat message shares, with accessors and a
 * toString that the subclasses extend. The fields are package-private so the JSON mapper finds
 * them along with the accessors. toString uses the runtime class name, so a subclass's text starts
 * with its own name.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * What the chat screen sends: who to whom, in which match. The subclasses say what is sent;
 * ChatHelper stores and posts the text and picture ones over HTTP and writes the others, as JSON,
 * on the websocket.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SendMessage {
	/**
	 * All four fields stay null until they are set, and the JSON mapper then leaves them out.
	 */
	String match_id;
	String sender_id;
	String receiver_id;
	String from;

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	public String getReceiver_id() {
		return receiver_id;
	}

	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}

	/**
	 * The sender's first name, shown in the other user's notification.
	 */
	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" +
				"match_id='" + match_id + '\'' +
				", sender_id='" + sender_id + '\'' +
				", receiver_id='" + receiver_id + '\'' +
				", from='" + from + '\'' +
				'}';
	}
}
