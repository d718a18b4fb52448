/*
 * Converts an Education to and from a JSON object with the keys school_name and school_type, using
 * a streaming Jackson parser and generator. parse walks one object key by key and passes each
 * value to parseField. serialize writes only the fields that are not null.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Education$$JsonObjectMapper extends JsonMapper<Education> {
  @Override
  public Education parse(JsonParser jp) throws IOException {
    Education instance = new Education();
    // A fresh parser has no current token yet, so it is advanced once. A parser already placed on
    // a token by an enclosing mapper is used where it stands.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null. skipChildren moves past
    // an array's contents so the caller's parser stays in step.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the rest of any nested object or array that parseField did not consume, so an
      // unknown key such as {"extra":{...}} does not throw the loop off.
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(Education instance, String fieldName, JsonParser jp) throws IOException {
    if ("school_name".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value, so such input
      // leaves the field null.
      instance.setSchool_name(jp.getValueAsString(null));
    }
    else if ("school_type".equals(fieldName)) {
      instance.setSchool_type(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Education object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the object and wants these
    // fields written into it.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getSchool_name() != null) {
      jgen.writeStringField("school_name", object.getSchool_name());
    }
    if (object.getSchool_type() != null) {
      jgen.writeStringField("school_type", object.getSchool_type());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
