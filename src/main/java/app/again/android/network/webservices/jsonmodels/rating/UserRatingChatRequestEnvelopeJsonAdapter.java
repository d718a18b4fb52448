/*
 * Converts a UserRatingChatRequestEnvelope to and from JSON with the keys show_modale and info.
 * fromJson stores each recognised value in a local, then builds a default instance and copies it,
 * replacing only fields that were actually read, so absent keys keep the model's own defaults.
 * toJson writes both keys in a fixed order. The options list and the adapters fetched in the
 * constructor serve both directions and never change after construction.
 */
package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.g;
import com.squareup.moshi.m;
import com.squareup.moshi.o;

import java.io.IOException;

import kotlin.a.u;
import kotlin.c.b.h;

public final class UserRatingChatRequestEnvelopeJsonAdapter
    extends JsonAdapter<UserRatingChatRequestEnvelope> {
  /**
   * Each name's position is its case number in fromJson: show_modale is 0 and info is 1, so
   * reordering this list without the switch sends values to the wrong field.
   */
  private final g.a_2 options;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  private final JsonAdapter<UserRatingChatRequestInfoEnvelope> userRatingChatRequestInfoEnvelopeAdapter;

  public UserRatingChatRequestEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    g.a_2 options = g.a_2.a("show_modale", "info");
    h.a(options, "JsonReader.Options.of(\"show_modale\", \"info\")");
    this.options = options;

    JsonAdapter<Boolean> nullableBooleanAdapter = moshi.a((java.lang.reflect.Type) Boolean.class, u.a, "showModale");
    h.a(nullableBooleanAdapter, "moshi.adapter<Boolean?>(\u2026emptySet(), \"showModale\")");
    this.nullableBooleanAdapter = nullableBooleanAdapter;

    JsonAdapter<UserRatingChatRequestInfoEnvelope> userRatingChatRequestInfoEnvelopeAdapter = moshi.a((java.lang.reflect.Type) UserRatingChatRequestInfoEnvelope.class, u.a, "info");
    h.a(userRatingChatRequestInfoEnvelopeAdapter, "moshi.adapter<UserRating\u2026tions.emptySet(), \"info\")");
    this.userRatingChatRequestInfoEnvelopeAdapter = userRatingChatRequestInfoEnvelopeAdapter;

  }

  @Override public UserRatingChatRequestEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    // Records that show_modale was present at all, because a read null must still override the
    // default while a missing key must not.
    boolean _flag_0 = false;
    Boolean showModale = null;
    UserRatingChatRequestInfoEnvelope info = null;

    reader.c();
    while (reader.e()) {
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          showModale = this.nullableBooleanAdapter.fromJson(reader);
          _flag_0 = true;
          continue;
        case 1:
          info = this.userRatingChatRequestInfoEnvelopeAdapter.fromJson(reader);
          // An explicit null for info fails and reports the reader's position; a missing key
          // leaves info null, so the default is used below.
          if (info == null) {
            throw new JsonDataException("Non-null value 'info' was null at " + reader.o());
          }
          continue;
        default:
          break;
      }
    }
    reader.d();

    // Default-arguments constructor: mask 3 leaves both parameters at their defaults.
    UserRatingChatRequestEnvelope result = new UserRatingChatRequestEnvelope(null, null, 3, null);

    // Example: {"show_modale": null} sets the flag, so showModale becomes null; {} leaves it false
    // and keeps getShowModale() of the default. info needs no flag because a null here can only
    // mean the key was absent.
    return result.copy(
       _flag_0 ? showModale : result.getShowModale(),
       info == null ? result.getInfo() : info);
  }

  @Override public void toJson(m writer, UserRatingChatRequestEnvelope value) throws IOException {
    h.b(writer, "writer");
    // A null model is refused with a NullPointerException whose message points callers to
    // nullSafe().
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.c();
    writer.b("show_modale");
    this.nullableBooleanAdapter.toJson(writer, value.getShowModale());
    writer.b("info");
    this.userRatingChatRequestInfoEnvelopeAdapter.toJson(writer, value.getInfo());
    writer.d();
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(UserRatingChatRequestEnvelope)";
  }
}
