/*
 * Lets Dagger fill UserDetailsActivity's fields from two providers. create builds the injector
 * around the providers, and injectMembers asks each one for a value and writes it straight into
 * the activity's package-visible field.
 */
package app.again.android.ui.activities.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.rx.bus.RxEventUIBus;

/**
 * Dagger member injector that sets the event bus and the database fields on UserDetailsActivity
 * after the activity is created.
 */
public final class UserDetailsActivity_MembersInjector implements MembersInjector<UserDetailsActivity> {
  private final Provider<RxEventUIBus> mRxEventUIBusProvider;

  private final Provider<OnceDBType> mOnceDBProvider;

  public UserDetailsActivity_MembersInjector(Provider<RxEventUIBus> mRxEventUIBusProvider,
      Provider<OnceDBType> mOnceDBProvider) {
    this.mRxEventUIBusProvider = mRxEventUIBusProvider;
    this.mOnceDBProvider = mOnceDBProvider;
  }

  public static MembersInjector<UserDetailsActivity> create(
      Provider<RxEventUIBus> mRxEventUIBusProvider, Provider<OnceDBType> mOnceDBProvider) {
    return new UserDetailsActivity_MembersInjector(mRxEventUIBusProvider, mOnceDBProvider);
  }

  @Override
  public void injectMembers(UserDetailsActivity instance) {
    // Each call asks the providers again, bus first and then database, so whether the values are
    // shared depends on how the providers are scoped.
    injectMRxEventUIBus(instance, mRxEventUIBusProvider.get());
    injectMOnceDB(instance, mOnceDBProvider.get());
  }

  /**
   * These static helpers let other code set one field alone, without going through a provider.
   */
  public static void injectMRxEventUIBus(UserDetailsActivity instance, RxEventUIBus mRxEventUIBus) {
    instance.mRxEventUIBus = mRxEventUIBus;
  }

  public static void injectMOnceDB(UserDetailsActivity instance, OnceDBType mOnceDB) {
    instance.mOnceDB = mOnceDB;
  }
}
