/*
 * Dagger factory for the prices preference. get hands off to provideInstance, which pulls
 * SharedPreferences from its provider and passes it to proxyProvidePricesPreference; that calls
 * the module method and rejects a null result. The factory keeps no instance, so each get builds a
 * new StringPreference over the current SharedPreferences.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PricesPreferenceModule_ProvidePricesPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final PricesPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PricesPreferenceModule_ProvidePricesPreferenceFactory(PricesPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Routes through the static path so injected and direct callers run the same steps.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(PricesPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is queried on every call, before the module method runs.
    return proxyProvidePricesPreference(module, sharedPreferencesProvider.get());
  }

  public static PricesPreferenceModule_ProvidePricesPreferenceFactory create(
      PricesPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PricesPreferenceModule_ProvidePricesPreferenceFactory(module,
        sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvidePricesPreference(PricesPreferenceModule instance,
      SharedPreferences sharedPreferences) {
    // A null from the module makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePricesPreference(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
