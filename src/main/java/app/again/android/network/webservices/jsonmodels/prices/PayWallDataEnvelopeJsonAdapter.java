/*
 * Converts a PayWallDataEnvelope to and from a JSON object with the keys subscriber_state and
 * congrats_sub_info. Reading nests: the congrats_sub_info value goes to the
 * CongratsSubInfoEnvelope adapter obtained from moshi, which parses its inner keys. A found flag
 * per key decides whether the read value or the default instance's value goes into the copy.
 */
package app.again.android.network.webservices.jsonmodels.prices;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

public final class PayWallDataEnvelopeJsonAdapter extends JsonAdapter<PayWallDataEnvelope> {

  /**
   * Index 0 is subscriber_state and index 1 is congrats_sub_info, which matches the cases in
   * fromJson.
   */
  private final g.a_2 options;
  private final JsonAdapter<String> nullableStringAdapter;
  private final  JsonAdapter<CongratsSubInfoEnvelope> nullableCongratsSubInfoEnvelopeAdapter;

  public PayWallDataEnvelopeJsonAdapter(o moshi) {

    g.a_2 jsonReaderOptions = g.a_2.a("subscriber_state", "congrats_sub_info");
    h.a(jsonReaderOptions, "JsonReader.Options.of(\"s\u2026te\", \"congrats_sub_info\")");
    this.options = jsonReaderOptions;

    JsonAdapter<String> stringJsonAdapter = moshi.a(String.class, (Set) u.a, "subscriberState");
    h.a(stringJsonAdapter, "moshi.adapter<String?>(S\u2026Set(), \"subscriberState\")");
    this.nullableStringAdapter = stringJsonAdapter;

    JsonAdapter<CongratsSubInfoEnvelope> sub_info_jsonAdapter = moshi.a(CongratsSubInfoEnvelope.class, (Set) u.a, "congratsSubInfo");
    h.a(sub_info_jsonAdapter, "moshi.adapter<CongratsSu\u2026Set(), \"congratsSubInfo\")");
    this.nullableCongratsSubInfoEnvelopeAdapter = sub_info_jsonAdapter;
  }

  @Override
  public PayWallDataEnvelope fromJson(g reader) throws IOException {

    reader.c();

    String subscriberStateHolder = null;
    // Both keys keep a flag because both values may be null: a key sent as null overrides the
    // default, but a missing key does not.
    boolean subscriberStateFound = false;
    CongratsSubInfoEnvelope infoHolder = null;
    boolean infoFound = false;

    while (true) {
      if (!reader.e()) {
        break;
      }
      switch (reader.a(this.options)) {

        case -1:
          reader.g();
          reader.n();
          break;

        case 0:
          subscriberStateHolder = nullableStringAdapter.fromJson(reader);
          subscriberStateFound = true;
          break;

        case 1:
          infoHolder = nullableCongratsSubInfoEnvelopeAdapter.fromJson(reader);
          infoFound = true;
          break;

        // Any other index goes straight back to the loop test, and since nothing follows the
        // switch, this continue acts like break.
        default:
          continue;
      }
    }
    reader.d();
    // Its getters fill in absent keys; for example, {"subscriber_state":"x"} yields state "x"
    // together with the default congrats info.
    PayWallDataEnvelope result = new PayWallDataEnvelope(null, null, 3, null);

    return result.copy(subscriberStateFound ? subscriberStateHolder : result.getSubscriberState(),
        infoFound ? infoHolder : result.getCongratsSubInfo());

  }

  @Override
  public void toJson(m writer, PayWallDataEnvelope value) throws IOException {

    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.c();
      writer.b("subscriber_state");
      nullableStringAdapter.toJson(writer, value.getSubscriberState());
      writer.b("congrats_sub_info");
      // The nested adapter receives whatever getCongratsSubInfo() returns and writes the inner
      // object's keys itself.
      nullableCongratsSubInfoEnvelopeAdapter.toJson(writer, value.getCongratsSubInfo());
      writer.d();
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PayWallDataEnvelope)";
  }

}
