/*
 * Converts between JSON objects and FeatureDailyMatchCallToActionEnvelope values, mapping
 * "enabled" to a nullable Boolean and "call_to_actions_men" and "call_to_actions_women" to lists
 * of DailyMatchCallToActionEnvelope. The constructor builds the key table and two adapters once.
 * fromJson dispatches each key by its index in that table, then merges the values it found with
 * the defaults of a freshly constructed envelope through copy, and toJson writes all three keys in
 * table order. The list keys follow a different null rule from "enabled": an explicit null for a
 * list is an error, while an explicit null for "enabled" is kept.
 */
package app.again.android.network.webservices.jsonmodels.data;

import app.again.android.network.webservices.jsonmodels.DailyMatchCallToActionEnvelope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;
import com.squareup.moshi.q;

import java.io.IOException;
import java.util.List;

import kotlin.a.u;
import kotlin.c.b.h;

public final class FeatureDailyMatchCallToActionEnvelopeJsonAdapter
          extends JsonAdapter<FeatureDailyMatchCallToActionEnvelope> {
    private final g.a_2 options;
    /**
     * One list adapter serves both list fields in both directions, even though it was requested
     * under the name "callToActionsMen".
     */
    private final JsonAdapter<List<DailyMatchCallToActionEnvelope>> listOfDailyMatchCallToActionEnvelopeAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public FeatureDailyMatchCallToActionEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        // Key order here sets the indexes that fromJson tests: 0 is "enabled", 1 is the men list,
        // 2 is the women list.
        g.a_2 readerOptions = g.a_2.a("enabled", "call_to_actions_men", "call_to_actions_women");
        h.a(readerOptions, "JsonReader.Options.of(\"e… \"call_to_actions_women\")");
        this.options = readerOptions;
        Class booleanType = Boolean.class;
        u emptySet = u.a;
        JsonAdapter<Boolean> booleanAdapter = moshi.a(booleanType, emptySet, "enabled");
        h.a(booleanAdapter, "moshi.adapter<Boolean?>(…ns.emptySet(), \"enabled\")");
        this.nullableBooleanAdapter = booleanAdapter;
        JsonAdapter<List<DailyMatchCallToActionEnvelope>> listAdapter = moshi.a(q.a(List.class, DailyMatchCallToActionEnvelope.class), emptySet, "callToActionsMen");
        h.a(listAdapter, "moshi.adapter<List<Daily…et(), \"callToActionsMen\")");
        this.listOfDailyMatchCallToActionEnvelopeAdapter = listAdapter;
    }

    public final FeatureDailyMatchCallToActionEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Supplies defaults for absent keys; the returned value is a copy of this instance.
        FeatureDailyMatchCallToActionEnvelope envelope = new FeatureDailyMatchCallToActionEnvelope(null, null, null, 7, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean enabledSet = false;
        Boolean enabled = null;
        // The lists need no presence flags: a null read throws at once, so a list still null after
        // the loop can only mean its key was absent.
        List<DailyMatchCallToActionEnvelope> callToActionsMen = null;
        List<DailyMatchCallToActionEnvelope> callToActionsWomen = null;
        // Repeated keys overwrite earlier values, so the last occurrence of each key wins.
        while (reader.e()) {
            int index = reader.a(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            callToActionsWomen = this.listOfDailyMatchCallToActionEnvelopeAdapter.fromJson(reader);
                            // An explicit null for a required list fails immediately with
                            // JsonDataException, naming the field and appending reader.o() to the
                            // message.
                            if (callToActionsWomen == null) {
                                throw new JsonDataException("Non-null value 'callToActionsWomen' was null at " + reader.o());
                            }
                        }
                    } else {
                        callToActionsMen = this.listOfDailyMatchCallToActionEnvelopeAdapter.fromJson(reader);
                        if (callToActionsMen == null) {
                            throw new JsonDataException("Non-null value 'callToActionsMen' was null at " + reader.o());
                        }
                    }
                } else {
                    enabled = this.nullableBooleanAdapter.fromJson(reader);
                    enabledSet = true;
                }
            } else {
                // Index -1 stores nothing, so unrecognised keys never affect the result.
                reader.g();
                reader.n();
            }
        }
        reader.d();
        if (!enabledSet) {
            enabled = envelope.getEnabled();
        }
        // Example: {"call_to_actions_men": []} keeps the empty list, while the women list and
        // enabled both come from the default envelope.
        if (callToActionsMen == null) {
            callToActionsMen = envelope.getCallToActionsMen();
        }
        if (callToActionsWomen == null) {
            callToActionsWomen = envelope.getCallToActionsWomen();
        }
        return envelope.copy(enabled, callToActionsMen, callToActionsWomen);
    }

    public final void toJson(m writer, FeatureDailyMatchCallToActionEnvelope envelope) throws IOException {
        h.b(writer, "writer");
        if (envelope != null) {
            writer.c();
            writer.b("enabled");
            this.nullableBooleanAdapter.toJson(writer, envelope.getEnabled());
            writer.b("call_to_actions_men");
            this.listOfDailyMatchCallToActionEnvelopeAdapter.toJson(writer, envelope.getCallToActionsMen());
            writer.b("call_to_actions_women");
            this.listOfDailyMatchCallToActionEnvelopeAdapter.toJson(writer, envelope.getCallToActionsWomen());
            writer.d();
            return;
        }
        // A null envelope throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() is the route the message gives.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        // Returns the fixed label "GeneratedJsonAdapter(FeatureDailyMatchCallToActionEnvelope)".
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureDailyMatchCallToActionEnvelope" + ')';
        return sb;
    }
}
