/*
 * All state sits in package-private fields with plain getters and setters, none of which check or
 * convert values. A new field must be added to every form: its column annotation, the JSON
 * mapper's parseField and serialize, the parcel wrapper's write and read at the same position, and
 * equals, hashCode and toString. equals and hashCode agree by leaving out the same single field,
 * the local key. fromParcel and toParcel wrap and unwrap through Parceler.
 */
package app.again.android.models.chat;

import android.os.Parcelable;

import app.again.android.libs.utils.PushInfoConverter;
import app.again.android.models.Parceled;
import app.again.android.network.push.PushType;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * A chat message, and more generally the payload of every push and websocket frame from the
 * backend: type says which (PushType), info carries what the push adds. It is stored in a local
 * ORMLite table, passed between components as a Parcelable, kept inside Match as a serialized
 * blob and mapped from and to JSON; each path reads and writes the package-private fields.
 */
@DatabaseTable
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Message implements Parceled<Message>, Serializable {

	/**
	 * Kept fixed because whole messages are Java-serialized inside stored blobs; a changed value
	 * would make those blobs unreadable.
	 */
	private static final long serialVersionUID = -4706219613812525014L;

	/**
	 * Column and JSON key names used in OnceDB's queries and updates. Each matches a field name
	 * below, since ORMLite names a column after its field.
	 */
	public static final String ID = "id";
	public static final String CLIENT_ID = "client_id";
	public static final String MATCH_ID = "match_id";
	public static final String SENDER_ID = "sender_id";
	public static final String TYPE = "type";
	public static final String STATUS = "status";
	public static final String READ = "read";
	public static final String NUMBER = "number";
	public static final String MEDIA_FILE = "media_file";
	public static final String INFO = "info";
	public static final String CREATED_AT = "created_at";

	/**
	 * Local key of the row, generated on insert. Rows are looked up by client_id and sender_id,
	 * not by this key; it is carried over when a stored message is replaced by its update. Never
	 * sent.
	 */
	@DatabaseField(generatedId = true)
	@JsonIgnore
	long internalId;
	/**
	 * Server id; null until the server has the message.
	 */
	@DatabaseField
	String id;
	/**
	 * Id given by the sending device; it matches the server's echo to the stored row.
	 */
	@DatabaseField
	String client_id;
	/**
	 * These ids, like every String here, stay null when the JSON omits them, and serialize then
	 * omits them too.
	 */
	@DatabaseField
	String match_id;
	@DatabaseField
	String sender_id;
	@DatabaseField
	String receiver_id;
	/**
	 * First name of the sender.
	 */
	@DatabaseField
	String from;
	/**
	 * The text; null for typing notices.
	 */
	@DatabaseField
	String message;
	/**
	 * File name of a picture message on the chat picture host.
	 */
	@DatabaseField
	String media_file;
	/**
	 * Picture shown with the message in an in-app notification, such as the sender's.
	 */
	@DatabaseField
	String image_url;
	/**
	 * Local uri of a picture sent from this device, shown until it is uploaded. Never sent.
	 */
	@DatabaseField
	@JsonIgnore
	String tempPictureUri;
	/**
	 * A PushType value; a message from the chat is MESSAGE unless it is a picture.
	 */
	@DatabaseField
	int type = PushType.MESSAGE.getValue();
	/**
	 * For a message sent from this device: 1 sending, 2 sent, 3 failed, 4 waiting to be resent.
	 */
	@DatabaseField
	int status;
	/**
	 * read and read_at are set separately in every form; nothing here keeps them in step.
	 */
	@DatabaseField
	boolean read;
	/**
	 * When the receiver read the message, in seconds since the epoch; 0 while unread.
	 */
	@DatabaseField
	long read_at;
	/**
	 * Whether the sender may see when the message was read.
	 */
	@DatabaseField
	boolean show_read;
	@DatabaseField
	boolean typing;
	/**
	 * Position of the message in its conversation, from 1; 0 while it is not known.
	 */
	@DatabaseField
	long number;
	/**
	 * In seconds since the epoch.
	 */
	@DatabaseField
	long created_at;
	/**
	 * Read from JSON by PushInfoConverter, which picks the PushInfo subclass from the keys it
	 * holds.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	@JsonField(typeConverter = PushInfoConverter.class)
	PushInfo info;
	/**
	 * Extras sent with a like message, such as {"charm": 1}.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	HashMap<String, Integer> extras;

	/**
	 * Needed by ORMLite, the JSON mapper and the parcel wrapper, which all create an empty Message
	 * and then set its fields. type starts out as MESSAGE.
	 */
	public Message() {
	}

	/**
	 * Unwraps a Parcelable produced by toParcel back into a Message.
	 */
	public static Message fromParcel(Parcelable parcelable) {
		// The result of Parcels.unwrap is typed by inference, so a Parcelable wrapping anything
		// but a Message fails at the return with ClassCastException.
		return Parcels.unwrap(parcelable);
	}

	@Override
	public Parcelable toParcel() {
		return Parcels.wrap(this);
	}

	/**
	 * The local key is kept in rows and parcels but left out of JSON and equals. Setting it by
	 * hand changes which row an ORMLite update by id writes to.
	 */
	public long getInternalId() {
		return internalId;
	}

	public void setInternalId(long internalId) {
		this.internalId = internalId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * equals also compares id, so the copy stored before the server assigned an id never equals
	 * its echo. Rows are matched by client_id and sender_id instead.
	 */
	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	public String getReceiver_id() {
		return receiver_id;
	}

	public void setReceiver_id(String receiver_id) {
		this.receiver_id = receiver_id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMedia_file() {
		return media_file;
	}

	public void setMedia_file(String media_file) {
		this.media_file = media_file;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * Kept in the row, the parcel and equals, but never in JSON, so a message parsed from the
	 * server never has one.
	 */
	public String getTempPictureUri() {
		return tempPictureUri;
	}

	public void setTempPictureUri(String tempPictureUri) {
		this.tempPictureUri = tempPictureUri;
	}

	public int getType() {
		return type;
	}

	/**
	 * Takes any int; nothing checks that it is a PushType value.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * No check of the 1 to 4 range is made, and the JSON mapper stores whatever number arrives.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public long getRead_at() {
		return read_at;
	}

	public void setRead_at(long read_at) {
		this.read_at = read_at;
	}

	public boolean isShow_read() {
		return show_read;
	}

	public void setShow_read(boolean show_read) {
		this.show_read = show_read;
	}

	public boolean isTyping() {
		return typing;
	}

	public void setTyping(boolean typing) {
		this.typing = typing;
	}

	/**
	 * number is part of equals, so the same message before and after it is numbered compares
	 * unequal.
	 */
	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public long getCreated_at() {
		return created_at;
	}

	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}

	public PushInfo getInfo() {
		return info;
	}

	/**
	 * Replaced whole. null is allowed and leaves info out of JSON.
	 */
	public void setInfo(PushInfo info) {
		this.info = info;
	}

	/**
	 * Returns the held map itself, so changes to it change this message and whatever form it is
	 * next written in.
	 */
	public HashMap<String, Integer> getExtras() {
		return extras;
	}

	/**
	 * Keeps the given map as it is, null included; serialize then omits extras.
	 */
	public void setExtras(HashMap<String, Integer> extras) {
		this.extras = extras;
	}

	@Override
	public String toString() {
		// Prints every field, the local key and temporary uri included, and prints info through
		// its own toString.
		return "Message{" +
				"internalId=" + internalId +
				", id='" + id + '\'' +
				", client_id='" + client_id + '\'' +
				", match_id='" + match_id + '\'' +
				", sender_id='" + sender_id + '\'' +
				", receiver_id='" + receiver_id + '\'' +
				", from='" + from + '\'' +
				", message='" + message + '\'' +
				", media_file='" + media_file + '\'' +
				", image_url='" + image_url + '\'' +
				", tempPictureUri='" + tempPictureUri + '\'' +
				", type=" + type +
				", status=" + status +
				", read=" + read +
				", read_at=" + read_at +
				", show_read=" + show_read +
				", typing=" + typing +
				", number=" + number +
				", created_at=" + created_at +
				", info=" + info +
				", extras=" + extras +
				'}';
	}

	/**
	 * Two messages are equal when they hold the same values; the local key is left out, so a
	 * message read back from the table equals the one that was stored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass rather than instanceof, so an instance of a subclass never equals a plain
		// Message and the check stays symmetric.
		if (o == null || getClass() != o.getClass()) return false;

		Message that = (Message) o;

		// Primitive fields are compared first. Each object field after them counts null as equal
		// only to null.
		if (type != that.type) return false;
		if (status != that.status) return false;
		if (read != that.read) return false;
		if (read_at != that.read_at) return false;
		if (show_read != that.show_read) return false;
		if (typing != that.typing) return false;
		if (number != that.number) return false;
		if (created_at != that.created_at) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (client_id != null ? !client_id.equals(that.client_id) : that.client_id != null) return false;
		if (match_id != null ? !match_id.equals(that.match_id) : that.match_id != null) return false;
		if (sender_id != null ? !sender_id.equals(that.sender_id) : that.sender_id != null) return false;
		if (receiver_id != null ? !receiver_id.equals(that.receiver_id) : that.receiver_id != null) return false;
		if (from != null ? !from.equals(that.from) : that.from != null) return false;
		if (message != null ? !message.equals(that.message) : that.message != null) return false;
		if (media_file != null ? !media_file.equals(that.media_file) : that.media_file != null) return false;
		if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null) return false;
		if (tempPictureUri != null ? !tempPictureUri.equals(that.tempPictureUri) : that.tempPictureUri != null) return false;
		// info compares through PushInfo's own equals.
		if (info != null ? !info.equals(that.info) : that.info != null) return false;
		// extras compares map contents, and HashMap equality ignores entry order.
		return extras != null ? extras.equals(that.extras) : that.extras == null;
	}

	@Override
	public int hashCode() {
		// Mixes the same fields equals compares, leaving out the same internalId. Each step is
		// result = 31 * result + the field's hash, with 0 for null.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (client_id != null ? client_id.hashCode() : 0);
		result = 31 * result + (match_id != null ? match_id.hashCode() : 0);
		result = 31 * result + (sender_id != null ? sender_id.hashCode() : 0);
		result = 31 * result + (receiver_id != null ? receiver_id.hashCode() : 0);
		result = 31 * result + (from != null ? from.hashCode() : 0);
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (media_file != null ? media_file.hashCode() : 0);
		result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
		result = 31 * result + (tempPictureUri != null ? tempPictureUri.hashCode() : 0);
		// An int field adds its own value unchanged.
		result = 31 * result + type;
		result = 31 * result + status;
		result = 31 * result + (read ? 1 : 0);
		// A long is folded into an int by xoring its high half into its low half. A small value
		// such as 5 stays 5, while 4294967297, whose halves are both 1, folds to 0.
		result = 31 * result + (int) (read_at ^ (read_at >>> 32));
		result = 31 * result + (show_read ? 1 : 0);
		result = 31 * result + (typing ? 1 : 0);
		result = 31 * result + (int) (number ^ (number >>> 32));
		result = 31 * result + (int) (created_at ^ (created_at >>> 32));
		result = 31 * result + (info != null ? info.hashCode() : 0);
		result = 31 * result + (extras != null ? extras.hashCode() : 0);
		return result;
	}
}
