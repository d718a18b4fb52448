/*
 * A PushInfo with two extra values; toString ends with the PushInfo part.
 */
package app.again.android.models.chat;

/**
 * Info of a crown gift push ("nb_crowns" selects it): how many crowns were given, and the text to
 * show with them.
 */
public class CrownsReceivedPushInfo extends PushInfo {

	/**
	 * Kept fixed because Message stores its info in Java-serialized form, in its table and in
	 * parcels. A new value would leave saved info unreadable.
	 */
	private static final long serialVersionUID = 3511250924460573870L;

	int nb_crowns;
	String message;

	public int getNb_crowns() {
		return nb_crowns;
	}

	public void setNb_crowns(int nb_crowns) {
		this.nb_crowns = nb_crowns;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "CrownsReceivedPushInfo{" +
				"nb_crowns=" + nb_crowns +
				", message='" + message + '\'' +
				"} " + super.toString();
	}
}
