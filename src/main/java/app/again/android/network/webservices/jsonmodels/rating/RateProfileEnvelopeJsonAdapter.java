/*
 * Converts between RateProfileEnvelope and a JSON object whose only recognised key is
 * quality_ratio, a nullable float handled by Moshi's Float adapter. fromJson skips every other
 * key, records whether quality_ratio appeared, and fills it from a default instance when it did
 * not. toJson writes the single key back.
 */
package app.again.android.network.webservices.jsonmodels.rating;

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

public final class RateProfileEnvelopeJsonAdapter
        extends JsonAdapter<RateProfileEnvelope> {

    @NotNull
    private final Options options;

    /**
     * Boxed Float adapter, so a JSON null decodes to null rather than failing as a primitive float
     * would.
     */
    @NotNull
    private final JsonAdapter<Float> nullableFloatAdapter;

    public RateProfileEnvelopeJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Options of = Options.of("quality_ratio");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"quality_ratio\")");
        this.options = of;
        JsonAdapter<Float> adapter = moshi.adapter(Float.class, SetsKt.emptySet(), "qualityRatio");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Float?>(Fl…ptySet(), \"qualityRatio\")");
        this.nullableFloatAdapter = adapter;
    }


    @Nullable
    public RateProfileEnvelope fromJson(@NotNull JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        Float quality = null;
        // Separates {"quality_ratio": null}, which keeps null, from {}, which takes the default.
        boolean qualityRatioSet = false;

        while(reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    JsonAdapter jsonAdapter1 = this.nullableFloatAdapter;
                    quality =  (Float) jsonAdapter1.fromJson(reader);
                    qualityRatioSet = true;
                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        // Fields missing from the JSON keep the data class defaults
        RateProfileEnvelope rateProfileEnvelope =  new RateProfileEnvelope(null, 1, null);

        // Mask 1 in the constructor above marks its single parameter as defaulted; e.g.
        // {"quality_ratio":0.75} gives 0.75, and {} gives that default.
        if (!qualityRatioSet) quality = rateProfileEnvelope.getQualityRatio();
        return rateProfileEnvelope.copy(quality);
    }


    public void toJson(@NotNull JsonWriter writer, @Nullable RateProfileEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null envelope throws; nullSafe() is needed to write nullable values.
        if (envelope == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("quality_ratio");
            JsonAdapter jsonAdapter = this.nullableFloatAdapter;
            jsonAdapter.toJson(writer, envelope.getQualityRatio());
            writer.endObject();
        }
    }

    @NotNull
    public String toString() {
        return "GeneratedJsonAdapter(RateProfileEnvelope)";
    }
}
