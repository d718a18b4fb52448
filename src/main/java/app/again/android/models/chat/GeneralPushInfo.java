/*
 * Adds no field. Only its class, and a toString that tags PushInfo's own text, set it apart.
 */
package app.again.android.models.chat;

/**
 * Info of any other push: the fallback when no known key is in it. It holds what PushInfo holds.
 */
public class GeneralPushInfo extends PushInfo {

	private static final long serialVersionUID = 8822130604757313389L;

	@Override
	public String toString() {
		return "GeneralPushInfo{} " + super.toString();
	}
}
