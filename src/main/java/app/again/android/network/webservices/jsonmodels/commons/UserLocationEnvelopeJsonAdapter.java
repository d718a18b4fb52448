/*
 * Converts a JSON object with numeric lon and lat keys to a UserLocationEnvelope and back. A
 * single Double adapter handles both coordinates. fromJson records which keys were present and
 * uses a default instance for the rest. toJson always writes lon before lat.
 */
package app.again.android.network.webservices.jsonmodels.commons;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserLocationEnvelopeJsonAdapter extends JsonAdapter<UserLocationEnvelope> {

    /**
     * Key order is lon then lat, which gives the case numbers 0 and 1 in fromJson.
     */
    private final JsonReader.Options options;

    /**
     * Boxed Double adapter shared by both coordinates, so a coordinate can be held as null.
     */
    private final JsonAdapter<Double> nullableDoubleAdapter;

    public UserLocationEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("lon", "lat");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"lon\", \"lat\")");
        this.options = of;
        JsonAdapter<Double> adapter = moshi.adapter(Double.class, SetsKt.emptySet(), "lon");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Double?>(D…ctions.emptySet(), \"lon\")");
        this.nullableDoubleAdapter = adapter;
    }

    @Override
    public UserLocationEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        UserLocationEnvelope userLocationEnvelope;
        // Flags separate a coordinate that was sent, even as null, from one that was left out.
        // Only the left-out ones take the default.
        boolean avoid_lon_overwrite = false;
        Double lon = null;
        boolean avoid_lat_overwrite = false;
        Double lat = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than lon and lat are skipped. A repeated coordinate key keeps its last
            // value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    lon = nullableDoubleAdapter.fromJson(reader);
                    avoid_lon_overwrite = true;
                    continue;
                case 1:
                    lat = nullableDoubleAdapter.fromJson(reader);
                    avoid_lat_overwrite = true;
                    continue;
            }
        }
        reader.endObject();
        // For {"lat":52.5}, lat becomes 52.5 and lon comes from this instance's getLon().
        userLocationEnvelope = new UserLocationEnvelope(null, null, 3, null);
        UserLocationEnvelope result = userLocationEnvelope.copy(
                avoid_lon_overwrite
                        ? lon
                        : userLocationEnvelope.getLon(),
                avoid_lat_overwrite
                        ? lat
                        : userLocationEnvelope.getLat());
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, UserLocationEnvelope userLocationEnvelope) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null location is rejected rather than written as JSON null.
        if (userLocationEnvelope == null) {
            throw (new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values."));
        }
        writer.beginObject();
        // Both coordinates are written on every call, lon first, whatever their values.
        writer.name("lon");
        nullableDoubleAdapter.toJson(writer, userLocationEnvelope.getLon());
        writer.name("lat");
        nullableDoubleAdapter.toJson(writer, userLocationEnvelope.getLat());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "UserLocationEnvelope" + ")";
    }
}
