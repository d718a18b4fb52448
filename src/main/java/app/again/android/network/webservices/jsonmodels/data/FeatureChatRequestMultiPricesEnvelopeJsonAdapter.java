/*
 * Converts between JSON objects with a single "enabled" key and
 * FeatureChatRequestMultiPricesEnvelope values as a Moshi JsonAdapter. The constructor builds the
 * key table and the Boolean adapter once. fromJson reads keys by their index in that table, takes
 * a missing key's value from a freshly constructed envelope and returns a copy of it, while toJson
 * writes the same key back.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class FeatureChatRequestMultiPricesEnvelopeJsonAdapter
          extends JsonAdapter<FeatureChatRequestMultiPricesEnvelope> {
    private final g.a_2 options;
    /**
     * Adapter for the nullable Boolean value, shared by fromJson and toJson so both directions
     * handle the same value type.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureChatRequestMultiPricesEnvelopeJsonAdapter(o moshi) {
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

    public final FeatureChatRequestMultiPricesEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Built only to supply the default for a key the JSON leaves out; the result is a copy of
        // this instance, so the default comes from the model, not from this adapter.
        FeatureChatRequestMultiPricesEnvelope envelope = new FeatureChatRequestMultiPricesEnvelope(null, 1, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        while (reader.e()) {
            int index = reader.a(this.options);
            if (index != -1) {
                // Index 0 is the position of "enabled" in the options table; a repeated key
                // overwrites the earlier value, so the last occurrence wins.
                if (index == 0) {
                    enabled = this.nullableBooleanAdapter.fromJson(reader);
                    enabledSet = true;
                }
            } else {
                // An index of -1 takes this branch, which stores nothing, so unrecognised keys
                // never reach the result.
                reader.g();
                reader.n();
            }
        }
        reader.d();
        if (!enabledSet) {
            enabled = envelope.getEnabled();
        }
        // Example: {"enabled": null} yields a copy holding null, while {} yields a copy holding
        // whatever the default envelope's getEnabled() returns.
        return envelope.copy(enabled);
    }

    public final void toJson(m writer, FeatureChatRequestMultiPricesEnvelope envelope) throws IOException {
        h.b(writer, "writer");
        if (envelope != null) {
            writer.c();
            writer.b("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.d();
            return;
        }
        // A null envelope is rejected rather than written as JSON null; callers who need that must
        // wrap the adapter with nullSafe(), as the message says.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        // Builds the fixed label "GeneratedJsonAdapter(FeatureChatRequestMultiPricesEnvelope)".
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureChatRequestMultiPricesEnvelope" + ')';
        return sb;
    }
}
