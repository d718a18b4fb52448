/*
 * Converts DailyMatchCallToActionEnvelope to and from JSON with Moshi. It uses one delegate
 * adapter per value type: one for the name string, one for the integer list and one shared by the
 * three integers. toJson writes all five keys in a fixed order and hands each value to its
 * delegate. fromJson walks the object's keys and records which ones appeared. It rejects a null
 * manual_schedule. Then it builds a default envelope and copies it, replacing only the values that
 * were present.
 */
package app.again.android.network.webservices.jsonmodels;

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

public final class DailyMatchCallToActionEnvelopeJsonAdapter extends JsonAdapter<DailyMatchCallToActionEnvelope> {
  /**
   * The five key names, in the order the switch in fromJson numbers them.
   */
  private final g.a_2 options;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<List<Integer>> listOfIntAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  /**
   * The three delegates are looked up once here and reused on every read and write; the integer
   * one serves three keys.
   */
  public DailyMatchCallToActionEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    g.a_2 options = g.a_2.a("name", "manual_schedule", "auto_schedule_start_day", "auto_periodicity", "max_per_day");
    h.a(options, "JsonReader.Options.of(\"n\u2026iodicity\", \"max_per_day\")");
    this.options = options;
    JsonAdapter<String> nullableStringAdapter = moshi.a((Type) String.class, (Set) u.a, "name");
    h.a(nullableStringAdapter, "moshi.adapter<String?>(S\u2026tions.emptySet(), \"name\")");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<List<Integer>> listOfIntAdapter = moshi.a(q.a(List.class, Integer.class), (Set) u.a, "manualSchedule");
    h.a(listOfIntAdapter, "moshi.adapter<List<Int>>\u2026ySet(), \"manualSchedule\")");
    this.listOfIntAdapter = listOfIntAdapter;
    JsonAdapter<Integer> nullableIntAdapter = moshi.a((Type) Integer.class, (Set) u.a, "autoScheduleStartDay");
    h.a(nullableIntAdapter, "moshi.adapter<Int?>(Int:\u2026, \"autoScheduleStartDay\")");
    this.nullableIntAdapter = nullableIntAdapter;
  }

  @Override 
  public void toJson(m writer, DailyMatchCallToActionEnvelope value) throws IOException {
    h.b(writer, "writer");
    if (value == null) throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");

    // Every key is emitted unconditionally, in the same order as options, whatever its value.
    writer.c();
    writer.b("name");
    nullableStringAdapter.toJson(writer, value.getName());

    writer.b("manual_schedule");
    listOfIntAdapter.toJson(writer, value.getManualSchedule());

    writer.b("auto_schedule_start_day");
    nullableIntAdapter.toJson(writer, value.getAutoScheduleStartDay());

    writer.b("auto_periodicity");
    nullableIntAdapter.toJson(writer, value.getAutoPeriodicity());

    writer.b("max_per_day");
    nullableIntAdapter.toJson(writer, value.getMaxPerDay());

    writer.d();
  }

  @Override 
  public DailyMatchCallToActionEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    reader.c();
    // nameSet and the three _1 flags record whether a key was seen at all. A JSON null that is
    // present must still override the default, and a null check on the value alone cannot detect
    // that.
    boolean nameSet = false;
    String name = null;
    List<Integer> manualSchedule = null;
    int autoScheduleStartDay_1 = 0x0;
    // These initial zeros never reach the result: either a read overwrites them, or the unset flag
    // selects the default.
    Integer autoScheduleStartDay = 0;
    int autoPeriodicity_1 = 0x0;
    Integer autoPeriodicity = 0;
    int maxPerDay_1 = 0x0;
    Integer maxPerDay = 0;
    while (reader.e()) {
      // Cases 0 to 4 follow the order of names in options; case -1 covers any other key, and
      // nothing is stored for it.
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          break;
        case 0:
          name = nullableStringAdapter.fromJson(reader);
          nameSet = true;
          break;
        case 1:
          manualSchedule = listOfIntAdapter.fromJson(reader);
          // A null schedule fails the whole parse instead of falling back to the default list; an
          // absent key is fine.
          if (manualSchedule == null) {
            throw new JsonDataException("Non-null value 'manualSchedule' was null at " + reader.o());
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
    reader.d();
    DailyMatchCallToActionEnvelope result = new DailyMatchCallToActionEnvelope();
    // The defaults come from a no-argument envelope, so the adapter never restates them. Example:
    // {"max_per_day":3} keeps the default name, schedule, start day and periodicity, and takes the
    // value read for maxPerDay.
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
