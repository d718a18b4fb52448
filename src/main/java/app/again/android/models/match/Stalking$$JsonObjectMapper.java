/*
 * Reads and writes a Stalking object as a flat JSON object with snake_case keys, using
 * LoganSquare's mapper contract over a Jackson parser and generator. parse loops over the object's
 * fields and passes each one to parseField, which converts the value into the matching numeric or
 * string field. serialize writes the same seven keys back.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Stalking$$JsonObjectMapper extends JsonMapper<Stalking> {
  @Override
  public Stalking parse(JsonParser jsonParser) throws IOException {
    Stalking instance = new Stalking();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, JSON null included, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any unread remainder of the value, such as an array under an unknown key, before
      // moving to the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Stalking instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("charm_sensitivity".equals(fieldName)) {
      // The number is read as a double and narrowed to the float field, so any precision beyond
      // float is lost.
      instance.setCharm_sensitivity((float) jsonParser.getValueAsDouble());
    }
    else if ("checkout_time".equals(fieldName)) {
      instance.setCheckout_time(jsonParser.getValueAsInt());
    }
    else if ("frequency".equals(fieldName)) {
      // A JSON null yields null rather than the text "null".
      instance.setFrequency(jsonParser.getValueAsString(null));
    }
    else if ("liked_me".equals(fieldName)) {
      // getValueAsLong returns 0 for a JSON null, so a null count parses as 0. The same holds for
      // the other count fields and the int fields.
      instance.setLiked_me(jsonParser.getValueAsLong());
    }
    else if ("passed_me".equals(fieldName)) {
      instance.setPassed_me(jsonParser.getValueAsLong());
    }
    else if ("pickiness".equals(fieldName)) {
      instance.setPickiness(jsonParser.getValueAsInt());
    }
    else if ("viewed_me".equals(fieldName)) {
      instance.setViewed_me(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(Stalking object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("charm_sensitivity", object.getCharm_sensitivity());
    jsonGenerator.writeNumberField("checkout_time", object.getCheckout_time());
    // frequency is the only field left out when null. Every numeric field is written, even when it
    // is 0.
    if (object.getFrequency() != null) {
      jsonGenerator.writeStringField("frequency", object.getFrequency());
    }
    jsonGenerator.writeNumberField("liked_me", object.getLiked_me());
    jsonGenerator.writeNumberField("passed_me", object.getPassed_me());
    jsonGenerator.writeNumberField("pickiness", object.getPickiness());
    jsonGenerator.writeNumberField("viewed_me", object.getViewed_me());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
