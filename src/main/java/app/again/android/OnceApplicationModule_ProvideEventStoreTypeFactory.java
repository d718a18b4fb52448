package app.again.android;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.EventStoreType;
import app.again.android.libs.preferences.BooleanPreferenceType;
import app.again.android.libs.preferences.IntPreferenceType;
import app.again.android.libs.preferences.LongPreferenceType;
import app.again.android.libs.preferences.StringPreferenceType;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Supplies an EventStoreType by asking each of its nine providers for a value and passing the
 * results to OnceApplicationModule.provideEventStoreType. No instance is kept between calls.
 */
public final class OnceApplicationModule_ProvideEventStoreTypeFactory implements b_2<EventStoreType> {
  private final OnceApplicationModule module;

  private final a_2<o> moshiProvider;

  /**
   * This provider and the next share the type BooleanPreferenceType, so only their position tells
   * them apart. The same holds for the two IntPreferenceType providers and the three
   * StringPreferenceType providers below.
   */
  private final a_2<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider;

  private final a_2<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider;

  private final a_2<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider;

  private final a_2<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider;

  private final a_2<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider;

  private final a_2<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider;

  private final a_2<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider;

  private final a_2<StringPreferenceType> displayCAEmailCountPreferenceProvider;

  /**
   * Only stores the providers. None of them is asked for a value until get() runs, so construction
   * reads no preferences.
   */
  public OnceApplicationModule_ProvideEventStoreTypeFactory(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      a_2<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      a_2<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      a_2<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      a_2<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      a_2<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider,
      a_2<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider,
      a_2<StringPreferenceType> displayCAEmailCountPreferenceProvider) {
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
   * Each call runs the whole chain again and reads every provider once more.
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

  /**
   * Providers are read left to right in parameter order, so any side effects of their get() calls
   * happen in that order. Being static, it lets a caller that holds the providers build a value
   * without a factory instance.
   */
  public static EventStoreType provideInstance(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      a_2<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      a_2<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      a_2<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      a_2<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      a_2<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider,
      a_2<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider,
      a_2<StringPreferenceType> displayCAEmailCountPreferenceProvider) {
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
   * Does the same as the constructor, as a static entry point.
   */
  public static OnceApplicationModule_ProvideEventStoreTypeFactory create(
      OnceApplicationModule module,
      a_2<o> moshiProvider,
      a_2<BooleanPreferenceType> featurePickTomorrowUnlockPreferenceProvider,
      a_2<BooleanPreferenceType> featureGetAnotherMatchUnlockPreferenceProvider,
      a_2<LongPreferenceType> lastOpenRateTheAppDialogPreferenceProvider,
      a_2<IntPreferenceType> displaySubscriptionTrialCountPreferenceProvider,
      a_2<IntPreferenceType> displayRateProfileTutoCountPreferenceProvider,
      a_2<StringPreferenceType> displayCASubscriptionTrialCountPreferenceProvider,
      a_2<StringPreferenceType> displayCAInstantMatchCountPreferenceProvider,
      a_2<StringPreferenceType> displayCAEmailCountPreferenceProvider) {
    return new OnceApplicationModule_ProvideEventStoreTypeFactory(module, moshiProvider,
        featurePickTomorrowUnlockPreferenceProvider,
        featureGetAnotherMatchUnlockPreferenceProvider, lastOpenRateTheAppDialogPreferenceProvider,
        displaySubscriptionTrialCountPreferenceProvider,
        displayRateProfileTutoCountPreferenceProvider,
        displayCASubscriptionTrialCountPreferenceProvider,
        displayCAInstantMatchCountPreferenceProvider, displayCAEmailCountPreferenceProvider);
  }

  public static EventStoreType proxyProvideEventStoreType(
      OnceApplicationModule instance,
      o moshi,
      BooleanPreferenceType featurePickTomorrowUnlockPreference,
      BooleanPreferenceType featureGetAnotherMatchUnlockPreference,
      LongPreferenceType lastOpenRateTheAppDialogPreference,
      IntPreferenceType displaySubscriptionTrialCountPreference,
      IntPreferenceType displayRateProfileTutoCountPreference,
      StringPreferenceType displayCASubscriptionTrialCountPreference,
      StringPreferenceType displayCAInstantMatchCountPreference,
      StringPreferenceType displayCAEmailCountPreference) {
    return d.a(instance.provideEventStoreType(moshi, featurePickTomorrowUnlockPreference,
        featureGetAnotherMatchUnlockPreference, lastOpenRateTheAppDialogPreference,
        displaySubscriptionTrialCountPreference, displayRateProfileTutoCountPreference,
        displayCASubscriptionTrialCountPreference, displayCAInstantMatchCountPreference,
        displayCAEmailCountPreference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
