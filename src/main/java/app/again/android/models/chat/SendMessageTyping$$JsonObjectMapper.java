/*
 * Reads and writes SendMessageTyping as one flat JSON object: the typing flag plus the four
 * SendMessage string fields. parse walks the object field by field. parseField handles typing
 * itself and passes every other name to the parent mapper, which sets the inherited fields on the
 * same instance. serialize writes typing first and then has the parent mapper add its fields
 * without opening a second object.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The fields of SendMessage go through the parent's mapper, in the same object.
 */
public final class SendMessageTyping$$JsonObjectMapper extends JsonMapper<SendMessageTyping> {
  /**
   * Looked up once, when the class loads, and shared by all calls.
   */
  private static final JsonMapper<SendMessage> parentObjectMapper = LoganSquare.mapperFor(SendMessage.class);

  @Override
  public SendMessageTyping parse(JsonParser jsonParser) throws IOException {
    SendMessageTyping instance = new SendMessageTyping();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendMessageTyping instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("typing".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null and for any value it can't read as true.
      instance.setTyping(jsonParser.getValueAsBoolean());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SendMessageTyping object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, even when false, because a primitive has no null to skip.
    jsonGenerator.writeBooleanField("typing", object.isTyping());
    // Passing false keeps the parent from writing its own braces, so its fields join this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
