/*
 * Maps an object holding list_of_option_items to a TemporaryProfileOptionsEnvelope whose list
 * contains TemporaryProfileOptionEnvelope items. Each element goes through the adapter Moshi
 * provides for that type, so a full parse runs from here into each option and its extra info list.
 * The list is required to be non-null when present, and it falls back to a default instance's list
 * when absent.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemporaryProfileOptionsEnvelopeJsonAdapter extends JsonAdapter<TemporaryProfileOptionsEnvelope> {

    /**
     * Single entry: list_of_option_items is position 0, and every other key is -1.
     */
    private final JsonReader.Options options;

    /**
     * Array adapter for List<TemporaryProfileOptionEnvelope>. Moshi builds it from the
     * parameterized type made in the constructor.
     */
    private final JsonAdapter<List<TemporaryProfileOptionEnvelope>> listOfTemporaryProfileOptionEnvelopeAdapter;

    public TemporaryProfileOptionsEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("list_of_option_items");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"list_of_option_items\")");
        this.options = of;
        JsonAdapter<List<TemporaryProfileOptionEnvelope>> adapter = moshi.adapter(Types.newParameterizedType(List.class, TemporaryProfileOptionEnvelope.class), SetsKt.emptySet(), "listOfOptionItems");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<Tempo…t(), \"listOfOptionItems\")");
        this.listOfTemporaryProfileOptionEnvelopeAdapter = adapter;
    }

    @Override
    public TemporaryProfileOptionsEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        TemporaryProfileOptionsEnvelope temporaryProfileOptionsEnvelope;
        boolean avoid_listOfOptionItems_overwrite = false;
        List<TemporaryProfileOptionEnvelope> listOfOptionItems = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unrecognised keys are skipped together with their values, however deeply nested.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    listOfOptionItems = listOfTemporaryProfileOptionEnvelopeAdapter.fromJson(reader);
                    // An explicit JSON null for the list fails the parse with a JsonDataException
                    // naming the reader path. An empty array is accepted.
                    if (listOfOptionItems == null) {
                        throw (new JsonDataException("Non-null value 'listOfOptionItems' was null at " + reader.getPath()));
                    }
                    avoid_listOfOptionItems_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // When the key never appeared, this instance's getter supplies the list. For {} the result
        // holds that default and not null.
        temporaryProfileOptionsEnvelope = new TemporaryProfileOptionsEnvelope(null, 1, null);
        TemporaryProfileOptionsEnvelope result = temporaryProfileOptionsEnvelope.copy(avoid_listOfOptionItems_overwrite ? listOfOptionItems : temporaryProfileOptionsEnvelope.getListOfOptionItems());
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, TemporaryProfileOptionsEnvelope temporaryProfileOptionsEnvelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (temporaryProfileOptionsEnvelope == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        writer.name("list_of_option_items");
        // Written through the same list adapter, so element order and format match what fromJson
        // reads.
        listOfTemporaryProfileOptionEnvelopeAdapter.toJson(writer, temporaryProfileOptionsEnvelope.getListOfOptionItems());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "TemporaryProfileOptionsEnvelope" + ")";
    }
}
