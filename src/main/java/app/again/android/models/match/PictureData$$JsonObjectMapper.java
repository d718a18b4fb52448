/*
 * Converts PictureData to and from JSON with the Jackson streaming parser and generator, through
 * LoganSquare's JsonMapper contract. parse moves the parser to the object's opening brace. For
 * each field it reads the name, steps onto the value and passes both to parseField, then skips any
 * nested subtree so the loop stays aligned on field names. serialize writes the id and tmp values
 * every time but leaves out string fields that are null.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PictureData$$JsonObjectMapper
    extends JsonMapper<PictureData> {
  @Override
  public final PictureData parse(JsonParser jsonParser) throws IOException {
    PictureData object_ = new PictureData();
    // A parser that has just been created has no current token, so it is advanced once; a parser
    // handed over mid-stream is already positioned on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, has its subtree skipped
    // and gives null instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName_ = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object_, fieldName_, jsonParser);
      // Once parseField has read a scalar this does nothing. For an unknown name holding an object
      // or array, it jumps to the matching end token so the next nextToken lands on the following
      // field name.
      jsonParser.skipChildren();
    }
    return object_;
  }

  @Override
  public final void parseField(PictureData pictureData, String propName,
      JsonParser json) throws IOException {
    // Names that match none of these branches are ignored. getValueAsString(null) turns a JSON
    // null into a Java null.
    if ("cropped".equals(propName)) {
      pictureData.setCropped((json.getValueAsString(null)));
    }
    else if ("id".equals(propName)) {
      // Jackson's getValueAsLong gives 0 when the value cannot be converted, and getValueAsBoolean
      // below gives false.
      pictureData.setId((json.getValueAsLong()));
    }
    else if ("original".equals(propName)) {
      pictureData.setOriginal((json.getValueAsString(null)));
    }
    else if ("p120".equals(propName)) {
      pictureData.setP120((json.getValueAsString(null)));
    }
    else if ("p300".equals(propName)) {
      pictureData.setP300((json.getValueAsString(null)));
    }
    else if ("p60".equals(propName)) {
      pictureData.setP60((json.getValueAsString(null)));
    }
    else if ("p600".equals(propName)) {
      pictureData.setP600((json.getValueAsString(null)));
    }
    else if ("tmp".equals(propName)) {
      pictureData.setTmp((json.getValueAsBoolean()));
    }
  }

  @Override
  public final void serialize(PictureData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCropped() != null) {
      jsonGenerator.writeStringField("cropped", object.getCropped());
    }
    // Primitives are always written, so an instance that was never filled still produces "id":0
    // and "tmp":false.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getOriginal() != null) {
      jsonGenerator.writeStringField("original", object.getOriginal());
    }
    if (object.getP120() != null) {
      jsonGenerator.writeStringField("p120", object.getP120());
    }
    if (object.getP300() != null) {
      jsonGenerator.writeStringField("p300", object.getP300());
    }
    if (object.getP60() != null) {
      jsonGenerator.writeStringField("p60", object.getP60());
    }
    if (object.getP600() != null) {
      jsonGenerator.writeStringField("p600", object.getP600());
    }
    jsonGenerator.writeBooleanField("tmp", object.isTmp());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
