/*
 * Dagger factory for the phone preference. get calls provideInstance, which takes
 * SharedPreferences from its provider and passes it to proxyProvidePhonePreference. That method
 * calls providePhonePreference on the module and fails on null. The factory caches nothing, so
 * every get returns a new wrapper.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SignupPreferenceModule_ProvidePhonePreferenceFactory
    implements Factory<StringPreferenceType> {
  private final SignupPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignupPreferenceModule_ProvidePhonePreferenceFactory(SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Same steps as the static provideInstance, using the fields set at construction.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is asked for SharedPreferences each time, before the module runs.
    return proxyProvidePhonePreference(module, sharedPreferencesProvider.get());
  }

  public static SignupPreferenceModule_ProvidePhonePreferenceFactory create(
      SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignupPreferenceModule_ProvidePhonePreferenceFactory(module,
        sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvidePhonePreference(SignupPreferenceModule instance,
      SharedPreferences sharedPreferences) {
    // checkNotNull raises a NullPointerException with this text when the module yields null.
    return Preconditions.checkNotNull(instance.providePhonePreference(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
