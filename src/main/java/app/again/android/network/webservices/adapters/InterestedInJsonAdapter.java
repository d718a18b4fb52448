/*
 * Moshi adapter that writes an InterestedIn value as its string tag and reads a tag string back
 * through InterestedIn.Companion.fromTag, so the enum travels as plain text in JSON.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.enums.InterestedIn;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class InterestedInJsonAdapter {
    @ToJson
    public final String genderToJson(InterestedIn interestedIn) {
        Intrinsics.checkParameterIsNotNull(interestedIn, "interestedIn");
        return interestedIn.getTag();
    }

    @FromJson
    public final InterestedIn genderFromJson(String interestedInEnvelope) {
        Intrinsics.checkParameterIsNotNull(interestedInEnvelope, "interestedInEnvelope");
        // A round trip keeps the value only if fromTag maps each getTag result back to the same
        // constant.
        return InterestedIn.Companion.fromTag(interestedInEnvelope);
    }
}
