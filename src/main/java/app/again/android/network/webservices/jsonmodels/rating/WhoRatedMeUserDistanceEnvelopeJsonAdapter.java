/*
 * Converts a distance envelope to and from JSON with a single nullable integer key, "km". The
 * constructor prepares the key list and an integer adapter from the given Moshi instance. fromJson
 * reads a matching key into a local plus a presence flag and then merges it onto a base instance.
 * toJson always writes the key.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class WhoRatedMeUserDistanceEnvelopeJsonAdapter extends JsonAdapter<WhoRatedMeUserDistanceEnvelope> {
    /**
     * Key list matched in fromJson; "km" is its only name and so maps to the case 0 label.
     */
    private final g.a_2 options;
    private final JsonAdapter<Integer> nullableIntAdapter;

    @Override
    public WhoRatedMeUserDistanceEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();

        Integer km = null;
        // Tells an absent key from an explicit null. For {"km": null} the flag is set and km is
        // null, so the result gets null. For {} the flag stays false and the base value is kept.
        boolean km$mutableflag = false;

        while (reader.e()) {
            switch (reader.a(this.options)) {
                case -1: {
                    reader.g();
                    reader.n();
                    continue;
                }
                case 0: {
                    km = this.nullableIntAdapter.fromJson(reader);
                    km$mutableflag = true;
                    continue;
                }
            }
        }
        reader.d();

        WhoRatedMeUserDistanceEnvelope result = new WhoRatedMeUserDistanceEnvelope(null, 1, null);


        return result.copy(km$mutableflag ? km : result.getKm());
    }

    @Override
    public void toJson(m writer, WhoRatedMeUserDistanceEnvelope value) throws IOException {

        h.b(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.c();
        writer.b("km");
        // The value goes to the nullable integer adapter as is, so a null km is still written
        // under the "km" name.
        this.nullableIntAdapter.toJson(writer, value.getKm());

        writer.d();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WhoRatedMeUserDistanceEnvelope)";
    }

    public WhoRatedMeUserDistanceEnvelopeJsonAdapter(o moshi) {
        h.b(moshi, "moshi");
        g.a_2 jsonOptions = g.a_2.a("km");
        h.a(jsonOptions, "JsonReader.Options.of(\"km\")");
        this.options = jsonOptions;
        JsonAdapter adapter = moshi.a(Integer.class, u.a, "km");
        h.a(adapter, "moshi.adapter<Int?>(Int:…ections.emptySet(), \"km\")");
        this.nullableIntAdapter = adapter;
    }
}
