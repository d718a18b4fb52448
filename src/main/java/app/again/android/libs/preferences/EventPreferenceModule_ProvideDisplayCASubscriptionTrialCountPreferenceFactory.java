/*
 * Supplies the string preference for the DISPLAY_CA_SUBSCRIPTION_TRIAL_STATE key to Dagger. get()
 * calls provideInstance, which fetches SharedPreferences from its provider on each call and hands
 * it, along with the module, to proxyProvideDisplayCASubscriptionTrialCountPreference. That method
 * runs the module method and rejects null. No result is cached, so repeated get() calls give
 * distinct wrappers over the same stored entry.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideDisplayCASubscriptionTrialCountPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideDisplayCASubscriptionTrialCountPreferenceFactory(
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
    // SharedPreferences is fetched here at request time rather than at construction, so the
    // provider must be able to supply it whenever get() is called.
    return proxyProvideDisplayCASubscriptionTrialCountPreference(
        module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideDisplayCASubscriptionTrialCountPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Same effect as calling the constructor directly.
    return new EventPreferenceModule_ProvideDisplayCASubscriptionTrialCountPreferenceFactory(
        module, sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideDisplayCASubscriptionTrialCountPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideDisplayCASubscriptionTrialCountPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
