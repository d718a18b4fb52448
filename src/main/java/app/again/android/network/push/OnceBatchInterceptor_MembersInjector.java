/*
 * Sets OnceBatchInterceptor's mEnvironment from a Provider of Environment. create only wraps the
 * provider. Each injectMembers call fetches a value with get() and passes it to
 * injectMEnvironment, which assigns the protected field directly, so the field must stay visible
 * to this package.
 */
package app.again.android.network.push;

import dagger.MembersInjector;

import app.again.android.libs.Environment;

import javax.inject.Provider;

public final class OnceBatchInterceptor_MembersInjector implements MembersInjector<OnceBatchInterceptor> {
  private final Provider<Environment> mEnvironmentProvider;

  public OnceBatchInterceptor_MembersInjector(Provider<Environment> mEnvironmentProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<OnceBatchInterceptor> create(
      Provider<Environment> mEnvironmentProvider) {
    return new OnceBatchInterceptor_MembersInjector(mEnvironmentProvider);
  }

  @Override
  public final void injectMembers(OnceBatchInterceptor instance) {
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static void injectMEnvironment(
      OnceBatchInterceptor instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
