/*
 * Holds one match record and serves as the shared model for three mechanisms. ORMLite persists it
 * as a table row keyed by id, LoganSquare maps it to and from JSON through its accessors, and
 * Parceler passes it between Android components. Fields are package-private, so the Parcelable
 * helper in this package reads and writes them directly, while the JSON mapper goes through
 * getters and setters. equals, hashCode and toString cover every persisted field and compare or
 * print arrays by content. The type string is tested against three fixed values to classify the
 * match.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import org.parceler.Parcel;
import org.parceler.Parcels;

@DatabaseTable
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Match implements Parceled<Match>, Serializable {

	/**
	 * Fixes the Java serialization identity; changing it stops previously serialized Match objects
	 * from deserializing.
	 */
	private static final long serialVersionUID = -2649427080456997582L;

	/**
	 * These strings equal the field names, which ORMLite uses as column names by default. They can
	 * therefore name the id, account_deleted and allowed_to_review columns.
	 */
	public static final String ID = "id";
	public static final String MATCH_DELETED = "account_deleted";
	public static final String MATCH_ALLOWED_TO_REVIEW = "allowed_to_review";

	/**
	 * Primary key: each row is identified by its id string.
	 */
	@DatabaseField(id = true)
	String id;
	/**
	 * Stored as a reference to a User row; foreignAutoRefresh loads that User's fields when a
	 * Match is read from the database.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	User user;
	/**
	 * Stored as a serialized blob in a single column, so Commons must be Serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	Commons commons;
	@DatabaseField
	long match_date;
	@DatabaseField
	boolean viewed;
	@DatabaseField
	boolean viewed_me;
	@DatabaseField
	long viewed_me_at;
	@DatabaseField
	boolean liked;
	@DatabaseField
	boolean liked_me;
	@DatabaseField
	long liked_me_at;
	@DatabaseField
	boolean passed;
	@DatabaseField
	boolean passed_me;
	@DatabaseField
	long passed_me_at;
	@DatabaseField
	boolean dismissed;
	@DatabaseField
	boolean dismissed_me;
	@DatabaseField
	boolean connected;
	@DatabaseField
	long number;
	@DatabaseField
	String message_vip;
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	Give give;
	@DatabaseField
	int heartbeat;
	/**
	 * The arrays, the intro map and dm are stored as serialized blobs, so their element and value
	 * types must be Serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	String[] suggestions;
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	app.again.android.models.chat.Message[] message;
	@DatabaseField
	String type;
	@DatabaseField
	boolean sorry;
	/**
	 * Declared as HashMap rather than Map, which keeps the field type Serializable for blob
	 * storage and matches the setter the JSON mapper calls.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	HashMap<String, String> intro;
	/**
	 * Unlike user, dm is stored as a serialized copy rather than as a reference to a User row.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	User dm;

	/**
	 * These explicit false values equal the Java default for boolean.
	 */
	@DatabaseField
	boolean blocked_me = false;
	@DatabaseField
	boolean blocked = false;
	@DatabaseField
	boolean account_disabled = false;
	@DatabaseField
	boolean account_deleted = false;
	@DatabaseField
	boolean allowed_to_review = false;

	@Override
	public Parcelable toParcel() {
		return Parcels.wrap(this);
	}

	/**
	 * The wrapper must hold a Match; any other type makes the cast throw ClassCastException.
	 */
	public static Match fromParcel(Parcelable wrapper) {
		return (Match) Parcels.unwrap(wrapper);
	}


	/**
	 * type is compared against these values; isLuckyDay checks for the string secondary.
	 */
	private static final String TYPE_DISCOVERED = "discovered";
	private static final String TYPE_LUCKY_DAY = "secondary";
	private static final String TYPE_ANOTHER = "another";

	/**
	 * The constant comes first, so a null type returns false rather than throwing.
	 */
	public boolean isAnother() {
		return TYPE_ANOTHER.equals(type);
	}

	public boolean isLuckyDay() {
		return TYPE_LUCKY_DAY.equals(type);
	}

	public boolean isDiscovered() {
		return TYPE_DISCOVERED.equals(type);
	}

	/**
	 * Plain accessors. The setters store the reference as given without copying, so later changes
	 * to a passed array or map show through this Match.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Commons getCommons() {
		return commons;
	}

	public void setCommons(Commons commons) {
		this.commons = commons;
	}

	public long getMatch_date() {
		return match_date;
	}

	public void setMatch_date(long match_date) {
		this.match_date = match_date;
	}

	public boolean isViewed() {
		return viewed;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}

	public boolean isViewed_me() {
		return viewed_me;
	}

	public void setViewed_me(boolean viewed_me) {
		this.viewed_me = viewed_me;
	}

	public long getViewed_me_at() {
		return viewed_me_at;
	}

	public void setViewed_me_at(long viewed_me_at) {
		this.viewed_me_at = viewed_me_at;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public boolean isLiked_me() {
		return liked_me;
	}

	public void setLiked_me(boolean liked_me) {
		this.liked_me = liked_me;
	}

	public long getLiked_me_at() {
		return liked_me_at;
	}

	public void setLiked_me_at(long liked_me_at) {
		this.liked_me_at = liked_me_at;
	}

	public boolean isPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public boolean isPassed_me() {
		return passed_me;
	}

	public void setPassed_me(boolean passed_me) {
		this.passed_me = passed_me;
	}

	public long getPassed_me_at() {
		return passed_me_at;
	}

	public void setPassed_me_at(long passed_me_at) {
		this.passed_me_at = passed_me_at;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	public void setDismissed(boolean dismissed) {
		this.dismissed = dismissed;
	}

	public boolean isDismissed_me() {
		return dismissed_me;
	}

	public void setDismissed_me(boolean dismissed_me) {
		this.dismissed_me = dismissed_me;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getMessage_vip() {
		return message_vip;
	}

	public void setMessage_vip(String message_vip) {
		this.message_vip = message_vip;
	}

	public Give getGive() {
		return give;
	}

	public void setGive(Give give) {
		this.give = give;
	}

	public int getHeartbeat() {
		return heartbeat;
	}

	public void setHeartbeat(int heartbeat) {
		this.heartbeat = heartbeat;
	}

	public String[] getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(String[] suggestions) {
		this.suggestions = suggestions;
	}

	public app.again.android.models.chat.Message[] getMessage() {
		return message;
	}

	public void setMessage(app.again.android.models.chat.Message[] message) {
		this.message = message;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSorry() {
		return sorry;
	}

	public void setSorry(boolean sorry) {
		this.sorry = sorry;
	}

	public HashMap<String, String> getIntro() {
		return intro;
	}

	public void setIntro(HashMap<String, String> intro) {
		this.intro = intro;
	}

	public User getDm() {
		return dm;
	}

	public void setDm(User dm) {
		this.dm = dm;
	}

	public boolean isBlocked_me() {
		return blocked_me;
	}

	public void setBlocked_me(boolean blocked_me) {
		this.blocked_me = blocked_me;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public boolean isAccount_disabled() {
		return account_disabled;
	}

	public void setAccount_disabled(boolean account_disabled) {
		this.account_disabled = account_disabled;
	}

	public boolean isAccount_deleted() {
		return account_deleted;
	}

	public void setAccount_deleted(boolean account_deleted) {
		this.account_deleted = account_deleted;
	}

	public boolean isAllowed_to_review() {
		return allowed_to_review;
	}

	public void setAllowed_to_review(boolean allowed_to_review) {
		this.allowed_to_review = allowed_to_review;
	}

	/**
	 * Arrays are printed with Arrays.toString so their elements appear instead of an identity
	 * hash.
	 */
	@Override
	public String toString() {
		return "Match{" +
				"id='" + id + '\'' +
				", user=" + user +
				", commons=" + commons +
				", match_date=" + match_date +
				", viewed=" + viewed +
				", viewed_me=" + viewed_me +
				", viewed_me_at=" + viewed_me_at +
				", liked=" + liked +
				", liked_me=" + liked_me +
				", liked_me_at=" + liked_me_at +
				", passed=" + passed +
				", passed_me=" + passed_me +
				", passed_me_at=" + passed_me_at +
				", dismissed=" + dismissed +
				", dismissed_me=" + dismissed_me +
				", connected=" + connected +
				", number=" + number +
				", message_vip='" + message_vip + '\'' +
				", give=" + give +
				", heartbeat=" + heartbeat +
				", suggestions=" + Arrays.toString(suggestions) +
				", message=" + Arrays.toString(message) +
				", type='" + type + '\'' +
				", sorry=" + sorry +
				", intro=" + intro +
				", dm=" + dm +
				", blocked_me=" + blocked_me +
				", blocked=" + blocked +
				", account_disabled=" + account_disabled +
				", account_deleted=" + account_deleted +
				", allowed_to_review=" + allowed_to_review +
				'}';
	}

	/**
	 * Requires exactly the same class, so a subclass instance never equals a Match. Primitive
	 * fields are checked first, then references with null-safe comparisons, then arrays element by
	 * element.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Match match = (Match) o;

		if (match_date != match.match_date) return false;
		if (viewed != match.viewed) return false;
		if (viewed_me != match.viewed_me) return false;
		if (viewed_me_at != match.viewed_me_at) return false;
		if (liked != match.liked) return false;
		if (liked_me != match.liked_me) return false;
		if (liked_me_at != match.liked_me_at) return false;
		if (passed != match.passed) return false;
		if (passed_me != match.passed_me) return false;
		if (passed_me_at != match.passed_me_at) return false;
		if (dismissed != match.dismissed) return false;
		if (dismissed_me != match.dismissed_me) return false;
		if (connected != match.connected) return false;
		if (number != match.number) return false;
		if (heartbeat != match.heartbeat) return false;
		if (sorry != match.sorry) return false;
		if (blocked_me != match.blocked_me) return false;
		if (blocked != match.blocked) return false;
		if (account_disabled != match.account_disabled) return false;
		if (account_deleted != match.account_deleted) return false;
		if (allowed_to_review != match.allowed_to_review) return false;
		if (id != null ? !id.equals(match.id) : match.id != null) return false;
		if (user != null ? !user.equals(match.user) : match.user != null) return false;
		if (commons != null ? !commons.equals(match.commons) : match.commons != null) return false;
		if (message_vip != null ? !message_vip.equals(match.message_vip) : match.message_vip != null)
			return false;
		if (give != null ? !give.equals(match.give) : match.give != null) return false;
		if (!Arrays.equals(suggestions, match.suggestions)) return false;
		if (!Arrays.equals(message, match.message)) return false;
		if (type != null ? !type.equals(match.type) : match.type != null) return false;
		if (intro != null ? !intro.equals(match.intro) : match.intro != null) return false;
		// The negated form returns true only when both dm values are null or when they are equal.
		return !(dm != null ? !dm.equals(match.dm) : match.dm != null);

	}

	/**
	 * Combines the same fields as equals with the usual multiply-by-31 chain, so equal matches
	 * produce equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (user != null ? user.hashCode() : 0);
		result = 31 * result + (commons != null ? commons.hashCode() : 0);
		// A long folds into an int by xoring its high half into its low half. For example,
		// 4294967297 has high half 1 and low half 1, so it gives 0.
		result = 31 * result + (int) (match_date ^ (match_date >>> 32));
		// Booleans contribute 1 or 0.
		result = 31 * result + (viewed ? 1 : 0);
		result = 31 * result + (viewed_me ? 1 : 0);
		result = 31 * result + (int) (viewed_me_at ^ (viewed_me_at >>> 32));
		result = 31 * result + (liked ? 1 : 0);
		result = 31 * result + (liked_me ? 1 : 0);
		result = 31 * result + (int) (liked_me_at ^ (liked_me_at >>> 32));
		result = 31 * result + (passed ? 1 : 0);
		result = 31 * result + (passed_me ? 1 : 0);
		result = 31 * result + (int) (passed_me_at ^ (passed_me_at >>> 32));
		result = 31 * result + (dismissed ? 1 : 0);
		result = 31 * result + (dismissed_me ? 1 : 0);
		result = 31 * result + (connected ? 1 : 0);
		result = 31 * result + (int) (number ^ (number >>> 32));
		result = 31 * result + (message_vip != null ? message_vip.hashCode() : 0);
		result = 31 * result + (give != null ? give.hashCode() : 0);
		result = 31 * result + heartbeat;
		// Content-based hashing, to agree with the Arrays.equals checks in equals.
		result = 31 * result + Arrays.hashCode(suggestions);
		result = 31 * result + Arrays.hashCode(message);
		result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (sorry ? 1 : 0);
		result = 31 * result + (intro != null ? intro.hashCode() : 0);
		result = 31 * result + (dm != null ? dm.hashCode() : 0);
		result = 31 * result + (blocked_me ? 1 : 0);
		result = 31 * result + (blocked ? 1 : 0);
		result = 31 * result + (account_disabled ? 1 : 0);
		result = 31 * result + (account_deleted ? 1 : 0);
		result = 31 * result + (allowed_to_review ? 1 : 0);
		return result;
	}
}
