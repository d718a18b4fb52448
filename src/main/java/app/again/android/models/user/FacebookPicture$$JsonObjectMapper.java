/*
 * Reads and writes a FacebookPicture as JSON with Jackson's streaming API. parse walks one object
 * and hands each key to parseField, which sets id, full_size_url, width or height and ignores any
 * other key. serialize always writes width and height, and writes the two strings only when they
 * are non-null.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FacebookPicture$$JsonObjectMapper extends JsonMapper<FacebookPicture> {
  @Override
  public final FacebookPicture parse(JsonParser jsonParser) throws IOException {
    FacebookPicture instance = new FacebookPicture();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the nested object or array of an unknown key, so the next loop step lands on a
      // key name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FacebookPicture instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("full_size_url".equals(fieldName)) {
      instance.setFull_size_url(jsonParser.getValueAsString(null));
    } else if ("height".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be converted, so "height": null or
      // "height": "abc" both store 0, and "12" stores 12.
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    }
  }

  @Override
  public final void serialize(FacebookPicture object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFull_size_url() != null) {
      jsonGenerator.writeStringField("full_size_url", object.getFull_size_url());
    }
    // The ints are written even when they are 0, so a missing width parsed as 0 comes back out as
    // "width": 0.
    jsonGenerator.writeNumberField("height", object.getHeight());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
