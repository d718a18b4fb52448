package app.again.android;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.BatchUser;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Builds CurrentUserType from moshi, a BatchUser and two string preferences, one for the user and
 * one for the access token.
 */
public final class OnceApplicationModule_ProvideCurrentUserTypeFactory
    implements b_2<CurrentUserType> {
  private final OnceApplicationModule module;

  private final a_2<o> moshiProvider;

  private final a_2<BatchUser> batchUserProvider;

  private final a_2<StringPreferenceType> userPreferenceProvider;

  private final a_2<StringPreferenceType> accessTokenPreferenceProvider;

  /**
   * userPreferenceProvider and accessTokenPreferenceProvider have the same type. Exchanging them
   * anywhere in this class still compiles but gives the user slot the token preference and the
   * token slot the user preference, so keep their order fixed.
   */
  public OnceApplicationModule_ProvideCurrentUserTypeFactory(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<BatchUser> batchUserProvider,
      a_2<StringPreferenceType> userPreferenceProvider,
      a_2<StringPreferenceType> accessTokenPreferenceProvider) {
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
      a_2<o> moshiProvider,
      a_2<BatchUser> batchUserProvider,
      a_2<StringPreferenceType> userPreferenceProvider,
      a_2<StringPreferenceType> accessTokenPreferenceProvider) {
    // All four providers are read on every get(), in argument order. Nothing is cached, so
    // repeated calls repeat all four lookups.
    return proxyProvideCurrentUserType(
        module,
        moshiProvider.get(),
        batchUserProvider.get(),
        userPreferenceProvider.get(),
        accessTokenPreferenceProvider.get());
  }

  public static OnceApplicationModule_ProvideCurrentUserTypeFactory create(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<BatchUser> batchUserProvider,
      a_2<StringPreferenceType> userPreferenceProvider,
      a_2<StringPreferenceType> accessTokenPreferenceProvider) {
    return new OnceApplicationModule_ProvideCurrentUserTypeFactory(
        module, moshiProvider, batchUserProvider, userPreferenceProvider,
        accessTokenPreferenceProvider);
  }

  /**
   * The parameter named batch receives the BatchUser and is passed on unchanged.
   */
  public static CurrentUserType proxyProvideCurrentUserType(
      OnceApplicationModule instance,
      o moshi,
      BatchUser batch,
      StringPreferenceType userPreference,
      StringPreferenceType accessTokenPreference) {
    return d.a(
        instance.provideCurrentUserType(moshi, batch, userPreference, accessTokenPreference),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
