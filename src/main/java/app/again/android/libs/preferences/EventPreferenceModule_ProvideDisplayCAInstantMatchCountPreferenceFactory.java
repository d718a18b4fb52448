/*
 * Supplies the string preference for the DISPLAY_CA_INSTANT_MATCH_STATE key to Dagger. get() goes
 * through provideInstance, which takes SharedPreferences from the provider at call time and passes
 * it, with the module, to proxyProvideDisplayCAInstantMatchCountPreference. That calls the module
 * method and refuses a null result. The factory keeps no instance, so each request gets a newly
 * built wrapper.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideDisplayCAInstantMatchCountPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideDisplayCAInstantMatchCountPreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Delegates to the static path so injected use and direct static calls share one code route.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvideDisplayCAInstantMatchCountPreference(
        module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideDisplayCAInstantMatchCountPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static equivalent of the constructor, taking the same module and provider.
    return new EventPreferenceModule_ProvideDisplayCAInstantMatchCountPreferenceFactory(
        module, sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideDisplayCAInstantMatchCountPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // A null from the module method makes checkNotNull throw NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideDisplayCAInstantMatchCountPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
