/*
 * Supplies the long preference for the LAST_OPEN_RATE_THE_APP_DIALOG key to Dagger. get() calls
 * provideInstance, which pulls SharedPreferences from the provider when invoked and passes it with
 * the module to proxyProvideLastOpenRateTheAppDialogPreference. That method runs the module method
 * and refuses null. The factory stores no result, so each get() returns a new LongPreference over
 * the same key.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideLastOpenRateTheAppDialogPreferenceFactory
    implements Factory<LongPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideLastOpenRateTheAppDialogPreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreferenceType get() {
    // Uses the static path so injection and direct calls share one route.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static LongPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is consulted per request, never during construction.
    return proxyProvideLastOpenRateTheAppDialogPreference(module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideLastOpenRateTheAppDialogPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static counterpart of the constructor.
    return new EventPreferenceModule_ProvideLastOpenRateTheAppDialogPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static LongPreferenceType proxyProvideLastOpenRateTheAppDialogPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideLastOpenRateTheAppDialogPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
