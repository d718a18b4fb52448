/*
 * Converts a ChatRequestConditions to and from a JSON object with two integer fields, age_delta
 * and location_delta, using Jackson's streaming parser and generator under the LoganSquare mapper
 * contract. parse moves the parser onto an object and passes each field name and its value token
 * to parseField, which sets only the two known keys. serialize writes both fields, with the
 * surrounding braces only when asked, so an enclosing mapper can embed them.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatRequestConditions$$JsonObjectMapper extends JsonMapper<ChatRequestConditions> {
  @Override
  public ChatRequestConditions parse(JsonParser jsonParser) throws IOException {
    ChatRequestConditions object = new ChatRequestConditions();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // When the value of an unknown key is an object or array, skipChildren passes over all of
      // it, so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(ChatRequestConditions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are primitives, so they are written every time, and a field never set comes out
    // as 0.
    jsonGenerator.writeNumberField("age_delta", object.getAge_delta());
    jsonGenerator.writeNumberField("location_delta", object.getLocation_delta());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(ChatRequestConditions object, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt converts a numeric string such as "5" and gives 0 for a value it cannot
    // convert.
    if ("age_delta".equals(fieldName)) {
      object.setAge_delta(jsonParser.getValueAsInt());
    } else if ("location_delta".equals(fieldName)) {
      object.setLocation_delta(jsonParser.getValueAsInt());
    }
  }
}
