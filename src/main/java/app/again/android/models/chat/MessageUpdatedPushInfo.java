/*
 * Holds the chat message carried by an updated-message push, on top of what PushInfo holds;
 * toString prints the message first and then the parent's text.
 */
package app.again.android.models.chat;

/**
 * Info of an updated-message push ("message" selects it): the chat message as it is now.
 */
public class MessageUpdatedPushInfo extends PushInfo {

	private static final long serialVersionUID = -2291848785614407331L;

	Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "MessageUpdatedPushInfo{" +
				"message=" + message +
				"} " + super.toString();
	}
}
