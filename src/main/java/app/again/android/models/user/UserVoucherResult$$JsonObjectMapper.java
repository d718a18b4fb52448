/*
 * Reads and writes UserVoucherResult JSON for LoganSquare. parse walks the object's keys,
 * parseField keeps only credit, and serialize writes credit back.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVoucherResult$$JsonObjectMapper extends JsonMapper<UserVoucherResult> {

  @Override
  public UserVoucherResult parse(JsonParser jsonParser) throws IOException {
    UserVoucherResult instance = new UserVoucherResult();
    // An unstarted parser is first moved onto its first token, so this mapper works both at the
    // top level and nested.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than credit reach parseField, which ignores them, and skipChildren then skips
    // their object or array values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVoucherResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("credit".equals(fieldName)) {
      // A null or non-numeric credit becomes 0 through getValueAsInt, the same as a missing one.
      instance.setCredit(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(UserVoucherResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // credit is always written because it is an int, so an instance with nothing read serializes
    // as {"credit":0}.
    jsonGenerator.writeNumberField("credit", object.getCredit());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
