package app.again.android;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Builds CurrentLoginSignupType from moshi and four string preferences: signup id, signup flow,
 * phone and facebook infos.
 */
public final class OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory
    implements b_2<CurrentLoginSignupType> {
  private final OnceApplicationModule module;

  private final a_2<o> moshiProvider;

  private final a_2<StringPreferenceType> signupIdPreferenceProvider;

  private final a_2<StringPreferenceType> signupFlowPreferenceProvider;

  private final a_2<StringPreferenceType> phonePreferenceProvider;

  private final a_2<StringPreferenceType> facebookInfosPreferenceProvider;

  /**
   * All four preference providers share the type StringPreferenceType, so swapping two of them
   * still compiles but wires the wrong stored value. Keep the same order in the constructor,
   * create(), provideInstance() and the proxy.
   */
  public OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> signupIdPreferenceProvider,
      a_2<StringPreferenceType> signupFlowPreferenceProvider,
      a_2<StringPreferenceType> phonePreferenceProvider,
      a_2<StringPreferenceType> facebookInfosPreferenceProvider) {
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
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> signupIdPreferenceProvider,
      a_2<StringPreferenceType> signupFlowPreferenceProvider,
      a_2<StringPreferenceType> phonePreferenceProvider,
      a_2<StringPreferenceType> facebookInfosPreferenceProvider) {
    // Providers are read left to right, moshi first and then the preferences in the order listed.
    // If one throws, the later ones are never read and nothing is built.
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
      a_2<o> moshiProvider,
      a_2<StringPreferenceType> signupIdPreferenceProvider,
      a_2<StringPreferenceType> signupFlowPreferenceProvider,
      a_2<StringPreferenceType> phonePreferenceProvider,
      a_2<StringPreferenceType> facebookInfosPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory(
        module,
        moshiProvider,
        signupIdPreferenceProvider,
        signupFlowPreferenceProvider,
        phonePreferenceProvider,
        facebookInfosPreferenceProvider);
  }

  public static CurrentLoginSignupType proxyProvideCurrentLoginSignupType(
      OnceApplicationModule instance,
      o moshi,
      StringPreferenceType signupIdPreference,
      StringPreferenceType signupFlowPreference,
      StringPreferenceType phonePreference,
      StringPreferenceType facebookInfosPreference) {
    // Values pass straight through to the module, and none of them is checked for null here.
    return d.a(
        instance.provideCurrentLoginSignupType(
            moshi,
            signupIdPreference,
            signupFlowPreference,
            phonePreference,
            facebookInfosPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
