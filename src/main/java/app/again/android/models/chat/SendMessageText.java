/*
 * Adds the text body to a stored chat message. toString appends it after the client id and the
 * addressing fields.
 */
package app.again.android.models.chat;

/**
 * A text message.
 */
public class SendMessageText extends SendMessageStoredInChat {
	String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return super.toString() + "{message='" + message + "'}";
	}
}
