/*
 * Converts a SingleChatRequestResult to and from a JSON object using the LoganSquare mapper
 * contract over a Jackson streaming parser and generator. parse walks the object's top-level
 * fields and hands each one to parseField. parseField delegates nested objects to the shared
 * ChatRequestConditions, Distance and User mappers. serialize writes the same keys back and leaves
 * out references that are null.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingleChatRequestResult$$JsonObjectMapper extends JsonMapper<SingleChatRequestResult> {
  /**
   * The nested mappers are looked up once, when the class loads, and both parse and serialize
   * reuse them.
   */
  private static final JsonMapper<Distance> APP_AGAIN_ANDROID_MODELS_MATCH_DISTANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Distance.class);
  private static final JsonMapper<User> APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<ChatRequestConditions> APP_AGAIN_ANDROID_MODELS_MATCH_CHATREQUESTCONDITIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatRequestConditions.class);

  @Override
  public SingleChatRequestResult parse(JsonParser jsonParser) throws IOException {
    SingleChatRequestResult instance = new SingleChatRequestResult();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped in full and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it.
    // parseField ignores keys it does not know.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren drops whatever part of an object or array value parseField did not read, such
      // as one under an unknown key. This makes the next nextToken land on the following field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleChatRequestResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("condition".equals(fieldName)) {
      instance.setCondition(APP_AGAIN_ANDROID_MODELS_MATCH_CHATREQUESTCONDITIONS__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("distance".equals(fieldName)) {
      instance.setDistance(APP_AGAIN_ANDROID_MODELS_MATCH_DISTANCE__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("expires".equals(fieldName)) {
      // A JSON null keeps expires null instead of the 0 that getValueAsLong would return.
      instance.setExpires(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
    }
    else if ("free".equals(fieldName)) {
      // free is a primitive, so a null value becomes false here.
      instance.setFree(jsonParser.getValueAsBoolean());
    }
    else if ("user".equals(fieldName)) {
      instance.setUser(APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SingleChatRequestResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nested object is left out entirely, so parsing the output leaves it null. Nested
    // values are serialized with true, so they always write their own braces.
    if (object.getCondition() != null) {
      jsonGenerator.writeFieldName("condition");
      APP_AGAIN_ANDROID_MODELS_MATCH_CHATREQUESTCONDITIONS__JSONOBJECTMAPPER.serialize(object.getCondition(), jsonGenerator, true);
    }
    if (object.getDistance() != null) {
      jsonGenerator.writeFieldName("distance");
      APP_AGAIN_ANDROID_MODELS_MATCH_DISTANCE__JSONOBJECTMAPPER.serialize(object.getDistance(), jsonGenerator, true);
    }
    if (object.getExpires() != null) {
      jsonGenerator.writeNumberField("expires", object.getExpires());
    }
    // free is written unconditionally because a primitive cannot be null.
    jsonGenerator.writeBooleanField("free", object.isFree());
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      APP_AGAIN_ANDROID_MODELS_MATCH_USER__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
