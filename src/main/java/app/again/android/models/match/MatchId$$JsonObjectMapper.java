/*
 * Converts MatchId to and from a JSON object with a single string key, "match_id". parse advances
 * through the fields of one object, and parseField picks out that key and ignores all others.
 * serialize writes the key only when the id is non-null, so a MatchId with a null id comes out as
 * {}.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MatchId$$JsonObjectMapper extends JsonMapper<MatchId> {

  @Override
  public MatchId parse(JsonParser jsonParser) throws IOException {
    MatchId instance = new MatchId();
    // A fresh parser is moved onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value such as JSON null is consumed and null is returned, not an empty
      // MatchId.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under an unknown key so the loop lands on the next field name or
      // END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MatchId instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("match_id".equals(fieldName)) {
      // A JSON null or non-scalar value sets the id to null.
      instance.setMatchId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MatchId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that already opened an object write the field into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMatchId() != null) {
      jsonGenerator.writeStringField("match_id", object.getMatchId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
