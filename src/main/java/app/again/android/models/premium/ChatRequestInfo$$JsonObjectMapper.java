/*
 * Converts ChatRequestInfo objects to and from JSON with Jackson's streaming API, following
 * LoganSquare's JsonMapper contract. parse steps through one JSON object and sends each key to
 * parseField, which sets distance_in_km, estimated_distance or the nested user. The user value
 * goes to the shared User mapper in both directions. serialize writes the same keys, leaving out
 * the ones whose values are null.
 */
package app.again.android.models.premium;

import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatRequestInfo$$JsonObjectMapper extends JsonMapper<ChatRequestInfo> {
  /**
   * Resolved once when the class loads and reused for every nested "user" value.
   */
  private static final JsonMapper<User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public final ChatRequestInfo parse(JsonParser jsonParser) throws IOException {
    ChatRequestInfo instance = new ChatRequestInfo();
    // Advances a parser that has not started, so the method works both at top level and when a
    // parent mapper has already moved onto this object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and produces null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the nested content of keys that parseField ignores, so the loop stays in step
      // with field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ChatRequestInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt gives 0 for a value it cannot convert. getValueAsString(null) gives null for
    // JSON null or for a non-scalar value.
    if ("distance_in_km".equals(fieldName)) {
      instance.setDistanceInKm(jsonParser.getValueAsInt());
    } else if ("estimated_distance".equals(fieldName)) {
      instance.setEstimatedDistance(jsonParser.getValueAsString(null));
    } else if ("user".equals(fieldName)) {
      instance.setUser(APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public final void serialize(ChatRequestInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // distance_in_km is always written, as 0 if never set; estimated_distance and user are left
    // out when null.
    jsonGenerator.writeNumberField("distance_in_km", object.getDistanceInKm());
    if (object.getEstimatedDistance() != null) {
      jsonGenerator.writeStringField("estimated_distance", object.getEstimatedDistance());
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
