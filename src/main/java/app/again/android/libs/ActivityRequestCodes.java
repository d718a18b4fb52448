/*
 * Plain int constants grouped by screen or feature, with a singleton INSTANCE and a private
 * constructor so no other instance can be made; the class has no behaviour, and callers compare
 * the codes by value.
 */
package app.again.android.libs;

public final class ActivityRequestCodes {

    public static final ActivityRequestCodes INSTANCE = new ActivityRequestCodes();

    /**
     * Codes 1, 3, 5 and 6 are split across two groups, so check every group before choosing a new
     * number.
     */
    public static final int REQUEST_CODE_PICK_PICTURE_FB = 1;
    public static final int REQUEST_CODE_EMAIL = 5;
    public static final int REQUEST_CODE_SHARE_IN_CHAT = 6;

    public static final int REQUEST_CODE_PICK_PICTURE_FROM_PHONE = 3;

    public static final int REQUEST_CODE_MATCH_RELIGION = 11;
    public static final int REQUEST_CODE_MATCH_ETHNICITY = 12;
    public static final int REQUEST_CODE_MATCH_AGE = 14;

    public static final int REQUEST_CODE_PROFILE_EDUCATION = 24;
    public static final int REQUEST_CODE_PROFILE_EMPLOYER = 26;
    public static final int REQUEST_CODE_PROFILE_HEIGHT = 27;
    public static final int REQUEST_CODE_PROFILE_DESCRIPTION = 28;
    public static final int REQUEST_CODE_PROFILE_ETHNICITY = 29;
    public static final int REQUEST_CODE_PROFILE_SEXUALITY = 30;
    /**
     * Religion uses 21 although it is listed after 30; order in the file does not follow the
     * numeric values.
     */
    public static final int REQUEST_CODE_PROFILE_RELIGION = 21;

    public static final int RESOLVE_HINT_REQUEST_CODE = 32;
    public static final int REQUEST_CODE_CHECK_SETTINGS = 44;

    public static final int REQUEST_CODE_FORCED_LOCATION_SIGNUP = 0x20;
    /**
     * 0x1f is 31.
     */
    public static final int REQUEST_CODE_TEMPORARY_PROFILE_OPTION = 0x1f;

    public static final int REQUEST_CODE_PROFILE_LANGUAGES = 23;
    /**
     * 0x19 is 25, filling the gap between 24 and 26 in the profile group.
     */
    public static final int REQUEST_CODE_PROFILE_POSITION = 0x19;

    public static final int REQUEST_CODE_PROFILE_KIDS = 41;
    public static final int REQUEST_CODE_PROFILE_DRINKING = 42;
    public static final int REQUEST_CODE_PROFILE_SMOKING = 43;
    public static final int REQUEST_CODE_PROFILE_POLITICS = 40;

    public static final int REQUEST_CODE_PREMIUM_LIKE_MESSAGE = 34;
    /**
     * 0x21 is 33, so the premium codes span 33 to 39, with 35 not used in this class.
     */
    public static final int REQUEST_CODE_PREMIUM_PICK_TOMORROW = 0x21;
    public static final int REQUEST_CODE_PREMIUM_ACCEPT_DISCOVER = 36;
    public static final int REQUEST_CODE_PREMIUM_MORE_PICK = 37;
    public static final int REQUEST_CODE_PREMIUM_MORE_RATING = 38;
    public static final int REQUEST_CODE_PREMIUM_CHAT_REQUEST = 39;

    public static final int REQUEST_CODE_PREMIUM_GET_ANOTHER_MATCH_NOW = 47;
    public static final int REQUEST_CODE_PREMIUM_INSTANT_MATCH_NOW = 48;

    private ActivityRequestCodes() {
    }

}
