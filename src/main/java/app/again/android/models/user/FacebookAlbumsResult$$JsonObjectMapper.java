/*
 * Reads and writes a FacebookAlbumsResult as JSON through Jackson's streaming parser and
 * generator. The parse method walks one JSON object key by key and passes each key to parseField.
 * parseField fills the albums, facebook_id and query_id fields and ignores any other key.
 * serialize writes the same three keys and leaves out any whose value is null. Each album in the
 * array is read and written by a single shared album mapper.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FacebookAlbumsResult$$JsonObjectMapper extends JsonMapper<FacebookAlbumsResult> {
  /**
   * The album mapper is looked up once and reused for every element of the albums array, in both
   * parsing and writing.
   */
  private static final JsonMapper<FacebookAlbum> facebookAlbumMapper = LoganSquare.mapperFor(FacebookAlbum.class);

  @Override
  public final FacebookAlbumsResult parse(JsonParser jsonParser) throws IOException {
    FacebookAlbumsResult instance = new FacebookAlbumsResult();
    // A parser that has not been advanced yet has no current token, so it first steps onto one;
    // when this is called for a nested value, the parser already sits on START_OBJECT and does not
    // move.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped and yields null
    // instead of an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar or a fully consumed array this does nothing; for an unknown key whose value
      // is an object or array it skips that whole value, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FacebookAlbumsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("albums".equals(fieldName)) {
      // For example, "albums": [{…},{…}] gives a two-element list, "albums": [] gives an empty
      // list, and "albums": null or any non-array value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FacebookAlbum> collection1 = new ArrayList<FacebookAlbum>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FacebookAlbum collection1_item = facebookAlbumMapper.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.setAlbums(collection1);
      } else {
        instance.setAlbums(null);
      }
    } else if ("facebook_id".equals(fieldName)) {
      instance.setFacebook_id(jsonParser.getValueAsString(null));
    } else if ("query_id".equals(fieldName)) {
      instance.setQuery_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public final void serialize(FacebookAlbumsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FacebookAlbum> collection1 = object.getAlbums();
    // A null list leaves out the "albums" key entirely, and null elements are skipped, so a list
    // [a, null, b] is written as a two-element array.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("albums");
      jsonGenerator.writeStartArray();
      for (FacebookAlbum collection1_item : collection1) {
        if (collection1_item != null) {
          facebookAlbumMapper.serialize(collection1_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getFacebook_id() != null) {
      jsonGenerator.writeStringField("facebook_id", object.getFacebook_id());
    }
    if (object.getQuery_id() != null) {
      jsonGenerator.writeStringField("query_id", object.getQuery_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
