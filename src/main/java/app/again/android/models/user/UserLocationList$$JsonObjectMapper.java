/*
 * Maps a UserLocationList to and from JSON without handling any fields. parse checks for an
 * object, walks and skips every key through an empty parseField, and returns a new empty list, or
 * null for non-object input. serialize writes at most an empty object. The list elements the type
 * inherits from ArrayList are not read or written here.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserLocationList$$JsonObjectMapper extends JsonMapper<UserLocationList> {
  public final UserLocationList parse(JsonParser jsonParser) throws IOException {
    UserLocationList instance = new UserLocationList();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every key is ignored here. If its value is an object or array, the caller's skipChildren steps
   * over it.
   */
  public final void parseField(UserLocationList instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  public final void serialize(UserLocationList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
