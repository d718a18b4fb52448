/*
 * Adds no fields to PushInfo; toString prints an empty body followed by the parent's text.
 */
package app.again.android.models.chat;

/**
 * Info of a push about a user ("user" selects it). The app reads only what PushInfo holds.
 */
public class UserPushInfo extends PushInfo {

	private static final long serialVersionUID = -4470536719284019337L;

	@Override
	public String toString() {
		return "UserPushInfo{} " + super.toString();
	}
}
