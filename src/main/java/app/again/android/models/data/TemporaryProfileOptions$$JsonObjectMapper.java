/*
 * Converts TemporaryProfileOptions to and from JSON through LoganSquare's JsonMapper contract. The
 * only key handled is list_of_option_items, whose elements are parsed and written by the shared
 * ListOfOptionsItem mapper. parse first positions on the opening object, then loops over keys
 * through parseField; every other key is skipped.
 */
package app.again.android.models.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TemporaryProfileOptions$$JsonObjectMapper extends JsonMapper<TemporaryProfileOptions> {

  /**
   * Resolved once at class load and reused for every list element in both directions.
   */
  private static final JsonMapper<ListOfOptionsItem> APP_AGAIN_ANDROID_MODELS_DATA_LISTOFOPTIONSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ListOfOptionsItem.class);

  @Override
  public TemporaryProfileOptions parse(JsonParser jsonParser) throws IOException {
    TemporaryProfileOptions instance = new TemporaryProfileOptions();
    // A parser that has not been advanced yet is first moved onto its opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null returns null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The skipChildren after each field skips an object or array under an unknown key so the loop
    // lands on the next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemporaryProfileOptions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list_of_option_items".equals(fieldName)) {
      // A non-array value such as null clears the list. A JSON null element becomes a null entry
      // because the nested parse returns null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ListOfOptionsItem> collection1 = new ArrayList<ListOfOptionsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ListOfOptionsItem item2;
          item2 = APP_AGAIN_ANDROID_MODELS_DATA_LISTOFOPTIONSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item2);
        }
        instance.setList_of_option_items(collection1);
      } else {
        instance.setList_of_option_items(null);
      }
    }
  }

  @Override
  public void serialize(TemporaryProfileOptions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes the field into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ListOfOptionsItem> lslist = object.getList_of_option_items();
    // A null list leaves the key out entirely; null elements are skipped, so they do not survive a
    // round trip.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list_of_option_items");
      jsonGenerator.writeStartArray();
      for (ListOfOptionsItem lsobject : lslist) {
        if (lsobject != null) {
          APP_AGAIN_ANDROID_MODELS_DATA_LISTOFOPTIONSITEM__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
