/*
 * Reads and writes SendMessage as a flat JSON object of four string fields, from, match_id,
 * receiver_id and sender_id, under the LoganSquare JsonMapper contract. parse places the Jackson
 * parser on the object and walks its fields, handing each name and value to parseField. serialize
 * writes each non-null field. parseField is public because subclass mappers, such as the one for
 * SendMessageTyping, hand it the field names they don't handle themselves.
 */
package app.again.android.models.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendMessage$$JsonObjectMapper extends JsonMapper<SendMessage> {

  @Override
  public SendMessage parse(JsonParser jsonParser) throws IOException {
    SendMessage instance = new SendMessage();
    // A fresh parser has no current token yet; a parser already placed on the object by an
    // enclosing mapper is left where it is.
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
      // Moves from the field name to its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields and nested values are skipped whole, so the loop always resumes at the next
      // field name; on a scalar this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("from".equals(fieldName)) {
      // getValueAsString(null) turns JSON null into null and a number into its text.
      instance.setFrom(jsonParser.getValueAsString(null));
    } else if ("match_id".equals(fieldName)) {
      instance.setMatch_id(jsonParser.getValueAsString(null));
    } else if ("receiver_id".equals(fieldName)) {
      instance.setReceiver_id(jsonParser.getValueAsString(null));
    } else if ("sender_id".equals(fieldName)) {
      instance.setSender_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SendMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A subclass mapper passes false so these fields land inside the object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so parsing the output leaves
    // them null again.
    if (object.getFrom() != null) {
      jsonGenerator.writeStringField("from", object.getFrom());
    }
    if (object.getMatch_id() != null) {
      jsonGenerator.writeStringField("match_id", object.getMatch_id());
    }
    if (object.getReceiver_id() != null) {
      jsonGenerator.writeStringField("receiver_id", object.getReceiver_id());
    }
    if (object.getSender_id() != null) {
      jsonGenerator.writeStringField("sender_id", object.getSender_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
