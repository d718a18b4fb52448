/*
 * Dagger factory for the user preference. get goes through provideInstance, which takes
 * SharedPreferences from the provider and passes it to proxyProvideUserPreference. There the
 * module method runs and a null result is refused. The factory stores no result, so each get
 * yields a fresh wrapper over the "user" key.
 */
package app.again.android.libs.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class UserMePreferenceModule_ProvideUserPreferenceFactory
    implements Factory<StringPreferenceType> {
  private final UserMePreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserMePreferenceModule_ProvideUserPreferenceFactory(UserMePreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreferenceType get() {
    // Uses the static provideInstance with the module and provider fixed at construction.
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static StringPreferenceType provideInstance(UserMePreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider supplies SharedPreferences each time, before the module call.
    return proxyProvideUserPreference(module, sharedPreferencesProvider.get());
  }

  public static UserMePreferenceModule_ProvideUserPreferenceFactory create(
      UserMePreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserMePreferenceModule_ProvideUserPreferenceFactory(module,
        sharedPreferencesProvider);
  }

  public static StringPreferenceType proxyProvideUserPreference(UserMePreferenceModule instance,
      SharedPreferences sharedPreferences) {
    // checkNotNull throws a NullPointerException with this text if the module gives null.
    return Preconditions.checkNotNull(instance.provideUserPreference(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
