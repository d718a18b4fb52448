/*
 * Maps the generic OnceResponse envelope for LoganSquare. parse walks the keys into parseField,
 * which sets status and error as strings and passes the result value to m84ClassJsonMapper, the
 * mapper for T. serialize writes the non-null fields back in the order error, result, status.
 */
package app.again.android.network.webservices.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper of the generic envelope. LoganSquare builds one per type argument through its only
 * constructor (the envelope's type, the type of result, the mappers under construction), and the
 * result is read with the mapper of that type argument.
 */
public final class OnceResponse$$JsonObjectMapper<T> extends JsonMapper<OnceResponse<T>> {
  private final JsonMapper<T> m84ClassJsonMapper;

  public OnceResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType typeT, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    // This mapper is put in partialMappers before T's mapper is requested. A T whose mapping leads
    // back to this same envelope type then reuses this instance instead of building mappers
    // without end.
    partialMappers.put(type, this);
    //noinspection unchecked
    m84ClassJsonMapper = LoganSquare.mapperFor(typeT, partialMappers);
  }

  @Override
  public OnceResponse<T> parse(JsonParser jsonParser) throws IOException {
    OnceResponse<T> instance = new OnceResponse<T>();
    // An unstarted parser is moved onto its first token. A non-object value, JSON null included,
    // is skipped and gives null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After T's mapper has read an object result, the parser sits on its closing token, where
      // skipChildren does nothing. For unknown keys, skipChildren skips whole objects and arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OnceResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.setError(jsonParser.getValueAsString(null));
    } else if ("result".equals(fieldName)) {
      // The value token is handed to T's mapper as is, so what a null or non-object result becomes
      // depends on that mapper. The object mappers shown here return null for it.
      instance.setResult(m84ClassJsonMapper.parse(jsonParser));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OnceResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getError() != null) {
      jsonGenerator.writeStringField("error", object.getError());
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      // Passing true gives the result its own braces under "result". A null result leaves the key
      // out.
      m84ClassJsonMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
