/*
 * Converts a LocationBody to and from a JSON object whose only recognised field is "location", and
 * hands that nested value to the LocationToSend mapper. parse checks that the input is an object,
 * then passes each field name and value to parseField. serialize writes the field only when the
 * location is non-null, so a null location and an absent key look the same in JSON.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocationBody$$JsonObjectMapper extends JsonMapper<LocationBody> {

  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<LocationToSend> LOCATION_TO_SEND_MAPPER = LoganSquare.mapperFor(LocationToSend.class);

  @Override
  public LocationBody parse(JsonParser jsonParser) throws IOException {
    LocationBody instance = new LocationBody();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an outer mapper keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields
    // null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value that parseField left unread, such as an unknown nested
      // field, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("location".equals(fieldName)) {
      instance.setLocation(LOCATION_TO_SEND_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(LocationBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write this body's fields into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getLocation() != null) {
      jsonGenerator.writeFieldName("location");
      LOCATION_TO_SEND_MAPPER.serialize(object.getLocation(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
