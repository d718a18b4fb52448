/*
 * Converts PickListResult objects to and from JSON using Jackson's streaming parser and generator
 * under the LoganSquare JsonMapper contract. parse positions the parser on one JSON object, then
 * hands each key to parseField with the parser on that key's value, and parseField fills the
 * matching setter. List entries are handed to the shared User and UserMinInfo mappers. serialize
 * writes the same five keys back but leaves out null string and null list fields, so parse and
 * serialize agree on key names.
 */
package app.again.android.models.premium;

import app.again.android.models.match.User;
import app.again.android.models.user.UserMinInfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PickListResult$$JsonObjectMapper extends JsonMapper<PickListResult> {
  /**
   * Looked up once when the class loads, and shared by both next_users and users when parsing and
   * when writing.
   */
  private static final JsonMapper<User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<UserMinInfo> APP_AGAIN_ANDROID_MODELS_USER_USERMININFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserMinInfo.class);
  
  @Override
  public final PickListResult parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so for non-object input it is discarded and
    // parse returns null.
    PickListResult instance = new PickListResult();
    // A fresh parser has no current token yet. Advancing once lets this method work both at the
    // top of a document and when an enclosing mapper calls it mid-stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null, is skipped whole so the parser ends
    // after it, and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignored an unknown key holding an object or array, this skips to its end.
      // After a parsed list the parser already sits on END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(PickListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are left for parse to skip.
    if ("base_url".equals(fieldName)) {
      instance.setBase_url(jsonParser.getValueAsString(null));
    } else if ("next_page".equals(fieldName)) {
      // getValueAsBoolean returns false for a value it cannot read as a boolean, such as null,
      // rather than throwing.
      instance.setNext_page(jsonParser.getValueAsBoolean());
    } else if ("next_users".equals(fieldName)) {
      // Any non-array value, such as null or a string, sets the list to null instead of keeping an
      // earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<User> collection1 = new java.util.ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper starts on the element's own token. A JSON null element makes parse
          // return null, so the list gets a null entry.
          User mappedItem1 = APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedItem1);
        }
       instance.setNext_users(collection1);
      } else {
       instance.setNext_users(null);
      }
    } else if ("upcoming".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<UserMinInfo> collection2 = new java.util.ArrayList<UserMinInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserMinInfo mappedItem2 = APP_AGAIN_ANDROID_MODELS_USER_USERMININFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mappedItem2);
        }
       instance.setUpcoming(collection2);
      } else {
       instance.setUpcoming(null);
      }
    } else if ("users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<User> collection3 = new java.util.ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User mappedItem3 = APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(mappedItem3);
        }
       instance.setUsers(collection3);
      } else {
       instance.setUsers(null);
      }
    }
  }

  @Override
  public final void serialize(PickListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the enclosing object and wants
    // only the fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and lists are omitted, but next_page is always written, so an input with no
    // next_page key comes back out as false.
    if (object.getBase_url() != null) {
      jsonGenerator.writeStringField("base_url", object.getBase_url());
    }
    jsonGenerator.writeBooleanField("next_page", object.isNext_page());
    java.util.List<User> lislistNext_users = object.getNext_users();
    if (lislistNext_users != null) {
      jsonGenerator.writeFieldName("next_users");
      jsonGenerator.writeStartArray();
      for (User lislistNext_usersElement : lislistNext_users) {
        // Null entries are dropped on output, so a list [a, null, b] is written as two objects.
        if (lislistNext_usersElement != null) APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(lislistNext_usersElement, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<UserMinInfo> lislistUpcoming = object.getUpcoming();
    if (lislistUpcoming != null) {
      jsonGenerator.writeFieldName("upcoming");
      jsonGenerator.writeStartArray();
      for (UserMinInfo lislistUpcomingElement : lislistUpcoming) {
        if (lislistUpcomingElement != null) APP_AGAIN_ANDROID_MODELS_USER_USERMININFO__JSONOBJECTMAPPER.serialize(lislistUpcomingElement, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<User> lislistUsers = object.getUsers();
    if (lislistUsers != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (User lislistUsersElement : lislistUsers) {
        if (lislistUsersElement != null) APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(lislistUsersElement, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
