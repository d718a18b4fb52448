package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes a single optional "enabled" flag; any other keys are skipped.
 */
public final class FeatureDefaultEnvelopeJsonAdapter
          extends JsonAdapter<FeatureDefaultEnvelope> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureDefaultEnvelopeJsonAdapter(Moshi moshi) {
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

    public final FeatureDefaultEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // The mask 1 leaves the only parameter to its default, which serves as the fallback below.
        FeatureDefaultEnvelope envelope = new FeatureDefaultEnvelope(null, 1, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Index -1 marks a name outside the options; both the name and its value are skipped.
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
        // A present-but-null key still gives null; only a missing key gives the default.
        if (!enabledSet) {
            enabled = envelope.getEnabled();
        }
        return envelope.copy(enabled);
    }

    public final void toJson(JsonWriter writer, FeatureDefaultEnvelope envelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (envelope != null) {
            writer.beginObject();
            writer.name("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.endObject();
            return;
        }
        // A null envelope fails here; wrapping with nullSafe makes it write JSON null instead.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureDefaultEnvelope" + ')';
        return sb;
    }
}
