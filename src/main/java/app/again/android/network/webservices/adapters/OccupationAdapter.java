/*
 * Builds an Occupation model from a user occupation envelope by copying employer and position as
 * they are, with no defaults for missing values.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Occupation;
import app.again.android.network.webservices.jsonmodels.commons.UserOccupationEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class OccupationAdapter {
    public static final OccupationAdapter INSTANCE = new OccupationAdapter();

    private OccupationAdapter() {
    }

    public static final Occupation fromJson(UserOccupationEnvelope occupationEnvelope) {
        Intrinsics.checkParameterIsNotNull(occupationEnvelope, "occupationEnvelope");
        // Employer goes first and position second, matching the Occupation constructor.
        return new Occupation(occupationEnvelope.getEmployer(), occupationEnvelope.getPosition());
    }
}
