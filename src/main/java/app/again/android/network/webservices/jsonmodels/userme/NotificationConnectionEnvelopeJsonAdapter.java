/*
 * Converts a pair of boolean notification settings, email and app, to and from JSON. One primitive
 * boolean adapter from the given Moshi instance serves both keys. fromJson rejects explicit nulls
 * and tracks which keys appeared. It then merges them onto a base instance built with both values
 * set to false. toJson writes both keys.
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

public final class NotificationConnectionEnvelopeJsonAdapter extends JsonAdapter<NotificationConnectionEnvelope> {
    private final g.a_2 options;
    /**
     * Requested for the primitive boolean type and used for both email and app.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    @Override
    public NotificationConnectionEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();

        Boolean email = null;
        Boolean app = null;

        // Flags separate a key that was read from one that is missing, since only keys that were
        // read replace the base values.
        boolean email$mutableflag = false;
        boolean app$mutableflag = false;

        while (reader.e()) {
            switch (reader.a(this.options)) {
                // Index -1 stores nothing, so a key arriving here leaves both fields as they were.
                case -1: {
                    reader.g();
                    reader.n();
                    continue;
                }
                case 0: {
                    email = this.booleanAdapter.fromJson(reader);
                    // The adapter is for the primitive type, so a null here is rejected with an
                    // error naming the key.
                    if (email == null) {
                        throw new JsonDataException("Non-null value '" + "email" + "' was null at " + reader.o());
                    }
                    email$mutableflag = true;
                    continue;
                }
                case 1: {
                    app = this.booleanAdapter.fromJson(reader);
                    if (app == null) {
                        throw new JsonDataException("Non-null value '" + "app" + "' was null at " + reader.o());
                    }
                    app$mutableflag = true;
                    continue;
                }
            }
        }
        reader.d();

        // Base instance built with false for both values. For input {"app": true} the result is
        // email false and app true.
        NotificationConnectionEnvelope result = new NotificationConnectionEnvelope(false, false, 3, null);


        return result.copy(email$mutableflag ? email : result.getEmail(), app$mutableflag ? app : result.getApp());
    }

    @Override
    public void toJson(m writer, NotificationConnectionEnvelope value) throws IOException {

        h.b(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.c();
        writer.b("email");
        this.booleanAdapter.toJson(writer, value.getEmail());

        writer.b("app");
        this.booleanAdapter.toJson(writer, value.getApp());

        writer.d();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(NotificationConnectionEnvelope)";
    }

    public NotificationConnectionEnvelopeJsonAdapter(o moshi) {
        h.b(moshi, "moshi");
        // email is index 0 and app is index 1, matching the case labels in fromJson.
        g.a_2 jsonOptions = g.a_2.a("email", "app");
        h.a(jsonOptions, "JsonReader.Options.of(\"email\", \"app\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.a(Boolean.TYPE, u.a, "email");
        h.a(adapter, "moshi.adapter<Boolean>(B…ions.emptySet(), \"email\")");
        this.booleanAdapter = adapter;
    }
}
