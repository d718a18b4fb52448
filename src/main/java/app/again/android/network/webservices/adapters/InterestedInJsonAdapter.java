package app.again.android.network.webservices.adapters;

import app.again.android.models.enums.InterestedIn;

import com.squareup.moshi.c;
import com.squareup.moshi.p;

import kotlin.c.b.h;

/**
 * Moshi adapter mapping InterestedIn to and from its string tag; Moshi picks the two methods up
 * through their annotations.
 */
public final class InterestedInJsonAdapter {
    @p
    public final String genderToJson(InterestedIn interestedIn) {
        h.b(interestedIn, "interestedIn");
        return interestedIn.getTag();
    }

    @c
    public final InterestedIn genderFromJson(String interestedInEnvelope) {
        // A null JSON string fails here, before fromTag is reached.
        h.b(interestedInEnvelope, "interestedInEnvelope");
        return InterestedIn.Companion.fromTag(interestedInEnvelope);
    }
}
