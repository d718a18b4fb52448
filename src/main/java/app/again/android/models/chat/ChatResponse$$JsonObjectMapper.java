/*
 * Reads and writes ChatResponse as JSON. parse walks the top-level keys and passes each value to
 * parseField, which fills result through the Message mapper and ignores every other key. serialize
 * writes result only when it is present, so a frame with no result comes out as {}.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatResponse$$JsonObjectMapper extends JsonMapper<ChatResponse> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize.
   */
  private static final JsonMapper<Message> APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);

  @Override
  public ChatResponse parse(JsonParser jsonParser) throws IOException {
    ChatResponse instance = new ChatResponse();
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
      // A value left unread, such as an object under an unknown key, is skipped whole so that the
      // next nextToken lands on the following key. After a parsed message the parser already sits
      // on the message's closing brace, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.setResult(APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ChatResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      // true makes the Message mapper open and close the nested object itself.
      APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
