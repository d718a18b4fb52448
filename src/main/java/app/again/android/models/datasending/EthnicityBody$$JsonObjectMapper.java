/*
 * Reads and writes EthnicityBody as a JSON object whose ethnicity field is an array of strings,
 * mapped onto the ethnicities list. parse places the parser on the object and hands each field to
 * parseField, which builds a new ArrayList from the array's elements. Other fields are skipped.
 * serialize writes the array only when the list is not null.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EthnicityBody$$JsonObjectMapper extends JsonMapper<EthnicityBody> {

  @Override
  public EthnicityBody parse(JsonParser jsonParser) throws IOException {
    EthnicityBody instance = new EthnicityBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything other than an object, JSON null included, gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever is left of a field's value, so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EthnicityBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ethnicity".equals(fieldName)) {
      // Anything but an array, JSON null included, gives null; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through getValueAsString, so a JSON null element becomes a null
          // entry in the list.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.setEthnicities(collection1);
      } else {
        instance.setEthnicities(null);
      }
    }
  }

  @Override
  public void serialize(EthnicityBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<String> lslist = object.getEthnicities();
    // A null list leaves the field out entirely, while an empty list writes [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("ethnicity");
      jsonGenerator.writeStartArray();
      for (String element : lslist) {
        // Null entries are dropped, so a list of "a" and null is written as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
