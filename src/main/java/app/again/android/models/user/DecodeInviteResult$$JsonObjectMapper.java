/*
 * Turns JSON into a DecodeInviteResult and back, handing both nested user objects to the shared
 * User mapper. parse walks the fields of one object and passes each value to parseField, which
 * sets the matching property. serialize writes the two properties in a fixed order and leaves out
 * any that is null.
 */
package app.again.android.models.user;

import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DecodeInviteResult$$JsonObjectMapper extends JsonMapper<DecodeInviteResult> {
  /**
   * One User mapper is looked up once and reused for both fields, in both directions.
   */
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public final DecodeInviteResult parse(JsonParser jsonParser) throws IOException {
    DecodeInviteResult instance = new DecodeInviteResult();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested user the parser sits on its closing brace, where this does nothing; for an
      // unknown field holding an object or array it skips the whole value so the loop resumes at
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DecodeInviteResult instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Names not listed here are ignored, so extra fields in the input do not fail the parse.
    if ("invited_by".equals(fieldName)) {
      instance.setInvited_by(USER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("match".equals(fieldName)) {
      instance.setMatch(USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public final void serialize(DecodeInviteResult object, JsonGenerator jsonGenerator,
      boolean writeWrapperBrackets) throws IOException {
    // False when the caller has already opened the enclosing object, so only the fields are
    // written.
    if (writeWrapperBrackets) {
      jsonGenerator.writeStartObject();
    }
    // A null user is left out entirely rather than written as JSON null.
    if (object.getInvited_by() != null) {
      jsonGenerator.writeFieldName("invited_by");
      USER__JSONOBJECTMAPPER.serialize(object.getInvited_by(), jsonGenerator, true);
    }
    if (object.getMatch() != null) {
      jsonGenerator.writeFieldName("match");
      USER__JSONOBJECTMAPPER.serialize(object.getMatch(), jsonGenerator, true);
    }
    if (writeWrapperBrackets) {
      jsonGenerator.writeEndObject();
    }
  }
}
