/*
 * Reads and writes a Distance as a JSON object for LoganSquare: parse steps through the object's
 * keys and hands each value to parseField, which sets estimate or km and passes over any other
 * key, and serialize writes the fields back. The writeStartAndEnd flag lets a caller that has
 * already opened the object write only the fields into it.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Distance$$JsonObjectMapper extends JsonMapper<Distance> {

  @Override
  public Distance parse(JsonParser jsonParser) throws IOException {
    Distance instance = new Distance();
    // A parser that has not been advanced has no current token, so one step puts it on the opening
    // brace.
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
      // After parseField, skipChildren jumps past a nested object or array value so the loop lands
      // on the next key; on a plain value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Distance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("estimate".equals(fieldName)) {
      instance.setEstimate(jsonParser.getValueAsString(null));
    } else if ("km".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text that is not a number.
      instance.setKm(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Distance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null estimate leaves the key out, while km, a primitive, is always written, and is 0 when
    // never set.
    if (object.getEstimate() != null) {
      jsonGenerator.writeStringField("estimate", object.getEstimate());
    }
    jsonGenerator.writeNumberField("km", object.getKm());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
