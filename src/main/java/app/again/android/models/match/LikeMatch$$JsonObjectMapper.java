/*
 * Converts a LikeMatch to and from a JSON object, mapping connected to a boolean, message_received
 * to a string and spark_until to a long. connected and spark_until are always written, because
 * primitives have no null to leave out. Only a null message_received is omitted.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LikeMatch$$JsonObjectMapper extends JsonMapper<LikeMatch> {
  @Override
  public LikeMatch parse(JsonParser jp) throws IOException {
    LikeMatch instance = new LikeMatch();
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
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(LikeMatch instance, String fieldName, JsonParser jp) throws IOException {
    if ("connected".equals(fieldName)) {
      // getValueAsBoolean yields false for a value it cannot read as a boolean, such as a JSON
      // null, so that input leaves connected false.
      instance.setConnected(jp.getValueAsBoolean());
    }
    else if ("message_received".equals(fieldName)) {
      instance.setMessageReceived(jp.getValueAsString(null));
    }
    else if ("spark_until".equals(fieldName)) {
      // getValueAsLong yields 0 for a JSON null or an unparsable value; a numeric string such as
      // "1500" is read as 1500.
      instance.setSparkUntil(jp.getValueAsLong());
    }
  }

  @Override
  public void serialize(LikeMatch object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A default instance serializes as {"connected":false,"spark_until":0}.
    jgen.writeBooleanField("connected", object.isConnected());
    if (object.getMessageReceived() != null) {
      jgen.writeStringField("message_received", object.getMessageReceived());
    }
    jgen.writeNumberField("spark_until", object.getSparkUntil());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
