/*
 * Converts a PlanEnvelope to and from a JSON object with the keys name, credit, caption and
 * display_name. Three string values share one String adapter, and credit uses an adapter requested
 * for the boxed Integer class. Every key has a found flag, so the result copies a default instance
 * and replaces exactly the fields whose keys appeared, even when the value was null.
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

public final class PlanEnvelopeJsonAdapter extends JsonAdapter<PlanEnvelope> {

  private final g.a_2 options;
  private final JsonAdapter<String> nullableStringAdapter;
  /**
   * Backs only the credit key; because it is built for Integer.class rather than Integer.TYPE,
   * fromJson stores a null credit as read instead of rejecting it.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  public PlanEnvelopeJsonAdapter(o moshi) {

    g.a_2 jsonReaderOpts = g.a_2.a("name", "credit", "caption", "display_name");
    h.a(jsonReaderOpts, "JsonReader.Options.of(\"n\u2026caption\", \"display_name\")");
    this.options = jsonReaderOpts;

    JsonAdapter<String> stringJsonAdapter = moshi.a(String.class, (Set) u.a, "name");
    h.a(stringJsonAdapter, "moshi.adapter<String?>(S\u2026tions.emptySet(), \"name\")");
    this.nullableStringAdapter = stringJsonAdapter;

    JsonAdapter<Integer> jsonAdapter = moshi.a(Integer.class, (Set) u.a, "credit");
    h.a(jsonAdapter, "moshi.adapter<Int?>(Int:\u2026ons.emptySet(), \"credit\")");
    this.nullableIntAdapter = jsonAdapter;
  }

  @Override
  public PlanEnvelope fromJson(g reader) throws IOException {

    reader.c();

    String name = null;
    Integer credit = null;
    String caption = null;
    String displayName = null;

    boolean displayNameFound = false;
    boolean captionFound = false;
    boolean creditFound = false;
    boolean nameFound = false;

    // The loop ends only through this labeled break, since the do-while condition is always true.
    loop:
    do {
      if (!reader.e()) {
        break loop;
      }
      switch (reader.a(this.options)) {
        // This continue jumps to the always-true while test, so reading resumes at the top. There
        // is no default case, so any other index also just moves to the next pass.
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          name = nullableStringAdapter.fromJson(reader);
          nameFound = true;
          break;

        case 1:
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
    reader.d();
    // Default instance used for its getters; for {"credit":null} the flag makes the copy take null
    // for credit, while name, caption and display name come from the default.
    PlanEnvelope result = new PlanEnvelope(null, null, null, null, 15, null);

    return result.copy(
        nameFound ? name : result.getName(),
        creditFound ? credit : result.getCredit(),
        captionFound ? caption : result.getCaption(),
        displayNameFound ? displayName : result.getDisplayName()
    );

  }

  @Override
  public void toJson(m writer, PlanEnvelope value) throws IOException {

    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // All four keys are written on every call, in the same order as the options list.
      writer.c();
      writer.b("name");
      nullableStringAdapter.toJson(writer, value.getName());
      writer.b("credit");
      nullableIntAdapter.toJson(writer, value.getCredit());
      writer.b("caption");
      nullableStringAdapter.toJson(writer, value.getCaption());
      writer.b("display_name");
      nullableStringAdapter.toJson(writer, value.getDisplayName());
      writer.d();
    }
  }

  @Override
  public String toString() {
    // Fixed label naming the adapted type.
    return "GeneratedJsonAdapter(PlanEnvelope)";
  }

}
