/*
 * Reads and writes MatchSettings as a JSON object using LoganSquare's JsonMapper over Jackson's
 * streaming API. parse steps through each key and delegates to parseField, which maps six
 * snake_case keys onto setters and collects the ethnicity and religion arrays into String arrays.
 * serialize emits the same six keys in alphabetical order. Numeric fields are always written,
 * while the arrays are written only when non-null.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JsonObjectMapper for {@link MatchSettings}.
 */
public final class MatchSettings$$JsonObjectMapper extends JsonMapper<MatchSettings> {

  @Override public final MatchSettings parse(JsonParser jsonParser) throws IOException {
    MatchSettings instance = new MatchSettings();
    // A fresh parser is advanced onto its first token. A parser already on a token is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For unrecognised keys whose value is an object or array, this skips that value. After a
      // scalar, or after an array consumed in parseField (which leaves the parser on END_ARRAY),
      // it has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public final void parseField(MatchSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age_max".equals(fieldName)) {
      // A missing numeric key leaves the field at 0, and a token that can't convert also gives 0.
      instance.setAge_max(jsonParser.getValueAsInt());
    } else if ("age_min".equals(fieldName)) {
      instance.setAge_min(jsonParser.getValueAsInt());
    } else if ("distance".equals(fieldName)) {
      instance.setDistance(jsonParser.getValueAsDouble());
    } else if ("ethnicity".equals(fieldName)) {
      // Only a JSON array produces an array; null or any other token sets the field to null. Each
      // element goes through getValueAsString(null), so a JSON null element becomes a null entry:
      // ["a",null] gives {"a", null}.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.setEthnicity(list.toArray(new String[list.size()]));
      } else {
        instance.setEthnicity(null);
      }
    } else if ("max_good_matches".equals(fieldName)) {
      instance.setMax_good_matches(jsonParser.getValueAsInt());
    } else if ("religion".equals(fieldName)) {
      // Uses the same array handling as ethnicity: null or a non-array sets null, and null
      // elements are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.setReligion(list.toArray(new String[list.size()]));
      } else {
        instance.setReligion(null);
      }
    }
  }

  @Override public final void serialize(MatchSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("age_max", object.getAge_max());
    jsonGenerator.writeNumberField("age_min", object.getAge_min());
    // distance is written as a double, so an integral value such as 5 appears as 5.0.
    jsonGenerator.writeNumberField("distance", object.getDistance());
    String[] ethnicity = object.getEthnicity();
    if (ethnicity != null) {
      jsonGenerator.writeFieldName("ethnicity");
      jsonGenerator.writeStartArray();
      // Null entries are dropped on output, so a parsed {"a", null} is written back as a
      // one-element array.
      for (String value : ethnicity) {
        if (value != null) {
          jsonGenerator.writeString(value);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("max_good_matches", object.getMax_good_matches());
    String[] religion = object.getReligion();
    if (religion != null) {
      jsonGenerator.writeFieldName("religion");
      jsonGenerator.writeStartArray();
      for (String value : religion) {
        // As with ethnicity, null entries are left out, which can shorten the array compared with
        // what was parsed.
        if (value != null) {
          jsonGenerator.writeString(value);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
