/*
 * Converts GetAnotherMatchResult objects to and from JSON with Jackson's streaming API, following
 * LoganSquare's JsonMapper contract. parse reads one JSON object and sends each key to parseField,
 * which sets deadline, match, process_id or state through the setters. The nested match value is
 * read and written by the shared Match mapper. serialize writes the same four keys and leaves out
 * match and state when they are null.
 */
package app.again.android.models.premium;

import app.again.android.models.match.Match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetAnotherMatchResult$$JsonObjectMapper extends JsonMapper<GetAnotherMatchResult> {
  /**
   * Fetched once when the class loads and shared by parse and serialize for the nested match
   * object.
   */
  private static final JsonMapper<Match> APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.class);

  @Override
  public final GetAnotherMatchResult parse(JsonParser jsonParser) throws IOException {
    GetAnotherMatchResult instance = new GetAnotherMatchResult();
    // Moves a parser that has not started onto its first token, so parse works both at top level
    // and when nested.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested object or array under keys that parseField ignored, so the next token
      // read is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(GetAnotherMatchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsLong returns 0 for a value it cannot convert, so a missing or malformed deadline
    // or process_id stays 0. Keys that match no branch are dropped.
    if ("deadline".equals(fieldName)) {
      instance.setDeadline(jsonParser.getValueAsLong());
    } else if ("match".equals(fieldName)) {
      instance.setMatch(APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("process_id".equals(fieldName)) {
      instance.setProcess_id(jsonParser.getValueAsLong());
    } else if ("state".equals(fieldName)) {
      instance.setState(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public final void serialize(GetAnotherMatchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // deadline and process_id are always written, as 0 if never set; match and state appear only
    // when non-null.
    jsonGenerator.writeNumberField("deadline", object.getDeadline());
    if (object.getMatch() != null) {
      jsonGenerator.writeFieldName("match");
      APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.serialize(object.getMatch(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("process_id", object.getProcess_id());
    if (object.getState() != null) {
      jsonGenerator.writeStringField("state", object.getState());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
