/*
 * Converts a Message to and from JSON. parse accepts only an object: it walks its keys, hands each
 * value to parseField, then skips whatever that left unread, so unknown keys cost nothing.
 * parseField sets one field per key, reading extras by hand as a map of ints and info through one
 * shared converter. serialize writes the same keys back: numbers and booleans always, and strings,
 * info and extras only when they are non-null.
 */
package app.again.android.models.chat;

import app.again.android.libs.utils.PushInfoConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps Message to and from JSON by field name. The local key and the temporary picture uri are
 * ignored both ways; info goes through PushInfoConverter.
 */
public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  /**
   * One converter serves every parse and serialize call of this mapper, and it stays null until
   * first asked for.
   */
  private static TypeConverter<PushInfo> PUSH_INFO_CONVERTER;

  /**
   * Created on first use, like the generated mappers do for their type converters.
   */
  private static TypeConverter<PushInfo> getPUSH_INFO_CONVERTER() {
    if (PUSH_INFO_CONVERTER == null) {
      PUSH_INFO_CONVERTER = new PushInfoConverter();
    }
    return PUSH_INFO_CONVERTER;
  }

  @Override
  public Message parse(JsonParser jsonParser) throws IOException {
    Message instance = new Message();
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
      // For an unknown key holding an object or array, this skips the whole value so the loop
      // resumes at the next key. On a scalar, or on the closing brace of a map already read, it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("client_id".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, and the text of a number or boolean, so
      // "client_id": 5 becomes "5".
      instance.setClient_id(jsonParser.getValueAsString(null));
    } else if ("created_at".equals(fieldName)) {
      // getValueAsLong converts numeric text and gives 0 for null or non-numeric input, so
      // "created_at": null reads as 0.
      instance.setCreated_at(jsonParser.getValueAsLong());
    } else if ("extras".equals(fieldName)) {
      // Anything but an object, JSON null included, gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Integer> map1 = new HashMap<String, Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map each name comes first, then nextToken moves onto its value.
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            // Numeric strings are converted, so "charm": "2" stores 2, while text that is not a
            // number stores 0.
            map1.put(key1, jsonParser.getValueAsInt());
          }
        }
        instance.setExtras(map1);
      } else {
        instance.setExtras(null);
      }
    } else if ("from".equals(fieldName)) {
      instance.setFrom(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("image_url".equals(fieldName)) {
      instance.setImage_url(jsonParser.getValueAsString(null));
    } else if ("info".equals(fieldName)) {
      instance.setInfo(getPUSH_INFO_CONVERTER().parse(jsonParser));
    } else if ("match_id".equals(fieldName)) {
      instance.setMatch_id(jsonParser.getValueAsString(null));
    } else if ("media_file".equals(fieldName)) {
      instance.setMedia_file(jsonParser.getValueAsString(null));
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("number".equals(fieldName)) {
      instance.setNumber(jsonParser.getValueAsLong());
    } else if ("read".equals(fieldName)) {
      // getValueAsBoolean takes true, a nonzero number or the text "true" as true, and anything
      // else as false.
      instance.setRead(jsonParser.getValueAsBoolean());
    } else if ("read_at".equals(fieldName)) {
      instance.setRead_at(jsonParser.getValueAsLong());
    } else if ("receiver_id".equals(fieldName)) {
      instance.setReceiver_id(jsonParser.getValueAsString(null));
    } else if ("sender_id".equals(fieldName)) {
      instance.setSender_id(jsonParser.getValueAsString(null));
    } else if ("show_read".equals(fieldName)) {
      instance.setShow_read(jsonParser.getValueAsBoolean());
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("type".equals(fieldName)) {
      // An absent key leaves the MESSAGE default set by Message. "type": null gives 0, as
      // getValueAsInt does for any value it can't read as a number.
      instance.setType(jsonParser.getValueAsInt());
    } else if ("typing".equals(fieldName)) {
      instance.setTyping(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null. parse then leaves those fields
    // untouched, so both sides end with the same null.
    if (object.getClient_id() != null) {
      jsonGenerator.writeStringField("client_id", object.getClient_id());
    }
    // Primitive fields are always written, 0 and false included.
    jsonGenerator.writeNumberField("created_at", object.getCreated_at());
    // extras is read once into a local, so the null check and the loop see the same map.
    final Map<String, Integer> lsmap = object.getExtras();
    if (lsmap != null) {
      jsonGenerator.writeFieldName("extras");
      jsonGenerator.writeStartObject();
      // Entries come out in the HashMap's iteration order; parse does not depend on that order.
      for (Map.Entry<String, Integer> entry : lsmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() != null) {
          jsonGenerator.writeNumber(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.getFrom() != null) {
      jsonGenerator.writeStringField("from", object.getFrom());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getImage_url() != null) {
      jsonGenerator.writeStringField("image_url", object.getImage_url());
    }
    if (object.getInfo() != null) {
      // The key is handed to the converter together with true, so the converter writes "info"
      // itself; no writeFieldName comes before this call.
      getPUSH_INFO_CONVERTER().serialize(object.getInfo(), "info", true, jsonGenerator);
    }
    if (object.getMatch_id() != null) {
      jsonGenerator.writeStringField("match_id", object.getMatch_id());
    }
    if (object.getMedia_file() != null) {
      jsonGenerator.writeStringField("media_file", object.getMedia_file());
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    jsonGenerator.writeNumberField("number", object.getNumber());
    jsonGenerator.writeBooleanField("read", object.isRead());
    jsonGenerator.writeNumberField("read_at", object.getRead_at());
    if (object.getReceiver_id() != null) {
      jsonGenerator.writeStringField("receiver_id", object.getReceiver_id());
    }
    if (object.getSender_id() != null) {
      jsonGenerator.writeStringField("sender_id", object.getSender_id());
    }
    jsonGenerator.writeBooleanField("show_read", object.isShow_read());
    jsonGenerator.writeNumberField("status", object.getStatus());
    jsonGenerator.writeNumberField("type", object.getType());
    jsonGenerator.writeBooleanField("typing", object.isTyping());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
