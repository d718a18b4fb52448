/*
 * Supplies an EventStoreType by collecting a Moshi instance and eight preference objects from
 * their providers and handing them to OnceApplicationModule.provideEventStoreType. get() passes
 * the stored module and providers to the static provideInstance. That method resolves each
 * provider and calls proxyProvideEventStoreType, where the module is invoked and a null result is
 * rejected. create() builds a factory from the module and providers without resolving anything. No
 * result is kept between calls, so every get() resolves all providers again and asks the module
 * again.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.EventStoreType;
import app.again.android.libs.preferences.BooleanPreferenceType;
import app.again.android.libs.preferences.IntPreferenceType;
import app.again.android.libs.preferences.LongPreferenceType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * Implements Factory<EventStoreType>, so the graph can call get() whenever an EventStoreType is
 * needed.
 */
public final class OnceApplicationModule_ProvideEventStoreTypeFactory implements Factory<EventStoreType> {
  /**
   * Module whose provideEventStoreType does the actual construction; the reference is stored and
   * reused on every get().
   */
  private final OnceApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider;

  private final Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider;

  private final Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider;

  private final Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider;

  private final Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider;

  private final Provider<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider;

  private final Provider<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider;

  private final Provider<StringPreferenceType> displayCAEmailCountPreferenceProvider;

  /**
   * Two BooleanPreferenceType providers share a type, as do two IntPreferenceType and three
   * StringPreferenceType ones, so the compiler cannot catch a swap; their positions here, in
   * create, provideInstance and proxyProvideEventStoreType must stay in step with the module
   * method's parameters.
   */
  public OnceApplicationModule_ProvideEventStoreTypeFactory(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      Provider<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider,
      Provider<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider,
      Provider<StringPreferenceType> displayCAEmailCountPreferenceProvider) {
    // Only stores the ten references and checks none of them, so a null provider or module
    // surfaces as a NullPointerException later, inside get().
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.featurePickTomorrowUnlockPreferenceProvider = featurePickTomorrowUnlockPreferenceProvider;
    this.featureGetAnotherMatchUnlockPreferenceProvider =
        featureGetAnotherMatchUnlockPreferenceProvider;
    this.lastOpenRateTheAppDialogPreferenceProvider = lastOpenRateTheAppDialogPreferenceProvider;
    this.displaySubscriptionTrialCountPreferenceProvider =
        displaySubscriptionTrialCountPreferenceProvider;
    this.displayRateProfileTutoCountPreferenceProvider =
        displayRateProfileTutoCountPreferenceProvider;
    this.displayCASubscriptionTrialCountPreferenceProvider =
        displayCASubscriptionTrialCountPreferenceProvider;
    this.displayCAInstantMatchCountPreferenceProvider =
        displayCAInstantMatchCountPreferenceProvider;
    this.displayCAEmailCountPreferenceProvider = displayCAEmailCountPreferenceProvider;
  }

  /**
   * Resolves nothing itself; the instance path and the static path share one route through
   * provideInstance.
   */
  @Override
  public EventStoreType get() {
    return provideInstance(
        module,
        moshiProvider,
        featurePickTomorrowUnlockPreferenceProvider,
        featureGetAnotherMatchUnlockPreferenceProvider,
        lastOpenRateTheAppDialogPreferenceProvider,
        displaySubscriptionTrialCountPreferenceProvider,
        displayRateProfileTutoCountPreferenceProvider,
        displayCASubscriptionTrialCountPreferenceProvider,
        displayCAInstantMatchCountPreferenceProvider,
        displayCAEmailCountPreferenceProvider);
  }

  public static EventStoreType provideInstance(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      Provider<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider,
      Provider<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider,
      Provider<StringPreferenceType> displayCAEmailCountPreferenceProvider) {
    // Java evaluates these arguments left to right, so each provider's get() runs once per call,
    // in the order listed, before the module runs; an exception from any provider stops the call
    // before provideEventStoreType is reached.
    return proxyProvideEventStoreType(
        module,
        moshiProvider.get(),
        featurePickTomorrowUnlockPreferenceProvider.get(),
        featureGetAnotherMatchUnlockPreferenceProvider.get(),
        lastOpenRateTheAppDialogPreferenceProvider.get(),
        displaySubscriptionTrialCountPreferenceProvider.get(),
        displayRateProfileTutoCountPreferenceProvider.get(),
        displayCASubscriptionTrialCountPreferenceProvider.get(),
        displayCAInstantMatchCountPreferenceProvider.get(),
        displayCAEmailCountPreferenceProvider.get());
  }

  /**
   * Static builder equivalent to the constructor; no provider is called here, so dependencies need
   * not be resolvable until get().
   */
  public static OnceApplicationModule_ProvideEventStoreTypeFactory create(
      OnceApplicationModule module,
      Provider<Moshi> moshiProvider,
      Provider<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      Provider<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      Provider<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      Provider<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      Provider<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      Provider<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider,
      Provider<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider,
      Provider<StringPreferenceType> displayCAEmailCountPreferenceProvider) {
    return new OnceApplicationModule_ProvideEventStoreTypeFactory(module, moshiProvider,
        featurePickTomorrowUnlockPreferenceProvider,
        featureGetAnotherMatchUnlockPreferenceProvider, lastOpenRateTheAppDialogPreferenceProvider,
        displaySubscriptionTrialCountPreferenceProvider,
        displayRateProfileTutoCountPreferenceProvider,
        displayCASubscriptionTrialCountPreferenceProvider,
        displayCAInstantMatchCountPreferenceProvider, displayCAEmailCountPreferenceProvider);
  }

  /**
   * Takes already-resolved values and calls the module directly; provideInstance relies on it, and
   * it can also be called on its own when the values are at hand.
   */
  public static EventStoreType proxyProvideEventStoreType(
      OnceApplicationModule instance,
      Moshi moshi,
      BooleanPreferenceType featurePickTomorrowUnlockPreference,
      BooleanPreferenceType featureGetAnotherMatchUnlockPreference,
      LongPreferenceType lastOpenRateTheAppDialogPreference,
      IntPreferenceType displaySubscriptionTrialCountPreference,
      IntPreferenceType displayRateProfileTutoCountPreference,
      StringPreferenceType displayCASubscriptionTrialCountPreference,
      StringPreferenceType displayCAInstantMatchCountPreference,
      StringPreferenceType displayCAEmailCountPreference) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideEventStoreType(moshi, featurePickTomorrowUnlockPreference,
        featureGetAnotherMatchUnlockPreference, lastOpenRateTheAppDialogPreference,
        displaySubscriptionTrialCountPreference, displayRateProfileTutoCountPreference,
        displayCASubscriptionTrialCountPreference, displayCAInstantMatchCountPreference,
        displayCAEmailCountPreference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
