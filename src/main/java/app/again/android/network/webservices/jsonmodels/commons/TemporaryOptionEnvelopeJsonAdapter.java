/*
 * Converts between a JSON object with the keys id, name, text and picture_url and a
 * TemporaryOptionEnvelope. A single string adapter reads and writes all four fields. fromJson
 * keeps a presence flag for each key and fills absent fields from a default instance. toJson emits
 * all four keys in table order. The list adapter in TemporaryProfileOptionEnvelopeJsonAdapter asks
 * Moshi for this element type.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemporaryOptionEnvelopeJsonAdapter extends JsonAdapter<TemporaryOptionEnvelope> {

    /**
     * Key positions 0 to 3 are id, name, text, picture_url. The switch in fromJson depends on this
     * order, so a key added or moved here needs a matching case.
     */
    private final JsonReader.Options options;

    /**
     * Shared by all four fields, since each is a String with no qualifier annotations.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public TemporaryOptionEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "name", "text", "picture_url");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"i…\", \"text\", \"picture_url\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…ections.emptySet(), \"id\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public TemporaryOptionEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        TemporaryOptionEnvelope temporaryOptionEnvelope;
        // Each flag pair tells a key that was sent, even as null, apart from one that was missing.
        // Only missing keys fall back to the default.
        boolean avoid_id_overwrite = false;
        String id = null;
        boolean avoid_name_overwrite = false;
        String name = null;
        boolean avoid_text_overwrite = false;
        String text = null;
        boolean avoid_pictureUrl_overwrite = false;
        String pictureUrl = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown keys are skipped, so extra server fields do no harm. If a key appears twice,
            // the last value wins.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    id = nullableStringAdapter.fromJson(reader);
                    avoid_id_overwrite = true;
                    continue;
                case 1:
                    name = nullableStringAdapter.fromJson(reader);
                    avoid_name_overwrite = true;
                    continue;
                case 2:
                    text = nullableStringAdapter.fromJson(reader);
                    avoid_text_overwrite = true;
                    continue;
                case 3:
                    pictureUrl = nullableStringAdapter.fromJson(reader);
                    avoid_pictureUrl_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // The getters of this instance supply every field whose flag is still false. For
        // {"id":"7","text":"t"}, the result has id 7 and text t, and the default name and picture
        // URL.
        temporaryOptionEnvelope = new TemporaryOptionEnvelope(null, null, null, null, 15, null);
        TemporaryOptionEnvelope result = temporaryOptionEnvelope.copy(
                avoid_id_overwrite ? id : temporaryOptionEnvelope.getId(),
                avoid_name_overwrite ? name : temporaryOptionEnvelope.getName(),
                avoid_text_overwrite ? text : temporaryOptionEnvelope.getText(),
                avoid_pictureUrl_overwrite ? pictureUrl : temporaryOptionEnvelope.getPictureUrl());
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, TemporaryOptionEnvelope temporaryOptionEnvelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (temporaryOptionEnvelope == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        // Keys go out in the same order as the key table, one per field, each time.
        writer.name("id");
        nullableStringAdapter.toJson(writer, temporaryOptionEnvelope.getId());
        writer.name("name");
        nullableStringAdapter.toJson(writer, temporaryOptionEnvelope.getName());
        writer.name("text");
        nullableStringAdapter.toJson(writer, temporaryOptionEnvelope.getText());
        writer.name("picture_url");
        nullableStringAdapter.toJson(writer, temporaryOptionEnvelope.getPictureUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "TemporaryOptionEnvelope" + ")";
    }
}
