/*
 * Converts ListOfOptionsItem to and from JSON through LoganSquare's JsonMapper contract on top of
 * Jackson's streaming parser and generator. parse checks that the input is an object, then walks
 * its keys and hands each value to parseField, which matches the known keys and calls the model's
 * setters. Elements of profile_extra_info_list go through the shared Option mapper in both
 * directions. serialize writes the same keys back, leaving out null strings and a null list.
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

public final class ListOfOptionsItem$$JsonObjectMapper extends JsonMapper<ListOfOptionsItem> {

  /**
   * Looked up once when the class loads and reused for every Option element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<Option> APP_AGAIN_ANDROID_MODELS_DATA_OPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Option.class);

  @Override
  public ListOfOptionsItem parse(JsonParser jsonParser) throws IOException {
    ListOfOptionsItem instance = new ListOfOptionsItem();
    // A parser that has not been advanced yet has no current token, so it steps onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a number, yields null; skipChildren consumes the
    // whole value if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and then moves to its value. The skipChildren after
    // parseField skips an object or array value under a key parseField ignored, so the loop
    // resumes at the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ListOfOptionsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys change nothing. A JSON null here gives false, which overrides the default of
    // true; a null max_selection_count likewise gives 0.
    if ("allow_multi_selection".equals(fieldName)) {
      instance.setAllow_multi_selection(jsonParser.getValueAsBoolean());
    } else if ("match_section_title".equals(fieldName)) {
      // getValueAsString(null) returns null both for JSON null and for object or array values.
      instance.setMatch_section_title(jsonParser.getValueAsString(null));
    } else if ("max_selection_count".equals(fieldName)) {
      instance.setMax_selection_count(jsonParser.getValueAsInt());
    } else if ("profile_details_entry".equals(fieldName)) {
      instance.setProfile_details_entry(jsonParser.getValueAsString(null));
    } else if ("profile_details_entry_icon".equals(fieldName)) {
      instance.setProfile_details_entry_icon(jsonParser.getValueAsString(null));
    } else if ("profile_extra_info_list".equals(fieldName)) {
      // Any non-array value, including null, clears the list. A JSON null element makes the Option
      // mapper return null, and that null is kept in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Option> collection1 = new ArrayList<Option>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Option item2;
          item2 = APP_AGAIN_ANDROID_MODELS_DATA_OPTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item2);
        }
        instance.setProfile_extra_info_list(collection1);
      } else {
        instance.setProfile_extra_info_list(null);
      }
    } else if ("profile_item_id".equals(fieldName)) {
      instance.setProfile_item_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ListOfOptionsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The boolean and the count are always written, even at their defaults (true and 2147483647).
    // The strings are left out when null.
    jsonGenerator.writeBooleanField("allow_multi_selection", object.isAllow_multi_selection());
    if (object.getMatch_section_title() != null) {
      jsonGenerator.writeStringField("match_section_title", object.getMatch_section_title());
    }
    jsonGenerator.writeNumberField("max_selection_count", object.getMax_selection_count());
    if (object.getProfile_details_entry() != null) {
      jsonGenerator.writeStringField("profile_details_entry", object.getProfile_details_entry());
    }
    if (object.getProfile_details_entry_icon() != null) {
      jsonGenerator.writeStringField("profile_details_entry_icon", object.getProfile_details_entry_icon());
    }
    List<Option> lslist = object.getProfile_extra_info_list();
    if (lslist != null) {
      jsonGenerator.writeFieldName("profile_extra_info_list");
      jsonGenerator.writeStartArray();
      // Null elements are dropped on write, so a parsed list like [{}, null] is written back with
      // one element.
      for (Option lsobject : lslist) {
        if (lsobject != null) {
          APP_AGAIN_ANDROID_MODELS_DATA_OPTION__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getProfile_item_id() != null) {
      jsonGenerator.writeStringField("profile_item_id", object.getProfile_item_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
