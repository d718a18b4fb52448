/*
 * Converts ChatRequest objects to and from JSON through Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object token by token and
 * passes each key to parseField, which stores the value through the matching setter. The nested
 * "info" object is handed to the shared ChatRequestInfo mapper, both when reading and when
 * writing. serialize writes the same three keys that parseField recognises.
 */
package app.again.android.models.premium;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatRequest$$JsonObjectMapper extends JsonMapper<ChatRequest> {
  /**
   * Looked up once when the class loads, then shared by parse and serialize for the nested info
   * value.
   */
  private static final JsonMapper<ChatRequestInfo> APP_AGAIN_ANDROID_MODELS_PREMIUM_CHATREQUESTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatRequestInfo.class);

  @Override
  public final ChatRequest parse(JsonParser jsonParser) throws IOException {
    ChatRequest instance = new ChatRequest();
    // A parser that has not started yet has no current token, so this step lets parse accept
    // either a fresh parser or one already placed on the object's opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, JSON null included, is skipped whole and yields null rather than an empty
    // ChatRequest.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField only reads scalars or hands objects to a sub-mapper, so an unknown key whose
      // value is an object or array is stepped over here and the next token is again a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ChatRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. getValueAsBoolean and getValueAsLong return false and
    // 0 when the token cannot be converted.
    if ("info".equals(fieldName)) {
      instance.setInfo(APP_AGAIN_ANDROID_MODELS_PREMIUM_CHATREQUESTINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("show_modale".equals(fieldName)) {
      instance.setShowDialog(jsonParser.getValueAsBoolean());
    } else if ("timestamp".equals(fieldName)) {
      instance.setTimestamp(jsonParser.getValueAsLong());
    }
  }

  @Override
  public final void serialize(ChatRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only info is left out when null; show_modale and timestamp are always written, as false and
    // 0 if never set.
    if (object.getInfo() != null) {
      jsonGenerator.writeFieldName("info");
      APP_AGAIN_ANDROID_MODELS_PREMIUM_CHATREQUESTINFO__JSONOBJECTMAPPER.serialize(object.getInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("show_modale", object.isShowDialog());
    jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
