/*
 * Converts a UserRatingChatRequestInfoUserEnvelope with seven keys (id, first_name, age, gender,
 * distance_estimate, distance_in_km, pictures) to and from JSON. fromJson stores each recognised
 * value in a local and, for the six nullable fields, sets a matching flag. It then builds a
 * default instance and copies it, overriding only the fields that were read. pictures is the one
 * non-null field and has no flag. toJson writes all seven keys in one fixed order, using the three
 * adapters it shares with fromJson.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import app.again.android.network.webservices.jsonmodels.commons.UserPictureEnvelope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;
import com.squareup.moshi.q;

import java.io.IOException;
import java.util.List;

import kotlin.a.u;
import kotlin.c.b.h;

public final class UserRatingChatRequestInfoUserEnvelopeJsonAdapter
    extends JsonAdapter<UserRatingChatRequestInfoUserEnvelope> {
  /**
   * Positions 0 to 6 match the switch cases in fromJson in the order listed, so the list and the
   * switch must be edited together.
   */
  private final g.a_2 options;

  /**
   * One adapter serves four fields: id, first_name, gender and distance_estimate.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Shared by age and distance_in_km.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<List<UserPictureEnvelope>> listOfUserPictureEnvelopeAdapter;

  public UserRatingChatRequestInfoUserEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    g.a_2 options = g.a_2.a("id", "first_name", "age", "gender", "distance_estimate", "distance_in_km", "pictures");
    h.a(options, "JsonReader.Options.of(\"i\u2026tance_in_km\", \"pictures\")");
    this.options = options;

    JsonAdapter<String> nullableStringAdapter = moshi.a((java.lang.reflect.Type) String.class, u.a, "id");
    h.a(nullableStringAdapter, "moshi.adapter<String?>(S\u2026ections.emptySet(), \"id\")");
    this.nullableStringAdapter = nullableStringAdapter;

    JsonAdapter<Integer> nullableIntAdapter = moshi.a((java.lang.reflect.Type) Integer.class, u.a, "age");
    h.a(nullableIntAdapter, "moshi.adapter<Int?>(Int:\u2026ctions.emptySet(), \"age\")");
    this.nullableIntAdapter = nullableIntAdapter;

    JsonAdapter<List<UserPictureEnvelope>> listOfUserPictureEnvelopeAdapter = moshi.a(q.a(List.class, UserPictureEnvelope.class), u.a, "pictures");
    h.a(listOfUserPictureEnvelopeAdapter, "moshi.adapter<List<UserP\u2026s.emptySet(), \"pictures\")");
    this.listOfUserPictureEnvelopeAdapter = listOfUserPictureEnvelopeAdapter;

  }

  @Override public UserRatingChatRequestInfoUserEnvelope fromJson(g reader) throws
      IOException {
    h.b(reader, "reader");
    // Flags 0 to 5 follow the six nullable fields in key order, id through distance_in_km, and
    // mark that a key was seen even when its value was null.
    boolean _flag_0 = false;
    boolean _flag_1 = false;
    boolean _flag_2 = false;
    boolean _flag_3 = false;
    boolean _flag_4 = false;
    boolean _flag_5 = false;
    String id = null;
    String firstName = null;
    Integer age = null;
    String gender = null;
    String distanceEstimate = null;
    Integer distanceInKm = null;
    List<UserPictureEnvelope> pictures = null;

    reader.c();
    // Repeated keys are not rejected: each case overwrites its local, so the last occurrence wins.
    while (reader.e()) {
      switch (reader.a(options)) {
        // Index -1 is a name outside options; this branch touches no local, so such keys leave the
        // result unchanged.
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          id = this.nullableStringAdapter.fromJson(reader);
          _flag_0 = true;
          continue;
        case 1:
          firstName = this.nullableStringAdapter.fromJson(reader);
          _flag_1 = true;
          continue;
        case 2:
          age = this.nullableIntAdapter.fromJson(reader);
          _flag_2 = true;
          continue;
        case 3:
          gender = this.nullableStringAdapter.fromJson(reader);
          _flag_3 = true;
          continue;
        case 4:
          distanceEstimate = this.nullableStringAdapter.fromJson(reader);
          _flag_4 = true;
          continue;
        case 5:
          distanceInKm = this.nullableIntAdapter.fromJson(reader);
          _flag_5 = true;
          continue;
        case 6:
          pictures = this.listOfUserPictureEnvelopeAdapter.fromJson(reader);
          // An explicit null for pictures fails with the reader's position; a missing key leaves
          // the local null.
          if (pictures == null) {
            throw new JsonDataException("Non-null value 'pictures' was null at " + reader.o());
          }
          continue;
        default:
          break;
      }
    }
    reader.d();

    // Default-arguments constructor: mask 127 leaves all seven parameters at their defaults.
    UserRatingChatRequestInfoUserEnvelope result = new UserRatingChatRequestInfoUserEnvelope(null, null, null, null, null, null, null, 127, null);

    // Each flagged field takes the read value, null included, and otherwise the default's getter.
    // Example: {"age": null, "pictures": []} makes age null and pictures an empty list, while id,
    // first_name, gender and both distances keep the default instance's values.
    return result.copy(
       _flag_0 ? id : result.getId(),
       _flag_1 ? firstName : result.getFirstName(),
       _flag_2 ? age : result.getAge(),
       _flag_3 ? gender : result.getGender(),
       _flag_4 ? distanceEstimate : result.getDistanceEstimate(),
       _flag_5 ? distanceInKm : result.getDistanceInKm(),
       pictures == null ? result.getPictures() : pictures);
  }

  @Override public void toJson(m writer, UserRatingChatRequestInfoUserEnvelope value) throws
      IOException {
    h.b(writer, "writer");
    // A null model throws before any key is written.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    // The same seven steps run for every model, with no branch on null fields, in the order of
    // options.
    writer.c();
    writer.b("id");
    this.nullableStringAdapter.toJson(writer, value.getId());
    writer.b("first_name");
    this.nullableStringAdapter.toJson(writer, value.getFirstName());
    writer.b("age");
    this.nullableIntAdapter.toJson(writer, value.getAge());
    writer.b("gender");
    this.nullableStringAdapter.toJson(writer, value.getGender());
    writer.b("distance_estimate");
    this.nullableStringAdapter.toJson(writer, value.getDistanceEstimate());
    writer.b("distance_in_km");
    this.nullableIntAdapter.toJson(writer, value.getDistanceInKm());
    writer.b("pictures");
    this.listOfUserPictureEnvelopeAdapter.toJson(writer, value.getPictures());
    writer.d();
  }

  /**
   * A fixed label naming only the model type, never field values.
   */
  @Override public String toString() {
    return "GeneratedJsonAdapter(UserRatingChatRequestInfoUserEnvelope)";
  }
}
