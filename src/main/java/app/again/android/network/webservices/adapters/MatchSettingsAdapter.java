/*
 * Converts the server's match-settings envelope into a MatchSettings model, replacing each absent
 * numeric field with zero and passing ethnicity and religion through as they are.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.MatchSettings;
import app.again.android.network.webservices.jsonmodels.userme.UserMatchSettingsEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class MatchSettingsAdapter {
    public static final MatchSettingsAdapter INSTANCE = new MatchSettingsAdapter();

    private MatchSettingsAdapter() {
    }

    public static final MatchSettings fromJson(UserMatchSettingsEnvelope userMatchSettingsEnvelope) {
        Intrinsics.checkParameterIsNotNull(userMatchSettingsEnvelope, "userMatchSettingsEnvelope");
        Double distance = userMatchSettingsEnvelope.getDistance();
        // A missing distance becomes 0.0, so callers cannot tell a field that was not sent from a
        // real zero distance.
        double distanceValue = distance != null ? distance.doubleValue() : 0.0d;
        Integer ageMin = userMatchSettingsEnvelope.getAgeMin();
        // Each age bound defaults to 0 on its own, so an envelope with only ageMax 40 yields
        // ageMin 0 and ageMax 40; the two bounds are not compared here.
        int ageMinValue = ageMin != null ? ageMin.intValue() : 0;
        Integer ageMax = userMatchSettingsEnvelope.getAgeMax();
        int ageMaxValue = ageMax != null ? ageMax.intValue() : 0;
        return new MatchSettings(distanceValue, userMatchSettingsEnvelope.getEthnicity(),
                userMatchSettingsEnvelope.getReligion(), ageMinValue, ageMaxValue);
    }
}
