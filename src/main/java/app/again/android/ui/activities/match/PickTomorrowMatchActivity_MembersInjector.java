/*
 * Fills the activity's RxEventUIBus field from a Provider. injectMembers asks the provider for one
 * instance per call and assigns it through the static helper, which can also be called on its own.
 */
package app.again.android.ui.activities.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rx.bus.RxEventUIBus;

public final class PickTomorrowMatchActivity_MembersInjector implements MembersInjector<PickTomorrowMatchActivity> {
  private final Provider<RxEventUIBus> mRxEventUIBusProvider;

  public PickTomorrowMatchActivity_MembersInjector(Provider<RxEventUIBus> mRxEventUIBusProvider) {
    this.mRxEventUIBusProvider = mRxEventUIBusProvider;
  }

  public static MembersInjector<PickTomorrowMatchActivity> create(
      Provider<RxEventUIBus> mRxEventUIBusProvider) {
    return new PickTomorrowMatchActivity_MembersInjector(mRxEventUIBusProvider);
  }

  @Override
  public void injectMembers(PickTomorrowMatchActivity instance) {
    injectMRxEventUIBus(instance, mRxEventUIBusProvider.get());
  }

  /**
   * Writes the protected field directly, which only works while the field stays non-private and
   * this class stays in the activity's package.
   */
  public static void injectMRxEventUIBus(PickTomorrowMatchActivity instance, RxEventUIBus mRxEventUIBus) {
    instance.mRxEventUIBus = mRxEventUIBus;
  }
}
