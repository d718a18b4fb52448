/*
 * Converts the envelope returned when a user is created, which holds a nested user object and a
 * string token, to and from JSON. fromJson reads each key through its delegate adapter and throws
 * if either key is present with a null value. It then merges the values found onto a base
 * instance. toJson writes both keys in order. The constructor builds the key list and both
 * delegates from the given Moshi instance.
 */
package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class CreateUserEnvelopeJsonAdapter extends JsonAdapter<CreateUserEnvelope> {
    private final g.a_2 options;
    private final JsonAdapter<UserMeEnvelope> userMeEnvelopeAdapter;
    private final JsonAdapter<String> stringAdapter;

    @Override
    public CreateUserEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();

        UserMeEnvelope user = null;
        String token = null;

        // Presence flags: a key missing from the input leaves its flag false, and copy then takes
        // that field from the base instance instead of the local null.
        boolean user$mutableflag = false;
        boolean token$mutableflag = false;

        while (reader.e()) {
            switch (reader.a(this.options)) {
                case -1: {
                    reader.g();
                    reader.n();
                    continue;
                }
                case 0: {
                    user = this.userMeEnvelopeAdapter.fromJson(reader);
                    // Neither field accepts an explicit null, so {"user": null} throws here and
                    // names the field. Omitting user instead reaches copy with the flag false.
                    if (user == null) {
                        throw new JsonDataException("Non-null value '" + "user" + "' was null at " + reader.o());
                    }
                    user$mutableflag = true;
                    continue;
                }
                case 1: {
                    token = this.stringAdapter.fromJson(reader);
                    if (token == null) {
                        throw new JsonDataException("Non-null value '" + "token" + "' was null at " + reader.o());
                    }
                    token$mutableflag = true;
                    continue;
                }
            }
        }
        reader.d();

        // Base instance whose getters fill in any key not seen. With input {"token": "x"}, token
        // comes from the JSON and user comes from here.
        CreateUserEnvelope result = new CreateUserEnvelope(null, null, 3, null);


        return result.copy(
                user$mutableflag ? user : result.getUser(),
                token$mutableflag ? token : result.getToken());
    }

    @Override
    public void toJson(m writer, CreateUserEnvelope value) throws IOException {

        h.b(writer, "writer");
        // Writing needs a non-null envelope; a nullable value has to go through the null-safe
        // wrapper the message names.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.c();
        writer.b("user");
        this.userMeEnvelopeAdapter.toJson(writer, value.getUser());

        writer.b("token");
        this.stringAdapter.toJson(writer, value.getToken());

        writer.d();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CreateUserEnvelope)";
    }

    public CreateUserEnvelopeJsonAdapter(o moshi) {
        h.b(moshi, "moshi");
        // Names are listed in the order of the case labels: user at 0, token at 1.
        g.a_2 jsonOptions = g.a_2.a("user", "token");
        h.a(jsonOptions, "JsonReader.Options.of(\"user\", \"token\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.a(UserMeEnvelope.class, u.a, "user");
        h.a(adapter, "moshi.adapter<UserMeEnve…tions.emptySet(), \"user\")");
        this.userMeEnvelopeAdapter = adapter;
        adapter = moshi.a(String.class, u.a, "token");
        h.a(adapter, "moshi.adapter<String>(St…ions.emptySet(), \"token\")");
        this.stringAdapter = adapter;
    }
}
