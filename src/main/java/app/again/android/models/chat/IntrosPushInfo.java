/*
 * Adds no field; its class alone records which kind of push was read.
 */
package app.again.android.models.chat;

/**
 * Info of a push with intros ("intros" selects it). The app reads only what PushInfo holds.
 */
public class IntrosPushInfo extends PushInfo {

	private static final long serialVersionUID = -7817436352271090520L;

	@Override
	public String toString() {
		return "IntrosPushInfo{} " + super.toString();
	}
}
