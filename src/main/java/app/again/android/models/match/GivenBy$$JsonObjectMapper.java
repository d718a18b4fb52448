/*
 * Converts a GivenBy to and from a JSON object with the string keys by and to, and acts as the
 * nested mapper for Give's given_by value. parse returns null for anything that is not an object,
 * and serialize omits null fields.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GivenBy$$JsonObjectMapper extends JsonMapper<GivenBy> {
  @Override
  public GivenBy parse(JsonParser jp) throws IOException {
    GivenBy instance = new GivenBy();
    // Only advances on a fresh parser. When Give's mapper calls it, the parser is already on the
    // nested object's START_OBJECT.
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
      // Keys other than by and to are skipped, along with any nested content.
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(GivenBy instance, String fieldName, JsonParser jp) throws IOException {
    if ("by".equals(fieldName)) {
      instance.setBy(jp.getValueAsString(null));
    }
    else if ("to".equals(fieldName)) {
      instance.setTo(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GivenBy object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the two fields are written, into an object the caller has
    // opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getBy() != null) {
      jgen.writeStringField("by", object.getBy());
    }
    if (object.getTo() != null) {
      jgen.writeStringField("to", object.getTo());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
