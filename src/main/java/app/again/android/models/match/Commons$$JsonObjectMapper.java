/*
 * Converts a Commons to and from JSON, where its one field, distance, is a nested object handled
 * by the Distance mapper. parse walks the fields of the enclosing object and hands each to
 * parseField, which passes the distance value to the nested mapper. serialize writes distance as a
 * complete nested object when it is present.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Commons$$JsonObjectMapper extends JsonMapper<Commons> {
  /**
   * Looked up once when the class loads and reused for every nested distance value.
   */
  private static final JsonMapper<Distance> DISTANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Distance.class);

  @Override
  public Commons parse(JsonParser jsonParser) throws IOException {
    Commons object = new Commons();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the values of unknown keys; after distance the nested parse already stops on its
      // closing brace, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(Commons object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null distance is left out entirely rather than written as JSON null, and parsing input
    // without the key leaves it null.
    if (object.getDistance() != null) {
      jsonGenerator.writeFieldName("distance");
      DISTANCE__JSONOBJECTMAPPER.serialize(object.getDistance(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(Commons object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distance".equals(fieldName)) {
      // A JSON null value makes the nested parse return null, which clears distance.
      object.setDistance(DISTANCE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }
}
