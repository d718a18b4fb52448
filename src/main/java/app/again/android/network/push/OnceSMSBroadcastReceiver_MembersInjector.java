/*
 * Assigns OnceSMSBroadcastReceiver's mRxEventUIBus from a Provider. create only wraps the
 * provider. Each injectMembers call fetches a value with get() and stores it through
 * injectMRxEventUIBus, which sets the protected field directly; the field must therefore stay
 * visible to this package.
 */
package app.again.android.network.push;

import dagger.MembersInjector;

import app.again.android.libs.rx.bus.RxEventUIBus;

import javax.inject.Provider;

public final class OnceSMSBroadcastReceiver_MembersInjector
    implements MembersInjector<OnceSMSBroadcastReceiver> {
  private final Provider<RxEventUIBus> mRxEventUIBusProvider;

  public OnceSMSBroadcastReceiver_MembersInjector(Provider<RxEventUIBus> mRxEventUIBusProvider) {
    this.mRxEventUIBusProvider = mRxEventUIBusProvider;
  }

  public static MembersInjector<OnceSMSBroadcastReceiver> create(
      Provider<RxEventUIBus> mRxEventUIBusProvider) {
    return new OnceSMSBroadcastReceiver_MembersInjector(mRxEventUIBusProvider);
  }

  @Override
  public final void injectMembers(OnceSMSBroadcastReceiver instance) {
    injectMRxEventUIBus(instance, mRxEventUIBusProvider.get());
  }

  public static void injectMRxEventUIBus(
      OnceSMSBroadcastReceiver instance, RxEventUIBus mRxEventUIBus) {
    instance.mRxEventUIBus = mRxEventUIBus;
  }
}
