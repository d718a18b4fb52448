/*
 * Converts UserMinInfo to and from JSON. parse reads one object key by key, and parseField routes
 * each known key to its setter. The "picture" key goes to the PictureData mapper held in a static
 * field. serialize writes the same six keys and omits the string and picture fields when they are
 * null. age is always written because it is a primitive int. Unknown keys are ignored, and
 * non-object input gives null.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserMinInfo$$JsonObjectMapper extends JsonMapper<UserMinInfo> {
  private static final JsonMapper<app.again.android.models.match.PictureData> APP_AGAIN_ANDROID_MODELS_MATCH_PICTUREDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(app.again.android.models.match.PictureData.class);

  public final UserMinInfo parse(JsonParser jsonParser) throws IOException {
    UserMinInfo instance = new UserMinInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public final void parseField(UserMinInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // getValueAsInt converts the current value when it can, so the string "42" becomes 42. It
      // yields 0 for null or text such as "abc", which makes a bad age look the same as age 0.
      instance.setAge(jsonParser.getValueAsInt());
    } else if ("first_name".equals(fieldName)) {
      // getValueAsString(null) returns the text of scalars, so a number 5 becomes "5". It returns
      // null for JSON null or for an object or array, which clears the field rather than failing.
      instance.setFirst_name(jsonParser.getValueAsString(null));
    } else if ("mainPictureUrl".equals(fieldName)) {
      instance.setMainPictureUrl(jsonParser.getValueAsString(null));
    } else if ("match_date".equals(fieldName)) {
      instance.setMatch_date(jsonParser.getValueAsString(null));
    } else if ("picture".equals(fieldName)) {
      // The PictureData mapper returns null when the value is not an object, so "picture": "x"
      // leaves picture null.
      instance.setPicture(APP_AGAIN_ANDROID_MODELS_MATCH_PICTUREDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("user_id".equals(fieldName)) {
      instance.setUser_id(jsonParser.getValueAsString(null));
    }
  }

  public final void serialize(UserMinInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // age has no null state, so an instance whose age was never set still writes "age": 0.
    jsonGenerator.writeNumberField("age", object.getAge());
    if (object.getFirst_name() != null) {
      jsonGenerator.writeStringField("first_name", object.getFirst_name());
    }
    if (object.getMainPictureUrl() != null) {
      jsonGenerator.writeStringField("mainPictureUrl", object.getMainPictureUrl());
    }
    if (object.getMatch_date() != null) {
      jsonGenerator.writeStringField("match_date", object.getMatch_date());
    }
    if (object.getPicture() != null) {
      jsonGenerator.writeFieldName("picture");
      APP_AGAIN_ANDROID_MODELS_MATCH_PICTUREDATA__JSONOBJECTMAPPER.serialize(object.getPicture(), jsonGenerator, true);
    }
    if (object.getUser_id() != null) {
      jsonGenerator.writeStringField("user_id", object.getUser_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
