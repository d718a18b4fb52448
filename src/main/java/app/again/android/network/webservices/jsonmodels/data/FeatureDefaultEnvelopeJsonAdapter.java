/*
 * Converts between JSON objects with one "enabled" key and FeatureDefaultEnvelope values as a
 * Moshi JsonAdapter. The key table and the nullable Boolean adapter are built once in the
 * constructor. fromJson matches keys against the table, falls back to a freshly constructed
 * envelope for a missing key and returns a copy of it, and toJson writes the key back.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class FeatureDefaultEnvelopeJsonAdapter
          extends JsonAdapter<FeatureDefaultEnvelope> {
    private final g.a_2 options;
    /**
     * Shared by both directions, so reading and writing handle the "enabled" value with the same
     * adapter.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureDefaultEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        g.a_2 readerOptions = g.a_2.a("enabled");
        h.a(readerOptions, "JsonReader.Options.of(\"enabled\")");
        this.options = readerOptions;
        Class booleanType = Boolean.class;
        u emptySet = u.a;
        JsonAdapter<Boolean> booleanAdapter = moshi.a(booleanType, emptySet, "enabled");
        h.a(booleanAdapter, "moshi.adapter<Boolean?>(…ns.emptySet(), \"enabled\")");
        this.nullableBooleanAdapter = booleanAdapter;
    }

    public final FeatureDefaultEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Exists only to provide the default value for an absent key; the result is built with
        // copy from it.
        FeatureDefaultEnvelope envelope = new FeatureDefaultEnvelope(null, 1, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        while (reader.e()) {
            int index = reader.a(this.options);
            if (index != -1) {
                // Only index 0 exists in the table; a repeated "enabled" key replaces the earlier
                // value.
                if (index == 0) {
                    enabled = this.nullableBooleanAdapter.fromJson(reader);
                    enabledSet = true;
                }
            } else {
                // Index -1 stores nothing, so keys outside the table do not affect the result.
                reader.g();
                reader.n();
            }
        }
        reader.d();
        if (!enabledSet) {
            // Example: {} gives the default's value, {"enabled": false} gives false, and
            // {"enabled": null} gives null.
            enabled = envelope.getEnabled();
        }
        return envelope.copy(enabled);
    }

    public final void toJson(m writer, FeatureDefaultEnvelope envelope) throws IOException {
        h.b(writer, "writer");
        if (envelope != null) {
            writer.c();
            writer.b("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.d();
            return;
        }
        // Null input throws rather than emitting JSON null; the message points to nullSafe() for
        // that case.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        // Fixed label "GeneratedJsonAdapter(FeatureDefaultEnvelope)".
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureDefaultEnvelope" + ')';
        return sb;
    }
}
