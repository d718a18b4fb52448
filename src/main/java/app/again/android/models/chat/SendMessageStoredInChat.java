/*
 * Adds a client id to SendMessage for messages kept in the conversation. toString appends the id
 * after the parent's fields.
 */
package app.again.android.models.chat;

/**
 * A message that is kept in the conversation, text or picture. ChatHelper gives it a client id,
 * which then identifies the stored row and the server's echo of it.
 */
public class SendMessageStoredInChat extends SendMessage {
	/**
	 * Null until it is set.
	 */
	String client_id;

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	@Override
	public String toString() {
		return super.toString() + "{client_id='" + client_id + "'}";
	}
}
