/*
 * Supplies a CurrentUserType from a Moshi instance, a BatchUser and two StringPreferenceType
 * values. get() forwards the module and four providers to provideInstance, which resolves each one
 * and calls the module's provideCurrentUserType via proxyProvideCurrentUserType. That method
 * throws a NullPointerException if the module returns null. The factory keeps no result, so every
 * get() resolves all four providers again.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.BatchUser;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideCurrentUserTypeFactory
    implements Factory<CurrentUserType> {
  private final OnceApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<BatchUser> batchUserProvider;

  /**
   * userPreferenceProvider and accessTokenPreferenceProvider have the same type. Swapping them in
   * the constructor, create or provideInstance would still compile, but each preference would land
   * in the other's slot.
   */
  private final Provider<StringPreferenceType> userPreferenceProvider;

  private final Provider<StringPreferenceType> accessTokenPreferenceProvider;

  public OnceApplicationModule_ProvideCurrentUserTypeFactory(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<BatchUser> batchUserProvider,
      Provider<StringPreferenceType> userPreferenceProvider,
      Provider<StringPreferenceType> accessTokenPreferenceProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.batchUserProvider = batchUserProvider;
    this.userPreferenceProvider = userPreferenceProvider;
    this.accessTokenPreferenceProvider = accessTokenPreferenceProvider;
  }

  @Override
  public CurrentUserType get() {
    return provideInstance(
        module,
        moshiProvider,
        batchUserProvider,
        userPreferenceProvider,
        accessTokenPreferenceProvider);
  }

  public static CurrentUserType provideInstance(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<BatchUser> batchUserProvider,
      Provider<StringPreferenceType> userPreferenceProvider,
      Provider<StringPreferenceType> accessTokenPreferenceProvider) {
    // Resolution runs left to right: Moshi, BatchUser, user preference, then access-token
    // preference. An exception from one stops the rest and skips the module call.
    return proxyProvideCurrentUserType(
        module,
        moshiProvider.get(),
        batchUserProvider.get(),
        userPreferenceProvider.get(),
        accessTokenPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentUserTypeFactory create(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<BatchUser> batchUserProvider,
      Provider<StringPreferenceType> userPreferenceProvider,
      Provider<StringPreferenceType> accessTokenPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentUserTypeFactory(
        module, moshiProvider, batchUserProvider, userPreferenceProvider,
        accessTokenPreferenceProvider);
  }

  /**
   * The parameter named batch receives the BatchUser. The proxy passes its four values to the
   * module unchanged, in the order received.
   */
  public static CurrentUserType proxyProvideCurrentUserType(
      OnceApplicationModule instance,
      Moshi moshi,
      BatchUser batch,
      StringPreferenceType userPreference,
      StringPreferenceType accessTokenPreference) {
    return Preconditions.checkNotNull(
        instance.provideCurrentUserType(moshi, batch, userPreference, accessTokenPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
