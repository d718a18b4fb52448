/*
 * Converts a UserRatingChatRequestInfoEnvelope, whose only key is user, to and from JSON. fromJson
 * reads the nested user object through the adapter fetched in the constructor, then copies a
 * default instance, swapping in user only when one was read. toJson writes the user key with the
 * model's value.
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

public final class UserRatingChatRequestInfoEnvelopeJsonAdapter
    extends JsonAdapter<UserRatingChatRequestInfoEnvelope> {
  /**
   * A one-name list; position 0 is case 0 in fromJson.
   */
  private final g.a_2 options;

  private final JsonAdapter<UserRatingChatRequestInfoUserEnvelope> userRatingChatRequestInfoUserEnvelopeAdapter;

  public UserRatingChatRequestInfoEnvelopeJsonAdapter(o moshi) {
    h.b(moshi, "moshi");
    g.a_2 options = g.a_2.a("user");
    h.a(options, "JsonReader.Options.of(\"user\")");
    this.options = options;

    JsonAdapter<UserRatingChatRequestInfoUserEnvelope> userRatingChatRequestInfoUserEnvelopeAdapter = moshi.a((java.lang.reflect.Type) UserRatingChatRequestInfoUserEnvelope.class, u.a, "user");
    h.a(userRatingChatRequestInfoUserEnvelopeAdapter, "moshi.adapter<UserRating\u2026tions.emptySet(), \"user\")");
    this.userRatingChatRequestInfoUserEnvelopeAdapter = userRatingChatRequestInfoUserEnvelopeAdapter;

  }

  @Override public UserRatingChatRequestInfoEnvelope fromJson(g reader) throws IOException {
    h.b(reader, "reader");
    UserRatingChatRequestInfoUserEnvelope user = null;

    reader.c();
    while (reader.e()) {
      switch (reader.a(options)) {
        case -1:
          reader.g();
          reader.n();
          continue;
        case 0:
          user = this.userRatingChatRequestInfoUserEnvelopeAdapter.fromJson(reader);
          // An explicit null for user fails with the reader's position; a missing key leaves user
          // null instead.
          if (user == null) {
            throw new JsonDataException("Non-null value 'user' was null at " + reader.o());
          }
          continue;
        default:
          break;
      }
    }
    reader.d();

    // Default-arguments constructor: mask 1 leaves the parameter at its default.
    UserRatingChatRequestInfoEnvelope result = new UserRatingChatRequestInfoEnvelope(null, 1, null);

    // No presence flag is kept: an explicit null has already thrown, so a null user here means the
    // key was absent and getUser() of the default is used.
    return result.copy(
       user == null ? result.getUser() : user);
  }

  @Override public void toJson(m writer, UserRatingChatRequestInfoEnvelope value) throws IOException {
    h.b(writer, "writer");
    // Null models are refused; the message names nullSafe() as the way to allow them.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.c();
    writer.b("user");
    this.userRatingChatRequestInfoUserEnvelopeAdapter.toJson(writer, value.getUser());
    writer.d();
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(UserRatingChatRequestInfoEnvelope)";
  }
}
