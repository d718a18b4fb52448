package app.again.android.network.webservices.jsonmodels.rating;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes UserRatingChatRequestInfoEnvelope, whose only key is "user". When the key is
 * present, its value must be non-null.
 */
public final class UserRatingChatRequestInfoEnvelopeJsonAdapter
    extends JsonAdapter<UserRatingChatRequestInfoEnvelope> {
  private final JsonReader.Options options;

  private final JsonAdapter<UserRatingChatRequestInfoUserEnvelope> userRatingChatRequestInfoUserEnvelopeAdapter;

  public UserRatingChatRequestInfoEnvelopeJsonAdapter(Moshi moshi) {
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("user");
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"user\")");
    this.options = options;

    JsonAdapter<UserRatingChatRequestInfoUserEnvelope> userRatingChatRequestInfoUserEnvelopeAdapter = moshi.adapter((java.lang.reflect.Type) UserRatingChatRequestInfoUserEnvelope.class, EmptySet.INSTANCE, "user");
    Intrinsics.checkExpressionValueIsNotNull(userRatingChatRequestInfoUserEnvelopeAdapter, "moshi.adapter<UserRating\u2026tions.emptySet(), \"user\")");
    this.userRatingChatRequestInfoUserEnvelopeAdapter = userRatingChatRequestInfoUserEnvelopeAdapter;

  }

  @Override public UserRatingChatRequestInfoEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    UserRatingChatRequestInfoUserEnvelope user = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Keys outside the options list land here and leave every field untouched.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          user = this.userRatingChatRequestInfoUserEnvelopeAdapter.fromJson(reader);
          // A null "user" fails the whole parse. No presence flag is needed, because a non-null
          // local already shows the key was read.
          if (user == null) {
            throw new JsonDataException("Non-null value 'user' was null at " + reader.getPath());
          }
          continue;
        default:
          break;
      }
    }
    reader.endObject();

    // Default-arguments constructor: mask 1 leaves the parameter at its default.
    UserRatingChatRequestInfoEnvelope result = new UserRatingChatRequestInfoEnvelope(null, 1, null);

    // Mask 1 sets the single parameter bit. A missing "user" leaves the field at the constructor
    // default.
    return result.copy(
       user == null ? result.getUser() : user);
  }

  @Override public void toJson(JsonWriter writer, UserRatingChatRequestInfoEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("user");
    this.userRatingChatRequestInfoUserEnvelopeAdapter.toJson(writer, value.getUser());
    writer.endObject();
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(UserRatingChatRequestInfoEnvelope)";
  }
}
