/*
 * Supplies the int counter for the DISPLAY_SUBSCRIPTION_TRIAL_COUNT key to Dagger. get() hands off
 * to provideInstance, which pulls SharedPreferences from the provider when called and gives it,
 * with the module, to proxyProvideDisplaySubscriptionTrialCountPreference. That method invokes the
 * module and refuses null. The factory caches nothing, so each get() yields a new wrapper reading
 * the same stored count.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EventPreferenceModule_ProvideDisplaySubscriptionTrialCountPreferenceFactory
    implements Factory<IntPreferenceType> {
  private final EventPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventPreferenceModule_ProvideDisplaySubscriptionTrialCountPreferenceFactory(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreferenceType get() {
    // Delegates to the static path shared with direct callers.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static IntPreferenceType provideInstance(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // SharedPreferences comes from the provider at each request, so the factory itself holds no
    // preferences instance.
    return proxyProvideDisplaySubscriptionTrialCountPreference(
        module, sharedPreferencesProvider.get());
  }

  public static EventPreferenceModule_ProvideDisplaySubscriptionTrialCountPreferenceFactory create(
      EventPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Builds the factory exactly as the constructor does.
    return new EventPreferenceModule_ProvideDisplaySubscriptionTrialCountPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static IntPreferenceType proxyProvideDisplaySubscriptionTrialCountPreference(
      EventPreferenceModule instance, SharedPreferences preferences) {
    // A null return from the module method triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDisplaySubscriptionTrialCountPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
