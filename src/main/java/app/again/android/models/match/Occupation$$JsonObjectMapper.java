/*
 * Maps an Occupation, a pair of employer and position strings, to and from a JSON object. parse
 * walks the object's keys and hands each to parseField, and serialize writes back only the strings
 * that are non-null.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Occupation$$JsonObjectMapper extends JsonMapper<Occupation> {

	@Override
	public final Occupation parse(JsonParser jsonParser) throws IOException {
		Occupation object = new Occupation();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input such as JSON null returns null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String s = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, s, jsonParser);
			// Skips the unread nested value of an unknown key so the loop resumes at the next key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public final void parseField(Occupation object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("employer".equals(fieldName)) {
			// A number is converted to its text, while null, an object or an array gives the
			// default of null.
			object.setEmployer(jsonParser.getValueAsString(null));
		} else if ("position".equals(fieldName)) {
			object.setPosition(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public final void serialize(Occupation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getEmployer() != null) {
			jsonGenerator.writeStringField("employer", object.getEmployer());
		}
		if (object.getPosition() != null) {
			jsonGenerator.writeStringField("position", object.getPosition());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
