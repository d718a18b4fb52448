/*
 * Dagger factory for the signup flow preference. A call to get forwards to provideInstance, which
 * obtains SharedPreferences from the provider and feeds it to proxyProvideSignupFlowPreference.
 * That method asks the module for the preference and stops on a null result. Nothing is memoized,
 * so each get builds a fresh StringPreference.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SignupPreferenceModule_ProvideSignupFlowPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final SignupPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignupPreferenceModule_ProvideSignupFlowPreferenceFactory(SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Delegates to the static method so both entry points behave the same.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // A new SharedPreferences lookup happens on every invocation, ahead of the module call.
    return proxyProvideSignupFlowPreference(module, sharedPreferencesProvider.get());
  }

  public static SignupPreferenceModule_ProvideSignupFlowPreferenceFactory create(
      SignupPreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignupPreferenceModule_ProvideSignupFlowPreferenceFactory(module,
        sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideSignupFlowPreference(SignupPreferenceModule instance,
      SharedPreferences sharedPreferences) {
    // If the module hands back null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignupFlowPreference(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
