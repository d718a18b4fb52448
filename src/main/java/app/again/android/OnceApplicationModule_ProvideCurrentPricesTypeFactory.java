/*
 * Supplies a CurrentPricesType from a Moshi instance and a StringPreferenceType. get() hands the
 * module and both providers to provideInstance, which resolves them and calls the module's
 * provideCurrentPricesType through proxyProvideCurrentPricesType. A null from the module ends in a
 * NullPointerException carrying the stated message.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideCurrentPricesTypeFactory
    implements Factory<CurrentPricesType> {
  private final OnceApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<StringPreferenceType> pricesPreferenceProvider;

  /**
   * The constructor only stores its arguments. No provider is asked for a value until get() or
   * provideInstance runs.
   */
  public OnceApplicationModule_ProvideCurrentPricesTypeFactory(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> pricesPreferenceProvider) {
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
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> pricesPreferenceProvider) {
    // The Moshi provider is resolved before the prices preference, and a failure in either means
    // the module method is never called. Each call goes back to both providers, so the module
    // receives whatever they return at that moment.
    return proxyProvideCurrentPricesType(
        module, moshiProvider.get(), pricesPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentPricesTypeFactory create(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> pricesPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentPricesTypeFactory(
        module, moshiProvider, pricesPreferenceProvider);
  }

  public static CurrentPricesType proxyProvideCurrentPricesType(
      OnceApplicationModule instance, Moshi moshi, StringPreferenceType pricesPreference) {
    return Preconditions.checkNotNull(
        instance.provideCurrentPricesType(moshi, pricesPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
