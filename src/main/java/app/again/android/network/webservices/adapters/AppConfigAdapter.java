/*
 * Turns the AppConfigEnvelope into an AppConfig in one static call. fromJson first runs
 * checkBackOfficeResultEnvelope, and a failure there is only logged. It then builds the AppConfig
 * from the envelope's values, replacing a null support key or base url with "". The message
 * extras, features and temporary profile options go through their own adapters. The check never
 * stops the conversion, so an AppConfig is returned even for an envelope with empty lists or zero
 * counts.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.libs.OLog;
import app.again.android.models.appconfig.AppConfig;
import app.again.android.network.webservices.jsonmodels.data.AppConfigEnvelope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts the AppConfigEnvelope returned by /data into an AppConfig:
 *
 * - Missing compulsory fields are logged, the conversion still goes on.
 * - A missing support key or base url becomes an empty string "".
 *
 */
public final class AppConfigAdapter {

  public static final AppConfigAdapter INSTANCE = new AppConfigAdapter();

  private AppConfigAdapter() {
  }

  public static final AppConfig fromJson(AppConfigEnvelope appConfigEnvelope) {
    Intrinsics.checkParameterIsNotNull(appConfigEnvelope, "appConfigEnvelope");
    try {
      // The check throws on its first failing field, so one call logs at most one problem: with
      // both ethnicities and religions empty, only the ethnicities message reaches OLog.
      INSTANCE.checkBackOfficeResultEnvelope(appConfigEnvelope);
    } catch (RuntimeException e) {
      OLog.e(e);
    }
    String supportKey = appConfigEnvelope.getSupportKey();
    String baseUrl = appConfigEnvelope.getBaseUrl();
    // Lists and counts are passed as they are, empty or zero ones included; only the two strings
    // get a fallback, so a null support key becomes "".
    return new AppConfig(appConfigEnvelope.getEthnicities(), appConfigEnvelope.getReligions(),
        appConfigEnvelope.getLanguages(), appConfigEnvelope.getSchools(), appConfigEnvelope.getReportReasons(),
        appConfigEnvelope.getDisableReasons(), appConfigEnvelope.getPolitics(), appConfigEnvelope.getKids(),
        appConfigEnvelope.getDrinking(), appConfigEnvelope.getSmoking(), appConfigEnvelope.getHash(),
        appConfigEnvelope.getLimitPictures(), appConfigEnvelope.getMinPicturesMan(),
        appConfigEnvelope.getMinPicturesWoman(), appConfigEnvelope.getAndroidVersion(),
        supportKey == null ? "" : supportKey,
        baseUrl == null ? "" : baseUrl,
        MessageExtrasAdapter.fromJson(appConfigEnvelope), FeaturesAdapter.fromJson(appConfigEnvelope),
        TemporaryProfileOptionsAdapter.fromJson(appConfigEnvelope.getTemporaryProfileOptions()));
  }

  /**
   * Each test throws a RuntimeException naming the field, in a fixed order: the six /data lists
   * first, then the config lists, the hash, the picture minimums, the Android version, the support
   * key and the base url. Reordering the lines changes which problem gets logged when several are
   * present.
   */
  private final void checkBackOfficeResultEnvelope(AppConfigEnvelope envelope) {
    // /data compulsory fields check
    if (envelope.getEthnicities().isEmpty()) throw new RuntimeException("Parsing: /data -> ethnicities empty");
    if (envelope.getReligions().isEmpty()) throw new RuntimeException("Parsing: /data -> religions empty");
    if (envelope.getLanguages().isEmpty()) throw new RuntimeException("Parsing: /data -> languages empty");
    if (envelope.getSchools().isEmpty()) throw new RuntimeException("Parsing: /data -> schools empty");
    if (envelope.getReportReasons().isEmpty()) throw new RuntimeException("Parsing: /data -> report_reasons empty");
    if (envelope.getDisableReasons().isEmpty()) throw new RuntimeException("Parsing: /data -> disable_reasons empty");
    // /data/config compulsory fields check
    if (envelope.getPolitics().isEmpty()) throw new RuntimeException("Parsing: config -> politics empty");
    if (envelope.getKids().isEmpty()) throw new RuntimeException("Parsing: config -> kids empty");
    if (envelope.getDrinking().isEmpty()) throw new RuntimeException("Parsing: config -> drinking empty");
    if (envelope.getSmoking().isEmpty()) throw new RuntimeException("Parsing: config -> smoking empty");
    if (envelope.getHash() == null) throw new RuntimeException("Parsing: config -> hash null");
    if (envelope.getMinPicturesMan() == 0) throw new RuntimeException("Parsing: config -> min_pictures_m 0");
    if (envelope.getMinPicturesWoman() == 0) throw new RuntimeException("Parsing: config -> min_pictures_w 0");
    if (envelope.getAndroidVersion() == 0) throw new RuntimeException("Parsing: config -> android_version 0");
    if (envelope.getSupportKey() == null) throw new RuntimeException("Parsing: config -> support_key null");
    if (envelope.getBaseUrl() == null) throw new RuntimeException("Parsing: config -> base_url null");
  }

}
