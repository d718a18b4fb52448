/*
 * Converts between JSON and FacebookAlbumPicturesResult: two string ids plus a list of pictures
 * whose elements go through the FacebookPicture mapper. parse reads one object field by field, and
 * parseField fills the matching property. serialize writes album_id, pictures and query_id in that
 * order, leaving out null values.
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

public final class FacebookAlbumPicturesResult$$JsonObjectMapper extends JsonMapper<FacebookAlbumPicturesResult> {
  /**
   * Reused for every element of the pictures array, both when reading and when writing.
   */
  private static final JsonMapper<FacebookPicture> FACEBOOKPICTURE__JSONOBJECTMAPPER = LoganSquare.mapperFor(FacebookPicture.class);

  @Override
  public final FacebookAlbumPicturesResult parse(JsonParser jsonParser) throws IOException {
    FacebookAlbumPicturesResult instance = new FacebookAlbumPicturesResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the full value of an unrecognized object or array field, so the next token read
      // is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FacebookAlbumPicturesResult instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("album_id".equals(fieldName)) {
      // getValueAsString gives the text of a string, number or boolean, and the supplied null for
      // JSON null, objects and arrays.
      instance.setAlbum_id(jsonParser.getValueAsString(null));
    } else if ("pictures".equals(fieldName)) {
      // Anything other than an array, including JSON null, leaves the list null rather than empty;
      // an empty array gives an empty list.
      if ((jsonParser.getCurrentToken() == JsonToken.START_ARRAY)) {
        ArrayList<FacebookPicture> newPicturesList = new ArrayList<FacebookPicture>();
        // Each step moves to the next element's first token, which the picture mapper consumes;
        // the loop stops at the array's closing bracket.
        while ((jsonParser.nextToken() != JsonToken.END_ARRAY)) {
          newPicturesList.add(FACEBOOKPICTURE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setPictures(newPicturesList);
      } else {
        instance.setPictures((List<FacebookPicture>) null);
      }
    } else if ("query_id".equals(fieldName)) {
      // Read the same way as album_id, so a numeric id arrives as its text.
      instance.setQuery_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public final void serialize(FacebookAlbumPicturesResult object, JsonGenerator jsonGenerator,
      boolean writeWrapperBrackets) throws IOException {
    if (writeWrapperBrackets) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAlbum_id() != null) {
      jsonGenerator.writeStringField("album_id", object.getAlbum_id());
    }
    // Null entries in the list are dropped from the array, so a list of [a, null, b] is written as
    // a two-element array.
    List<FacebookPicture> lbumPicturesList = object.getPictures();
    if (lbumPicturesList != null) {
      jsonGenerator.writeFieldName("pictures");
      jsonGenerator.writeStartArray();
      for (FacebookPicture lbumPictures : lbumPicturesList) {
        if (lbumPictures != null) {
          FACEBOOKPICTURE__JSONOBJECTMAPPER.serialize(lbumPictures, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getQuery_id() != null) {
      jsonGenerator.writeStringField("query_id", object.getQuery_id());
    }
    if (writeWrapperBrackets) {
      jsonGenerator.writeEndObject();
    }
  }
}
