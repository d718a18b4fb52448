/*
 * Converts FacebookAlbum to and from JSON for LoganSquare with Jackson's streaming API. parse
 * walks one object and hands each key to parseField, which fills the matching setter. serialize
 * writes the fields back through the getters. Keys it doesn't know are read past and dropped.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FacebookAlbum$$JsonObjectMapper extends JsonMapper<FacebookAlbum> {

  @Override
  public FacebookAlbum parse(JsonParser jsonParser) throws IOException {
    FacebookAlbum instance = new FacebookAlbum();
    if (jsonParser.getCurrentToken() == null) {
      // A parser that hasn't started has no current token, so it steps once onto the first one. A
      // parser already placed on the object, as when this album is nested inside another value, is
      // used where it stands.
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a key, and nextToken moves onto its value. skipChildren then passes over
    // any object or array value that parseField left unread, so the next turn lands on the next
    // key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FacebookAlbum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it can't turn into a number, such as JSON null or a
      // non-numeric string.
      instance.setCount(jsonParser.getValueAsInt());
    } else if ("cover_photo".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null, objects and arrays.
      instance.setCover_photo(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FacebookAlbum object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count is a primitive, so it is always written, 0 included. The string fields are left out
    // when null, so a null field comes back as an absent key.
    jsonGenerator.writeNumberField("count", object.getCount());
    if (object.getCover_photo() != null) {
      jsonGenerator.writeStringField("cover_photo", object.getCover_photo());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
