/*
 * Converts a feature-settings object to and from JSON by mapping ten snake_case JSON names onto
 * the ten properties of FeaturesEnvelope. The constructor builds an ordered name table and one
 * delegate adapter per property type, each obtained once from the moshi instance. fromJson and
 * toJson then pass each property's value to its delegate. The position of a name in the table is
 * the case number that fromJson switches on, so the table and the switch must be changed together.
 * Properties missing from the JSON take their values from a freshly constructed FeaturesEnvelope.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

/**
 * All fields are final and set in the constructor, so the adapter keeps nothing between calls and
 * one instance can serve every read and write.
 */
public final class FeaturesEnvelopeJsonAdapter extends JsonAdapter<FeaturesEnvelope> {
    /**
     * Ordered name table; fromJson treats the value matched against it as a position, so
     * "allow_deletion", fourth in the list, is handled by case 3.
     */
    private final com.squareup.moshi.g.a_2 options;
    /**
     * Shared by four properties (display_religions, display_ethnicities, allow_deletion and
     * cr_display_estimated_distance), because all four use the same envelope type.
     */
    private final JsonAdapter<FeatureDefaultEnvelope> featureDefaultEnvelopeAdapter;
    private final JsonAdapter<FeatureAndroidRateTheAppEnvelope> featureAndroidRateTheAppEnvelopeAdapter;
    private final JsonAdapter<FeatureGetAnotherMatchEnvelope> featureGetAnotherMatchEnvelopeAdapter;
    private final JsonAdapter<FeatureUnlockFeaturesEnvelope> featureUnlockFeaturesEnvelopeAdapter;
    private final JsonAdapter<FeatureDailyMatchCallToActionEnvelope> featureDailyMatchCallToActionEnvelopeAdapter;
    private final JsonAdapter<FeatureChatRequestMultiPricesEnvelope> featureChatRequestMultiPricesEnvelopeAdapter;
    private final JsonAdapter<FeatureRateProfilesSetupEnvelope> rateProfilesSetupEnvelopeAdapter;

    public FeaturesEnvelopeJsonAdapter(o moshi) {
        h.b(moshi, "moshi");
        // Reordering, inserting or removing a name here shifts the case numbers that every later
        // name maps to in fromJson.
        com.squareup.moshi.g.a_2 readerOptions = com.squareup.moshi.g.a_2.a("rate_profiles_setup", "display_religions", "display_ethnicities", "allow_deletion", "android_rating_enabled", "cr_display_estimated_distance", "new_get_another_match", "unlock_features", "post_match_of_the_day_actions", "multiprice_chat_requests");
        h.a((Object) readerOptions, "JsonReader.Options.of(\"r\u2026ultiprice_chat_requests\")");
        this.options = readerOptions;
        // Each delegate is looked up only here, so parsing and writing never repeat the lookup.
        JsonAdapter rateProfilesSetupAdapter = moshi.a(FeatureRateProfilesSetupEnvelope.class, u.a, "rateProfilesSetup");
        h.a((Object) rateProfilesSetupAdapter, "moshi.adapter<FeatureRat\u2026t(), \"rateProfilesSetup\")");
        this.rateProfilesSetupEnvelopeAdapter = rateProfilesSetupAdapter;
        // Requested once under the displayReligions property name, yet this adapter serves all
        // four FeatureDefaultEnvelope properties.
        JsonAdapter defaultAdapter = moshi.a(FeatureDefaultEnvelope.class, u.a, "displayReligions");
        h.a((Object) defaultAdapter, "moshi.adapter<FeatureDef\u2026et(), \"displayReligions\")");
        this.featureDefaultEnvelopeAdapter = defaultAdapter;
        JsonAdapter rateTheAppAdapter = moshi.a(FeatureAndroidRateTheAppEnvelope.class, u.a, "androidRatingEnabled");
        h.a((Object) rateTheAppAdapter, "moshi.adapter<FeatureAnd\u2026, \"androidRatingEnabled\")");
        this.featureAndroidRateTheAppEnvelopeAdapter = rateTheAppAdapter;
        JsonAdapter getAnotherMatchAdapter = moshi.a(FeatureGetAnotherMatchEnvelope.class, u.a, "newGetAnotherMatch");
        h.a((Object) getAnotherMatchAdapter, "moshi.adapter<FeatureGet\u2026(), \"newGetAnotherMatch\")");
        this.featureGetAnotherMatchEnvelopeAdapter = getAnotherMatchAdapter;
        JsonAdapter unlockFeaturesAdapter = moshi.a(FeatureUnlockFeaturesEnvelope.class, u.a, "unlockFeatures");
        h.a((Object) unlockFeaturesAdapter, "moshi.adapter<FeatureUnl\u2026ySet(), \"unlockFeatures\")");
        this.featureUnlockFeaturesEnvelopeAdapter = unlockFeaturesAdapter;
        JsonAdapter dailyMatchAdapter = moshi.a(FeatureDailyMatchCallToActionEnvelope.class, u.a, "postMatchOfTheDayActions");
        h.a((Object) dailyMatchAdapter, "moshi.adapter<FeatureDai\u2026ostMatchOfTheDayActions\")");
        this.featureDailyMatchCallToActionEnvelopeAdapter = dailyMatchAdapter;
        JsonAdapter multiPricesAdapter = moshi.a(FeatureChatRequestMultiPricesEnvelope.class, u.a, "multiPriceChatRequests");
        h.a((Object) multiPricesAdapter, "moshi.adapter<FeatureCha\u2026\"multiPriceChatRequests\")");
        this.featureChatRequestMultiPricesEnvelopeAdapter = multiPricesAdapter;
    }

    /**
     * Reads one JSON object name by name. Each known name is passed to its delegate, and if the
     * delegate returns null, a JsonDataException is thrown that names the property and the
     * reader's position, with no fallback to a default. A name that is missing entirely is not an
     * error.
     */
    @Override
    public FeaturesEnvelope fromJson(com.squareup.moshi.g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Every local starts null, and a parsed value can never be stored as null, so after the
        // loop a non-null local means the name was present and a null one means it was absent.
        FeatureRateProfilesSetupEnvelope rateProfilesSetup = null;
        FeatureDefaultEnvelope displayReligions = null;
        FeatureDefaultEnvelope displayEthnicities = null;
        FeatureDefaultEnvelope allowDeletion = null;
        FeatureAndroidRateTheAppEnvelope androidRatingEnabled = null;
        FeatureDefaultEnvelope crDisplayEstimatedDistance = null;
        FeatureGetAnotherMatchEnvelope newGetAnotherMatch = null;
        FeatureUnlockFeaturesEnvelope unlockFeatures = null;
        FeatureDailyMatchCallToActionEnvelope postMatchOfTheDayActions = null;
        FeatureChatRequestMultiPricesEnvelope multiPriceChatRequests = null;
        // If a name appears twice, the later value wins, because each case simply reassigns its
        // local.
        while (reader.e()) {
            switch (reader.a(this.options)) {
                case 0:
                    rateProfilesSetup = this.rateProfilesSetupEnvelopeAdapter.fromJson(reader);
                    if (rateProfilesSetup == null) {
                        throw new JsonDataException("Non-null value 'rateProfilesSetup' was null at " + reader.o());
                    }
                    break;
                case 1:
                    displayReligions = this.featureDefaultEnvelopeAdapter.fromJson(reader);
                    if (displayReligions == null) {
                        throw new JsonDataException("Non-null value 'displayReligions' was null at " + reader.o());
                    }
                    break;
                case 2:
                    displayEthnicities = this.featureDefaultEnvelopeAdapter.fromJson(reader);
                    if (displayEthnicities == null) {
                        throw new JsonDataException("Non-null value 'displayEthnicities' was null at " + reader.o());
                    }
                    break;
                case 3:
                    allowDeletion = this.featureDefaultEnvelopeAdapter.fromJson(reader);
                    if (allowDeletion == null) {
                        throw new JsonDataException("Non-null value 'allowDeletion' was null at " + reader.o());
                    }
                    break;
                case 4:
                    androidRatingEnabled = this.featureAndroidRateTheAppEnvelopeAdapter.fromJson(reader);
                    if (androidRatingEnabled == null) {
                        throw new JsonDataException("Non-null value 'androidRatingEnabled' was null at " + reader.o());
                    }
                    break;
                case 5:
                    crDisplayEstimatedDistance = this.featureDefaultEnvelopeAdapter.fromJson(reader);
                    if (crDisplayEstimatedDistance == null) {
                        throw new JsonDataException("Non-null value 'crDisplayEstimatedDistance' was null at " + reader.o());
                    }
                    break;
                case 6:
                    newGetAnotherMatch = this.featureGetAnotherMatchEnvelopeAdapter.fromJson(reader);
                    if (newGetAnotherMatch == null) {
                        throw new JsonDataException("Non-null value 'newGetAnotherMatch' was null at " + reader.o());
                    }
                    break;
                case 7:
                    unlockFeatures = this.featureUnlockFeaturesEnvelopeAdapter.fromJson(reader);
                    if (unlockFeatures == null) {
                        throw new JsonDataException("Non-null value 'unlockFeatures' was null at " + reader.o());
                    }
                    break;
                case 8:
                    postMatchOfTheDayActions = this.featureDailyMatchCallToActionEnvelopeAdapter.fromJson(reader);
                    if (postMatchOfTheDayActions == null) {
                        throw new JsonDataException("Non-null value 'postMatchOfTheDayActions' was null at " + reader.o());
                    }
                    break;
                case 9:
                    multiPriceChatRequests = this.featureChatRequestMultiPricesEnvelopeAdapter.fromJson(reader);
                    if (multiPriceChatRequests == null) {
                        throw new JsonDataException("Non-null value 'multiPriceChatRequests' was null at " + reader.o());
                    }
                    break;
                case -1:
                    // Unknown name: skip it and its value
                    reader.g();
                    reader.n();
                    break;
                default:
                    break;
            }
        }
        reader.d();
        // Built only as a source of defaults: its getters supply the value of every property the
        // JSON left out.
        FeaturesEnvelope featuresEnvelope = new FeaturesEnvelope(null, null, null, null, null, null, null, null, null, null, 1023, null);
        // Each argument prefers the parsed value. For example, JSON holding only unlock_features
        // gives a result whose unlockFeatures is the parsed envelope and whose other nine
        // properties equal the default instance's.
        return featuresEnvelope.copy(rateProfilesSetup != null ? rateProfilesSetup : featuresEnvelope.getRateProfilesSetup(), displayReligions != null ? displayReligions : featuresEnvelope.getDisplayReligions(), displayEthnicities != null ? displayEthnicities : featuresEnvelope.getDisplayEthnicities(), allowDeletion != null ? allowDeletion : featuresEnvelope.getAllowDeletion(), androidRatingEnabled != null ? androidRatingEnabled : featuresEnvelope.getAndroidRatingEnabled(), crDisplayEstimatedDistance != null ? crDisplayEstimatedDistance : featuresEnvelope.getCrDisplayEstimatedDistance(), newGetAnotherMatch != null ? newGetAnotherMatch : featuresEnvelope.getNewGetAnotherMatch(), unlockFeatures != null ? unlockFeatures : featuresEnvelope.getUnlockFeatures(), postMatchOfTheDayActions != null ? postMatchOfTheDayActions : featuresEnvelope.getPostMatchOfTheDayActions(), multiPriceChatRequests != null ? multiPriceChatRequests : featuresEnvelope.getMultiPriceChatRequests());
    }

    /**
     * Writes all ten names in table order on every call and never skips a property. The property
     * values come from the getters and are passed unchanged to the same delegates that fromJson
     * uses.
     */
    @Override
    public void toJson(m writer, FeaturesEnvelope featuresEnvelope) throws IOException {
        h.b(writer, "writer");
        // A null envelope is not written as JSON null. It falls through to the exception below, so
        // callers that may pass null need a null-tolerant wrapper around this adapter.
        if (featuresEnvelope != null) {
            writer.c();
            writer.b("rate_profiles_setup");
            this.rateProfilesSetupEnvelopeAdapter.toJson(writer, featuresEnvelope.getRateProfilesSetup());
            writer.b("display_religions");
            this.featureDefaultEnvelopeAdapter.toJson(writer, featuresEnvelope.getDisplayReligions());
            writer.b("display_ethnicities");
            this.featureDefaultEnvelopeAdapter.toJson(writer, featuresEnvelope.getDisplayEthnicities());
            writer.b("allow_deletion");
            this.featureDefaultEnvelopeAdapter.toJson(writer, featuresEnvelope.getAllowDeletion());
            writer.b("android_rating_enabled");
            this.featureAndroidRateTheAppEnvelopeAdapter.toJson(writer, featuresEnvelope.getAndroidRatingEnabled());
            writer.b("cr_display_estimated_distance");
            this.featureDefaultEnvelopeAdapter.toJson(writer, featuresEnvelope.getCrDisplayEstimatedDistance());
            writer.b("new_get_another_match");
            this.featureGetAnotherMatchEnvelopeAdapter.toJson(writer, featuresEnvelope.getNewGetAnotherMatch());
            writer.b("unlock_features");
            this.featureUnlockFeaturesEnvelopeAdapter.toJson(writer, featuresEnvelope.getUnlockFeatures());
            writer.b("post_match_of_the_day_actions");
            this.featureDailyMatchCallToActionEnvelopeAdapter.toJson(writer, featuresEnvelope.getPostMatchOfTheDayActions());
            writer.b("multiprice_chat_requests");
            this.featureChatRequestMultiPricesEnvelopeAdapter.toJson(writer, featuresEnvelope.getMultiPriceChatRequests());
            writer.d();
            return;
        }
        // The message points callers to nullSafe(), which is the way to allow null values through.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns a fixed label naming the handled type, for use in logs and error messages.
     */
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FeaturesEnvelope)";
    }
}
