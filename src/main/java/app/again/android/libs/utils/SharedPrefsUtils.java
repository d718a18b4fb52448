/*
 * Persists small pieces of app state in one private SharedPreferences file: counters, timestamps,
 * flags, per-member chat drafts, and lists of ids stored as JSON through a Jackson ObjectMapper.
 * Callers get the shared instance through getInstance(Context) and then use paired getters and
 * setters per key. Some values are also cached in static fields, so their getter reads storage
 * once and then returns the cached copy until the matching setter or clearSharedPrefs replaces it.
 * Every write uses apply, which updates the in-memory preferences at once and writes to disk in
 * the background.
 */
package app.again.android.libs.utils;

import android.content.Context;
import android.text.TextUtils;

import app.again.android.libs.OLog;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefsUtils {

	/**
	 * All keys share this one file, so clearSharedPrefs wipes every value listed below.
	 */
	private static final String SHAREDS_PREFS_NAME = "ONCE_PREFS";
	private static final String KEY_LAST_FULL_CONNECTIONS_LOADING = "KEY_LAST_FULL_CONNECTIONS_LOADING";
	private static final String KEY_LAST_SORRY_MATCH_DISPLAYED_ID = "KEY_LAST_SORRY_MATCH_DISPLAYED_ID";
	private static final String KEY_MESSAGE_BEING_WRITTEN = "KEY_MESSAGE_BEING_WRITTEN";
	private static final String KEY_TUTO_GET_ANOTHER_MATCH_NOW_DISPLAY_COUNT = "KEY_TUTO_GET_ANOTHER_MATCH_NOW_DISPLAY_COUNT";
	private static final String KEY_TUTO_PICK_DISPLAY_COUNT = "KEY_TUTO_PICK_DISPLAY_COUNT";
	private static final String KEY_TUTO_RATE_PROFILE_COUNT = "KEY_TUTO_RATE_PROFILE_COUNT";
	private static final String KEY_APP_LAUNCH = "KEY_APP_LAUNCH";
	private static final String KEY_LAST_MATCHES = "KEY_LAST_MATCHES";
	private static final String KEY_LAST_UPDATE_APP_POPUP_TIME = "KEY_LAST_UPDATE_APP_POPUP_TIME";
	private static final String KEY_CHAT_REQUESTS_DISPLAYED_TO_USER = "KEY_CHAT_REQUESTS_DISPLAYED_TO_USER";
	private static final String KEY_PICTURE_BASE_URL = "KEY_PICTURE_BASE_URL";
	private static final String KEY_LAST_MATCH_NOTIFICATON_TIME = "KEY_LAST_MATCH_NOTIFICATON_TIME";
	private static final String KEY_GIFTS_POPUP_DISPLAY_COUNT = "KEY_GIFTS_POPUP_DISPLAY_COUNT";
	private static final String KEY_LAST_LOCAL_HISTORY_CLEAN_UP = "KEY_LAST_LOCAL_HISTORY_CLEAN_UP";
	private static final String KEY_HISTORY_FULLY_LOADED = "KEY_HISTORY_FULLY_LOADED";

	/**
	 * Static caches shared by every instance; null means not yet loaded from storage.
	 */
	private static List<String> mLastMatches;
	private static String mLastDisplayedSorryMatchId;
	private static List mChatRequestNotificationsDisplayed;
	private static String mPictureBaseUrl;

	private Context mContext;
	private static SharedPrefsUtils mInstance;
	private ObjectMapper mObjectMapper;

	public SharedPrefsUtils(Context context) {
		mContext = context;
		mObjectMapper = VariousUtils.getParserInstance();
	}

	/**
	 * Returns null until getInstance(Context) has created the instance.
	 */
	public static synchronized SharedPrefsUtils getInstance() {
		return mInstance;
	}

	/**
	 * Only the first context passed is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static synchronized SharedPrefsUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharedPrefsUtils(context);
		}
		return mInstance;
	}

	/**
	 * Nulls the two cached lists so that their next get reloads from the now-empty file.
	 */
	public void clearSharedPrefs() {
		mLastMatches = null;
		mChatRequestNotificationsDisplayed = null;
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit().clear()
				.apply();
	}

	/**
	 * A null object, or one Jackson fails to write, leaves strObject null, and putString with null
	 * removes the key.
	 */
	private void saveObjectToSharedPrefs(String keyPrefs, Object object) {
		String strObject = null;
		try {
			if (object != null) {
				strObject = mObjectMapper.writeValueAsString(object);
			}
		} catch (IOException e) {
			OLog.e(e);
		}

		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(keyPrefs, strObject).apply();
	}

	/**
	 * Returns null when the key is absent or its JSON cannot be read into valueType. With
	 * ArrayList.class, Jackson fills the list with whatever element types the JSON holds, such as
	 * strings for a stored string list.
	 */
	@SuppressWarnings("unchecked")
	private Object readObjectFromJsonSharedPrefs(String keyPrefs, Class valueType) {
		String gson;
		gson = mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getString(keyPrefs, null);

		Object decodedValue = null;
		if (gson != null) {
			try {
				decodedValue = mObjectMapper.readValue(gson, valueType);
			} catch (IOException e) {
				OLog.e(e);
			}
		}

		return decodedValue;
	}

	/**
	 * Only a non-null result is cached, so with nothing stored each call reads storage again and
	 * returns null.
	 */
	public List<String> getLastMatches() {
		if (mLastMatches == null) {
			mLastMatches = (List) readObjectFromJsonSharedPrefs(KEY_LAST_MATCHES, ArrayList.class);
		}
		return mLastMatches;
	}

	/**
	 * The cache holds the caller's list object, not a copy; passing null caches null and removes
	 * the stored key.
	 */
	public void setLastMatches(List<String> lastMatches) {
		mLastMatches = lastMatches;
		saveObjectToSharedPrefs(KEY_LAST_MATCHES, lastMatches);
	}

	/**
	 * The long getters here return 0 when their key was never written.
	 */
	public long getLastConnectionsLoading() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getLong(
				KEY_LAST_FULL_CONNECTIONS_LOADING, 0);
	}

	public void setLastConnectionsLoading(long loading) {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putLong(KEY_LAST_FULL_CONNECTIONS_LOADING, loading).apply();
	}

	/**
	 * With nothing stored, the fixed fallback string is returned and cached instead of null.
	 */
	public String getLastDisplayedSorryMatchId() {
		if (mLastDisplayedSorryMatchId == null) {
			mLastDisplayedSorryMatchId = mContext.getSharedPreferences(SHAREDS_PREFS_NAME,
					Context.MODE_PRIVATE).getString(KEY_LAST_SORRY_MATCH_DISPLAYED_ID, "XXXX");
		}
		return mLastDisplayedSorryMatchId;
	}

	/**
	 * Null or empty ids are ignored, keeping the previous value in the cache and in storage.
	 */
	public void setLastDisplayedSorryMatchId(String lastDisplayedSorryMatch) {
		if (!TextUtils.isEmpty(lastDisplayedSorryMatch)) {
			mLastDisplayedSorryMatchId = lastDisplayedSorryMatch;
			mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
					.putString(KEY_LAST_SORRY_MATCH_DISPLAYED_ID, lastDisplayedSorryMatch).apply();
		}
	}

	/**
	 * Drafts are stored per member under the key plus "_" and the id, e.g. member "42" uses
	 * KEY_MESSAGE_BEING_WRITTEN_42.
	 */
	public void clearConnectionChatMessageBeingWritten(String memberId) {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.remove(KEY_MESSAGE_BEING_WRITTEN + "_" + memberId).apply();
	}

	/**
	 * An empty message or id writes nothing, so clearing a draft needs
	 * clearConnectionChatMessageBeingWritten.
	 */
	public void setConnectionChatMessageBeingWritten(String memberId, String message) {
		if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(memberId)) {
			mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
					.putString(KEY_MESSAGE_BEING_WRITTEN + "_" + memberId, message).apply();
		}
	}

	/**
	 * Returns an empty string, not null, when no draft is stored.
	 */
	public String getConnectionChatMessageBeingWritten(String memberId) {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getString(
				KEY_MESSAGE_BEING_WRITTEN + "_" + memberId, "");
	}

	public int getTutoGetAnotherMatchNowDisplayCount() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getInt(
				KEY_TUTO_GET_ANOTHER_MATCH_NOW_DISPLAY_COUNT, 0);
	}

	/**
	 * Reads the count and stores it plus one; since apply updates the in-memory values
	 * immediately, two calls in a row take a stored 2 to 4.
	 */
	public void increaseTutoGetAnotherMatchNowDisplayCount() {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(KEY_TUTO_GET_ANOTHER_MATCH_NOW_DISPLAY_COUNT, getTutoGetAnotherMatchNowDisplayCount() + 1).apply();
	}

	public int getTutoPickDisplayCount() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getInt(
				KEY_TUTO_PICK_DISPLAY_COUNT, 0);
	}

	public void increaseTutoPickDisplayCount() {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(KEY_TUTO_PICK_DISPLAY_COUNT, getTutoPickDisplayCount() + 1).apply();
	}

	public int getTutoRateProfileDisplayCount() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getInt(
				KEY_TUTO_RATE_PROFILE_COUNT, 0);
	}

	public void increaseRateProfileDisplayCount() {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(KEY_TUTO_RATE_PROFILE_COUNT, getTutoRateProfileDisplayCount() + 1).apply();
	}

	public int getAppLaunches() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_APP_LAUNCH,
				0);
	}

	public void increaseAppLaunches() {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(KEY_APP_LAUNCH, getAppLaunches() + 1).apply();
	}

	public long getLastUpdateAppPopUpDisplayTime() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getLong(
				KEY_LAST_UPDATE_APP_POPUP_TIME, 0);
	}

	public void setLastUpdateAppPopUpDisplayTime(long time) {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putLong(KEY_LAST_UPDATE_APP_POPUP_TIME, time).apply();
	}

	/**
	 * Caches the caller's list object and stores it as JSON; null caches null and removes the key.
	 */
	public void setChatRequestDisplayed(List<String> chatRequestNotificationsDisplayed) {
		mChatRequestNotificationsDisplayed = chatRequestNotificationsDisplayed;
		saveObjectToSharedPrefs(KEY_CHAT_REQUESTS_DISPLAYED_TO_USER, chatRequestNotificationsDisplayed);
	}

	/**
	 * Unlike getLastMatches, a missing or unreadable value yields a new empty list that is cached,
	 * so this never returns null. The returned list is the cached object itself, so adding to it
	 * changes the cache but not storage until setChatRequestDisplayed is called.
	 */
	public List<String> getChatRequestsDisplayed() {
		if (mChatRequestNotificationsDisplayed == null) {

			mChatRequestNotificationsDisplayed = (List) readObjectFromJsonSharedPrefs(
							KEY_CHAT_REQUESTS_DISPLAYED_TO_USER, ArrayList.class);

			if (mChatRequestNotificationsDisplayed == null) {
				mChatRequestNotificationsDisplayed = new ArrayList<>();
			}
		}
		return mChatRequestNotificationsDisplayed;
	}

	/**
	 * A stored empty string falls back to the built-in default URL, the same as a missing key.
	 */
	public String getPictureBaseUrl() {
		if (mPictureBaseUrl == null) {
			mPictureBaseUrl = mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getString(
					KEY_PICTURE_BASE_URL, "https://pictures.example/chats");
			if (TextUtils.isEmpty(mPictureBaseUrl)) {
				mPictureBaseUrl = "https://pictures.example/chats";
			}
		}
		return mPictureBaseUrl;
	}

	/**
	 * Empty or null input is ignored, so this setter cannot clear the stored URL.
	 */
	public void setPictureBaseUrl(String pictureBaseUrl) {
		if (!TextUtils.isEmpty(pictureBaseUrl)) {
			mPictureBaseUrl = pictureBaseUrl;
			mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
					.putString(KEY_PICTURE_BASE_URL, pictureBaseUrl).apply();
		}
	}

	/**
	 * The value is stored exactly as given; no unit conversion happens here.
	 */
	public void setLastMatchNotificationTimeMinutes(long time) {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putLong(KEY_LAST_MATCH_NOTIFICATON_TIME, time).apply();
	}

	public long getLastMatchNotificaitonTimeMinutes() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getLong(
				KEY_LAST_MATCH_NOTIFICATON_TIME, 0);
	}

	public long getLastLocalHistoryCleanUpTime() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getLong(
				KEY_LAST_LOCAL_HISTORY_CLEAN_UP, 0);
	}

	public void setLastLocalHistoryCleanUpTime(long time) {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putLong(KEY_LAST_LOCAL_HISTORY_CLEAN_UP, time).apply();
	}

	public void increaseGiftsPopupDisplayCount() {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt(KEY_GIFTS_POPUP_DISPLAY_COUNT, getGiftsPopupDisplayCount() + 1).apply();
	}

	public int getGiftsPopupDisplayCount() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getInt(
				KEY_GIFTS_POPUP_DISPLAY_COUNT, 0);
	}

	public void setHistoryFullyLoaded(boolean isFullyLoaded) {
		mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(KEY_HISTORY_FULLY_LOADED, isFullyLoaded).apply();
	}

	/**
	 * Returns false until setHistoryFullyLoaded writes a value.
	 */
	public boolean isHistoryFullyLoaded() {
		return mContext.getSharedPreferences(SHAREDS_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(
				KEY_HISTORY_FULLY_LOADED, false);
	}
}
