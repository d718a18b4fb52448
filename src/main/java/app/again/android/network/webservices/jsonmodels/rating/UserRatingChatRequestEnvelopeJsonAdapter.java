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
 * Reads and writes UserRatingChatRequestEnvelope under the keys "show_modale" and "info".
 * "show_modale" may be null. "info" may be left out but may never be null.
 */
public final class UserRatingChatRequestEnvelopeJsonAdapter
    extends JsonAdapter<UserRatingChatRequestEnvelope> {
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  private final JsonAdapter<UserRatingChatRequestInfoEnvelope> userRatingChatRequestInfoEnvelopeAdapter;

  public UserRatingChatRequestEnvelopeJsonAdapter(Moshi moshi) {
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // The order of these names fixes the case numbers in fromJson: "show_modale" is 0 and "info"
    // is 1. Reordering the names means renumbering the switch.
    JsonReader.Options options = JsonReader.Options.of("show_modale", "info");
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"show_modale\", \"info\")");
    this.options = options;

    JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter((java.lang.reflect.Type) Boolean.class, EmptySet.INSTANCE, "showModale");
    Intrinsics.checkExpressionValueIsNotNull(nullableBooleanAdapter, "moshi.adapter<Boolean?>(\u2026emptySet(), \"showModale\")");
    this.nullableBooleanAdapter = nullableBooleanAdapter;

    JsonAdapter<UserRatingChatRequestInfoEnvelope> userRatingChatRequestInfoEnvelopeAdapter = moshi.adapter((java.lang.reflect.Type) UserRatingChatRequestInfoEnvelope.class, EmptySet.INSTANCE, "info");
    Intrinsics.checkExpressionValueIsNotNull(userRatingChatRequestInfoEnvelopeAdapter, "moshi.adapter<UserRating\u2026tions.emptySet(), \"info\")");
    this.userRatingChatRequestInfoEnvelopeAdapter = userRatingChatRequestInfoEnvelopeAdapter;

  }

  @Override public UserRatingChatRequestEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    // Set once "show_modale" has been read, so an explicit JSON null replaces the default while a
    // missing key keeps it.
    boolean _flag_0 = false;
    Boolean showModale = null;
    UserRatingChatRequestInfoEnvelope info = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          showModale = this.nullableBooleanAdapter.fromJson(reader);
          _flag_0 = true;
          continue;
        case 1:
          info = this.userRatingChatRequestInfoEnvelopeAdapter.fromJson(reader);
          // "info" is non-null in the model, so an explicit null fails the parse. A missing key is
          // not an error; it keeps the constructor default.
          if (info == null) {
            throw new JsonDataException("Non-null value 'info' was null at " + reader.getPath());
          }
          continue;
        default:
          break;
      }
    }
    reader.endObject();

    // Default-arguments constructor: mask 3 leaves both parameters at their defaults.
    UserRatingChatRequestEnvelope result = new UserRatingChatRequestEnvelope(null, null, 3, null);

    // Mask 3 is binary 11, one bit per parameter. The copy then swaps in only the values that were
    // actually read, keeping the argument order showModale, info.
    return result.copy(
       _flag_0 ? showModale : result.getShowModale(),
       info == null ? result.getInfo() : info);
  }

  @Override public void toJson(JsonWriter writer, UserRatingChatRequestEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("show_modale");
    this.nullableBooleanAdapter.toJson(writer, value.getShowModale());
    writer.name("info");
    this.userRatingChatRequestInfoEnvelopeAdapter.toJson(writer, value.getInfo());
    writer.endObject();
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(UserRatingChatRequestEnvelope)";
  }
}
