/*
 * Supplies four signup-related string preferences: signup id, signup flow, phone and Facebook
 * infos. Each method wraps the same injected SharedPreferences with a different key. Because all
 * four return StringPreferenceType, the qualifier annotation on each method is what tells the
 * injector which one a caller wants.
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

import app.again.android.libs.preferences.qualifiers.PhonePreference;
import app.again.android.libs.preferences.qualifiers.SignupFacebookInfosPreference;
import app.again.android.libs.preferences.qualifiers.SignupFlowPreference;
import app.again.android.libs.preferences.qualifiers.SignupIdPreference;

public final class SignupPreferenceModule {

  @SignupIdPreference
  public StringPreferenceType provideSignupIdPreference(SharedPreferences sharedPreferences) {
    // The (null, 4, null) tail sets no default: mask 4 selects null, so get returns null while
    // "signup_id" is absent.
    return new StringPreference(sharedPreferences, SharedPreferenceKey.SIGN_UP_ID,
        null, 4, null);
  }

  @SignupFlowPreference
  public StringPreferenceType provideSignupFlowPreference(SharedPreferences sharedPreferences) {
    return new StringPreference(sharedPreferences, SharedPreferenceKey.SIGN_UP_FLOW,
        null, 4, null);
  }

  @PhonePreference
  public StringPreferenceType providePhonePreference(SharedPreferences sharedPreferences) {
    // Phone numbers are kept as plain strings; this class does no parsing or validation.
    return new StringPreference(sharedPreferences, SharedPreferenceKey.PHONE, null, 4,
        null);
  }

  @SignupFacebookInfosPreference
  public StringPreferenceType provideFacebookInfosPreference(SharedPreferences sharedPreferences) {
    // Stored under "facebook_infos" as a single string, so any structure inside it is left to
    // whoever writes it.
    return new StringPreference(sharedPreferences,
        SharedPreferenceKey.SIGN_UP_FACEBOOK_INFOS, null, 4, null);
  }
}
