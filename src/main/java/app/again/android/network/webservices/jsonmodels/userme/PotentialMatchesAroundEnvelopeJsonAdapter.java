/*
 * Converts PotentialMatchesAroundEnvelope to and from JSON through its single integer field,
 * maxGoodMatches, kept under the key max_good_matches. fromJson reads that key if it is present
 * and overlays it on a constructed instance, and toJson writes the same key back.
 */
package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

public final class PotentialMatchesAroundEnvelopeJsonAdapter extends JsonAdapter<PotentialMatchesAroundEnvelope> {
  private final g.a_2 options = g.a_2.a("max_good_matches");

  private final JsonAdapter<Integer> intAdapter;

  public PotentialMatchesAroundEnvelopeJsonAdapter(o moshi) {
    // The adapter is requested for the primitive int type, yet fromJson still checks explicitly
    // for a null result.
    JsonAdapter<Integer> adapter = moshi.a((Type) Integer.TYPE, (Set) u.a,
        "maxGoodMatches");
    h.a(adapter, "moshi.adapter<Int>(Int::…ySet(), \"maxGoodMatches\")");
    this.intAdapter = adapter;
  }

  @Override
  public PotentialMatchesAroundEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    reader.c();
    // The flag separates a missing key, which keeps the getter value of the constructed instance,
    // from a key whose value was actually read.
    boolean maxGoodMatchesSet = false;
    Integer maxGoodMatches = null;
    while (reader.e()) {
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          Integer maxGoodMatches$result = intAdapter.fromJson(reader);
          // A null value throws JsonDataException with the reader's position text appended, so the
          // field never ends up null.
          if (maxGoodMatches$result == null) {
            throw new JsonDataException("Non-null value 'maxGoodMatches' was null at " + reader.o());
          }
          maxGoodMatches = maxGoodMatches$result;
          maxGoodMatchesSet = true;
          continue;
        default:
          continue;
      }
    }
    reader.d();
    // Start from the defaults and override only the fields present in the JSON.
    PotentialMatchesAroundEnvelope result = new PotentialMatchesAroundEnvelope(0, 1, null);
    // Example: {"max_good_matches": 5, "other": 1} passes over other through case -1, sets the
    // flag and returns a copy holding 5, while {} returns the constructed value unchanged.
    return result.copy(
        maxGoodMatchesSet ? maxGoodMatches : result.getMaxGoodMatches()
    );
  }

  @Override
  public void toJson(m writer, PotentialMatchesAroundEnvelope value) throws IOException {
    h.b(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.c();
    writer.b("max_good_matches");
    // The key is always written, even when the value equals the one a fresh instance would hold.
    intAdapter.toJson(writer, value.getMaxGoodMatches());
    writer.d();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PotentialMatchesAroundEnvelope)";
  }
}
