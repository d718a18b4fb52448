/*
 * Dagger factory for the Facebook infos preference. A get call runs provideInstance, which reads
 * SharedPreferences from the provider and hands it to proxyProvideFacebookInfosPreference. That
 * method invokes the module and refuses a null result. No result is kept, so repeated get calls
 * yield separate StringPreference objects.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SignupPreferenceModule_ProvideFacebookInfosPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final SignupPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignupPreferenceModule_ProvideFacebookInfosPreferenceFactory(SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Shares the static path with callers that hold no factory instance.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // SharedPreferences is fetched fresh from the provider on each call.
    return proxyProvideFacebookInfosPreference(module, sharedPreferencesProvider.get());
  }

  public static SignupPreferenceModule_ProvideFacebookInfosPreferenceFactory create(
      SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignupPreferenceModule_ProvideFacebookInfosPreferenceFactory(module,
        sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideFacebookInfosPreference(
      SignupPreferenceModule instance, SharedPreferences sharedPreferences) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideFacebookInfosPreference(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
