/*
 * Maps a SendLikeMessageExtraBody to and from JSON with a "message" string and an "extras" object
 * of string keys to integer values or null. parse requires an outer object and passes each field
 * to parseField. For extras, parseField walks the nested object entry by entry to build a HashMap.
 * serialize leaves out each field whose value is null.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SendLikeMessageExtraBody$$JsonObjectMapper extends JsonMapper<SendLikeMessageExtraBody> {

  @Override
  public SendLikeMessageExtraBody parse(JsonParser jsonParser) throws IOException {
    SendLikeMessageExtraBody instance = new SendLikeMessageExtraBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After extras is parsed the parser already sits on that object's end, so this skip only
      // matters for unknown nested fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendLikeMessageExtraBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extras".equals(fieldName)) {
      // Any extras value that is not an object, including JSON null, sets extras to null instead
      // of an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the nested object the current token is a field name, so getText returns the map
          // key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null becomes a null map value. Other values go through getValueAsInt, so
          // {"a":3,"b":null,"c":"7"} yields a=3, b=null, c=7.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
          }
        }

        instance.setExtras(map);
      } else {
        instance.setExtras(null);
      }
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SendLikeMessageExtraBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Read as a raw Map, so each entry is cast back to String keys and Integer values.
    Map lslocalMap = object.getExtras();
    if (lslocalMap != null) {
      jsonGenerator.writeFieldName("extras");
      // An empty map still writes "extras":{}, unlike a null map, which omits the key.
      jsonGenerator.writeStartObject();
      for (Object entry : lslocalMap.entrySet()) {
        jsonGenerator.writeFieldName(((Map.Entry<String, Integer>) entry).getKey().toString());
        // For a null value a JSON null is written, which the parser reads back as a null value.
        if (((Map.Entry<String, Integer>) entry).getValue() != null) {
          jsonGenerator.writeNumber(((Map.Entry<String, Integer>) entry).getValue().intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    // message is omitted when null, so after parse it comes back null.
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
