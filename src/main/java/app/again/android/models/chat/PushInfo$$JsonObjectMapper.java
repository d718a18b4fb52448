/*
 * Reads and writes a PushInfo as a flat JSON object with two string keys, notif_batch_id and
 * screen_uri, over Jackson streaming. parse walks the object key by key and hands each value to
 * parseField. Any other key is ignored and its value, including a nested object or array, is
 * skipped. serialize leaves out null fields.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {

  @Override
  public final PushInfo parse(JsonParser jsonParser) throws IOException {
    PushInfo instance = new PushInfo();
    // At top level the parser starts with no current token and needs one advance; on a nested call
    // the caller is already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, yields null instead of an empty PushInfo.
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
  public final void parseField(PushInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notif_batch_id".equals(fieldName)) {
      // A JSON null becomes null, and a number becomes its text, e.g. 42 is stored as "42".
      instance.setNotif_batch_id(jsonParser.getValueAsString(null));
    }
    else if ("screen_uri".equals(fieldName)) {
      instance.setScreen_uri(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public final void serialize(PushInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these two fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNotif_batch_id() != null) {
      jsonGenerator.writeStringField("notif_batch_id", object.getNotif_batch_id());
    }
    if (object.getScreen_uri() != null) {
      jsonGenerator.writeStringField("screen_uri", object.getScreen_uri());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
