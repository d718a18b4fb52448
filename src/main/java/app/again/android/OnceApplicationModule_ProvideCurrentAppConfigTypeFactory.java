package app.again.android;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Builds CurrentAppConfigType from the moshi object and the app-config string preference. Both are
 * fetched from their providers on every get() and are never kept.
 */
public final class OnceApplicationModule_ProvideCurrentAppConfigTypeFactory
    implements b_2<CurrentAppConfigType> {
  private final OnceApplicationModule module;

  private final a_2<o> moshiProvider;

  private final a_2<StringPreferenceType> appConfigPreferenceProvider;

  /**
   * The argument order here must match create(), provideInstance() and the proxy.
   */
  public OnceApplicationModule_ProvideCurrentAppConfigTypeFactory(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> appConfigPreferenceProvider) {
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
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> appConfigPreferenceProvider) {
    // moshiProvider is read before appConfigPreferenceProvider because Java evaluates arguments
    // left to right. Keep this order if either provider has side effects.
    return proxyProvideCurrentAppConfigType(
        module, moshiProvider.get(), appConfigPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentAppConfigTypeFactory create(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> appConfigPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentAppConfigTypeFactory(
        module, moshiProvider, appConfigPreferenceProvider);
  }

  public static CurrentAppConfigType proxyProvideCurrentAppConfigType(
      OnceApplicationModule instance, o moshi, StringPreferenceType appConfigPreference) {
    return d.a(
        instance.provideCurrentAppConfigType(moshi, appConfigPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
