/*
 * Reads and writes a UserReview as a JSON object with the keys comment, date_rating and
 * first_name, through Jackson's streaming parser and generator. parse checks for an object start
 * and then feeds each field to parseField, which ignores other keys. serialize leaves out null
 * strings but always writes date_rating.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unchecked")
public final class UserReview$$JsonObjectMapper extends JsonMapper<UserReview> {
  /**
   * A current token other than START_OBJECT, such as a JSON null, returns null rather than an
   * empty review.
   */
  public final UserReview parse(JsonParser jsonParser) throws IOException {
    UserReview object = new UserReview();
    if(jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after parseField steps past a nested object or array under an unknown key, so
    // the loop resumes at the next field name.
    while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  public final void parseField(UserReview object, String fieldName, JsonParser jsonParser) throws IOException {
    if("comment".equals(fieldName)) {
      object.setComment(jsonParser.getValueAsString(null));
    } else if("date_rating".equals(fieldName)) {
      // A JSON null or unparsable value becomes 0, which is also the value when the key is absent.
      object.setDate_rating(jsonParser.getValueAsInt());
    } else if("first_name".equals(fieldName)) {
      object.setFirst_name(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Passing writeStartAndEnd false writes only the three fields, into an object the caller has
   * already opened.
   */
  public final void serialize(UserReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if(object.getComment() != null) {
      jsonGenerator.writeStringField("comment", object.getComment());
    }
    jsonGenerator.writeNumberField("date_rating", object.getDate_rating());
    if(object.getFirst_name() != null) {
      jsonGenerator.writeStringField("first_name", object.getFirst_name());
    }
    if(writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
