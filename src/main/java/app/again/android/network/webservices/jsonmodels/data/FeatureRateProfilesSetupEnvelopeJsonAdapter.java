package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the single optional "min_rating_for_cr" integer to minRatingForCr.
 */
public final class FeatureRateProfilesSetupEnvelopeJsonAdapter
          extends JsonAdapter<FeatureRateProfilesSetupEnvelope> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;

    public FeatureRateProfilesSetupEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("min_rating_for_cr");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"min_rating_for_cr\")");
        this.options = readerOptions;
        Class intType = Integer.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        JsonAdapter<Integer> intAdapter = moshi.adapter(intType, emptySet, "minRatingForCr");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int?>(Int:…ySet(), \"minRatingForCr\")");
        this.nullableIntAdapter = intAdapter;
    }

    public final FeatureRateProfilesSetupEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // The mask 1 selects the default for the one parameter; copy applies the parsed or default
        // value.
        FeatureRateProfilesSetupEnvelope envelope = new FeatureRateProfilesSetupEnvelope(null, 1, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean minRatingForCrSet = false;
        Integer minRatingForCr = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // A name outside the options gives -1 and its name and value are skipped, so unknown
            // fields are ignored.
            if (index != -1) {
                if (index == 0) {
                    // The nullable Integer adapter accepts a JSON null here without throwing.
                    minRatingForCr = this.nullableIntAdapter.fromJson(reader);
                    minRatingForCrSet = true;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Absent gives the default, and explicit null stays null; the flag is what tells the two
        // apart.
        if (!minRatingForCrSet) {
            minRatingForCr = envelope.getMinRatingForCr();
        }
        return envelope.copy(minRatingForCr);
    }

    public final void toJson(JsonWriter writer, FeatureRateProfilesSetupEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (envelope != null) {
            writer.beginObject();
            writer.name("min_rating_for_cr");
            this.nullableIntAdapter.toJson(writer, envelope.getMinRatingForCr());
            writer.endObject();
            return;
        }
        // Null envelopes are refused, not written as JSON null.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureRateProfilesSetupEnvelope" + ')';
        return sb;
    }
}
