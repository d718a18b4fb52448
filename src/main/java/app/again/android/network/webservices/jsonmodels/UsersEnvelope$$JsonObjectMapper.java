/*
 * Maps UsersEnvelope for LoganSquare. parse walks the top-level object, parseField builds the
 * users list one element at a time through the User mapper, and serialize writes the list back as
 * an array. The User mapper is looked up once, in a static field, and shared by every call.
 */
package app.again.android.network.webservices.jsonmodels;

import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UsersEnvelope$$JsonObjectMapper extends JsonMapper<UsersEnvelope> {
  private static final JsonMapper<User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public UsersEnvelope parse(JsonParser jsonParser) throws IOException {
    UsersEnvelope instance = new UsersEnvelope();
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
  public void parseField(UsersEnvelope instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("users".equals(fieldName)) {
      // Anything but an array, JSON null included, gives null; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection1 = new ArrayList<User>();
        // Each element goes to the User mapper, which starts on the element's first token. An
        // element for which that mapper returns null is dropped, so the list can be shorter than
        // the array.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User value1 = APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser);
          if (value1 != null) {
            collection1.add(value1);
          }
        }
        instance.setUsers(collection1);
      } else {
        instance.setUsers(null);
      }
    }
  }

  @Override
  public void serialize(UsersEnvelope object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the users key out, while an empty list is written as "users": [].
    final List<User> lslist = object.getUsers();
    if (lslist != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (User element : lslist) {
        // Null elements are skipped on output too, so a list [a, null, b] is written as a
        // two-element array.
        if (element != null) {
          APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
