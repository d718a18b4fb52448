/*
 * Converts UserGivenReview objects to and from JSON objects, using Jackson's streaming parser and
 * generator under LoganSquare's JsonMapper contract. parse walks the object field by field and
 * passes each value to parseField, which maps the snake_case key to a setter and ignores unknown
 * keys. serialize writes the same keys back. It leaves out null strings but always writes the two
 * booleans and the int.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unchecked")
public final class UserGivenReview$$JsonObjectMapper extends JsonMapper<UserGivenReview> {
  /**
   * If the parser has not been advanced yet, it steps to the first token. Any token other than an
   * object start is skipped whole and gives null, so a JSON null or an array here yields no review
   * rather than an empty one.
   */
  public final UserGivenReview parse(JsonParser jsonParser) throws IOException {
    UserGivenReview object = new UserGivenReview();
    if(jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField read it. skipChildren
    // then steps over a nested object or array that parseField did not consume, so the next
    // nextToken lands on the following name or on END_OBJECT.
    while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  public final void parseField(UserGivenReview object, String fieldName, JsonParser jsonParser) throws IOException {
    if("comment".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and gives the text of
      // a number or boolean.
      object.setComment(jsonParser.getValueAsString(null));
    } else if("comment_visible".equals(fieldName)) {
      // A JSON null or non-scalar value reads as false. A number reads as true only when it is
      // non-zero.
      object.setCommentVisible(jsonParser.getValueAsBoolean());
    } else if("date_rating".equals(fieldName)) {
      // A JSON null or unparsable value becomes 0, and a fractional number such as 4.7 is cut to
      // 4.
      object.setDateRating(jsonParser.getValueAsInt());
    } else if("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsString(null));
    } else if("liked_conversation".equals(fieldName)) {
      object.setLikedConversation(jsonParser.getValueAsBoolean());
    } else if("look_rating".equals(fieldName)) {
      object.setLookRating(jsonParser.getValueAsString(null));
    } else if("match_id".equals(fieldName)) {
      object.setMatchId(jsonParser.getValueAsString(null));
    } else if("reviewed_id".equals(fieldName)) {
      object.setReviewedId(jsonParser.getValueAsString(null));
    } else if("reviewer_id".equals(fieldName)) {
      object.setReviewerId(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Passing writeStartAndEnd false writes only the fields, into an object the caller has already
   * opened. For a review with only id set, the output is
   * {"comment_visible":false,"date_rating":0,"id":"…","liked_conversation":false}.
   */
  public final void serialize(UserGivenReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if(object.getComment() != null) {
      jsonGenerator.writeStringField("comment", object.getComment());
    }
    jsonGenerator.writeBooleanField("comment_visible", object.isCommentVisible());
    jsonGenerator.writeNumberField("date_rating", object.getDateRating());
    if(object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeBooleanField("liked_conversation", object.isLikedConversation());
    if(object.getLookRating() != null) {
      jsonGenerator.writeStringField("look_rating", object.getLookRating());
    }
    if(object.getMatchId() != null) {
      jsonGenerator.writeStringField("match_id", object.getMatchId());
    }
    if(object.getReviewedId() != null) {
      jsonGenerator.writeStringField("reviewed_id", object.getReviewedId());
    }
    if(object.getReviewerId() != null) {
      jsonGenerator.writeStringField("reviewer_id", object.getReviewerId());
    }
    if(writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
