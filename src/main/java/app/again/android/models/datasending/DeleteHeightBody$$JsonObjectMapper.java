/*
 * Reads and writes DeleteHeightBody as a JSON object with a single string field, height. parse
 * places the parser on the object and loops over its fields; parseField sets height, and every
 * other field is skipped whole. serialize leaves height out only when it is null.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeleteHeightBody$$JsonObjectMapper extends JsonMapper<DeleteHeightBody> {

  @Override
  public DeleteHeightBody parse(JsonParser jsonParser) throws IOException {
    DeleteHeightBody instance = new DeleteHeightBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteHeightBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // A JSON number reads as its text, and JSON null reads as null.
      instance.setHeight(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DeleteHeightBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The empty string is written as it is: it is what clears the height.
    if (object.getHeight() != null) {
      jsonGenerator.writeStringField("height", object.getHeight());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
