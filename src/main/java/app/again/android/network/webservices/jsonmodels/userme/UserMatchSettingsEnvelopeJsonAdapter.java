package app.again.android.network.webservices.jsonmodels.userme;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for UserMatchSettingsEnvelope; distance, age_min and age_max are nullable, while
 * ethnicity and religion must be non-null lists when present.
 */
public final class UserMatchSettingsEnvelopeJsonAdapter extends JsonAdapter<UserMatchSettingsEnvelope> {
  /**
   * Option order sets the switch indexes: 0 distance, 1 ethnicity, 2 religion, 3 age_min, 4
   * age_max.
   */
  private final JsonReader.Options options = JsonReader.Options.of("distance", "ethnicity",
      "religion", "age_min", "age_max");

  private final JsonAdapter<Double> nullableDoubleAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  public UserMatchSettingsEnvelopeJsonAdapter(Moshi moshi) {
    // Boxed Double.class and Integer.class give nullable adapters, so an explicit JSON null is
    // kept as null.
    JsonAdapter<Double> adapter = moshi.adapter((Type) Double.class, (Set) EmptySet.INSTANCE,
        "distance");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Double?>(D…s.emptySet(), \"distance\")");
    this.nullableDoubleAdapter = adapter;
    // One List<String> adapter serves both ethnicity and religion.
    JsonAdapter<List<String>> adapter2 = moshi.adapter((Type) Types.newParameterizedType((Type) List.class, new Type[]{(Type) String.class}),
        (Set) EmptySet.INSTANCE, "ethnicity");
    Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<List<Strin….emptySet(), \"ethnicity\")");
    this.listOfStringAdapter = adapter2;
    JsonAdapter<Integer> adapter3 = moshi.adapter((Type) Integer.class, (Set) EmptySet.INSTANCE,
        "ageMin");
    Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<Int?>(Int:…ons.emptySet(), \"ageMin\")");
    this.nullableIntAdapter = adapter3;
  }

  @Override
  public UserMatchSettingsEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    boolean distanceSet = false;
    Double distance = null;
    List<String> ethnicity = null;
    List<String> religion = null;
    boolean ageMinSet = false;
    Integer ageMin = null;
    boolean ageMaxSet = false;
    Integer ageMax = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          distance = nullableDoubleAdapter.fromJson(reader);
          // The separate flag tells an explicit null apart from an absent key; only the absent key
          // keeps the default.
          distanceSet = true;
          continue;
        case 1:
          List<String> ethnicity$result = listOfStringAdapter.fromJson(reader);
          // Lists need no flag: null is refused here, so null afterwards always means the key was
          // absent.
          if (ethnicity$result == null) {
            throw new JsonDataException("Non-null value 'ethnicity' was null at " +
                reader.getPath());
          }
          ethnicity = ethnicity$result;
          continue;
        case 2:
          List<String> religion$result = listOfStringAdapter.fromJson(reader);
          if (religion$result == null) {
            throw new JsonDataException("Non-null value 'religion' was null at " +
                reader.getPath());
          }
          religion = religion$result;
          continue;
        case 3:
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
    reader.endObject();
    // Start from the defaults and override only the fields present in the JSON.
    UserMatchSettingsEnvelope result = new UserMatchSettingsEnvelope(
      (Double) null, null, null, null, null, 31, null);
    return result.copy(
      distanceSet ? distance : result.getDistance(),
      ethnicity != null ? ethnicity : result.getEthnicity(),
      religion != null ? religion : result.getReligion(),
      ageMinSet ? ageMin : result.getAgeMin(),
      ageMaxSet ? ageMax : result.getAgeMax()
    );
  }

  @Override
  public void toJson(JsonWriter writer, UserMatchSettingsEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    // Every field is written, including nulls, so the output always has all five keys when the
    // writer serializes nulls.
    writer.name("distance");
    nullableDoubleAdapter.toJson(writer, value.getDistance());
    writer.name("ethnicity");
    listOfStringAdapter.toJson(writer, value.getEthnicity());
    writer.name("religion");
    listOfStringAdapter.toJson(writer, value.getReligion());
    writer.name("age_min");
    nullableIntAdapter.toJson(writer, value.getAgeMin());
    writer.name("age_max");
    nullableIntAdapter.toJson(writer, value.getAgeMax());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(UserMatchSettingsEnvelope)";
  }
}
