/*
 * Converts a UserRatingEnvelope to and from JSON. It has the same seven user keys as the
 * chat-request user model, plus chat_request, a nested UserRatingChatRequestEnvelope, and
 * chat_request_price. fromJson fills locals for recognised keys and marks presence for the seven
 * nullable fields. It finishes by copying a default instance so that only the fields read change.
 * pictures and chat_request are non-null and fail on an explicit null. toJson writes all nine keys
 * in the order held by options.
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

public final class UserRatingEnvelopeJsonAdapter
    extends JsonAdapter<UserRatingEnvelope> {
  /**
   * Nine names; each position is its case number in fromJson, for example chat_request is 7 and
   * chat_request_price is 8.
   */
  private final g.a_2 options;

  /**
   * Used for id, first_name, gender and distance_estimate.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Used for age, distance_in_km and chat_request_price, so all three go through the same integer
   * handling.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<List<UserPictureEnvelope>> listOfUserPictureEnvelopeAdapter;

  /**
   * Handles the nested chat_request object; that object's own keys are not listed in this
   * adapter's options.
   */
  private final JsonAdapter<UserRatingChatRequestEnvelope> userRatingChatRequestEnvelopeAdapter;

  public UserRatingEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    g.a_2 options = g.a_2.a("id", "first_name", "age", "gender", "distance_estimate", "distance_in_km", "pictures", "chat_request", "chat_request_price");
    h.a(options, "JsonReader.Options.of(\"i\u2026t\", \"chat_request_price\")");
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

    JsonAdapter<UserRatingChatRequestEnvelope> userRatingChatRequestEnvelopeAdapter = moshi.a((java.lang.reflect.Type) UserRatingChatRequestEnvelope.class, u.a, "chatRequest");
    h.a(userRatingChatRequestEnvelopeAdapter, "moshi.adapter<UserRating\u2026mptySet(), \"chatRequest\")");
    this.userRatingChatRequestEnvelopeAdapter = userRatingChatRequestEnvelopeAdapter;

  }

  @Override public UserRatingEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    // There are seven flags for the seven nullable fields, and the numbering skips the non-null
    // ones, so _flag_6 belongs to chat_request_price (case 8), not to case 6.
    boolean _flag_0 = false;
    boolean _flag_1 = false;
    boolean _flag_2 = false;
    boolean _flag_3 = false;
    boolean _flag_4 = false;
    boolean _flag_5 = false;
    boolean _flag_6 = false;
    String id = null;
    String firstName = null;
    Integer age = null;
    String gender = null;
    String distanceEstimate = null;
    Integer distanceInKm = null;
    List<UserPictureEnvelope> pictures = null;
    UserRatingChatRequestEnvelope chatRequest = null;
    Integer chatRequestPrice = null;

    reader.c();
    // Duplicate keys are not rejected; each case overwrites its local, so the last value wins.
    while (reader.e()) {
      switch (reader.a(options)) {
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
          // Same rule as chat_request: an explicit null fails here, while an absent key falls back
          // to the default.
          if (pictures == null) {
            throw new JsonDataException("Non-null value 'pictures' was null at " + reader.o());
          }
          continue;
        case 7:
          chatRequest = this.userRatingChatRequestEnvelopeAdapter.fromJson(reader);
          // A null chat_request reports the reader's position; leaving the key out instead keeps
          // the default from getChatRequest().
          if (chatRequest == null) {
            throw new JsonDataException("Non-null value 'chatRequest' was null at " + reader.o());
          }
          continue;
        case 8:
          chatRequestPrice = this.nullableIntAdapter.fromJson(reader);
          _flag_6 = true;
          continue;
        default:
          break;
      }
    }
    reader.d();

    // Default-arguments constructor: mask 511 leaves all nine parameters at their defaults.
    UserRatingEnvelope result = new UserRatingEnvelope(null, null, null, null, null, null, null, null, null, 511, null);

    // Example: {"chat_request_price": null, "chat_request": {}} sets _flag_6, so the price becomes
    // null, and chatRequest is the object read from the nested adapter. Any key missing from the
    // input, such as gender, keeps the default instance's value.
    return result.copy(
       _flag_0 ? id : result.getId(),
       _flag_1 ? firstName : result.getFirstName(),
       _flag_2 ? age : result.getAge(),
       _flag_3 ? gender : result.getGender(),
       _flag_4 ? distanceEstimate : result.getDistanceEstimate(),
       _flag_5 ? distanceInKm : result.getDistanceInKm(),
       pictures == null ? result.getPictures() : pictures,
       chatRequest == null ? result.getChatRequest() : chatRequest,
       _flag_6 ? chatRequestPrice : result.getChatRequestPrice());
  }

  @Override public void toJson(m writer, UserRatingEnvelope value) throws IOException {
    h.b(writer, "writer");
    // A null model throws NullPointerException before anything is written.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    // All nine steps run unconditionally in options order; nothing is skipped for null fields.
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
    writer.b("chat_request");
    this.userRatingChatRequestEnvelopeAdapter.toJson(writer, value.getChatRequest());
    writer.b("chat_request_price");
    this.nullableIntAdapter.toJson(writer, value.getChatRequestPrice());
    writer.d();
  }

  /**
   * A fixed label naming only the model type, never field values.
   */
  @Override public String toString() {
    return "GeneratedJsonAdapter(UserRatingEnvelope)";
  }
}
