/*
 * Adds no field. Its class alone marks the push kind, and toString wraps PushInfo's text with this
 * class's name.
 */
package app.again.android.models.chat;

/**
 * Info of a keyboard status push ("keyboard_status" selects it). The app reads only what PushInfo
 * holds.
 */
public class KeyBoardsStatusPushInfo extends PushInfo {

	private static final long serialVersionUID = 1845019730377418342L;

	@Override
	public String toString() {
		return "KeyBoardsStatusPushInfo{} " + super.toString();
	}
}
