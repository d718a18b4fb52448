/*
 * Builds the app-config string preference for Dagger on request. get() passes the module and the
 * provider to provideInstance, which resolves SharedPreferences from the provider at that moment
 * and hands it to proxyProvideAppConfigPreference. That method calls the module and rejects a null
 * result. Nothing is cached here, and the module creates a new StringPreference on each call, so
 * every get() returns a fresh wrapper over the same store.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AppConfigPreferenceModule_ProvideAppConfigPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final AppConfigPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppConfigPreferenceModule_ProvideAppConfigPreferenceFactory(
      AppConfigPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(
      AppConfigPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // SharedPreferences is pulled from the provider only here, at request time, so constructing
    // the factory never touches it.
    return proxyProvideAppConfigPreference(module, sharedPreferencesProvider.get());
  }

  public static AppConfigPreferenceModule_ProvideAppConfigPreferenceFactory create(
      AppConfigPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppConfigPreferenceModule_ProvideAppConfigPreferenceFactory(
        module, sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideAppConfigPreference(
      AppConfigPreferenceModule instance, SharedPreferences sharedPreferences) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideAppConfigPreference(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
