package app.again.android.network.webservices.jsonmodels.prices;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PlanEnvelopeJsonAdapter extends JsonAdapter<PlanEnvelope> {

  private final JsonReader.Options options;
  private final JsonAdapter<String> nullableStringAdapter;
  /**
   * Integer.class rather than Integer.TYPE, so credit may be null here, unlike the counts in
   * CongratsSubInfoEnvelope.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  public PlanEnvelopeJsonAdapter(Moshi moshi) {

    // The index order here (name, credit, caption, display_name) matches cases 0 to 3 below.
    JsonReader.Options jsonReaderOpts = JsonReader.Options.of("name", "credit", "caption", "display_name");
    Intrinsics.checkExpressionValueIsNotNull(jsonReaderOpts, "JsonReader.Options.of(\"n\u2026caption\", \"display_name\")");
    this.options = jsonReaderOpts;

    JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, (Set) EmptySet.INSTANCE, "name");
    Intrinsics.checkExpressionValueIsNotNull(stringJsonAdapter, "moshi.adapter<String?>(S\u2026tions.emptySet(), \"name\")");
    this.nullableStringAdapter = stringJsonAdapter;

    JsonAdapter<Integer> jsonAdapter = moshi.adapter(Integer.class, (Set) EmptySet.INSTANCE, "credit");
    Intrinsics.checkExpressionValueIsNotNull(jsonAdapter, "moshi.adapter<Int?>(Int:\u2026ons.emptySet(), \"credit\")");
    this.nullableIntAdapter = jsonAdapter;
  }

  @Override
  public PlanEnvelope fromJson(JsonReader reader) throws IOException {

    reader.beginObject();

    String name = null;
    Integer credit = null;
    String caption = null;
    String displayName = null;

    boolean displayNameFound = false;
    boolean captionFound = false;
    boolean creditFound = false;
    boolean nameFound = false;

    // Each pass consumes one name and its value; the loop ends when the object has no more names.
    loop:
    do {
      if (!reader.hasNext()) {
        break loop;
      }
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          // Skips the unknown name and its value, then goes on to the next name.
          continue;
        case 0:
          name = nullableStringAdapter.fromJson(reader);
          nameFound = true;
          break;

        case 1:
          // A JSON null is stored as null and still counts as found, so it overrides the default.
          credit = nullableIntAdapter.fromJson(reader);
          creditFound = true;
          break;

        case 2:
          caption = nullableStringAdapter.fromJson(reader);
          captionFound = true;
          break;

        case 3:
          displayName = nullableStringAdapter.fromJson(reader);
          displayNameFound = true;
          break;
      }
    } while (true);
    reader.endObject();
    // Mask 15 defaults all four parameters; this instance only supplies fallbacks for absent keys.
    PlanEnvelope result = new PlanEnvelope(null, null, null, null, 15, null);

    return result.copy(
        nameFound ? name : result.getName(),
        creditFound ? credit : result.getCredit(),
        captionFound ? caption : result.getCaption(),
        displayNameFound ? displayName : result.getDisplayName()
    );

  }

  @Override
  public void toJson(JsonWriter writer, PlanEnvelope value) throws IOException {

    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // All four keys are written in a fixed order, with nulls included.
      writer.beginObject();
      writer.name("name");
      nullableStringAdapter.toJson(writer, value.getName());
      writer.name("credit");
      nullableIntAdapter.toJson(writer, value.getCredit());
      writer.name("caption");
      nullableStringAdapter.toJson(writer, value.getCaption());
      writer.name("display_name");
      nullableStringAdapter.toJson(writer, value.getDisplayName());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PlanEnvelope)";
  }

}
