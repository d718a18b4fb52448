/*
 * Converts Connection objects to and from JSON for LoganSquare, using Jackson's streaming parser
 * and generator. parse walks one JSON object token by token and passes each field name to
 * parseField, which calls the matching setter. Nested condition, distance and user objects go to
 * their own mappers, and the type enum goes through a type converter. serialize writes the same
 * keys, always writing the primitive fields and leaving out reference fields that are null. The
 * three nested mappers are fetched when the class loads, and the converter is fetched on first
 * use.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Connection$$JsonObjectMapper extends JsonMapper<Connection> {
  private static final JsonMapper<ChatRequestConditions> CHATREQUESTCONDITIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatRequestConditions.class);
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<Distance> DISTANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Distance.class);
  /**
   * Stays null until getTYPE_CONVERTER first needs it, so read it only through that method.
   */
  private static TypeConverter<Connection.ConnectionType> TYPE_CONVERTER;

  private static TypeConverter<Connection.ConnectionType> getTYPE_CONVERTER() {
      if (TYPE_CONVERTER == null) {
          TYPE_CONVERTER = LoganSquare.typeConverterFor(Connection.ConnectionType.class);
      }
      return TYPE_CONVERTER;
  }

  @Override
  public final Connection parse(JsonParser jsonParser) throws IOException {
    Connection instance = new Connection();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on this
    // object, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, yields null; skipChildren
    // consumes an array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name token and moves to its value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so an unread nested object or array would still be
      // pending; skipChildren jumps to its closing token so the next nextToken lands on the
      // following field name. After a scalar or a fully parsed nested object it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(Connection instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Boolean fields become false when the value is null or cannot be taken as a boolean.
    if ("can_talk".equals(fieldName)) {
      instance.setCan_talk(jsonParser.getValueAsBoolean());
    } else if ("condition".equals(fieldName)) {
      instance.setCondition(CHATREQUESTCONDITIONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("distance".equals(fieldName)) {
      instance.setDistance(DISTANCE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("expires".equals(fieldName)) {
      // expires is the only nullable number here: a JSON null keeps it null, while last_message_id
      // and message_sent_at are primitives and fall back to 0.
      instance.setExpires(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (long) jsonParser.getValueAsLong() : null);
    } else if ("free".equals(fieldName)) {
      instance.setFree(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, so string fields stay null rather than
      // holding text.
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("last_message".equals(fieldName)) {
      instance.setLast_message(jsonParser.getValueAsString(null));
    } else if ("last_message_extras".equals(fieldName)) {
      // Any non-object value, including null, clears the extras; {"likes": 3, "gifts": null}
      // becomes a map with likes set to 3 and gifts set to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
          while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String key = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  hashMap.put(key, null);
              } else {
                  hashMap.put(key, jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (int) jsonParser.getValueAsInt());
              }
          }
          instance.setLast_message_extras(hashMap);
      } else {
          instance.setLast_message_extras(null);
      }
    } else if ("last_message_id".equals(fieldName)) {
      instance.setLast_message_id(jsonParser.getValueAsLong());
    } else if ("match_id".equals(fieldName)) {
      instance.setMatch_id(jsonParser.getValueAsString(null));
    } else if ("message_sent_at".equals(fieldName)) {
      instance.setMessage_sent_at(jsonParser.getValueAsLong());
    } else if ("read".equals(fieldName)) {
      instance.setRead(jsonParser.getValueAsBoolean());
    } else if ("receiver_id".equals(fieldName)) {
      instance.setReceiver_id(jsonParser.getValueAsString(null));
    } else if ("sender_id".equals(fieldName)) {
      instance.setSender_id(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(getTYPE_CONVERTER().parse(jsonParser));
    } else if ("user".equals(fieldName)) {
      instance.setUser(USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public final void serialize(Connection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, so only this object's fields
    // are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so false or 0 appears in the output, whereas null
    // reference fields are left out entirely and stay at their defaults when parsed back.
    jsonGenerator.writeBooleanField("can_talk", object.isCan_talk());
    if (object.getCondition() != null) {
      jsonGenerator.writeFieldName("condition");
      CHATREQUESTCONDITIONS__JSONOBJECTMAPPER.serialize(object.getCondition(), jsonGenerator, true);
    }
    if (object.getDistance() != null) {
      jsonGenerator.writeFieldName("distance");
      DISTANCE__JSONOBJECTMAPPER.serialize(object.getDistance(), jsonGenerator, true);
    }
    if (object.getExpires() != null) {
      jsonGenerator.writeNumberField("expires", object.getExpires());
    }
    jsonGenerator.writeBooleanField("free", object.isFree());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLast_message() != null) {
      jsonGenerator.writeStringField("last_message", object.getLast_message());
    }
    // The extras go out as a nested object; a null map value is written as JSON null, which
    // parseField reads back as a null entry.
    Map<String, Integer> lastMessageExtras = object.getLast_message_extras();
    if (lastMessageExtras != null) {
      jsonGenerator.writeFieldName("last_message_extras");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Integer> entry : lastMessageExtras.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null)
          jsonGenerator.writeNumber(entry.getValue());
        else
          jsonGenerator.writeNull();
      }
      jsonGenerator.writeEndObject();
    }
    jsonGenerator.writeNumberField("last_message_id", object.getLast_message_id());
    if (object.getMatch_id() != null) {
      jsonGenerator.writeStringField("match_id", object.getMatch_id());
    }
    jsonGenerator.writeNumberField("message_sent_at", object.getMessage_sent_at());
    jsonGenerator.writeBooleanField("read", object.isRead());
    if (object.getReceiver_id() != null) {
      jsonGenerator.writeStringField("receiver_id", object.getReceiver_id());
    }
    if (object.getSender_id() != null) {
      jsonGenerator.writeStringField("sender_id", object.getSender_id());
    }
    if (object.getType() != null) {
      // The converter writes both the type key and its value.
      getTYPE_CONVERTER().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      USER__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
