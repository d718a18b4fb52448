/*
 * Supplies the int counter for the DISPLAY_RATE_PROFILE_TUTO_COUNT key to Dagger. get() delegates
 * to provideInstance, which obtains SharedPreferences from the provider on each call and passes it
 * with the module to proxyProvideDisplayRateProfileTutoCountPreference. That method calls the
 * module and rejects a null result. Nothing is cached, so every get() returns a fresh
 * IntPreference over the same key.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideDisplayRateProfileTutoCountPreferenceFactory
    implements Factory<IntPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideDisplayRateProfileTutoCountPreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreferenceType get() {
    // Routes through the static method so injection and direct callers use one code path.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static IntPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is consulted per request, never in the constructor.
    return proxyProvideDisplayRateProfileTutoCountPreference(
        module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideDisplayRateProfileTutoCountPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static counterpart of the constructor.
    return new EventPreferenceModule_ProvideDisplayRateProfileTutoCountPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static IntPreferenceType proxyProvideDisplayRateProfileTutoCountPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // Dagger's checkNotNull raises NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideDisplayRateProfileTutoCountPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
