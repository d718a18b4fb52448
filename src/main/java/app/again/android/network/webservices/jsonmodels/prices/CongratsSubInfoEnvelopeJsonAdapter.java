/*
 * Maps a CongratsSubInfoEnvelope to and from a JSON object with four keys: sub_type, crowns_given,
 * crowns_per_month and end_of_sub_date. The constructor fixes the key list and gets one adapter
 * per value type from the moshi instance. fromJson and toJson both hand each value to those
 * adapters. fromJson collects values in local holders while it loops over the keys, then copies a
 * default instance and overrides only what it read.
 */
package app.again.android.network.webservices.jsonmodels.prices;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

/**
 * ADAPTER for CongratsSubInfoEnvelope
 */

@SuppressWarnings("unused")
public final class CongratsSubInfoEnvelopeJsonAdapter extends JsonAdapter<CongratsSubInfoEnvelope> {

  /**
   * The key order here sets the case numbers in fromJson, from index 0 for sub_type to index 3 for
   * end_of_sub_date, so reordering this list means renumbering the cases.
   */
  private final g.a_2 options;
  private final JsonAdapter<String> nullableStringAdapter;
  /**
   * Shared by crowns_given and crowns_per_month, and requested for Integer.TYPE, the primitive
   * int.
   */
  private final JsonAdapter<Integer> intAdapter;
  private final JsonAdapter<Long> longAdapter;


  public CongratsSubInfoEnvelopeJsonAdapter(o moshi) {

    g.a_2 jsonReader_a_2 = g.a_2.a("sub_type", "crowns_given", "crowns_per_month", "end_of_sub_date");
    h.a(jsonReader_a_2, "JsonReader.Options.of(\"s\u2026onth\", \"end_of_sub_date\")");
    this.options = jsonReader_a_2;

    JsonAdapter<String> stringJsonAdapter = moshi.a(String.class, (Set) u.a, "subType");
    h.a(stringJsonAdapter, "moshi.adapter<String?>(S\u2026ns.emptySet(), \"subType\")");
    this.nullableStringAdapter = stringJsonAdapter;

    JsonAdapter<Integer> intJsonAdapter = moshi.a(Integer.TYPE, (Set) u.a, "crownsGiven");
    h.a(intJsonAdapter, "moshi.adapter<Int>(Int::\u2026mptySet(), \"crownsGiven\")");
    this.intAdapter = intJsonAdapter;

    JsonAdapter<Long> longAdapter = moshi.a(Long.TYPE, (Set) u.a, "endOfSubDate");
    h.a(longAdapter, "moshi.adapter<Long>(Long\u2026ptySet(), \"endOfSubDate\")");
    this.longAdapter = longAdapter;
  }

  @Override
  @SuppressWarnings("UNCHECKED_CAST")
  public CongratsSubInfoEnvelope fromJson(g reader) throws IOException {
    reader.c();

    String subTypeHolder = null;
    // sub_type keeps a flag because null is a legal value for it, so a null holder alone cannot
    // tell an absent key from one sent as null.
    boolean subTypeFound = false;

    Integer crownsGivenHolder = null;
    Integer crownsPerMonthHolder = null;
    Long endOfSubDateHolder = null;


    while (reader.e()) {
      switch (reader.a(this.options)) {

        case -1:
          reader.g();
          reader.n();
          break;

        case 0:
          subTypeHolder = nullableStringAdapter.fromJson(reader);
          subTypeFound = true;
          break;

        case 1:
          Integer crownsGiven = intAdapter.fromJson(reader);
          // The int holders only take non-null values, so a JSON null here is rejected, and the
          // message includes the text from reader.o().
          if (crownsGiven == null) {
            throw new JsonDataException("Non-null value 'crownsGiven' was null at "
                + reader.o());
          }
          crownsGivenHolder = crownsGiven;
          break;

        case 2:
          Integer crownsPerMonth = intAdapter.fromJson(reader);
          if (crownsPerMonth == null) {
            throw new JsonDataException("Non-null value 'crownsPerMonth' was null at "
                + reader.o());
          }
          crownsPerMonthHolder = crownsPerMonth;
          break;

        case 3:
          Long endOfSubDate = longAdapter.fromJson(reader);
          if (endOfSubDate == null) {
            throw new JsonDataException("Non-null value 'endOfSubDate' was null at "
                + reader.o());
          }
          endOfSubDateHolder = endOfSubDate;
          break;

        default:
          break;
      }
    }
    reader.d();
    // The getters of this default instance are read below as fallbacks for keys the input lacked.
    CongratsSubInfoEnvelope result = new CongratsSubInfoEnvelope(null, 0, 0, 0L, 15, null);

    // For example, input {"crowns_given":5} sets only crownsGivenHolder, so the copy takes 5 plus
    // the default sub type, crowns per month and end date.
    return result.copy(
        subTypeFound ? subTypeHolder : result.getSubType(),
        crownsGivenHolder != null ? crownsGivenHolder : result.getCrownsGiven(),
        crownsPerMonthHolder != null ? crownsPerMonthHolder : result.getCrownsPerMonth(),
        endOfSubDateHolder != null ? endOfSubDateHolder : result.getEndOfSubDate());
  }

  @Override
  public void toJson(m writer, CongratsSubInfoEnvelope value) throws IOException {

    // Null is refused here, so callers that must write null have to wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.c();
    writer.b("sub_type");
    nullableStringAdapter.toJson(writer, value.getSubType());
    writer.b("crowns_given");
    intAdapter.toJson(writer, value.getCrownsGiven());
    writer.b("crowns_per_month");
    intAdapter.toJson(writer, value.getCrownsPerMonth());
    writer.b("end_of_sub_date");
    longAdapter.toJson(writer, value.getEndOfSubDate());
    writer.d();
  }

  @Override
  public String toString() {
    // Fixed label that names only the adapted type, with no field values.
    return "GeneratedJsonAdapter(CongratsSubInfoEnvelope)";
  }
}
