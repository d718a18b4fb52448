/*
 * Holds the string keys under which values live in SharedPreferences. The preference modules in
 * this package use PRICES, SIGN_UP_FLOW, SIGN_UP_ID, PHONE, SIGN_UP_FACEBOOK_INFOS, USER and
 * ACCESS_TOKEN. All keys are static constants, so callers reach them without any instance.
 */
package app.again.android.libs.preferences;

public final class SharedPreferenceKey {
  /**
   * The one object of this class, made through the private constructor; the constants do not need
   * it.
   */
  public final static SharedPreferenceKey INSTANCE = new SharedPreferenceKey();

  /**
   * Each value is the literal key written to storage, so changing a value leaves data saved under
   * the old key unreachable through that constant.
   */
  public static final String VIP = "vip";
  public static final String PRICES = "prices";
  public static final String APP_CONFIG = "app_config";
  public static final String USER = "user";
  public static final String ACCESS_TOKEN = "access_token";
  public static final String DISPLAY_SUBSCRIPTION_TRIAL_COUNT = "DISPLAY_SUBSCRIPTION_TRIAL_COUNT";
  public static final String DISPLAY_RATE_PROFILE_TUTO_COUNT = "DISPLAY_SUBSCRIPTION_TRIAL_COUNT";
  public static final String DISPLAY_CA_SUBSCRIPTION_TRIAL_STATE =
      "DISPLAY_CA_SUBSCRIPTION_TRIAL_STATE";
  public static final String DISPLAY_CA_INSTANT_MATCH_STATE = "DISPLAY_CA_INSTANT_MATCH_STATE";
  public static final String FEATURE_GET_ANOTHER_MATCH_UNLOCK =
      "FEATURE_GET_ANOTHER_MATCH_UNLOCK";
  public static final String FEATURE_PICK_TOMORROW_UNLOCK = "FEATURE_PICK_TOMORROW_UNLOCK";
  public static final String DISPLAY_CA_EMAIL_STATE = "DISPLAY_CA_EMAIL_STATE";

  public static final String LAST_OPEN_WARNING_EMAIL_DIALOG = "LAST_OPEN_WARNING_EMAIL_DIALOG";
  public static final String LAST_OPEN_RATE_THE_APP_DIALOG = "LAST_OPEN_RATE_THE_APP_DIALOG";

  public static final String SIGN_UP_FLOW = "signup_flow";
  public static final String SIGN_UP_ID = "signup_id";
  public static final String PHONE = "phone";
  public static final String SIGN_UP_FACEBOOK_INFOS = "facebook_infos";

  /**
   * Private so that INSTANCE stays the only object of this class.
   */
  private SharedPreferenceKey() {

  }
}
