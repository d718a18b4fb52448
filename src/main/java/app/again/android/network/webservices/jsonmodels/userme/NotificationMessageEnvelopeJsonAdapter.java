package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the email and app booleans; a JSON null for either throws, an absent key keeps the
 * constructor default.
 */
public final class NotificationMessageEnvelopeJsonAdapter extends JsonAdapter<NotificationMessageEnvelope> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    @Override
    public NotificationMessageEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        Boolean email = null;
        Boolean app = null;

        boolean email$mutableflag = false;
        boolean app$mutableflag = false;

        while (reader.hasNext()) {
            // Index 0 is "email" and 1 is "app", matching the order given to g.a_2.a.
            switch (reader.selectName(this.options)) {
                // Keys outside the two known names are skipped together with their values.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                case 0: {
                    email = this.booleanAdapter.fromJson(reader);
                    if (email == null) {
                        throw new JsonDataException("Non-null value '" + "email" + "' was null at " + reader.getPath());
                    }
                    email$mutableflag = true;
                    continue;
                }
                case 1: {
                    // One primitive boolean adapter serves both fields, hence the explicit null
                    // checks after each read.
                    app = this.booleanAdapter.fromJson(reader);
                    if (app == null) {
                        throw new JsonDataException("Non-null value '" + "app" + "' was null at " + reader.getPath());
                    }
                    app$mutableflag = true;
                    continue;
                }
            }
        }
        reader.endObject();

        // Bitmask 3 flags both booleans as absent so the constructor supplies its defaults, which
        // an input key then replaces.
        NotificationMessageEnvelope result = new NotificationMessageEnvelope(false, false, 3, null);


        return result.copy(email$mutableflag ? email : result.getEmail(), app$mutableflag ? app : result.getApp());
    }

    @Override
    public void toJson(JsonWriter writer, NotificationMessageEnvelope value) throws IOException {

        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("email");
        this.booleanAdapter.toJson(writer, value.getEmail());

        writer.name("app");
        this.booleanAdapter.toJson(writer, value.getApp());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(NotificationMessageEnvelope)";
    }

    public NotificationMessageEnvelopeJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("email", "app");
        Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\"email\", \"app\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "email");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean>(B…ions.emptySet(), \"email\")");
        this.booleanAdapter = adapter;
    }
}
