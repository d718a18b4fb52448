/*
 * Converts JSON objects to MatchesEnvelope and back with Jackson streaming calls. Nested
 * another_status objects and each element of matches are delegated to the mappers LoganSquare
 * provides for AnotherMatchStatus and Match. parse loops over the fields and dispatches each to
 * parseField. serialize writes reference fields only when they are non-null and always writes the
 * three primitive fields.
 */
package app.again.android.network.webservices.jsonmodels;

import app.again.android.models.match.AnotherMatchStatus;
import app.again.android.models.match.Match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MatchesEnvelope$$JsonObjectMapper extends JsonMapper<MatchesEnvelope> {
  /**
   * Both nested mappers are looked up once, when the class is initialized, and are shared by every
   * call.
   */
  private static final JsonMapper<AnotherMatchStatus> APP_AGAIN_ANDROID_MODELS_MATCH_ANOTHERMATCHSTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnotherMatchStatus.class);
  private static final JsonMapper<Match> APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.class);

  @Override
  public final MatchesEnvelope parse(JsonParser jsonParser) throws IOException {
    MatchesEnvelope object = new MatchesEnvelope();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null instead of an empty envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any object or array the field handler left unread, for example an unknown field with
      // an array value, so the next token is a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(MatchesEnvelope object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("another_status".equals(fieldName)) {
      // The nested mapper starts at the current token; when the value is not an object, such as
      // JSON null, it returns null and anotherStatus becomes null.
      object.setAnotherStatus(APP_AGAIN_ANDROID_MODELS_MATCH_ANOTHERMATCHSTATUS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("base_url".equals(fieldName)) {
      object.setBaseUrl(jsonParser.getValueAsString(null));
    } else if ("matches".equals(fieldName)) {
      // A matches value that is not an array, including JSON null, leaves matches null; an empty
      // array [] gives an empty list, so null and empty stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Match> collection1 = new ArrayList<Match>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token; a JSON null element becomes a null
          // entry, because the Match mapper returns null for non-objects.
          Match mapped1 = APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        object.setMatches(collection1);
      } else {
        object.setMatches(null);
      }
    } else if ("nb_matches".equals(fieldName)) {
      object.setNbMatches(jsonParser.getValueAsInt());
    } else if ("next_match_time".equals(fieldName)) {
      // getValueAsLong, like getValueAsInt and getValueAsBoolean on the neighbouring fields,
      // yields 0 or false for a null or unconvertible value, so a missing value and an unreadable
      // value look the same.
      object.setNextMatchTime(jsonParser.getValueAsLong());
    } else if ("sorry_vip".equals(fieldName)) {
      object.setSorryVip(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public final void serialize(MatchesEnvelope object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAnotherStatus() != null) {
      jsonGenerator.writeFieldName("another_status");
      APP_AGAIN_ANDROID_MODELS_MATCH_ANOTHERMATCHSTATUS__JSONOBJECTMAPPER.serialize(object.getAnotherStatus(), jsonGenerator, true);
    }
    if (object.getBaseUrl() != null) {
      jsonGenerator.writeStringField("base_url", object.getBaseUrl());
    }
    List<Match> list1 = object.getMatches();
    if (list1 != null) {
      jsonGenerator.writeFieldName("matches");
      jsonGenerator.writeStartArray();
      for (Match element1 : list1) {
        // Null entries are dropped on output, so a list holding [m, null] serializes as a
        // one-element array and comes back shorter.
        if (element1 != null) {
          APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // These primitives are written even if they were never set, appearing as 0, 0 and false.
    jsonGenerator.writeNumberField("nb_matches", object.getNbMatches());
    jsonGenerator.writeNumberField("next_match_time", object.getNextMatchTime());
    jsonGenerator.writeBooleanField("sorry_vip", object.isSorryVip());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
