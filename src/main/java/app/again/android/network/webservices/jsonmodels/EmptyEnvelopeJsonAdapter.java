/*
 * Moshi adapter for the fieldless EmptyEnvelope. Writing emits an empty object every time. Reading
 * requires an object, passes over every key and value inside it, and returns a new instance, so
 * the input's content never affects the result.
 */
package app.again.android.network.webservices.jsonmodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyEnvelopeJsonAdapter extends JsonAdapter<EmptyEnvelope> {
  private final JsonReader.Options options;

  public EmptyEnvelopeJsonAdapter(Moshi moshi) {
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // With no names in the options, selectName can match nothing, so every key in fromJson takes
    // the -1 branch.
    JsonReader.Options options = JsonReader.Options.of();
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of()");
    this.options = options;
  }

  @Override 
  public void toJson(JsonWriter writer, EmptyEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    if (value == null) throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");

    writer.beginObject();
    writer.endObject();
  }

  @Override 
  public EmptyEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    // A non-object input, such as JSON null or an array, fails here because beginObject requires
    // an object.
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Both the name and its value must be consumed before hasNext is checked again;
          // otherwise the loop would not advance past the key.
          reader.skipName();
          reader.skipValue();
          break;
        default:
      }
    }
    reader.endObject();
    return new EmptyEnvelope();
  }

  @Override 
  public String toString() {
    return "GeneratedJsonAdapter(EmptyEnvelope)";
  }
}
