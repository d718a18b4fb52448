/*
 * Turns a Reviews into JSON and back without reading any content. parse accepts an object and
 * skips every key it holds, returning an empty Reviews, or returns null for anything that is not
 * an object, and serialize writes at most an empty object.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Reviews$$JsonObjectMapper extends JsonMapper<Reviews> {

  @Override
  public Reviews parse(JsonParser jsonParser) throws IOException {
    Reviews instance = new Reviews();
    // The parser is advanced once if it has not been moved yet, so the opening brace becomes
    // current.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField reads nothing, this call is what passes over an object or array value,
      // so the loop never sees its inner tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Reviews instance, String fieldName, JsonParser jsonParser) throws IOException {
    // No field: every key is skipped by parse.
  }

  @Override
  public void serialize(Reviews object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd set the output is {}; without it nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
