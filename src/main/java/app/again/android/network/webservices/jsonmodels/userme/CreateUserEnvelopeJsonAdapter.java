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
 * Maps the create-user response of a user object plus a token; both fields reject an explicit JSON
 * null.
 */
public final class CreateUserEnvelopeJsonAdapter extends JsonAdapter<CreateUserEnvelope> {
    private final JsonReader.Options options;
    private final JsonAdapter<UserMeEnvelope> userMeEnvelopeAdapter;
    private final JsonAdapter<String> stringAdapter;

    @Override
    public CreateUserEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        UserMeEnvelope user = null;
        String token = null;

        boolean user$mutableflag = false;
        boolean token$mutableflag = false;

        while (reader.hasNext()) {
            // Index 0 is "user" and 1 is "token", following the names passed to g.a_2.a.
            switch (reader.selectName(this.options)) {
                // Unknown keys and their values are skipped so extra response fields do not break
                // parsing.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                case 0: {
                    user = this.userMeEnvelopeAdapter.fromJson(reader);
                    if (user == null) {
                        throw new JsonDataException("Non-null value '" + "user" + "' was null at " + reader.getPath());
                    }
                    user$mutableflag = true;
                    continue;
                }
                case 1: {
                    token = this.stringAdapter.fromJson(reader);
                    // A null token fails here with the JSON path rather than reaching callers as a
                    // null string.
                    if (token == null) {
                        throw new JsonDataException("Non-null value '" + "token" + "' was null at " + reader.getPath());
                    }
                    token$mutableflag = true;
                    continue;
                }
            }
        }
        reader.endObject();

        // Bitmask 3 (binary 11) marks both parameters absent so the constructor defaults apply; a
        // key that is missing from the input keeps that default.
        CreateUserEnvelope result = new CreateUserEnvelope(null, null, 3, null);


        return result.copy(
                user$mutableflag ? user : result.getUser(),
                token$mutableflag ? token : result.getToken());
    }

    @Override
    public void toJson(JsonWriter writer, CreateUserEnvelope value) throws IOException {

        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("user");
        this.userMeEnvelopeAdapter.toJson(writer, value.getUser());

        writer.name("token");
        this.stringAdapter.toJson(writer, value.getToken());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CreateUserEnvelope)";
    }

    public CreateUserEnvelopeJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("user", "token");
        Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\"user\", \"token\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.a(UserMeEnvelope.class, EmptySet.INSTANCE, "user");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<UserMeEnve…tions.emptySet(), \"user\")");
        this.userMeEnvelopeAdapter = adapter;
        adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ions.emptySet(), \"token\")");
        this.stringAdapter = adapter;
    }
}
