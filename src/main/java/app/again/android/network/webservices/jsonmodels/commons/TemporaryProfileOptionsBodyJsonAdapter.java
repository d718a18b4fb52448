/*
 * Converts the outer request or response body, a JSON object whose only known key is
 * temporary_profile_options, to a TemporaryProfileOptionsBody and back. The nested object is
 * passed to whatever adapter Moshi supplies for TemporaryProfileOptionsEnvelope. This adapter
 * handles only the wrapping key, rejects a null value for it, and uses a default instance when the
 * key is absent.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemporaryProfileOptionsBodyJsonAdapter extends JsonAdapter<TemporaryProfileOptionsBody> {

    /**
     * Holds one name, so selectName returns 0 for temporary_profile_options and -1 for anything
     * else.
     */
    private final JsonReader.Options options;

    /**
     * Parses and writes the whole nested object; no field inside it is handled here.
     */
    private final JsonAdapter<TemporaryProfileOptionsEnvelope> temporaryProfileOptionsEnvelopeAdapter;

    public TemporaryProfileOptionsBodyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("temporary_profile_options");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"temporary_profile_options\")");
        this.options = of;
        JsonAdapter<TemporaryProfileOptionsEnvelope> adapter = moshi.adapter(TemporaryProfileOptionsEnvelope.class, SetsKt.emptySet(), "temporaryProfileOptionsEnvelope");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<TemporaryP…yProfileOptionsEnvelope\")");
        this.temporaryProfileOptionsEnvelopeAdapter = adapter;
    }

    @Override
    public TemporaryProfileOptionsBody fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        TemporaryProfileOptionsBody temporaryProfileOptionsBody;
        boolean avoid_temporaryProfileOptionsEnvelope_overwrite = false;
        TemporaryProfileOptionsEnvelope temporaryProfileOptionsEnvelope = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than temporary_profile_options are skipped with their values, so extra
            // body fields are ignored.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    temporaryProfileOptionsEnvelope = temporaryProfileOptionsEnvelopeAdapter.fromJson(reader);
                    // A JSON null for the nested object is rejected with the reader path, so the
                    // body never carries a null envelope from parsing.
                    if (temporaryProfileOptionsEnvelope == null) {
                        throw (new JsonDataException("Non-null value 'temporaryProfileOptionsEnvelope' was null at " + reader.getPath()));
                    }
                    avoid_temporaryProfileOptionsEnvelope_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // For an empty object {}, the flag stays false and the result takes this default
        // instance's getter value for the envelope.
        temporaryProfileOptionsBody = new TemporaryProfileOptionsBody(null, 1, null);
        TemporaryProfileOptionsBody result = temporaryProfileOptionsBody.copy((avoid_temporaryProfileOptionsEnvelope_overwrite
                ? temporaryProfileOptionsEnvelope
                : temporaryProfileOptionsBody.getTemporaryProfileOptionsEnvelope())
        );
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, TemporaryProfileOptionsBody temporaryProfileOptionsBody) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (temporaryProfileOptionsBody == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        writer.name("temporary_profile_options");
        // The nested object is written under the single key. All of its content comes from the
        // delegate adapter.
        temporaryProfileOptionsEnvelopeAdapter.toJson(writer, temporaryProfileOptionsBody.getTemporaryProfileOptionsEnvelope());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "TemporaryProfileOptionsBody" + ")";
    }
}
