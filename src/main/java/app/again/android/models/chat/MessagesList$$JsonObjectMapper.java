/*
 * Converts a MessagesList to and from JSON through LoganSquare, on top of a Jackson streaming
 * parser and generator. parse places the parser on an object and then walks it key by key, moving
 * onto each value and handing it to parseField, which matches the key and calls the matching
 * setter. Keys it does not match are skipped. The nested message list and user object go to the
 * Message and User mappers, which are looked up once when the class loads. serialize writes only
 * the non-null fields, in a fixed order, and can optionally wrap them in braces.
 */
package app.again.android.models.chat;

import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessagesList$$JsonObjectMapper extends JsonMapper<MessagesList> {
  /**
   * The mapper for the nested "user" object is fetched once and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<app.again.android.models.match.User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(app.again.android.models.match.User.class);

  private static final JsonMapper<Message> APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);

  @Override
  public final MessagesList parse(JsonParser jsonParser) throws IOException {
    MessagesList instance = new MessagesList();
    // A fresh parser has no current token, so this advances once onto the first one; when this is
    // a nested call, the caller has already moved onto the value and nothing is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or a string, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects to be the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField left unconsumed, this skips past its
      // contents so the loop resumes at the next key; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MessagesList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base_url".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays, and gives the
      // text of numbers and booleans, e.g. 7 becomes "7".
      instance.setBase_url(jsonParser.getValueAsString(null));
    }
    else if ("chat_key".equals(fieldName)) {
      instance.setChat_key(jsonParser.getValueAsString(null));
    }
    else if ("chat_pictures_url".equals(fieldName)) {
      instance.setChat_pictures_url(jsonParser.getValueAsString(null));
    }
    else if ("keyboard_status".equals(fieldName)) {
      instance.setKeyboard_status(jsonParser.getValueAsString(null));
    }
    else if ("messages".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets messages to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Message> arrayList = new ArrayList<Message>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has just moved onto the element, and whatever the Message mapper returns for
          // it is added as is.
          arrayList.add(APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setMessages(arrayList);
      } else {instance.setMessages(null);
      }
    }
    else if ("user".equals(fieldName)) {
      // The User mapper consumes the whole nested value itself.
      instance.setUser(APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public final void serialize(MessagesList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBase_url() != null) {
      jsonGenerator.writeStringField("base_url", object.getBase_url());
    }
    if (object.getChat_key() != null) {
      jsonGenerator.writeStringField("chat_key", object.getChat_key());
    }
    if (object.getChat_pictures_url() != null) {
      jsonGenerator.writeStringField("chat_pictures_url", object.getChat_pictures_url());
    }
    if (object.getKeyboard_status() != null) {
      jsonGenerator.writeStringField("keyboard_status", object.getKeyboard_status());
    }
    List<Message> lslist = object.getMessages();
    // A null list leaves the key out entirely, while an empty list is written as "messages":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();
      for (Message lsitem : lslist) {
        // Null entries are dropped, so a list of [a, null, b] is written with two elements and
        // reads back with size 2.
        if (lsitem != null) {
          APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
