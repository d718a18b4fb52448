/*
 * Adds no field, so its serialized form and toString carry only what PushInfo holds, under this
 * class's name.
 */
package app.again.android.models.chat;

/**
 * Info of a push with an intro ("intro" selects it). The app reads only what PushInfo holds.
 */
public class IntroPushInfo extends PushInfo {

	private static final long serialVersionUID = 6164811937427207765L;

	@Override
	public String toString() {
		return "IntroPushInfo{} " + super.toString();
	}
}
