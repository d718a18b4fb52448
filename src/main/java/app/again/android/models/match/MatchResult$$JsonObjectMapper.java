/*
 * Reads and writes a MatchResult, an object whose only key is match. parseField passes that key's
 * value to the Match mapper and ignores every other key, and serialize does the reverse. parse
 * steps through the keys with the same loop as the other mappers in this package, so unknown
 * nested values are skipped whole.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MatchResult$$JsonObjectMapper extends JsonMapper<MatchResult> {
  /**
   * Looked up once from LoganSquare when the class loads, and shared by every parse and serialize
   * call.
   */
  private static final JsonMapper<Match> APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.class);

  @Override
  public MatchResult parse(JsonParser jsonParser) throws IOException {
    MatchResult instance = new MatchResult();
    // Puts a fresh parser on its first token, which must be the opening brace.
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
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MatchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("match".equals(fieldName)) {
      // The current token is the value's first token, which is where the Match mapper's parse
      // expects to start.
      instance.setMatch(APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(MatchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Without a match the key is left out; otherwise passing true makes the Match mapper write its
    // own braces.
    if (object.getMatch() != null) {
      jsonGenerator.writeFieldName("match");
      APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.serialize(object.getMatch(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
