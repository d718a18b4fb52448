/*
 * A data holder for a chat: one user, a list of messages and four strings. It is mapped to JSON by
 * LoganSquare over its non-private fields and accessors, and to Android Parcels by Parceler, whose
 * generated wrapper reads and assigns the fields directly. toParcel and fromParcel wrap and unwrap
 * through Parcels. equals and hashCode both cover all six fields with null-safe checks.
 */
package app.again.android.models.chat;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MessagesList implements Parceled<MessagesList>, Serializable {

	// SERIAL ID
	private static final long serialVersionUID = 3163162910936828957L;

	/**
	 * The fields are package-private so the generated Parcelable in this package can read and
	 * assign them directly.
	 */
	User user;
	List<Message> messages;
	String base_url;
	String chat_key;
	String keyboard_status;
	String chat_pictures_url;

	public static MessagesList fromParcel(Parcelable parcelable) {
		// The result type is inferred as MessagesList, so a Parcelable that wraps any other type
		// fails with a ClassCastException here.
		return Parcels.unwrap(parcelable);
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		// The caller's list itself is stored, not a copy, so later changes to that list show up in
		// this object.
		this.messages = messages;
	}

	public String getBase_url() {
		return base_url;
	}

	public void setBase_url(String base_url) {
		this.base_url = base_url;
	}

	public String getChat_key() {
		return chat_key;
	}

	public void setChat_key(String chat_key) {
		this.chat_key = chat_key;
	}

	public String getChat_pictures_url() {
		return chat_pictures_url;
	}

	public void setChat_pictures_url(String chat_pictures_url) {
		this.chat_pictures_url = chat_pictures_url;
	}

	public String getKeyboard_status() {
		return keyboard_status;
	}

	public void setKeyboard_status(String keyboard_status) {
		this.keyboard_status = keyboard_status;
	}

	@Override
	public String toString() {
		return "MessagesList{" +
				"user=" + user +
				", messages=" + messages +
				", base_url='" + base_url + '\'' +
				", chat_key='" + chat_key + '\'' +
				", keyboard_status='" + keyboard_status + '\'' +
				", chat_pictures_url='" + chat_pictures_url + '\'' +
				'}';
	}

	@Override
	public Parcelable toParcel() {
		// Parcels.wrap uses the generated MessagesList$$Parcelable, which writes the whole graph,
		// messages and user included.
		return Parcels.wrap(this);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Using getClass rather than instanceof means a subclass instance never equals a plain
		// MessagesList, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		MessagesList that = (MessagesList) o;

		if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
			return false;
		}
		if (getMessages() != null ? !getMessages().equals(that.getMessages()) : that.getMessages() != null) {
			return false;
		}
		if (getBase_url() != null ? !getBase_url().equals(that.getBase_url()) : that.getBase_url() != null) {
			return false;
		}
		if (getChat_key() != null ? !getChat_key().equals(that.getChat_key()) : that.getChat_key() != null) {
			return false;
		}
		if (getKeyboard_status() != null ? !getKeyboard_status().equals(that.getKeyboard_status())
				: that.getKeyboard_status() != null) {
			return false;
		}

		return getChat_pictures_url() != null ? getChat_pictures_url().equals(that.getChat_pictures_url())
				: that.getChat_pictures_url() == null;

	}

	@Override
	public int hashCode() {
		// Combines the same six fields, in the same order as equals, with a multiplier of 31 and 0
		// for null, so equal objects hash equally; an instance whose fields are all null hashes to
		// 0.
		int result = getUser() != null ? getUser().hashCode() : 0;
		result = 31 * result + (getMessages() != null ? getMessages().hashCode() : 0);
		result = 31 * result + (getBase_url() != null ? getBase_url().hashCode() : 0);
		result = 31 * result + (getChat_key() != null ? getChat_key().hashCode() : 0);
		result = 31 * result + (getKeyboard_status() != null ? getKeyboard_status().hashCode() : 0);
		result = 31 * result + (getChat_pictures_url() != null ? getChat_pictures_url().hashCode() : 0);
		return result;
	}
}
