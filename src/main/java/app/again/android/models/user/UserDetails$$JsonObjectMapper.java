/*
 * Converts UserDetails to and from JSON with LoganSquare's Jackson streaming API. The nested
 * "user" object goes to the User mapper, which is looked up once into a static field. parse walks
 * one JSON object key by key and hands each value to parseField, which calls the matching setter
 * and ignores unknown keys. serialize writes the two fields back under the same keys and skips
 * nulls.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserDetails$$JsonObjectMapper extends JsonMapper<UserDetails> {
  private static final JsonMapper<app.again.android.models.match.User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(app.again.android.models.match.User.class);

  /**
   * If the parser has not been advanced yet, the first token is pulled here. Any token other than
   * an object start is skipped whole and yields null rather than a partly filled instance.
   */
  public final UserDetails parse(JsonParser jsonParser) throws IOException {
    UserDetails instance = new UserDetails();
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
      // After each field this moves past any array or object value that parseField did not
      // consume, so an unknown nested key cannot derail the loop. On a scalar, or after the User
      // mapper has consumed its object, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public final void parseField(UserDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base_url".equals(fieldName)) {
      instance.setBase_url(jsonParser.getValueAsString(null));
    } else if ("user".equals(fieldName)) {
      instance.setUser(APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  /**
   * Passing writeStartAndEnd false lets a caller embed these fields in an object it has already
   * opened.
   */
  public final void serialize(UserDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBase_url() != null) {
      jsonGenerator.writeStringField("base_url", object.getBase_url());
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
