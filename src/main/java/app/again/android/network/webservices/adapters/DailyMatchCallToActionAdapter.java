/*
 * Maps one call-to-action envelope to a DailyMatchCallToAction; FeaturesAdapter calls it for every
 * entry of the men's and women's lists.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.libs.calltoactions.CallToActionType;
import app.again.android.models.appconfig.DailyMatchCallToAction;
import app.again.android.network.webservices.jsonmodels.DailyMatchCallToActionEnvelope;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a DailyMatchCallToActionEnvelope into a DailyMatchCallToAction:
 * - An unknown or missing name becomes CallToActionType.NONE, missing numbers become 0.
 */
public final class DailyMatchCallToActionAdapter {

  public static final DailyMatchCallToActionAdapter INSTANCE = new DailyMatchCallToActionAdapter();

  private DailyMatchCallToActionAdapter() {
  }

  public static final DailyMatchCallToAction fromJson(DailyMatchCallToActionEnvelope dailyMatchCallToActionEnvelope) {
    Intrinsics.checkParameterIsNotNull(dailyMatchCallToActionEnvelope, "dailyMatchCallToActionEnvelope");
    CallToActionType type = null;
    String tag = dailyMatchCallToActionEnvelope.getName();
    if (tag != null) {
      // fromTag is reached only with a non-null name; its result may still be null, which the next
      // step covers.
      type = CallToActionType.Companion.fromTag(tag);
    }
    // Both a missing name and a null result from fromTag end at CallToActionType.NONE, so the type
    // passed on is never null.
    if (type == null) {
      type = CallToActionType.NONE;
    }
    List<Integer> manualSchedule = dailyMatchCallToActionEnvelope.getManualSchedule();
    Integer autoScheduleStartDay = dailyMatchCallToActionEnvelope.getAutoScheduleStartDay();
    Integer autoPeriodicity = dailyMatchCallToActionEnvelope.getAutoPeriodicity();
    Integer maxPerDay = dailyMatchCallToActionEnvelope.getMaxPerDay();
    // The manual schedule list is passed without a fallback, while each missing integer becomes 0;
    // an envelope with only a max per day of 3 yields start day 0, periodicity 0 and max 3.
    return new DailyMatchCallToAction(type, manualSchedule,
        autoScheduleStartDay != null ? autoScheduleStartDay.intValue() : 0,
        autoPeriodicity != null ? autoPeriodicity.intValue() : 0,
        maxPerDay != null ? maxPerDay.intValue() : 0);
  }

}
