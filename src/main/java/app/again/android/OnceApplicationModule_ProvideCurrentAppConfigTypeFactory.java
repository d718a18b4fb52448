/*
 * Supplies a CurrentAppConfigType built from a Moshi instance and a StringPreferenceType. get()
 * passes both stored providers to the static provideInstance, which resolves them and calls the
 * module's provideCurrentAppConfigType through proxyProvideCurrentAppConfigType. There, a null
 * result raises a NullPointerException. No state is kept beyond the module and the two providers,
 * so each call resolves both again.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideCurrentAppConfigTypeFactory
    implements Factory<CurrentAppConfigType> {
  private final OnceApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<StringPreferenceType> appConfigPreferenceProvider;

  public OnceApplicationModule_ProvideCurrentAppConfigTypeFactory(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> appConfigPreferenceProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.appConfigPreferenceProvider = appConfigPreferenceProvider;
  }

  @Override
  public CurrentAppConfigType get() {
    return provideInstance(module, moshiProvider, appConfigPreferenceProvider);
  }

  public static CurrentAppConfigType provideInstance(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> appConfigPreferenceProvider) {
    // Arguments are evaluated left to right, so moshiProvider.get() runs before
    // appConfigPreferenceProvider.get(). If the first throws, the second is never called and the
    // module is not reached.
    return proxyProvideCurrentAppConfigType(
        module, moshiProvider.get(), appConfigPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentAppConfigTypeFactory create(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> appConfigPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentAppConfigTypeFactory(
        module, moshiProvider, appConfigPreferenceProvider);
  }

  /**
   * A null from the module stops here with the given message, so callers of get() never receive
   * null.
   */
  public static CurrentAppConfigType proxyProvideCurrentAppConfigType(
      OnceApplicationModule instance, Moshi moshi, StringPreferenceType appConfigPreference) {
    return Preconditions.checkNotNull(
        instance.provideCurrentAppConfigType(moshi, appConfigPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
