/*
 * Maps a JSON object with the keys school_type and school_name to an EducationEnvelope and back.
 * The constructor builds a key table and one string adapter that both fields share. fromJson walks
 * the object and notes which keys appeared, then builds the result from a default instance plus
 * the values that were read. toJson writes both keys back in a fixed order.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EducationEnvelopeJsonAdapter extends JsonAdapter<EducationEnvelope> {

    /**
     * Key table in the order school_type, school_name. selectName returns these positions, so the
     * switch cases in fromJson must keep the same order.
     */
    private final JsonReader.Options options;

    /**
     * One adapter serves both fields because they share a type and have no qualifier annotations.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public EducationEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("school_type", "school_name");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"s…ool_type\", \"school_name\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "schoolType");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…emptySet(), \"schoolType\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public EducationEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        EducationEnvelope educationEnvelope;
        // Each flag records that its key was present, so the value read replaces the default even
        // when that value is null.
        boolean avoid_schoolType_overwrite = false;
        String schoolType = null;
        boolean avoid_schoolName_overwrite = false;
        String schoolName = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys not in the table give -1 and are skipped along with their values. A repeated
            // key overwrites the value read earlier.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    schoolType = nullableStringAdapter.fromJson(reader);
                    avoid_schoolType_overwrite = true;
                    continue;
                case 1:
                    schoolName = nullableStringAdapter.fromJson(reader);
                    avoid_schoolName_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // Any key that is absent takes this instance's getter value. For {"school_name":"X"}, the
        // result keeps the default school type and sets the name to X.
        educationEnvelope = new EducationEnvelope(null, null, 3, null);
        EducationEnvelope result = educationEnvelope.copy(
                avoid_schoolType_overwrite ? schoolType : educationEnvelope.getSchoolType(),
                avoid_schoolName_overwrite ? schoolName : educationEnvelope.getSchoolName());
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, EducationEnvelope educationEnvelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null envelope is rejected instead of being written as JSON null.
        if (educationEnvelope == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        // Both keys are written every time, whatever their values.
        writer.name("school_type");
        nullableStringAdapter.toJson(writer, educationEnvelope.getSchoolType());
        writer.name("school_name");
        nullableStringAdapter.toJson(writer, educationEnvelope.getSchoolName());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Fixed label naming the target type, shown when the adapter is printed.
        return "GeneratedJsonAdapter(" + "EducationEnvelope" + ")";
    }
}
