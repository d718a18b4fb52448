package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the envelope's single "enabled" key; any other key in the object is skipped on
 * read.
 */
public final class FeatureChatRequestMultiPricesEnvelopeJsonAdapter
          extends JsonAdapter<FeatureChatRequestMultiPricesEnvelope> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureChatRequestMultiPricesEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("enabled");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"enabled\")");
        this.options = readerOptions;
        Class booleanType = Boolean.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(booleanType, emptySet, "enabled");
        Intrinsics.checkExpressionValueIsNotNull(booleanAdapter, "moshi.adapter<Boolean?>(…ns.emptySet(), \"enabled\")");
        this.nullableBooleanAdapter = booleanAdapter;
    }

    public final FeatureChatRequestMultiPricesEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // Built only to take the constructor's default for a missing key; the returned value comes
        // from copy.
        FeatureChatRequestMultiPricesEnvelope envelope = new FeatureChatRequestMultiPricesEnvelope(null, 1, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An index of -1 means the name matched no option, so both name and value are skipped
            // to keep the reader aligned.
            if (index != -1) {
                if (index == 0) {
                    enabled = this.nullableBooleanAdapter.fromJson(reader);
                    enabledSet = true;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing key keeps the default, while an explicit JSON null sets enabled to null.
        if (!enabledSet) {
            enabled = envelope.getEnabled();
        }
        return envelope.copy(enabled);
    }

    public final void toJson(JsonWriter writer, FeatureChatRequestMultiPricesEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (envelope != null) {
            writer.beginObject();
            writer.name("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.endObject();
            return;
        }
        // A null envelope is rejected here rather than written as JSON null.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureChatRequestMultiPricesEnvelope" + ')';
        return sb;
    }
}
