/*
 * Converts between JSON objects with eight snake_case keys and SubscriptionEnvelope values through
 * Moshi. The constructor builds a key table and three shared delegate adapters for strings,
 * integers and booleans. fromJson walks the object, sends each known key to its delegate by its
 * index in the table and records which keys appeared, then fills the unseen fields from a default
 * instance. toJson writes every field back under the same keys in table order. The options table
 * and the switch cases must stay aligned: a name's position in Options.of is the case number that
 * reads it.
 */
package app.again.android.network.webservices.jsonmodels.prices;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionEnvelopeJsonAdapter
        extends JsonAdapter<SubscriptionEnvelope> {

    /**
     * Precomputed key table: selectName returns a key's position in it (0 for name through 7 for
     * crowns_trial), or -1 for any other key.
     */
    @NotNull
    private final Options options;

    /**
     * One string delegate serves both name and display_name. The integer delegate below serves
     * duration, crowns_per_month and crowns_trial, and the boolean delegate serves best_value,
     * most_popular and target.
     */
    @NotNull
    private final JsonAdapter<String> nullableStringAdapter;
    @NotNull
    private final JsonAdapter<Integer> nullableIntAdapter;
    @NotNull
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public SubscriptionEnvelopeJsonAdapter(@NotNull Moshi moshi) {
        super();
        // Throws right away on a null Moshi instead of failing later inside adapter lookup.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Options of = Options.of("name", "duration", "display_name", "best_value", "most_popular", "target",
                "crowns_per_month", "crowns_trial");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"n…r_month\", \"crowns_trial\")");
        this.options = of;
        // The empty set means no qualifier annotations, so the plain String adapter is looked up;
        // the last argument is the field name Moshi can use when reporting errors.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…tions.emptySet(), \"name\")");
        this.nullableStringAdapter = adapter;
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, SetsKt.emptySet(), "duration");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<Int?>(Int:…s.emptySet(), \"duration\")");
        this.nullableIntAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "bestValue");
        Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<Boolean?>(….emptySet(), \"bestValue\")");
        this.nullableBooleanAdapter = adapter3;
    }

    @Nullable
    public SubscriptionEnvelope fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // Decoded values start as null and mean something only together with the matching Set flag
        // below.
        String localName = null;
        Integer localDuration = null;
        String localDisplayName = null;
        Boolean localBestValue = null;
        Boolean localMostPopular = null;
        Boolean localTarget = null;
        Integer localCrownsPerMonth = null;
        Integer localCrownsTrial = null;
        // Each flag records that its key appeared. This separates an explicit JSON null, which is
        // kept, from an absent key, which takes the default; e.g. {"duration": null} leaves
        // duration null whatever its default is.
        boolean localNameSet = false;
        boolean localDurationSet = false;
        boolean localDisplayNameSet = false;
        boolean localBestValueSet = false;
        boolean localMostPopularSet = false;
        boolean localTargetSet = false;
        boolean localCrownsPerMonthSet = false;
        boolean localCrownsTrialSet = false;
        JsonAdapter<String> jsonAdapter;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown key: the name and its whole value, including any nested object or array,
                // are consumed so the loop resumes at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    jsonAdapter = this.nullableStringAdapter;
                    localName = jsonAdapter.fromJson(reader);
                    localNameSet = true;
                    break;
                case 1:
                    JsonAdapter jsonAdapter2 = this.nullableIntAdapter;
                    localDuration = (Integer) jsonAdapter2.fromJson(reader);
                    localDurationSet = true;
                    break;
                case 2:
                    JsonAdapter<String> jsonAdapter3 = this.nullableStringAdapter;
                    localDisplayName = jsonAdapter3.fromJson(reader);
                    localDisplayNameSet = true;
                    break;
                case 3:
                    JsonAdapter jsonAdapter4 = this.nullableBooleanAdapter;
                    localBestValue = (Boolean) jsonAdapter4.fromJson(reader);
                    localBestValueSet = true;
                    break;
                case 4:
                    JsonAdapter jsonAdapter5 = this.nullableBooleanAdapter;
                    localMostPopular = (Boolean) jsonAdapter5.fromJson(reader);
                    localMostPopularSet = true;
                    break;
                case 5:
                    JsonAdapter jsonAdapter6 = this.nullableBooleanAdapter;
                    localTarget = (Boolean) jsonAdapter6.fromJson(reader);
                    localTargetSet = true;
                    break;
                case 6:
                    JsonAdapter jsonAdapter7 = this.nullableIntAdapter;
                    localCrownsPerMonth = (Integer) jsonAdapter7.fromJson(reader);
                    localCrownsPerMonthSet = true;
                    break;
                case 7:
                    JsonAdapter jsonAdapter8 = this.nullableIntAdapter;
                    localCrownsTrial = (Integer) jsonAdapter8.fromJson(reader);
                    localCrownsTrialSet = true;
                    break;
                default:
                    continue;
            }
        }
        // Consumes the closing brace so the reader is left just after this object for any
        // enclosing adapter.
        reader.endObject();
        // Fields missing from the JSON keep the data class defaults
        SubscriptionEnvelope subscriptionEnvelope = new SubscriptionEnvelope(null, null, null, null, null, null, null, null, 255, null);

        // The constructor call above passes 255, whose eight low bits mark all eight parameters as
        // defaulted under the Kotlin default-argument convention, so that instance holds the
        // declared defaults. Each key that never appeared takes its value from it.
        if (!localNameSet) localName = subscriptionEnvelope.getName();
        if (!localDurationSet) localDuration = subscriptionEnvelope.getDuration();
        if (!localDisplayNameSet) localDisplayName = subscriptionEnvelope.getDisplayName();
        if (!localBestValueSet) localBestValue = subscriptionEnvelope.getBestValue();
        if (!localMostPopularSet) localMostPopular = subscriptionEnvelope.getMostPopular();
        if (!localTargetSet) localTarget = subscriptionEnvelope.getTarget();
        if (!localCrownsPerMonthSet) localCrownsPerMonth = subscriptionEnvelope.getCrownsPerMonth();
        if (!localCrownsTrialSet) localCrownsTrial = subscriptionEnvelope.getCrownsTrial();
        // copy returns a new envelope from the eight merged values; e.g. {"name":"x"} yields name
        // x with every other field at its default.
        return subscriptionEnvelope.copy(localName, localDuration, localDisplayName, localBestValue, localMostPopular, localTarget, localCrownsPerMonth, localCrownsTrial);

    }

    public void toJson(@NotNull JsonWriter writer, @Nullable SubscriptionEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input is rejected rather than written as JSON null; callers that need null support
        // wrap this adapter with nullSafe().
        if (envelope == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // All eight keys are written on every call, in options-table order, whether or not the
            // field holds null.
            writer.beginObject();
            writer.name("name");
            JsonAdapter jsonAdapter = this.nullableStringAdapter;
            jsonAdapter.toJson(writer, envelope.getName());
            writer.name("duration");
            this.nullableIntAdapter.toJson(writer, envelope.getDuration());
            writer.name("display_name");
            this.nullableStringAdapter.toJson(writer, envelope.getDisplayName());
            writer.name("best_value");
            jsonAdapter = this.nullableBooleanAdapter;
            jsonAdapter.toJson(writer, envelope.getBestValue());
            writer.name("most_popular");
            this.nullableBooleanAdapter.toJson(writer, envelope.getMostPopular());
            writer.name("target");
            this.nullableBooleanAdapter.toJson(writer, envelope.getTarget());
            writer.name("crowns_per_month");
            this.nullableIntAdapter.toJson(writer, envelope.getCrownsPerMonth());
            writer.name("crowns_trial");
            this.nullableIntAdapter.toJson(writer, envelope.getCrownsTrial());
            writer.endObject();
        }
    }

    /**
     * Fixed label naming the model this adapter handles, without any field values.
     */
    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(SubscriptionEnvelope)";
    }
}
