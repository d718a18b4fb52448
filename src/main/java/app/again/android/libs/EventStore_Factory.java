/*
 * Builds EventStore objects for a javax.inject/Dagger graph from nine providers: one Moshi and
 * eight preference wrappers of boolean, long, int and string type. The constructor and create only
 * store the providers, so nothing is resolved until get runs. get forwards all of them to
 * provideInstance, which calls each provider's get in turn and passes the results to the
 * EventStore constructor, giving a new EventStore on every call. newEventStore skips providers and
 * takes already-resolved values, for callers that build the object by hand.
 */
package app.again.android.libs;

import dagger.internal.Factory;

import app.again.android.libs.preferences.BooleanPreferenceType;
import app.again.android.libs.preferences.IntPreferenceType;
import app.again.android.libs.preferences.LongPreferenceType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the container can hold this as a Provider<EventStore> and call
 * get whenever an EventStore is injected.
 */
public final class EventStore_Factory implements Factory<EventStore> {
  /**
   * Every field is final and set once in the constructor; each holds a Provider rather than a
   * value, so preferences are looked up per get call, not when the factory is made.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider;

  private final Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider;

  private final Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider;

  /**
   * The two int providers, like the two boolean and three string providers, share a type, so
   * swapping two of them in any argument list still compiles but hands EventStore the wrong
   * preference.
   */
  private final Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider;

  private final Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider;

  private final Provider<StringPreferenceType> callToActionSubscriptionTrialStatePreferenceProvider;

  private final Provider<StringPreferenceType> callToActionInstantMatchStatePreferenceProvider;

  private final Provider<StringPreferenceType> callToActionEmailStatePreferenceProvider;

  /**
   * Keeps the providers only; no provider is called here, so a provider that would fail only shows
   * its error at the first get.
   */
  public EventStore_Factory(
      Provider<Moshi> moshiProvider,
      Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      Provider<StringPreferenceType> callToActionSubscriptionTrialStatePreferenceProvider,
      Provider<StringPreferenceType> callToActionInstantMatchStatePreferenceProvider,
      Provider<StringPreferenceType> callToActionEmailStatePreferenceProvider) {
    this.moshiProvider = moshiProvider;
    this.featurePickTomorrowUnlockPreferenceProvider = featurePickTomorrowUnlockPreferenceProvider;
    this.featureGetAnotherMatchUnlockPreferenceProvider = featureGetAnotherMatchUnlockPreferenceProvider;
    this.lastOpenRateTheAppDialogPreferenceProvider = lastOpenRateTheAppDialogPreferenceProvider;
    this.displaySubscriptionTrialCountPreferenceProvider = displaySubscriptionTrialCountPreferenceProvider;
    this.displayRateProfileTutoCountPreferenceProvider = displayRateProfileTutoCountPreferenceProvider;
    this.callToActionSubscriptionTrialStatePreferenceProvider = callToActionSubscriptionTrialStatePreferenceProvider;
    this.callToActionInstantMatchStatePreferenceProvider = callToActionInstantMatchStatePreferenceProvider;
    this.callToActionEmailStatePreferenceProvider = callToActionEmailStatePreferenceProvider;
  }

  @Override
  public final EventStore get() {
    // Delegates to the static method so the same construction path serves both this instance and
    // callers holding raw providers.
    return provideInstance(moshiProvider, featurePickTomorrowUnlockPreferenceProvider, featureGetAnotherMatchUnlockPreferenceProvider, lastOpenRateTheAppDialogPreferenceProvider, displaySubscriptionTrialCountPreferenceProvider, displayRateProfileTutoCountPreferenceProvider, callToActionSubscriptionTrialStatePreferenceProvider, callToActionInstantMatchStatePreferenceProvider, callToActionEmailStatePreferenceProvider);
  }

  /**
   * Static so code that has the providers but no factory instance can build an EventStore; each
   * call resolves every provider again, so a provider that returns new objects gives this
   * EventStore its own ones.
   */
  public static EventStore provideInstance(
      Provider<Moshi> moshiProvider,
      Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      Provider<StringPreferenceType> callToActionSubscriptionTrialStatePreferenceProvider,
      Provider<StringPreferenceType> callToActionInstantMatchStatePreferenceProvider,
      Provider<StringPreferenceType> callToActionEmailStatePreferenceProvider) {
    // Java evaluates these arguments left to right, so the providers are resolved in this order,
    // which must match EventStore's constructor parameters one for one; all nine values exist
    // before the constructor runs.
    return new EventStore(
        moshiProvider.get(),
        featurePickTomorrowUnlockPreferenceProvider.get(),
        featureGetAnotherMatchUnlockPreferenceProvider.get(),
        lastOpenRateTheAppDialogPreferenceProvider.get(),
        displaySubscriptionTrialCountPreferenceProvider.get(),
        displayRateProfileTutoCountPreferenceProvider.get(),
        callToActionSubscriptionTrialStatePreferenceProvider.get(),
        callToActionInstantMatchStatePreferenceProvider.get(),
        callToActionEmailStatePreferenceProvider.get()
    );
  }

  /**
   * Static entry for wiring code: wraps the nine providers in a factory without resolving any of
   * them, in the same order as the constructor.
   */
  public static EventStore_Factory create(
      Provider<Moshi> moshiProvider,
      Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      Provider<StringPreferenceType> callToActionSubscriptionTrialStatePreferenceProvider,
      Provider<StringPreferenceType> callToActionInstantMatchStatePreferenceProvider,
      Provider<StringPreferenceType> callToActionEmailStatePreferenceProvider) {
    return new EventStore_Factory(
        moshiProvider,
        featurePickTomorrowUnlockPreferenceProvider,
        featureGetAnotherMatchUnlockPreferenceProvider,
        lastOpenRateTheAppDialogPreferenceProvider,
        displaySubscriptionTrialCountPreferenceProvider,
        displayRateProfileTutoCountPreferenceProvider,
        callToActionSubscriptionTrialStatePreferenceProvider,
        callToActionInstantMatchStatePreferenceProvider,
        callToActionEmailStatePreferenceProvider
    );
  }

  /**
   * Builds an EventStore directly from resolved dependencies; unlike provideInstance it calls no
   * provider, so the caller decides where each value comes from.
   */
  public static EventStore newEventStore(
      Moshi moshi,
      BooleanPreferenceType featurePickTomorrowUnlockPreference,
      BooleanPreferenceType featureGetAnotherMatchUnlockPreference,
      LongPreferenceType lastOpenRateTheAppDialogPreference,
      IntPreferenceType displaySubscriptionTrialCountPreference,
      IntPreferenceType displayRateProfileTutoCountPreference,
      StringPreferenceType callToActionSubscriptionTrialStatePreference,
      StringPreferenceType callToActionInstantMatchStatePreference,
      StringPreferenceType callToActionEmailStatePreference) {
    return new EventStore(
        moshi,
        featurePickTomorrowUnlockPreference,
        featureGetAnotherMatchUnlockPreference,
        lastOpenRateTheAppDialogPreference,
        displaySubscriptionTrialCountPreference,
        displayRateProfileTutoCountPreference,
        callToActionSubscriptionTrialStatePreference,
        callToActionInstantMatchStatePreference,
        callToActionEmailStatePreference
    );
  }
}
