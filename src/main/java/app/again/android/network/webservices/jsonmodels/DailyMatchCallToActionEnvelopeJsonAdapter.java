package app.again.android.network.webservices.jsonmodels;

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

public final class DailyMatchCallToActionEnvelopeJsonAdapter extends JsonAdapter<DailyMatchCallToActionEnvelope> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<List<Integer>> listOfIntAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  public DailyMatchCallToActionEnvelopeJsonAdapter(Moshi moshi) {
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // The order of these names fixes the case indexes in fromJson: 0 is name, 4 is max_per_day.
    JsonReader.Options options = JsonReader.Options.of("name", "manual_schedule", "auto_schedule_start_day", "auto_periodicity", "max_per_day");
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"n\u2026iodicity\", \"max_per_day\")");
    this.options = options;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter((Type) String.class, (Set) EmptySet.INSTANCE, "name");
    Intrinsics.checkExpressionValueIsNotNull(nullableStringAdapter, "moshi.adapter<String?>(S\u2026tions.emptySet(), \"name\")");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<List<Integer>> listOfIntAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), (Set) EmptySet.INSTANCE, "manualSchedule");
    Intrinsics.checkExpressionValueIsNotNull(listOfIntAdapter, "moshi.adapter<List<Int>>\u2026ySet(), \"manualSchedule\")");
    this.listOfIntAdapter = listOfIntAdapter;
    JsonAdapter<Integer> nullableIntAdapter = moshi.adapter((Type) Integer.class, (Set) EmptySet.INSTANCE, "autoScheduleStartDay");
    Intrinsics.checkExpressionValueIsNotNull(nullableIntAdapter, "moshi.adapter<Int?>(Int:\u2026, \"autoScheduleStartDay\")");
    this.nullableIntAdapter = nullableIntAdapter;
  }

  @Override 
  public void toJson(JsonWriter writer, DailyMatchCallToActionEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    // Nulls are rejected here; wrap with nullSafe to write a missing envelope.
    if (value == null) throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.name("name");
    nullableStringAdapter.toJson(writer, value.getName());

    writer.name("manual_schedule");
    listOfIntAdapter.toJson(writer, value.getManualSchedule());

    writer.name("auto_schedule_start_day");
    nullableIntAdapter.toJson(writer, value.getAutoScheduleStartDay());

    writer.name("auto_periodicity");
    nullableIntAdapter.toJson(writer, value.getAutoPeriodicity());

    writer.name("max_per_day");
    nullableIntAdapter.toJson(writer, value.getMaxPerDay());

    writer.endObject();
  }

  @Override 
  public DailyMatchCallToActionEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    // Each flag records that a key was present, so an explicit JSON null overrides the default
    // while an absent key keeps it.
    boolean nameSet = false;
    String name = null;
    List<Integer> manualSchedule = null;
    // Set to 1 when the key is seen.
    int autoScheduleStartDay_1 = 0x0;
    Integer autoScheduleStartDay = 0;
    int autoPeriodicity_1 = 0x0;
    Integer autoPeriodicity = 0;
    int maxPerDay_1 = 0x0;
    Integer maxPerDay = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Unknown names are skipped along with their values so later keys still parse.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          name = nullableStringAdapter.fromJson(reader);
          nameSet = true;
          break;
        case 1:
          manualSchedule = listOfIntAdapter.fromJson(reader);
          // manual_schedule may be absent but not null; a null value fails with the reader's path.
          if (manualSchedule == null) {
            throw new JsonDataException("Non-null value 'manualSchedule' was null at " + reader.getPath());
          }
          break;
        case 2:
          autoScheduleStartDay = nullableIntAdapter.fromJson(reader);
          autoScheduleStartDay_1 = 0x1;
          break;
        case 3:
          autoPeriodicity = nullableIntAdapter.fromJson(reader);
          autoPeriodicity_1 = 0x1;
          break;
        case 4:
          maxPerDay = nullableIntAdapter.fromJson(reader);
          maxPerDay_1 = 0x1;
          break;
        default:
      }
    }
    reader.endObject();
    // Defaults come from a freshly built instance, then copy replaces only the fields the JSON
    // supplied.
    DailyMatchCallToActionEnvelope result = new DailyMatchCallToActionEnvelope();
    return result.copy(nameSet ? name : result.getName(), 
        (manualSchedule == null ? result.getManualSchedule() : manualSchedule), 
        (autoScheduleStartDay_1 == 0 ? result.getAutoScheduleStartDay() : autoScheduleStartDay), 
        (autoPeriodicity_1 == 0 ? result.getAutoPeriodicity() : autoPeriodicity), 
        (maxPerDay_1 == 0 ? result.getMaxPerDay() : maxPerDay));
  }

  @Override 
  public String toString() {
    return "GeneratedJsonAdapter(DailyMatchCallToActionEnvelope)";
  }
}
