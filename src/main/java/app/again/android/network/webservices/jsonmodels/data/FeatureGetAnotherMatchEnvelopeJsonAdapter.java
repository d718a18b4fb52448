/*
 * Converts between JSON objects and FeatureGetAnotherMatchEnvelope values, with "enabled" and
 * "display_active" as nullable Booleans and "active_threshold" as a nullable Integer. The
 * constructor builds the key table and two adapters once. fromJson reads each recognised key into
 * a local and records that it was seen, then takes every unseen field from a freshly constructed
 * envelope and returns a copy. toJson writes the three keys in table order. All three fields
 * accept an explicit JSON null, which is kept rather than replaced by the default.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class FeatureGetAnotherMatchEnvelopeJsonAdapter
          extends JsonAdapter<FeatureGetAnotherMatchEnvelope> {
    private final g.a_2 options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * One Boolean adapter serves both "enabled" and "display_active".
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureGetAnotherMatchEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        // Table order fixes the indexes used in fromJson: 0 is "enabled", 1 is "display_active", 2
        // is "active_threshold".
        g.a_2 readerOptions = g.a_2.a("enabled", "display_active", "active_threshold");
        h.a(readerOptions, "JsonReader.Options.of(\"e…ive\", \"active_threshold\")");
        this.options = readerOptions;
        Class booleanType = Boolean.class;
        u emptySet = u.a;
        JsonAdapter<Boolean> booleanAdapter = moshi.a(booleanType, emptySet, "enabled");
        h.a(booleanAdapter, "moshi.adapter<Boolean?>(…ns.emptySet(), \"enabled\")");
        this.nullableBooleanAdapter = booleanAdapter;
        JsonAdapter<Integer> intAdapter = moshi.a(Integer.class, emptySet, "activeThreshold");
        h.a(intAdapter, "moshi.adapter<Int?>(Int:…Set(), \"activeThreshold\")");
        this.nullableIntAdapter = intAdapter;
    }

    public final FeatureGetAnotherMatchEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Serves only as the source of defaults; its getters fill the fields whose keys were
        // absent.
        FeatureGetAnotherMatchEnvelope envelope = new FeatureGetAnotherMatchEnvelope(null, null, null, 7, null);
        // Track which keys were present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        boolean displayActiveSet = false;
        Boolean displayActive = null;
        boolean activeThresholdSet = false;
        Integer activeThreshold = null;
        while (reader.e()) {
            int index = reader.a(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // A repeated key overwrites the earlier value and sets the flag again,
                            // so the last occurrence wins.
                            activeThreshold = this.nullableIntAdapter.fromJson(reader);
                            activeThresholdSet = true;
                        }
                    } else {
                        displayActive = this.nullableBooleanAdapter.fromJson(reader);
                        displayActiveSet = true;
                    }
                } else {
                    enabled = this.nullableBooleanAdapter.fromJson(reader);
                    enabledSet = true;
                }
            } else {
                // Index -1 stores nothing, leaving the three locals and their flags unchanged.
                reader.g();
                reader.n();
            }
        }
        reader.d();
        if (!enabledSet) {
            enabled = envelope.getEnabled();
        }
        if (!displayActiveSet) {
            displayActive = envelope.getDisplayActive();
        }
        if (!activeThresholdSet) {
            activeThreshold = envelope.getActiveThreshold();
        }
        // Example: {"display_active": null, "active_threshold": 5} yields displayActive null,
        // activeThreshold 5 and enabled from the default envelope, because only enabledSet stayed
        // false.
        return envelope.copy(enabled, displayActive, activeThreshold);
    }

    public final void toJson(m writer, FeatureGetAnotherMatchEnvelope envelope) throws IOException {
        h.b(writer, "writer");
        if (envelope != null) {
            writer.c();
            writer.b("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.b("display_active");
            this.nullableBooleanAdapter.toJson(writer, envelope.getDisplayActive());
            writer.b("active_threshold");
            this.nullableIntAdapter.toJson(writer, envelope.getActiveThreshold());
            writer.d();
            return;
        }
        // A null envelope throws; wrapping with nullSafe() is the way the message offers to write
        // null.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        // Fixed label "GeneratedJsonAdapter(FeatureGetAnotherMatchEnvelope)".
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureGetAnotherMatchEnvelope" + ')';
        return sb;
    }
}
