/*
 * Converts between JSON objects with a single "min_rating_for_cr" key and
 * FeatureRateProfilesSetupEnvelope values as a Moshi JsonAdapter. The constructor builds the key
 * table and a nullable Integer adapter once. fromJson reads the key if it is present, otherwise
 * takes the value from a freshly constructed envelope, and returns a copy, while toJson writes the
 * key back.
 */
package app.again.android.network.webservices.jsonmodels.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class FeatureRateProfilesSetupEnvelopeJsonAdapter
          extends JsonAdapter<FeatureRateProfilesSetupEnvelope> {
    private final g.a_2 options;
    /**
     * Integer adapter shared by both directions.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public FeatureRateProfilesSetupEnvelopeJsonAdapter(o moshi) {
        super();
        h.b(moshi, "moshi");
        g.a_2 readerOptions = g.a_2.a("min_rating_for_cr");
        h.a(readerOptions, "JsonReader.Options.of(\"min_rating_for_cr\")");
        this.options = readerOptions;
        Class intType = Integer.class;
        u emptySet = u.a;
        JsonAdapter<Integer> intAdapter = moshi.a(intType, emptySet, "minRatingForCr");
        h.a(intAdapter, "moshi.adapter<Int?>(Int:…ySet(), \"minRatingForCr\")");
        this.nullableIntAdapter = intAdapter;
    }

    public final FeatureRateProfilesSetupEnvelope fromJson(g reader) throws IOException {
        h.b(reader, "reader");
        reader.c();
        // Holds the default used when the key is absent; the returned value is a copy of it.
        FeatureRateProfilesSetupEnvelope envelope = new FeatureRateProfilesSetupEnvelope(null, 1, null);
        // Tracks whether the key was present, so an explicit null still overrides the default.
        boolean minRatingForCrSet = false;
        Integer minRatingForCr = null;
        while (reader.e()) {
            int index = reader.a(this.options);
            if (index != -1) {
                // Index 0 is "min_rating_for_cr"; repeated keys overwrite, so the last one wins.
                if (index == 0) {
                    minRatingForCr = this.nullableIntAdapter.fromJson(reader);
                    minRatingForCrSet = true;
                }
            } else {
                // Index -1 stores nothing, so other keys have no effect.
                reader.g();
                reader.n();
            }
        }
        reader.d();
        if (!minRatingForCrSet) {
            minRatingForCr = envelope.getMinRatingForCr();
        }
        // Example: {"min_rating_for_cr": 4} gives 4, {"min_rating_for_cr": null} gives null, and
        // {} gives the default envelope's getMinRatingForCr().
        return envelope.copy(minRatingForCr);
    }

    public final void toJson(m writer, FeatureRateProfilesSetupEnvelope envelope) throws IOException {
        h.b(writer, "writer");
        if (envelope != null) {
            writer.c();
            writer.b("min_rating_for_cr");
            this.nullableIntAdapter.toJson(writer, envelope.getMinRatingForCr());
            writer.d();
            return;
        }
        // A null envelope throws instead of becoming JSON null; the message names nullSafe() for
        // that case.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public final String toString() {
        // Fixed label "GeneratedJsonAdapter(FeatureRateProfilesSetupEnvelope)".
        String sb = "GeneratedJsonAdapter" + '(' + "FeatureRateProfilesSetupEnvelope" + ')';
        return sb;
    }
}
