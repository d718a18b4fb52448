/*
 * Converts MatchHistory to and from JSON with three keys: "base_url", a "matches" array of nested
 * Match objects, and the integer "nb_matches". parse steps through the fields of one object and
 * hands each value to parseField. List elements go through the shared Match mapper in both
 * directions.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MatchHistory$$JsonObjectMapper extends JsonMapper<MatchHistory> {
  private static final JsonMapper<Match> APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.class);

  @Override
  public MatchHistory parse(JsonParser jsonParser) throws IOException {
    MatchHistory instance = new MatchHistory();
    // A fresh parser is moved onto its first token; non-object input below is consumed and gives
    // null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any value parseField left unread, such as an object under an unknown key, so the
      // loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MatchHistory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base_url".equals(fieldName)) {
      instance.setBase_url(jsonParser.getValueAsString(null));
    } else if ("matches".equals(fieldName)) {
      // An empty array [] gives an empty list. Anything that is not an array, such as JSON null,
      // sets matches to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Match> arrayList = new ArrayList<Match>();
        // Each nextToken places the parser at the start of the next element, which the Match
        // mapper then consumes; whatever it returns is added, null included.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Match value = APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(value);
        }
        instance.setMatches(arrayList);
      } else {
        instance.setMatches(null);
      }
    } else if ("nb_matches".equals(fieldName)) {
      // getValueAsInt() falls back to 0 when the value cannot be read as an int, so "nb_matches":
      // null sets 0.
      instance.setNb_matches(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(MatchHistory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBase_url() != null) {
      jsonGenerator.writeStringField("base_url", object.getBase_url());
    }
    // A null list leaves out the key entirely, while an empty list writes "matches": [].
    List<Match> lMatches = object.getMatches();
    if (lMatches != null) {
      jsonGenerator.writeFieldName("matches");
      jsonGenerator.writeStartArray();
      for (Match element : lMatches) {
        // Null elements are dropped, so a three-element list holding one null is written as a
        // two-element array.
        if (element != null) {
          APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written every time, since a primitive int cannot be null; a history parsed without this key
    // writes back "nb_matches": 0.
    jsonGenerator.writeNumberField("nb_matches", object.getNb_matches());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
