package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the single "km" field; a missing or null "km" both yield the model's default
 * for km.
 */
public final class WhoRatedMeUserDistanceEnvelopeJsonAdapter extends JsonAdapter<WhoRatedMeUserDistanceEnvelope> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;

    @Override
    public WhoRatedMeUserDistanceEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        Integer km = null;
        boolean km$mutableflag = false;

        while (reader.hasNext()) {
            // Options indices follow the order given to g.a_2.a in the constructor, so reordering
            // names there shifts every case label.
            switch (reader.selectName(this.options)) {
                // An unrecognised key returns -1: its name and value are skipped so extra fields
                // from the server do not fail the parse.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                case 0: {
                    km = this.nullableIntAdapter.fromJson(reader);
                    // The flag records that "km" was present, so an explicit null overrides the
                    // default instead of being ignored.
                    km$mutableflag = true;
                    continue;
                }
            }
        }
        reader.endObject();

        // The bitmask 1 marks the one parameter as absent, letting the constructor apply its own
        // default.
        WhoRatedMeUserDistanceEnvelope result = new WhoRatedMeUserDistanceEnvelope(null, 1, null);


        return result.copy(km$mutableflag ? km : result.getKm());
    }

    @Override
    public void toJson(JsonWriter writer, WhoRatedMeUserDistanceEnvelope value) throws IOException {

        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("km");
        this.nullableIntAdapter.toJson(writer, value.getKm());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WhoRatedMeUserDistanceEnvelope)";
    }

    public WhoRatedMeUserDistanceEnvelopeJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("km");
        Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\"km\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "km");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int?>(Int:…ections.emptySet(), \"km\")");
        this.nullableIntAdapter = adapter;
    }
}
