/*
 * Supplies the string preference for the DISPLAY_CA_EMAIL_STATE key to Dagger. get() forwards to
 * provideInstance, which pulls SharedPreferences from its provider and passes it with the module
 * to proxyProvideCallToActionEmailStatePreference. That method invokes the module and rejects
 * null. Nothing is cached, so each get() yields a new wrapper from the module.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideCallToActionEmailStatePreferenceFactory
    implements Factory<StringPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideCallToActionEmailStatePreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is resolved only here, per request, so building the factory does not touch
    // SharedPreferences.
    return proxyProvideCallToActionEmailStatePreference(
        module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideCallToActionEmailStatePreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Equivalent to the constructor; the static form lets callers obtain the factory without
    // naming the constructor.
    return new EventPreferenceModule_ProvideCallToActionEmailStatePreferenceFactory(
        module, sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideCallToActionEmailStatePreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // Dagger's checkNotNull throws NullPointerException with this message when the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideCallToActionEmailStatePreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
