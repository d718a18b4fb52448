/*
 * Converts between JSON objects and ErrorEnvelope instances using Jackson's streaming parser and
 * generator. parse walks the object's fields and hands each one to parseField, which sets the
 * matching property. serialize writes the properties back out under the same keys.
 */
package app.again.android.network.webservices.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ErrorEnvelope$$JsonObjectMapper extends JsonMapper<ErrorEnvelope> {
  @Override
  public final ErrorEnvelope parse(JsonParser jsonParser) throws IOException {
    ErrorEnvelope object = new ErrorEnvelope();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one; a parser passed in mid-document is already on the value and is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, is skipped and yields null
    // rather than an empty envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Moves past any object or array value that parseField did not consume, such as an unknown
      // field holding an object, so the loop resumes at the next field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(ErrorEnvelope object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognized field names match no branch and are ignored; getValueAsInt yields 0 when the
    // value cannot be read as an int, for example a JSON null.
    if ("code".equals(fieldName)) {
      object.setCode(jsonParser.getValueAsInt());
    } else if ("error".equals(fieldName)) {
      object.setError(jsonParser.getValueAsString(null));
    } else if ("message".equals(fieldName)) {
      object.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      object.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public final void serialize(ErrorEnvelope object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is a primitive and is always written, so an envelope whose code was never set
    // serializes as "code":0; the string fields are omitted when null.
    jsonGenerator.writeNumberField("code", object.getCode());
    if (object.getError() != null) {
      jsonGenerator.writeStringField("error", object.getError());
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
