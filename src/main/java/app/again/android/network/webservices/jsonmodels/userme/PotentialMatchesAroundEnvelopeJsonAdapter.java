package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter mapping "max_good_matches" onto PotentialMatchesAroundEnvelope.maxGoodMatches.
 */
public final class PotentialMatchesAroundEnvelopeJsonAdapter extends JsonAdapter<PotentialMatchesAroundEnvelope> {
  private final JsonReader.Options options = JsonReader.Options.of("max_good_matches");

  private final JsonAdapter<Integer> intAdapter;

  public PotentialMatchesAroundEnvelopeJsonAdapter(Moshi moshi) {
    // Integer.TYPE selects the primitive int adapter; "maxGoodMatches" is only the property name
    // used in error messages.
    JsonAdapter<Integer> adapter = moshi.adapter((Type) Integer.TYPE, (Set) EmptySet.INSTANCE,
        "maxGoodMatches");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::…ySet(), \"maxGoodMatches\")");
    this.intAdapter = adapter;
  }

  @Override
  public PotentialMatchesAroundEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    boolean maxGoodMatchesSet = false;
    Integer maxGoodMatches = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Unknown keys are skipped along with their values so unexpected fields are tolerated.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          Integer maxGoodMatches$result = intAdapter.fromJson(reader);
          // A present but null "max_good_matches" is an error; an absent key instead leaves the
          // default.
          if (maxGoodMatches$result == null) {
            throw new JsonDataException("Non-null value 'maxGoodMatches' was null at " + reader.getPath());
          }
          maxGoodMatches = maxGoodMatches$result;
          maxGoodMatchesSet = true;
          continue;
        default:
          continue;
      }
    }
    reader.endObject();
    // Start from the defaults and override only the fields present in the JSON.
    PotentialMatchesAroundEnvelope result = new PotentialMatchesAroundEnvelope(0, 1, null);
    return result.copy(
        maxGoodMatchesSet ? maxGoodMatches : result.getMaxGoodMatches()
    );
  }

  @Override
  public void toJson(JsonWriter writer, PotentialMatchesAroundEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("max_good_matches");
    intAdapter.toJson(writer, value.getMaxGoodMatches());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PotentialMatchesAroundEnvelope)";
  }
}
