/*
 * Converts MatchesList to and from JSON with the Jackson streaming API under LoganSquare. parse
 * walks one JSON object key by key and hands each value to parseField. parseField calls the
 * matching setter and passes nested status and match objects to the mappers held in the two static
 * fields. serialize writes the getters back out. Unknown keys are ignored on read, and null
 * references are left out on write, while the two numeric fields are written every time.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MatchesList$$JsonObjectMapper extends JsonMapper<MatchesList> {
	/**
	 * Looked up once when the class loads and reused for every nested another_status value and
	 * every element of matches.
	 */
	private static final JsonMapper<AnotherMatchStatus> APP_AGAIN_ANDROID_MODELS_MATCH_ANOTHERMATCHSTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnotherMatchStatus.class);
	private static final JsonMapper<Match> APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(Match.class);

	@Override
	public final MatchesList parse(JsonParser jsonParser) throws IOException {
		MatchesList object = new MatchesList();
		// A parser that has not yet been advanced has no current token, so it is moved onto the
		// first one; a parser already positioned by an enclosing mapper is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything but an object, such as a JSON null or an array, is skipped whole and yields
		// null instead of an empty MatchesList.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String s = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, s, jsonParser);
			// After parseField the parser sits on the value; for an unknown key whose value is an
			// object or array, this skips past its end so the next loop step lands on the
			// following key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public final void parseField(MatchesList object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("another_status".equals(fieldName)) {
			object.setAnother_status(APP_AGAIN_ANDROID_MODELS_MATCH_ANOTHERMATCHSTATUS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("base_url".equals(fieldName)) {
			object.setBase_url(jsonParser.getValueAsString(null));
		} else if ("matches".equals(fieldName)) {
			// A non-array value such as null sets matches to null rather than to an empty list; []
			// gives an empty ArrayList.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Match> collection;
				// Each step advances to the next element and parses it; an element that is not an
				// object comes back null from the element mapper and is still added, so [null,
				// {...}] yields a two-element list whose first entry is null.
				for (collection = new ArrayList<Match>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.parse(jsonParser))) {
				}
				object.setMatches(collection);
			} else {
				object.setMatches(null);
			}
		} else if ("nb_matches".equals(fieldName)) {
			object.setNb_matches(jsonParser.getValueAsInt());
		} else if ("next_match_time".equals(fieldName)) {
			object.setNext_match_time(jsonParser.getValueAsLong());
		}
	}

	@Override
	public final void serialize(MatchesList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getAnother_status() != null) {
			jsonGenerator.writeFieldName("another_status");
			APP_AGAIN_ANDROID_MODELS_MATCH_ANOTHERMATCHSTATUS__JSONOBJECTMAPPER.serialize(object.getAnother_status(), jsonGenerator, true);
		}
		if (object.getBase_url() != null) {
			jsonGenerator.writeStringField("base_url", object.getBase_url());
		}
		List<Match> lmatches = object.getMatches();
		if (lmatches != null) {
			jsonGenerator.writeFieldName("matches");
			jsonGenerator.writeStartArray();
			for (Match element : lmatches) {
				if (element != null) {
					APP_AGAIN_ANDROID_MODELS_MATCH_MATCH__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Written even when zero, so a list with nb_matches 0 and next_match_time 0 still emits
		// both keys.
		jsonGenerator.writeNumberField("nb_matches", object.getNb_matches());
		jsonGenerator.writeNumberField("next_match_time", object.getNext_match_time());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
