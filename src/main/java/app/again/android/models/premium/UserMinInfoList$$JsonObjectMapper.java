/*
 * Maps UserMinInfoList to and from the JSON object form, but neither direction carries any data.
 * parse consumes one object and discards every key. serialize writes at most an empty pair of
 * braces.
 */
package app.again.android.models.premium;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMinInfoList$$JsonObjectMapper extends JsonMapper<UserMinInfoList> {
  
  @Override
  public final UserMinInfoList parse(JsonParser jsonParser) throws IOException {
    UserMinInfoList instance = new UserMinInfoList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField assigns nothing, so every value is skipped here and the returned list is empty.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserMinInfoList instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public final void serialize(UserMinInfoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true the output is {}. With false nothing is written, and the list's
    // elements are never emitted.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
