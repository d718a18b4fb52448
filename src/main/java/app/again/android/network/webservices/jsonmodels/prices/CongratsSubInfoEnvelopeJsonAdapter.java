package app.again.android.network.webservices.jsonmodels.prices;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * ADAPTER for CongratsSubInfoEnvelope
 */

@SuppressWarnings("unused")
public final class CongratsSubInfoEnvelopeJsonAdapter extends JsonAdapter<CongratsSubInfoEnvelope> {

  /**
   * The option strings' order fixes the index that reader.a returns, so each case number in
   * fromJson depends on it.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<String> nullableStringAdapter;
  private final JsonAdapter<Integer> intAdapter;
  private final JsonAdapter<Long> longAdapter;


  public CongratsSubInfoEnvelopeJsonAdapter(Moshi moshi) {

    // Reordering these names shifts the switch cases below; keep both in step.
    JsonReader.Options jsonReader_a_2 = JsonReader.Options.of("sub_type", "crowns_given", "crowns_per_month", "end_of_sub_date");
    Intrinsics.checkExpressionValueIsNotNull(jsonReader_a_2, "JsonReader.Options.of(\"s\u2026onth\", \"end_of_sub_date\")");
    this.options = jsonReader_a_2;

    JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, (Set) EmptySet.INSTANCE, "subType");
    Intrinsics.checkExpressionValueIsNotNull(stringJsonAdapter, "moshi.adapter<String?>(S\u2026ns.emptySet(), \"subType\")");
    this.nullableStringAdapter = stringJsonAdapter;

    // Built for the primitive int type, and shared by crowns_given and crowns_per_month.
    JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, (Set) EmptySet.INSTANCE, "crownsGiven");
    Intrinsics.checkExpressionValueIsNotNull(intJsonAdapter, "moshi.adapter<Int>(Int::\u2026mptySet(), \"crownsGiven\")");
    this.intAdapter = intJsonAdapter;

    JsonAdapter<Long> longAdapter = moshi.adapter(Long.TYPE, (Set) EmptySet.INSTANCE, "endOfSubDate");
    Intrinsics.checkExpressionValueIsNotNull(longAdapter, "moshi.adapter<Long>(Long\u2026ptySet(), \"endOfSubDate\")");
    this.longAdapter = longAdapter;
  }

  @Override
  @SuppressWarnings("UNCHECKED_CAST")
  public CongratsSubInfoEnvelope fromJson(JsonReader reader) throws IOException {
    reader.beginObject();

    String subTypeHolder = null;
    boolean subTypeFound = false;

    Integer crownsGivenHolder = null;
    Integer crownsPerMonthHolder = null;
    Long endOfSubDateHolder = null;


    // Reads every name inside the object; a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {

        case -1:
          // Unknown names, and their values, are skipped so new server fields do not break
          // parsing.
          reader.skipName();
          reader.skipValue();
          break;

        case 0:
          // Unlike the numeric fields, sub_type may be JSON null, and the flag separates an
          // explicit null from an absent key.
          subTypeHolder = nullableStringAdapter.fromJson(reader);
          subTypeFound = true;
          break;

        case 1:
          Integer crownsGiven = intAdapter.fromJson(reader);
          // A JSON null for a primitive field fails fast with the reader path instead of silently
          // becoming zero.
          if (crownsGiven == null) {
            throw new JsonDataException("Non-null value 'crownsGiven' was null at "
                + reader.getPath());
          }
          crownsGivenHolder = crownsGiven;
          break;

        case 2:
          Integer crownsPerMonth = intAdapter.fromJson(reader);
          if (crownsPerMonth == null) {
            throw new JsonDataException("Non-null value 'crownsPerMonth' was null at "
                + reader.getPath());
          }
          crownsPerMonthHolder = crownsPerMonth;
          break;

        case 3:
          Long endOfSubDate = longAdapter.fromJson(reader);
          if (endOfSubDate == null) {
            throw new JsonDataException("Non-null value 'endOfSubDate' was null at "
                + reader.getPath());
          }
          endOfSubDateHolder = endOfSubDate;
          break;

        default:
          break;
      }
    }
    reader.endObject();
    // This instance only supplies the constructor defaults, which are used for keys that never
    // appeared; the mask 15 has four bits set, one per field.
    CongratsSubInfoEnvelope result = new CongratsSubInfoEnvelope(null, 0, 0, 0L, 15, null);

    return result.copy(
        subTypeFound ? subTypeHolder : result.getSubType(),
        crownsGivenHolder != null ? crownsGivenHolder : result.getCrownsGiven(),
        crownsPerMonthHolder != null ? crownsPerMonthHolder : result.getCrownsPerMonth(),
        endOfSubDateHolder != null ? endOfSubDateHolder : result.getEndOfSubDate());
  }

  @Override
  public void toJson(JsonWriter writer, CongratsSubInfoEnvelope value) throws IOException {

    // Non-null only; callers that need to write null must wrap this adapter with nullSafe.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Every field is written, even when null, so a round trip keeps the same four keys.
    writer.beginObject();
    writer.name("sub_type");
    nullableStringAdapter.toJson(writer, value.getSubType());
    writer.name("crowns_given");
    intAdapter.toJson(writer, value.getCrownsGiven());
    writer.name("crowns_per_month");
    intAdapter.toJson(writer, value.getCrownsPerMonth());
    writer.name("end_of_sub_date");
    longAdapter.toJson(writer, value.getEndOfSubDate());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(CongratsSubInfoEnvelope)";
  }
}
