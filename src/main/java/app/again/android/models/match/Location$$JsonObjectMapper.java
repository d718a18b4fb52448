/*
 * Reads and writes a Location as a JSON object with the keys lat and lon: parse steps through the
 * object and gives each key's value to parseField, which sets the matching coordinate and ignores
 * any other key, and serialize writes both numbers. When writeStartAndEnd is false only the two
 * fields are written, for a caller that opened the object itself.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Location$$JsonObjectMapper extends JsonMapper<Location> {

  @Override
  public Location parse(JsonParser jsonParser) throws IOException {
    Location instance = new Location();
    // A fresh parser has no current token yet, and one step puts it on the opening brace.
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
      // An unknown key with an object or array value is skipped as a whole, so its inner tokens
      // are not mistaken for keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Location instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lat".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for null or for a value that is not a number, so a bad
      // coordinate, a missing one and a real zero all read back the same.
      instance.setLat(jsonParser.getValueAsDouble());
    } else if ("lon".equals(fieldName)) {
      instance.setLon(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(Location object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both coordinates are always written, with 0.0 for a coordinate that was never set.
    jsonGenerator.writeNumberField("lat", object.getLat());
    jsonGenerator.writeNumberField("lon", object.getLon());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
