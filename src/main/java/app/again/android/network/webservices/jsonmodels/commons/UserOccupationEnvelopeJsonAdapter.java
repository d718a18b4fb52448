/*
 * Converts a JSON object with the keys employer and position to a UserOccupationEnvelope and back.
 * Both are nullable strings read through one shared adapter. fromJson tracks which keys were
 * present and fills the others from a default instance. toJson always writes both keys in table
 * order.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserOccupationEnvelopeJsonAdapter extends JsonAdapter<UserOccupationEnvelope> {

    /**
     * Key table with employer at position 0 and position at position 1. The switch in fromJson
     * follows these numbers.
     */
    private final JsonReader.Options options;

    /**
     * One String adapter covers both fields, since they share a type and have no qualifiers.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public UserOccupationEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("employer", "position");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"employer\", \"position\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "employer");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…s.emptySet(), \"employer\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public UserOccupationEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        UserOccupationEnvelope userOccupationEnvelope;
        // Presence flags let an explicit null from the JSON override the default, while a missing
        // key keeps the default.
        boolean avoid_employer_overwrite = false;
        String employer = null;
        boolean avoid_position_overwrite = false;
        String position = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys outside the table are skipped. If employer or position appears twice, the later
            // value is kept.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    employer = nullableStringAdapter.fromJson(reader);
                    avoid_employer_overwrite = true;
                    continue;
                case 1:
                    position = nullableStringAdapter.fromJson(reader);
                    avoid_position_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // For {"position":"P"}, the result gets position P and takes the employer from this
        // instance's getEmployer().
        userOccupationEnvelope = new UserOccupationEnvelope(null, null, 3, null);
        UserOccupationEnvelope result = userOccupationEnvelope.copy(
                avoid_employer_overwrite ? employer : userOccupationEnvelope.getEmployer(),
                avoid_position_overwrite ? position : userOccupationEnvelope.getPosition());
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, UserOccupationEnvelope userOccupationEnvelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Throws on a null envelope instead of writing JSON null.
        if (userOccupationEnvelope == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        // Both keys are written every time, in the same order as the key table.
        writer.name("employer");
        nullableStringAdapter.toJson(writer, userOccupationEnvelope.getEmployer());
        writer.name("position");
        nullableStringAdapter.toJson(writer, userOccupationEnvelope.getPosition());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "UserOccupationEnvelope" + ")";
    }
}
