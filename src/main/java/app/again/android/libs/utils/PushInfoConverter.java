/*
 * LoganSquare type converter for PushInfo. Parsing rebuilds the JSON text of the current object
 * from the streaming parser's tokens and hands that text to a Jackson ObjectMapper. Serializing
 * goes through LoganSquare's own PushInfo mapper instead. The ObjectMapper is a static field,
 * filled on the first parse and shared by every converter instance.
 */
package app.again.android.libs.utils;

import app.again.android.models.chat.PushInfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

public class PushInfoConverter implements TypeConverter<PushInfo> {

	private static ObjectMapper mObjectMapper;
	private JsonMapper<PushInfo> mapper = LoganSquare.mapperFor(PushInfo.class);

	/**
	 * Returns null when the parser is not positioned on START_OBJECT, because the rebuilt text is
	 * then empty; otherwise the parser is left on that object's END_OBJECT.
	 */
	@Override
	public PushInfo parse(JsonParser jsonParser) throws IOException {

		if (mObjectMapper == null) {
			mObjectMapper = VariousUtils.getParserInstance();
		}

		String stringObject = readStringFromJsonParser(jsonParser);
		PushInfo object = null;
		// An empty string, not null, is returned when the current token is not START_OBJECT, so
		// this check skips the parse for an empty string as well.
		if (stringObject != null && !stringObject.isEmpty()) {
			object = mObjectMapper.readValue(stringObject, PushInfo.class);
		}
		return object;
	}

	private String readStringFromJsonParser(JsonParser jsonParser) throws IOException {
		StringBuilder stringBuilder = new StringBuilder();

		JsonToken eventToParse = jsonParser.getCurrentToken();
		if (eventToParse == JsonToken.START_OBJECT) {
			stringBuilder.append(parseObject(jsonParser));
		}

		return stringBuilder.toString();
	}

	// Rebuilds the JSON text of the current object from the parser's tokens
	private String parseObject(JsonParser parser) throws IOException {
		StringBuilder stringBuilder = new StringBuilder();
		// The opening brace comes from the START_OBJECT the caller left current, and the closing
		// one from the END_OBJECT that stops the loop.
		stringBuilder.append(parser.getText());
		JsonToken jsonToken = parser.nextToken();

		JsonToken previousToken;
		JsonToken lastToken = null;
		boolean isFirstElement = true;

		while (true) {
			previousToken = lastToken;
			lastToken = jsonToken;

			if (lastToken == null || lastToken == JsonToken.END_OBJECT) {
				break;
			}

			// A comma goes before a field name once a value or nested object has been written,
			// between two consecutive scalar values, and between two adjacent nested objects.
			// Tracing {"a":1,"b":"x"}: "a" gets no comma, the 1 sets isFirstElement false, so "b"
			// gets one, giving {"a" : 1,"b" : "x"}.
			if (!isFirstElement &&
					(previousToken != null && lastToken == JsonToken.FIELD_NAME) || (isValueToken(previousToken) && isValueToken(lastToken))
					|| (previousToken == JsonToken.START_OBJECT && lastToken == JsonToken.START_OBJECT)) {

				stringBuilder.append(",");
			}

			if (lastToken == JsonToken.START_OBJECT) {
				// The recursion consumes the nested object up to its END_OBJECT, so the nextToken
				// below moves past it.
				stringBuilder.append(parseObject(parser));
				isFirstElement = false;
			} else if (lastToken == JsonToken.FIELD_NAME) {
				stringBuilder.append("\"");
				stringBuilder.append(parser.getText());
				stringBuilder.append("\" : ");
			} else if (lastToken == JsonToken.VALUE_STRING) {
				// JSONObject.quote adds the surrounding quotes and escapes the string's contents.
				stringBuilder.append(JSONObject.quote(parser.getText()));
				isFirstElement = false;
			} else if (lastToken == JsonToken.VALUE_FALSE || lastToken == JsonToken.VALUE_TRUE
					|| lastToken == JsonToken.VALUE_NUMBER_FLOAT || lastToken == JsonToken.VALUE_NUMBER_INT) {
				stringBuilder.append(parser.getText());
				isFirstElement = false;
			} else if (lastToken == JsonToken.VALUE_NULL) {
				stringBuilder.append("null");
				isFirstElement = false;
			} else if (lastToken == JsonToken.START_ARRAY) {
				stringBuilder.append("[");
				isFirstElement = false;
			} else if (lastToken == JsonToken.END_ARRAY) {
				stringBuilder.append("]");
				isFirstElement = false;
			}

			jsonToken = parser.nextToken();
		}

		stringBuilder.append(parser.getText());

		return stringBuilder.toString();
	}

	private boolean isValueToken(JsonToken token) {
		return (token == JsonToken.VALUE_STRING || token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE
				|| token == JsonToken.VALUE_NUMBER_FLOAT || token == JsonToken.VALUE_NUMBER_INT);
	}

	@Override
	public void serialize(PushInfo object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator)
			throws IOException {

		// As a named field, a null object writes nothing, so the field is left out; otherwise null
		// is written as JSON null.
		if (writeFieldNameForObject) {
			if (object == null) {
				return;
			}
			jsonGenerator.writeFieldName(fieldName);
		}

		if (object == null) {
			jsonGenerator.writeNull();
		} else {
			mapper.serialize(object, jsonGenerator, true);
		}
	}

}
