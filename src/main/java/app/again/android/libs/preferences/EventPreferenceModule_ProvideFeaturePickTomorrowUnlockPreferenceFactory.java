/*
 * Supplies the boolean flag for the FEATURE_PICK_TOMORROW_UNLOCK key to Dagger. get() forwards to
 * provideInstance, which obtains SharedPreferences from its provider on each call and hands it,
 * along with the module, to proxyProvideFeaturePickTomorrowUnlockPreference. That method invokes
 * the module and rejects a null result. Nothing is cached, so each get() produces a fresh wrapper.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideFeaturePickTomorrowUnlockPreferenceFactory
    implements Factory<BooleanPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideFeaturePickTomorrowUnlockPreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreferenceType get() {
    // Delegates to the static route also used by direct callers.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static BooleanPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // SharedPreferences is fetched only at request time, not when the factory is built.
    return proxyProvideFeaturePickTomorrowUnlockPreference(module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideFeaturePickTomorrowUnlockPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Builds the factory the same way as its constructor.
    return new EventPreferenceModule_ProvideFeaturePickTomorrowUnlockPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static BooleanPreferenceType proxyProvideFeaturePickTomorrowUnlockPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideFeaturePickTomorrowUnlockPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
