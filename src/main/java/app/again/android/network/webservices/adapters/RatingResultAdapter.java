/*
 * Reads the quality ratio from a rate-profile response as a float, returning 30.0f when the server
 * leaves it out.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.network.webservices.jsonmodels.rating.RateProfileEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class RatingResultAdapter {
    public static final RatingResultAdapter INSTANCE = new RatingResultAdapter();

    private RatingResultAdapter() {
    }

    public static final float fromJson(RateProfileEnvelope rateProfileEnvelope) {
        Intrinsics.checkParameterIsNotNull(rateProfileEnvelope, "rateProfileEnvelope");
        Float qualityRatio = rateProfileEnvelope.getQualityRatio();
        // Callers always receive a number, so a missing ratio cannot be told apart from a real
        // 30.0.
        return qualityRatio != null ? qualityRatio.floatValue() : 30.0f;
    }
}
