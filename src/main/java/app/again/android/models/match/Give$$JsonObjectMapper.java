/*
 * Converts a Give to and from a JSON object with the keys given_by, message, subject and url. The
 * given_by value is a nested object that is handed to the GivenBy mapper in both directions, so
 * one parser or generator runs through the outer and inner objects in turn. The other keys are
 * plain strings, and null fields are left out on output.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Give$$JsonObjectMapper extends JsonMapper<Give> {
  /**
   * Looked up once when the class loads and reused for every nested given_by value.
   */
  private static final JsonMapper<GivenBy> APP_AGAIN_ANDROID_MODELS_MATCH_GIVENBY__JSONOBJECTMAPPER = LoganSquare.mapperFor(GivenBy.class);

  @Override
  public Give parse(JsonParser jp) throws IOException {
    Give instance = new Give();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // After a nested given_by parse, the parser sits on that object's END_OBJECT, where
      // skipChildren does nothing, so the loop resumes at the next key.
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(Give instance, String fieldName, JsonParser jp) throws IOException {
    if ("given_by".equals(fieldName)) {
      // The inner parse starts from the START_OBJECT the outer loop just moved to. A JSON null or
      // a string here makes it return null, which leaves given_by null.
      instance.setGiven_by(APP_AGAIN_ANDROID_MODELS_MATCH_GIVENBY__JSONOBJECTMAPPER.parse(jp));
    }
    else if ("message".equals(fieldName)) {
      instance.setMessage(jp.getValueAsString(null));
    }
    else if ("subject".equals(fieldName)) {
      instance.setSubject(jp.getValueAsString(null));
    }
    else if ("url".equals(fieldName)) {
      instance.setUrl(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Give object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getGiven_by() != null) {
      jgen.writeFieldName("given_by");
      // Passing true makes the GivenBy mapper open and close its own object after the key, giving
      // "given_by":{"by":...,"to":...}.
      APP_AGAIN_ANDROID_MODELS_MATCH_GIVENBY__JSONOBJECTMAPPER.serialize(object.getGiven_by(), jgen, true);
    }
    if (object.getMessage() != null) {
      jgen.writeStringField("message", object.getMessage());
    }
    if (object.getSubject() != null) {
      jgen.writeStringField("subject", object.getSubject());
    }
    if (object.getUrl() != null) {
      jgen.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
