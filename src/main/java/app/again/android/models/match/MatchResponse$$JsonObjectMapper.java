/*
 * Converts MatchResponse objects to and from JSON through Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and
 * passes each value to parseField, which calls the matching setter. serialize writes the three
 * properties back out, wrapped in braces only when asked.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JsonObjectMapper for {@link MatchResponse}.
 */
public final class MatchResponse$$JsonObjectMapper extends JsonMapper<MatchResponse> {

  @Override public final MatchResponse parse(JsonParser jsonParser) throws IOException {
    MatchResponse instance = new MatchResponse();
    // A fresh parser has no current token yet, so it is advanced once. A parser that is already on
    // a token is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped and returns null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a scalar this does nothing. For an unknown key whose value is an
      // object or array, it skips the whole subtree so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public final void parseField(MatchResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. A missing liked or responseDate stays false or 0, and tokens that
    // can't convert also give those defaults.
    if ("liked".equals(fieldName)) {
      instance.setLiked(jsonParser.getValueAsBoolean());
    } else if ("matchId".equals(fieldName)) {
      instance.setMatchId(jsonParser.getValueAsString(null));
    } else if ("responseDate".equals(fieldName)) {
      instance.setResponseDate(jsonParser.getValueAsLong());
    }
  }

  @Override public final void serialize(MatchResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("liked", object.isLiked());
    // matchId is left out when null, but liked and responseDate are always written, so a default
    // instance becomes {"liked":false,"responseDate":0}.
    if (object.getMatchId() != null) {
      jsonGenerator.writeStringField("matchId", object.getMatchId());
    }
    jsonGenerator.writeNumberField("responseDate", object.getResponseDate());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
