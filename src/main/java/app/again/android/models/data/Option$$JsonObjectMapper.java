/*
 * Reads and writes Option as a JSON object with two string fields, name and picture_url, under the
 * LoganSquare mapper contract. parse places the parser on the object, walks its fields and lets
 * parseField set the known ones, skipping the others. serialize writes only the non-null fields,
 * so parsing its output gives an Option equal to the one written.
 */
package app.again.android.models.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Option$$JsonObjectMapper extends JsonMapper<Option> {

  @Override
  public Option parse(JsonParser jsonParser) throws IOException {
    Option instance = new Option();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, JSON null included, gives null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value under an unknown or unexpected field, so the loop stays at field
      // level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Option instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // A JSON number reads as its text, and JSON null reads as null.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("picture_url".equals(fieldName)) {
      instance.setPicture_url(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Option object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out; parse then leaves them null.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPicture_url() != null) {
      jsonGenerator.writeStringField("picture_url", object.getPicture_url());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
