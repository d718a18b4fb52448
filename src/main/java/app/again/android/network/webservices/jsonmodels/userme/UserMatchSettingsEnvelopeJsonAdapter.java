/*
 * Converts UserMatchSettingsEnvelope to and from JSON for five match filters: a nullable distance,
 * two string lists for ethnicity and religion, and nullable minimum and maximum ages. Three member
 * adapters are shared, with one list adapter serving both lists and one integer adapter serving
 * both ages. fromJson collects whichever keys appear and overlays them on a constructed instance,
 * and toJson writes all five keys in a fixed order.
 */
package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;
import com.squareup.moshi.q;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.a.u;
import kotlin.c.b.h;

public final class UserMatchSettingsEnvelopeJsonAdapter extends JsonAdapter<UserMatchSettingsEnvelope> {
  private final g.a_2 options = g.a_2.a("distance", "ethnicity",
      "religion", "age_min", "age_max");

  private final JsonAdapter<Double> nullableDoubleAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  public UserMatchSettingsEnvelopeJsonAdapter(o moshi) {
    JsonAdapter<Double> adapter = moshi.a((Type) Double.class, (Set) u.a,
        "distance");
    h.a(adapter, "moshi.adapter<Double?>(D…s.emptySet(), \"distance\")");
    this.nullableDoubleAdapter = adapter;
    // The list adapter is requested for a parameterized List of String and is reused for both the
    // ethnicity and the religion fields.
    JsonAdapter<List<String>> adapter2 = moshi.a((Type) q.a((Type) List.class, new Type[]{(Type) String.class}),
        (Set) u.a, "ethnicity");
    h.a(adapter2, "moshi.adapter<List<Strin….emptySet(), \"ethnicity\")");
    this.listOfStringAdapter = adapter2;
    JsonAdapter<Integer> adapter3 = moshi.a((Type) Integer.class, (Set) u.a,
        "ageMin");
    h.a(adapter3, "moshi.adapter<Int?>(Int:…ons.emptySet(), \"ageMin\")");
    this.nullableIntAdapter = adapter3;
  }

  @Override
  public UserMatchSettingsEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    reader.c();
    // The nullable fields carry a set flag because JSON null is a legal value for them, so null
    // alone cannot show whether the key was present. The lists need no flag, since null is
    // rejected for them.
    boolean distanceSet = false;
    Double distance = null;
    List<String> ethnicity = null;
    List<String> religion = null;
    boolean ageMinSet = false;
    Integer ageMin = null;
    boolean ageMaxSet = false;
    Integer ageMax = null;
    while (reader.e()) {
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          // There is no null check here, so an explicit JSON null is stored and, with the flag
          // set, replaces the constructed instance's value.
          distance = nullableDoubleAdapter.fromJson(reader);
          distanceSet = true;
          continue;
        case 1:
          List<String> ethnicity$result = listOfStringAdapter.fromJson(reader);
          // Unlike distance and the ages, a null list throws JsonDataException.
          if (ethnicity$result == null) {
            throw new JsonDataException("Non-null value 'ethnicity' was null at " +
                reader.o());
          }
          ethnicity = ethnicity$result;
          continue;
        case 2:
          List<String> religion$result = listOfStringAdapter.fromJson(reader);
          if (religion$result == null) {
            throw new JsonDataException("Non-null value 'religion' was null at " +
                reader.o());
          }
          religion = religion$result;
          continue;
        case 3:
          // Both ages share the integer adapter, and a repeated key overwrites the earlier value.
          ageMin = nullableIntAdapter.fromJson(reader);
          ageMinSet = true;
          continue;
        case 4:
          ageMax = nullableIntAdapter.fromJson(reader);
          ageMaxSet = true;
          continue;
        default:
          continue;
      }
    }
    reader.d();
    // Start from the defaults and override only the fields present in the JSON.
    UserMatchSettingsEnvelope result = new UserMatchSettingsEnvelope(
      (Double) null, null, null, null, null, 31, null);
    // Example: {"distance": null, "age_min": 18} sets distance to null and ageMin to 18, while
    // ethnicity, religion and ageMax keep the values of result. The lists fall back through a null
    // test rather than a flag.
    return result.copy(
      distanceSet ? distance : result.getDistance(),
      ethnicity != null ? ethnicity : result.getEthnicity(),
      religion != null ? religion : result.getReligion(),
      ageMinSet ? ageMin : result.getAgeMin(),
      ageMaxSet ? ageMax : result.getAgeMax()
    );
  }

  @Override
  public void toJson(m writer, UserMatchSettingsEnvelope value) throws IOException {
    h.b(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.c();
    writer.b("distance");
    // A null distance or age is handed to its member adapter unchanged, and every key is written
    // whatever its value.
    nullableDoubleAdapter.toJson(writer, value.getDistance());
    writer.b("ethnicity");
    listOfStringAdapter.toJson(writer, value.getEthnicity());
    writer.b("religion");
    listOfStringAdapter.toJson(writer, value.getReligion());
    writer.b("age_min");
    nullableIntAdapter.toJson(writer, value.getAgeMin());
    writer.b("age_max");
    nullableIntAdapter.toJson(writer, value.getAgeMax());
    writer.d();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(UserMatchSettingsEnvelope)";
  }
}
