/*
 * Supplies a CurrentLoginSignupType from a Moshi instance and four StringPreferenceType values.
 * get() forwards the module and the five stored providers to provideInstance, which resolves each
 * provider. It then hands the values to the module's provideCurrentLoginSignupType via
 * proxyProvideCurrentLoginSignupType, where a null result becomes a NullPointerException. Every
 * call repeats the resolution, because the factory stores providers rather than values.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory
    implements Factory<CurrentLoginSignupType> {
  private final OnceApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  /**
   * The four preference providers share one type, so the compiler cannot catch a swap. The
   * constructor, create, provideInstance and the proxy all take them in the order signupId,
   * signupFlow, phone, facebookInfos, and any edit must keep that order in all four places.
   */
  private final Provider<StringPreferenceType> signupIdPreferenceProvider;

  private final Provider<StringPreferenceType> signupFlowPreferenceProvider;

  private final Provider<StringPreferenceType> phonePreferenceProvider;

  private final Provider<StringPreferenceType> facebookInfosPreferenceProvider;

  public OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> signupIdPreferenceProvider,
      Provider<StringPreferenceType> signupFlowPreferenceProvider,
      Provider<StringPreferenceType> phonePreferenceProvider,
      Provider<StringPreferenceType> facebookInfosPreferenceProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.signupIdPreferenceProvider = signupIdPreferenceProvider;
    this.signupFlowPreferenceProvider = signupFlowPreferenceProvider;
    this.phonePreferenceProvider = phonePreferenceProvider;
    this.facebookInfosPreferenceProvider = facebookInfosPreferenceProvider;
  }

  @Override
  public CurrentLoginSignupType get() {
    return provideInstance(
        module,
        moshiProvider,
        signupIdPreferenceProvider,
        signupFlowPreferenceProvider,
        phonePreferenceProvider,
        facebookInfosPreferenceProvider);
  }

  public static CurrentLoginSignupType provideInstance(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> signupIdPreferenceProvider,
      Provider<StringPreferenceType> signupFlowPreferenceProvider,
      Provider<StringPreferenceType> phonePreferenceProvider,
      Provider<StringPreferenceType> facebookInfosPreferenceProvider) {
    // Providers are resolved left to right: Moshi first, then signupId, signupFlow, phone and
    // facebookInfos. For example, if the phone provider throws, facebookInfos is never asked and
    // provideCurrentLoginSignupType is not called.
    return proxyProvideCurrentLoginSignupType(
        module,
        moshiProvider.get(),
        signupIdPreferenceProvider.get(),
        signupFlowPreferenceProvider.get(),
        phonePreferenceProvider.get(),
        facebookInfosPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory create(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<StringPreferenceType> signupIdPreferenceProvider,
      Provider<StringPreferenceType> signupFlowPreferenceProvider,
      Provider<StringPreferenceType> phonePreferenceProvider,
      Provider<StringPreferenceType> facebookInfosPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory(
        module,
        moshiProvider,
        signupIdPreferenceProvider,
        signupFlowPreferenceProvider,
        phonePreferenceProvider,
        facebookInfosPreferenceProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding a module can build the result
   * without any providers. The values go to the module in the same positions they arrive, with
   * nothing checked before that call except the returned value.
   */
  public static CurrentLoginSignupType proxyProvideCurrentLoginSignupType(
      OnceApplicationModule instance,
      Moshi moshi,
      StringPreferenceType signupIdPreference,
      StringPreferenceType signupFlowPreference,
      StringPreferenceType phonePreference,
      StringPreferenceType facebookInfosPreference) {
    return Preconditions.checkNotNull(
        instance.provideCurrentLoginSignupType(
            moshi,
            signupIdPreference,
            signupFlowPreference,
            phonePreference,
            facebookInfosPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
