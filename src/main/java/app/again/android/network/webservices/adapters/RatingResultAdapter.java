package app.again.android.network.webservices.adapters;

import app.again.android.network.webservices.jsonmodels.rating.RateProfileEnvelope;

import kotlin.c.b.h;

public final class RatingResultAdapter {
    public static final RatingResultAdapter INSTANCE = new RatingResultAdapter();

    private RatingResultAdapter() {
    }

    /**
     * A missing quality ratio yields 30.0f rather than 0.
     */
    public static final float fromJson(RateProfileEnvelope rateProfileEnvelope) {
        h.b(rateProfileEnvelope, "rateProfileEnvelope");
        Float qualityRatio = rateProfileEnvelope.getQualityRatio();
        return qualityRatio != null ? qualityRatio.floatValue() : 30.0f;
    }
}
