/*
 * Dagger factory for the access token preference. get passes control to provideInstance, which
 * draws SharedPreferences from the provider and gives it to proxyProvideAccessTokenPreference.
 * That method asks the module for the preference and rejects null. No instance is retained, so
 * each get creates a separate StringPreference.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class UserMePreferenceModule_ProvideAccessTokenPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final UserMePreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserMePreferenceModule_ProvideAccessTokenPreferenceFactory(UserMePreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Runs the same static path that callers without a factory object use.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(UserMePreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // SharedPreferences comes from the provider anew on each call, before the module is invoked.
    return proxyProvideAccessTokenPreference(module, sharedPreferencesProvider.get());
  }

  public static UserMePreferenceModule_ProvideAccessTokenPreferenceFactory create(
      UserMePreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserMePreferenceModule_ProvideAccessTokenPreferenceFactory(module,
        sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideAccessTokenPreference(UserMePreferenceModule instance,
      SharedPreferences sharedPreferences) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAccessTokenPreference(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
