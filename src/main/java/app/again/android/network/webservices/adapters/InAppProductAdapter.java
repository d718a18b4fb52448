/*
 * Maps a PlanEnvelope to an InAppProduct, taking only the name, credit, caption and display name
 * from the envelope.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.InAppProduct;
import app.again.android.network.webservices.jsonmodels.prices.PlanEnvelope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a PlanEnvelope into an InAppProduct:
 *
 * - Missing strings become "", a missing credit becomes 0.
 *
 */
public final class InAppProductAdapter {

  public static final InAppProductAdapter INSTANCE = new InAppProductAdapter();

  private InAppProductAdapter() {
  }

  /**
   * Each of the four values has its own fallback: a plan with name "p" and no credit, caption or
   * display name gives "p", 0, "" and "".
   */
  public static final InAppProduct fromJson(PlanEnvelope planEnvelope) {
    Intrinsics.checkParameterIsNotNull(planEnvelope, "planEnvelope");
    String name = planEnvelope.getName();
    Integer credit = planEnvelope.getCredit();
    String caption = planEnvelope.getCaption();
    String displayName = planEnvelope.getDisplayName();

    // the remaining arguments keep their default values (mask 496)
    return new InAppProduct(
        name == null ? "" : name,
        credit != null ? credit.intValue() : 0,
        caption == null ? "" : caption,
        displayName == null ? "" : displayName,
        null, null, 0.0, 0.0, false,
        496, null);
  }

}
