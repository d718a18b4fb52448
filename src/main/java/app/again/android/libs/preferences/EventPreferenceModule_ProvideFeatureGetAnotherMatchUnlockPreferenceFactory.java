/*
 * Supplies the boolean flag for the FEATURE_GET_ANOTHER_MATCH_UNLOCK key to Dagger. get() calls
 * provideInstance, which takes SharedPreferences from the provider at that moment and passes it
 * with the module to proxyProvideFeatureGetAnotherMatchUnlockPreference. That method calls the
 * module and rejects null. No instance is kept, so every request returns a new BooleanPreference
 * over the same key.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideFeatureGetAnotherMatchUnlockPreferenceFactory
    implements Factory<BooleanPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideFeatureGetAnotherMatchUnlockPreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreferenceType get() {
    // Goes through the static method so injected and direct use follow the same steps.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static BooleanPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is resolved per call, so construction does not require SharedPreferences to
    // exist yet.
    return proxyProvideFeatureGetAnotherMatchUnlockPreference(module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideFeatureGetAnotherMatchUnlockPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static equivalent of the constructor.
    return new EventPreferenceModule_ProvideFeatureGetAnotherMatchUnlockPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static BooleanPreferenceType proxyProvideFeatureGetAnotherMatchUnlockPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideFeatureGetAnotherMatchUnlockPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
