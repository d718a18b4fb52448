/*
 * Holds shared constants: string keys for passing values between screens, short string codes,
 * numeric limits for profile fields and pictures, and delays. They are static final primitives and
 * strings, so the compiler inlines them into the code that uses them. Changing a value therefore
 * means recompiling that code. Several constants share one value, which matters wherever they are
 * compared or used as switch cases.
 */
package app.again.android.libs.utils;

public class Constants {
  // Forbid anyone to instanciate this.
  private Constants() {
  }

  /**
   * Gender and match-type codes reuse the same one-letter strings. GENDER_FEMALE,
   * GENDER_FEMALE_CHAR and MATCH_TYPE_FEMALE are all "w", and the three male ones are all "m", so
   * equals() treats each trio as interchangeable. Only MATCH_TYPE_BOTH ("b") has no gender
   * counterpart. The _CHAR constants are Strings, not chars.
   */
  public static final String GENDER_FEMALE = "w";
  public static final String GENDER_MALE = "m";
  public static final String MATCH_TYPE_BOTH = "b";
  public static final String MATCH_TYPE_MALE = "m";
  public static final String MATCH_TYPE_FEMALE = "w";
  public static final String GENDER_FEMALE_CHAR = "w";
  public static final String GENDER_MALE_CHAR = "m";
  public static final String DEFAULT_PICTURES_BASE_URL = "https://pictures.example/chats";

  /**
   * Most KEY_ constants further down use their own name as their value, but the KEY_A_ values are
   * short words such as "result" and "OK".
   */
  public static final String KEY_A_RESULT = "result";
  public static final String KEY_A_OK = "OK";
  public static final String KEY_A_KO = "KO";
  public static final String KEY_A_ERROR = "error";
  public static final String KEY_A_FROM = "from";
  public static final String KEY_A_TYPE = "type";
  public static final String KEY_A_FLOW = "flow";
  public static final String KEY_A_PHONE = "phone";
  public static final String KEY_A_FB = "fb";

  /**
   * TINY_UI_DELAY is half of SMALL_UI_DELAY, and neither names its unit.
   */
  public static final int SMALL_UI_DELAY = 200;
  public static final int TINY_UI_DELAY = 100;

  public static final String PREMIUM = "premium";
  public static final String CHARM = "charm";
  public static final String WALLET_TOOLBAR = "wallet";
  public static final String KEY_FROM_CHAT = "KEY_FROM_CHAT";
  public static final String KEY_FROM = "KEY_FROM";

  public static final String FB_ALBUM = "album";
  public static final String FB_NORMAL = "normal";

  // Premium source
  public static final String PREMIUM_MORE_PICK = "more_pick";
  public static final String PREMIUM_MESSAGE = "message";
  public static final String PREMIUM_MORE_RATING = "more_rating";
  public static final String PREMIUM_GET_ANOTHER_MATCH_NOW = "match_now";

  public static final String PREMIUM_DISCOVER = "discover";
  public static final String PREMIUM_PICK = "pick";
  /**
   * This value equals CTA_INSTANT_MATCH, so code that receives "instant_match_now" cannot tell
   * which of the two constants produced it.
   */
  public static final String PREMIUM_INSTANT_MATCH_NOW = "instant_match_now";
  public static final String PREMIUM_CHAT_REQUEST = "chat_request";

  /**
   * Login types skip the value 2, and LOGIN_TYPE_FB also equals ONE.
   */
  public static final int LOGIN_TYPE_FB = 1;
  public static final int LOGIN_TYPE_PHONE = 3;
  public static final int ONE = 1;
  public static final int ZERO = 0;
  public static final float SCALE_FACTOR_NO_SCALE = 0;
  public static final float SCALE_FACTOR_SQUARE_RATIO = 1;

  public static final String RATE_US_DIALOG_TYPE_STARS = "stars";

  public static final String KEY_CHAT_REQUEST_USER_IS_FREE = "KEY_CHAT_REQUEST_USER_IS_FREE";
  public static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
  public static final String KEY_IS_CHAT_REQUEST = "KEY_IS_CHAT_REQUEST";
  /**
   * This long has the same value, 500, as the int HALF_A_SECOND_DELAY further down.
   */
  public static final long LOGOUT_DELAY = 500L;
  public static final String KEY_EXTRAS = "KEY_EXTRAS";
  public static final String KEY_EMAIL = "KEY_EMAIL";
  public static final String KEY_URL = "KEY_URL";
  public static final String KEY_BASE_URL = "KEY_BASE_URL";
  public static final String KEY_TEXT = "KEY_TEXT";

  public static final String KEY_HEIGHT_SCALE_FACTOR = "KEY_HEIGHT_SCALE_FACTOR";
  public static final String KEY_HAS_SHARED_ELEMENT = "KEY_HAS_SHARED_ELEMENT";
  public static final String KEY_PICTURE_URL = "KEY_PICTURE_URL";
  public static final String KEY_PICTURE_SOURCE = "KEY_PICTURE_SOURCE";
  public static final String KEY_PICTURE_CLICKABLE = "KEY_PICTURE_CLICKABLE";
  public static final String KEY_PICTURES_URLS = "KEY_PICTURES_URLS";

  public static final String KEY_USER_RATING = "KEY_USER_RATING";
  public static final String KEY_ACTIVITY_TITLE = "KEY_ACTIVITY_TITLE";
  public static final String KEY_USER = "KEY_USER";
  public static final String KEY_USER_ME = "KEY_USER_ME";
  public static final String KEY_OPTIONS_DATA = "KEY_OPTIONS_DATA";
  public static final String KEY_USER_ID = "KEY_USER_ID";
  public static final String KEY_STRINGS_DATA = "KEY_STRINGS_DATA";
  public static final String KEY_SELECTED_KEYS = "KEY_SELECTED_KEYS";
  public static final String KEY_CURRENT_VALUE = "KEY_CURRENT_VALUE";
  public static final String KEY_SELECTED_MIN_VALUE = "KEY_SELECTED_MIN_VALUE";
  public static final String KEY_SELECTED_MAX_VALUE = "KEY_SELECTED_MAX_VALUE";
  public static final String KEY_SELECTED_OPTIONS = "KEY_SELECTED_OPTIONS";
  public static final String KEY_MULTI_SELECTION = "KEY_MULTI_SELECTION";
  public static final String KEY_MAX_MULTIPLE_SELECTION = "KEY_MAX_MULTIPLE_SELECTION";
  public static final String KEY_MIN_VALUE = "KEY_MIN_VALUE";
  public static final String KEY_MAX_VALUE = "KEY_MAX_VALUE";
  public static final String KEY_STRINGS_LABELS = "KEY_STRINGS_LAB7ELS";
  public static final String KEY_VALUES = "KEY_VALUES";
  public static final String KEY_MATCH = "KEY_MATCH";

  public static final String KEY_SETTINGS_MESSAGE = "KEY_SETTINGS_MESSAGE";
  public static final String KEY_GO_TO_PROFILE = "KEY_GO_TO_PROFILE";
  public static final String KEY_GO_TO_LIKES = "KEY_GO_TO_LIKES";
  public static final String KEY_GO_TO_CONNECTIONS = "KEY_GO_TO_CONNECTIONS";
  public static final String KEY_NEW_CONNECTION = "KEY_NEW_CONNECTION";
  public static final String KEY_NUMBER_OF_CROWNS = "KEY_NUMBER_OF_CROWNS";
  public static final String KEY_GO_TO_RATING = "KEY_GO_TO_RATING";
  public static final String KEY_FB_PICTURE = "KEY_FB_PICTURE";
  public static final String KEY_FB_ALBUM = "KEY_FB_ALBUM";
  public static final String KEY_SCROLL_TO_BOTTOM_OF_LIST = "KEY_SCROLL_TO_BOTTOM_OF_LIST";
  public static final String KEY_SCROLL_TO_KEY_IF_NO_SELECTION = "KEY_SCROLL_TO_KEY_IF_NO_SELECTION";
  public static final String KEY_PICK_MAP_LOCATION_EXTRAS = "KEY_PICK_MAP_LOCATION_EXTRAS";
  public static final String KEY_SELECTED_KEY = "KEY_SELECTED_KEY";
  public static final String KEY_ORDER_BY_KEYS = "KEY_ORDER_BY_KEYS";
  public static final String KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE = "KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE";
  public static final String KEY_SHOW_OPEN_SOURCE = "KEY_SHOW_OPEN_SOURCE";
  public static final String KEY_DISTANCE = "KEY_DISTANCE";
  public static final String KEY_FIRST_TEXT_MULTILINE = "KEY_FIRST_TEXT_MULTILINE";
  public static final String KEY_PICTURE_WIDTH = "KEY_PICTURE_WIDTH";
  public static final String KEY_OPEN_DESCRIPTION = "KEY_OPEN_DESCRIPTION";
  public static final String KEY_DIALOG_CANCELABLE = "KEY_DIALOG_CANCELABLE";
  public static final String KEY_SHARE_EXTRAS = "KEY_SHARE_EXTRAS";
  public static final String KEY_RECEIVER_ID = "KEY_RECEIVER_ID";
  public static final String KEY_MESSAGE_FROM_WEAR = "KEY_MESSAGE_FROM_WEAR";
  public static final String KEY_MATCH_ID = "KEY_MATCH_ID";
  public static final String KEY_IS_LIKE_MESSAGE = "KEY_IS_LIKE_MESSAGE";

  public static final String SUB_TRIAL_PERMAMENT = "permanent";

  public static final String CTA_EMAIL = "get_email";
  public static final String CTA_INSTANT_MATCH = "instant_match_now";

  public static final int MAX_EDUCATIONS = 2;
  public static final int MAX_LANGUAGES = 5;
  /**
   * Height bounds run from 120 to 230 and are stored as ints.
   */
  public static final int MIN_HEIGHT = 120;
  public static final int MAX_HEIGHT = 230;
  /**
   * The signup minimum of 18 is lower than the general minimum of 45, and both sit under the
   * shared maximum of 100.
   */
  public static final int MIN_AGE_VALUE_SIGNUP = 18;
  public static final int MIN_AGE_VALUE = 45;
  public static final int MAX_AGE_VALUE = 100;
  /**
   * The mile and kilometre ranges roughly match: 3 miles is about 4.8 km and 60 miles about 96.6
   * km, against 5 and 100 km.
   */
  public static final int MIN_DISTANCE_MILES = 3;
  public static final int MAX_DISTANCE_MILES = 60;
  public static final int MIN_DISTANCE_KM = 5;
  public static final int MAX_DISTANCE_KM = 100;

  public static final int MAX_TUTO_PICK_DISPLAY_COUNT = 1;
  public static final int MAX_GIFTS_POPUP_DISPLAY_COUNT = 2;
  public static final int MAX_TUTO_RATE_PROFILE_COUNT = 2;
  public static final int MAX_MATCHING_QUALITY_RATIO = 100;
  public static final int MIN_QUALITY_LEVEL = 50;
  /**
   * If read as milliseconds, as A_SECOND_DELAY = 1000 implies, these delays run from 250 to 1000
   * in quarter-second steps.
   */
  public static final int A_SECOND_DELAY = 1000;
  public static final int HALF_A_SECOND_DELAY = 500;
  public static final int THREE_QUARTERS_SECOND_DELAY = 750;
  public static final int QUARTER_OF_A_SECOND_DELAY = 250;
  /**
   * Dividing a micro-unit amount by this value gives whole units; for example, 4,990,000 divided
   * by 1,000,000 is 4.99.
   */
  public static final long IN_APP_MICRO_UNITS = 1000000L;

  /**
   * Chat pictures are bounded at 1000 by 1000, and other pictures at 1500 by 1500.
   */
  public static final int MAX_CHAT_PICTURE_WIDTH = 1000;
  public static final int MAX_CHAT_PICTURE_HEIGHT = 1000;
  public static final int MAX_PICTURE_WIDTH = 1500;
  public static final int MAX_PICTURE_HEIGHT = 1500;
  /**
   * This is a SimpleDateFormat-style pattern: four-digit year, two-digit month and two-digit day.
   * The capital MM means month, while lowercase mm would mean minutes.
   */
  public static final String SERVER_DATEFORMAT = "yyyy-MM-dd";
  /**
   * 150L * 1024L evaluates to 153,600 bytes, and the L suffixes keep the multiplication in long
   * arithmetic.
   */
  public static final long MAX_CHAT_PICTURES_SIZE_BYTES = 150L * 1024L; // 150ko
  public static final long MAX_PICTURE_SIZE_BYTES = 250000; // 250ko
  public static final int MINUTES_IN_HOUR = 60;
  /**
   * 60 * 60 * 24 * 1000 is 86,400,000, computed in int arithmetic. It fits under the int maximum
   * of about 2.147 billion, but multiplying it by 25 or more in int would overflow.
   */
  public static final int DAY_DURATION_MS = 60 * 60 * 24 * 1000;

  /**
   * 60 * 1000 gives 60,000, which is one minute if read as milliseconds like DAY_DURATION_MS.
   */
  public static final int MIN_TIME_RESEND_CODE = 60 * 1000;

  public static final String PICTURE_SOURCE_PROFILE = "PICTURE_SOURCE_PROFILE";
  public static final String PICTURE_SOURCE_MATCH = "PICTURE_SOURCE_MATCH";
}
