/*
 * Converts a Match to and from JSON with a Jackson streaming parser and generator, following the
 * LoganSquare JsonMapper contract. parse walks one JSON object token by token and hands each field
 * name to parseField, which sets the matching property through Match's setters and passes nested
 * objects to the shared User, Message, Commons and Give mappers. serialize writes the properties
 * back in alphabetical key order. It writes primitives on every call and writes object, string,
 * map and array properties only when they are non-null. The nested mappers are resolved once when
 * the class loads, and both directions use them.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Match$$JsonObjectMapper extends JsonMapper<Match> {
  /**
   * Resolved once when the class loads; this User mapper serves both the dm and the user keys.
   */
  private static final JsonMapper<User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<app.again.android.models.chat.Message> APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(app.again.android.models.chat.Message.class);
  private static final JsonMapper<Commons> APP_AGAIN_ANDROID_MODELS_MATCH_COMMONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Commons.class);
  private static final JsonMapper<Give> APP_AGAIN_ANDROID_MODELS_MATCH_GIVE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Give.class);

  @Override
  public final Match parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the start token is checked, so input that is not an object
    // discards it and returns null.
    Match instance = new Match();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // on a value, as when a parent mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any other value, such as a JSON null, a number or an array, is skipped whole and yields
      // null rather than an empty Match.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends on the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so parseField reads the value token, not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key parseField ignores, the current token may still be the START_OBJECT or
      // START_ARRAY of its value. skipChildren jumps to the matching end so the next nextToken
      // lands on the following field. After a handled value the current token is a scalar or a
      // closing token, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Sets one property per known key; an unknown key falls through every branch and changes
   * nothing. Booleans, ints and longs use Jackson's lenient getters, which return false or 0 when
   * the token cannot be converted. So a JSON null for liked leaves false, and one for match_date
   * leaves 0.
   */
  @Override
  public final void parseField(Match instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_deleted".equals(fieldName)) {
      instance.setAccount_deleted(jsonParser.getValueAsBoolean());
    } else if ("account_disabled".equals(fieldName)) {
      instance.setAccount_disabled(jsonParser.getValueAsBoolean());
    } else if ("allowed_to_review".equals(fieldName)) {
      instance.setAllowed_to_review(jsonParser.getValueAsBoolean());
    } else if ("blocked".equals(fieldName)) {
      instance.setBlocked(jsonParser.getValueAsBoolean());
    } else if ("blocked_me".equals(fieldName)) {
      instance.setBlocked_me(jsonParser.getValueAsBoolean());
    } else if ("commons".equals(fieldName)) {
      instance.setCommons(APP_AGAIN_ANDROID_MODELS_MATCH_COMMONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("connected".equals(fieldName)) {
      instance.setConnected(jsonParser.getValueAsBoolean());
    } else if ("dismissed".equals(fieldName)) {
      instance.setDismissed(jsonParser.getValueAsBoolean());
    } else if ("dismissed_me".equals(fieldName)) {
      instance.setDismissed_me(jsonParser.getValueAsBoolean());
    } else if ("dm".equals(fieldName)) {
      instance.setDm(APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("give".equals(fieldName)) {
      instance.setGive(APP_AGAIN_ANDROID_MODELS_MATCH_GIVE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("heartbeat".equals(fieldName)) {
      instance.setHeartbeat(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      // With null as the default, a JSON null or a non-scalar value gives a null id.
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("intro".equals(fieldName)) {
      // Only an object yields a map. An empty object gives an empty map, while null or any other
      // token sets intro to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> typedResult = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map the current token is the key's FIELD_NAME, so getText returns the key
          // itself.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // Explicit null values are kept as entries mapped to null, so the key survives the
          // parse.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            typedResult.put(key, null); } else {
            typedResult.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.setIntro(typedResult);
      } else {
        instance.setIntro(null);
      }
    } else if ("liked".equals(fieldName)) {
      instance.setLiked(jsonParser.getValueAsBoolean());
    } else if ("liked_me".equals(fieldName)) {
      instance.setLiked_me(jsonParser.getValueAsBoolean());
    } else if ("liked_me_at".equals(fieldName)) {
      instance.setLiked_me_at(jsonParser.getValueAsLong());
    } else if ("match_date".equals(fieldName)) {
      instance.setMatch_date(jsonParser.getValueAsLong());
    } else if ("message".equals(fieldName)) {
      // Follows the same shape rule as intro: an array, even an empty one, gives an array, and
      // anything else gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<app.again.android.models.chat.Message> typedResult = new ArrayList<app.again.android.models.chat.Message>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has moved onto the element, which the Message mapper consumes before the
          // loop advances again.
          typedResult.add(APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The list collects an unknown number of elements and is then copied into the array type
        // Match holds.
        instance.setMessage(typedResult.toArray(new app.again.android.models.chat.Message[typedResult.size()]));
      } else {
        instance.setMessage(null);
      }
    } else if ("message_vip".equals(fieldName)) {
      instance.setMessage_vip(jsonParser.getValueAsString(null));
    } else if ("number".equals(fieldName)) {
      instance.setNumber(jsonParser.getValueAsLong());
    } else if ("passed".equals(fieldName)) {
      instance.setPassed(jsonParser.getValueAsBoolean());
    } else if ("passed_me".equals(fieldName)) {
      instance.setPassed_me(jsonParser.getValueAsBoolean());
    } else if ("passed_me_at".equals(fieldName)) {
      instance.setPassed_me_at(jsonParser.getValueAsLong());
    } else if ("sorry".equals(fieldName)) {
      instance.setSorry(jsonParser.getValueAsBoolean());
    } else if ("suggestions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> typedResult = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is stored as null, and a number or boolean element is stored as its
          // text.
          typedResult.add(jsonParser.getValueAsString(null));
        }
        instance.setSuggestions(typedResult.toArray(new String[typedResult.size()]));
      } else {
        instance.setSuggestions(null);
      }
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("user".equals(fieldName)) {
      instance.setUser(APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("viewed".equals(fieldName)) {
      instance.setViewed(jsonParser.getValueAsBoolean());
    } else if ("viewed_me".equals(fieldName)) {
      instance.setViewed_me(jsonParser.getValueAsBoolean());
    } else if ("viewed_me_at".equals(fieldName)) {
      instance.setViewed_me_at(jsonParser.getValueAsLong());
    }
  }

  /**
   * When writeStartAndEnd is false, the caller writes the braces and embeds these fields. The
   * nested mappers here are always called with true, so each nested value is a complete object.
   */
  @Override
  public final void serialize(Match object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written on every call, so defaults such as false and 0 appear in the
    // output.
    jsonGenerator.writeBooleanField("account_deleted", object.isAccount_deleted());
    jsonGenerator.writeBooleanField("account_disabled", object.isAccount_disabled());
    jsonGenerator.writeBooleanField("allowed_to_review", object.isAllowed_to_review());
    jsonGenerator.writeBooleanField("blocked", object.isBlocked());
    jsonGenerator.writeBooleanField("blocked_me", object.isBlocked_me());
    // A null reference is omitted rather than written as JSON null, and on parse the missing key
    // leaves the field at its initial null.
    if (object.getCommons() != null) {
      jsonGenerator.writeFieldName("commons");
      APP_AGAIN_ANDROID_MODELS_MATCH_COMMONS__JSONOBJECTMAPPER.serialize(object.getCommons(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("connected", object.isConnected());
    jsonGenerator.writeBooleanField("dismissed", object.isDismissed());
    jsonGenerator.writeBooleanField("dismissed_me", object.isDismissed_me());
    if (object.getDm() != null) {
      jsonGenerator.writeFieldName("dm");
      APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(object.getDm(), jsonGenerator, true);
    }

    if (object.getGive() != null) {
      jsonGenerator.writeFieldName("give");
      APP_AGAIN_ANDROID_MODELS_MATCH_GIVE__JSONOBJECTMAPPER.serialize(object.getGive(), jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("heartbeat", object.getHeartbeat());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }

    Map<String, String> lmap = object.getIntro();
    if (lmap != null) {
      jsonGenerator.writeFieldName("intro");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
            // Every key must be non-null, because toString is called on it.
            jsonGenerator.writeFieldName(entry.getKey().toString());
                  if (entry.getValue() != null) {
                  jsonGenerator.writeString(entry.getValue());
                  } else {
                  // Null values are written as JSON null, which matches how parseField keeps them
                  // as entries mapped to null.
                  jsonGenerator.writeNull();
                  }

      }
      jsonGenerator.writeEndObject();
    }

    jsonGenerator.writeBooleanField("liked", object.isLiked());
    jsonGenerator.writeBooleanField("liked_me", object.isLiked_me());
    jsonGenerator.writeNumberField("liked_me_at", object.getLiked_me_at());
    jsonGenerator.writeNumberField("match_date", object.getMatch_date());
    app.again.android.models.chat.Message[] list = object.getMessage();
    if (list != null) {
      jsonGenerator.writeFieldName("message");
      jsonGenerator.writeStartArray();
      for (app.again.android.models.chat.Message lp : list) {
        // Null elements are dropped, so an array with null slots comes back shorter after a round
        // trip. For example, three slots with one null serialize as two objects.
        if (lp != null) {
          APP_AGAIN_ANDROID_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getMessage_vip() != null) {
      jsonGenerator.writeStringField("message_vip", object.getMessage_vip());
    }

    jsonGenerator.writeNumberField("number", object.getNumber());
    jsonGenerator.writeBooleanField("passed", object.isPassed());
    jsonGenerator.writeBooleanField("passed_me", object.isPassed_me());
    jsonGenerator.writeNumberField("passed_me_at", object.getPassed_me_at());
    jsonGenerator.writeBooleanField("sorry", object.isSorry());
    String[] sarray = object.getSuggestions();
    if (sarray != null) {
      jsonGenerator.writeFieldName("suggestions");
      jsonGenerator.writeStartArray();
      for (String sp : sarray) {
        // Null strings are dropped here too, so the array can shrink across a round trip.
        if (sp != null) {
          jsonGenerator.writeString(sp);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }

    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("viewed", object.isViewed());
    jsonGenerator.writeBooleanField("viewed_me", object.isViewed_me());
    jsonGenerator.writeNumberField("viewed_me_at", object.getViewed_me_at());
    // Closes only the object this call opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
