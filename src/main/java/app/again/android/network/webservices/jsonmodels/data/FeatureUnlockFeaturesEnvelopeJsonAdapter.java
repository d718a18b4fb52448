/*
 * Converts between JSON objects and FeatureUnlockFeaturesEnvelope values, with "enabled" as a
 * nullable Boolean and "automatic_unlock" and "nb_items" as nullable Integers. The constructor
 * builds the key table and both adapters once. fromJson records each recognised key's value and
 * that it was seen, then fills unseen fields from a freshly constructed envelope and returns a
 * copy. toJson writes the three keys in table order. An explicit null for any key is kept instead
 * of being replaced by the default.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class FeatureUnlockFeaturesEnvelopeJsonAdapter
          extends JsonAdapter<FeatureUnlockFeaturesEnvelope> {
    private final g.a_2 options;
    /**
     * One Integer adapter covers both "automatic_unlock" and "nb_items", even though it was
     * requested under the name "automaticUnlock".
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureUnlockFeaturesEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        // Indexes in fromJson follow this order: 0 is "enabled", 1 is "automatic_unlock", 2 is
        // "nb_items".
        g.a_2 readerOptions = g.a_2.a("enabled", "automatic_unlock", "nb_items");
        h.a(readerOptions, "JsonReader.Options.of(\"e…atic_unlock\", \"nb_items\")");
        this.options = readerOptions;
        Class booleanType = Boolean.class;
        u emptySet = u.a;
        JsonAdapter<Boolean> booleanAdapter = moshi.a(booleanType, emptySet, "enabled");
        h.a(booleanAdapter, "moshi.adapter<Boolean?>(…ns.emptySet(), \"enabled\")");
        this.nullableBooleanAdapter = booleanAdapter;
        JsonAdapter<Integer> intAdapter = moshi.a(Integer.class, emptySet, "automaticUnlock");
        h.a(intAdapter, "moshi.adapter<Int?>(Int:…Set(), \"automaticUnlock\")");
        this.nullableIntAdapter = intAdapter;
    }

    public final FeatureUnlockFeaturesEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Source of defaults; only fields whose flags stay false take their values from it.
        FeatureUnlockFeaturesEnvelope envelope = new FeatureUnlockFeaturesEnvelope(null, null, null, 7, null);
        // Track which keys were present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        boolean automaticUnlockSet = false;
        Integer automaticUnlock = null;
        boolean nbItemsSet = false;
        Integer nbItems = null;
        while (reader.e()) {
            int index = reader.a(this.options);
            if (index != -1) {
                if (index != 0) {
                    // Repeated keys overwrite the earlier value and set the flag again, so the
                    // last occurrence wins.
                    if (index == 1) {
                        automaticUnlock = this.nullableIntAdapter.fromJson(reader);
                        automaticUnlockSet = true;
                    } else if (index == 2) {
                        nbItems = this.nullableIntAdapter.fromJson(reader);
                        nbItemsSet = true;
                    }
                } else {
                    enabled = this.nullableBooleanAdapter.fromJson(reader);
                    enabledSet = true;
                }
            } else {
                // Index -1 stores nothing, so extra keys leave the locals and flags unchanged.
                reader.g();
                reader.n();
            }
        }
        reader.d();
        if (!enabledSet) {
            enabled = envelope.getEnabled();
        }
        if (!automaticUnlockSet) {
            automaticUnlock = envelope.getAutomaticUnlock();
        }
        if (!nbItemsSet) {
            nbItems = envelope.getNbItems();
        }
        // Example: {"enabled": true, "nb_items": 3} yields enabled true, nbItems 3 and
        // automaticUnlock from the default envelope.
        return envelope.copy(enabled, automaticUnlock, nbItems);
    }

    public final void toJson(m writer, FeatureUnlockFeaturesEnvelope envelope) throws IOException {
        h.b(writer, "writer");
        if (envelope != null) {
            writer.c();
            writer.b("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.b("automatic_unlock");
            this.nullableIntAdapter.toJson(writer, envelope.getAutomaticUnlock());
            writer.b("nb_items");
            this.nullableIntAdapter.toJson(writer, envelope.getNbItems());
            writer.d();
            return;
        }
        // A null envelope throws; the message points callers to nullSafe() for writing null.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        // Fixed label "GeneratedJsonAdapter(FeatureUnlockFeaturesEnvelope)".
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureUnlockFeaturesEnvelope" + ')';
        return sb;
    }
}
