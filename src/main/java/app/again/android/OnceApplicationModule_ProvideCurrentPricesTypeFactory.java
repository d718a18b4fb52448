package app.again.android;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Builds CurrentPricesType from the moshi object and the prices string preference. Neither value
 * is stored, so each get() receives whatever the providers return at that moment.
 */
public final class OnceApplicationModule_ProvideCurrentPricesTypeFactory
    implements b_2<CurrentPricesType> {
  private final OnceApplicationModule module;

  private final a_2<o> moshiProvider;

  private final a_2<StringPreferenceType> pricesPreferenceProvider;

  public OnceApplicationModule_ProvideCurrentPricesTypeFactory(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> pricesPreferenceProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.pricesPreferenceProvider = pricesPreferenceProvider;
  }

  @Override
  public CurrentPricesType get() {
    return provideInstance(module, moshiProvider, pricesPreferenceProvider);
  }

  public static CurrentPricesType provideInstance(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> pricesPreferenceProvider) {
    // Arguments are evaluated left to right, moshi first and then the prices preference. A null
    // provider throws NullPointerException here, not at construction.
    return proxyProvideCurrentPricesType(
        module, moshiProvider.get(), pricesPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentPricesTypeFactory create(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> pricesPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentPricesTypeFactory(
        module, moshiProvider, pricesPreferenceProvider);
  }

  public static CurrentPricesType proxyProvideCurrentPricesType(
      OnceApplicationModule instance, o moshi, StringPreferenceType pricesPreference) {
    return d.a(
        instance.provideCurrentPricesType(moshi, pricesPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
