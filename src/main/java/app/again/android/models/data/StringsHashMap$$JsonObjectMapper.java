/*
 * Maps StringsHashMap to and from JSON without carrying any entries: parse walks an object's keys
 * and discards every value, and serialize writes at most an empty object.
 */
package app.again.android.models.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StringsHashMap$$JsonObjectMapper extends JsonMapper<StringsHashMap> {

  @Override
  public StringsHashMap parse(JsonParser jsonParser) throws IOException {
    StringsHashMap instance = new StringsHashMap();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // parseField matches no key, so skipChildren drops each value; {"a":"b"} becomes an empty map.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StringsHashMap instance, String fieldName, JsonParser jsonParser) throws IOException {
    
  }

  @Override
  public void serialize(StringsHashMap object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd the output is {}; without it nothing is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
