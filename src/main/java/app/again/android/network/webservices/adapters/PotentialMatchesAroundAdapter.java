/*
 * Pulls the one value callers need from the potential-matches envelope, getMaxGoodMatches, and
 * returns it as a plain int with no default or bounds check.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.network.webservices.jsonmodels.userme.PotentialMatchesAroundEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class PotentialMatchesAroundAdapter {
    public static final PotentialMatchesAroundAdapter INSTANCE = new PotentialMatchesAroundAdapter();

    private PotentialMatchesAroundAdapter() {
    }

    public static final int fromJson(PotentialMatchesAroundEnvelope potentialMatchesAroundEnvelope) {
        Intrinsics.checkParameterIsNotNull(potentialMatchesAroundEnvelope, "potentialMatchesAroundEnvelope");
        return potentialMatchesAroundEnvelope.getMaxGoodMatches();
    }
}
