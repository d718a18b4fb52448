/*
 * Reads and writes a DateResult as a JSON object holding a single date_of_match string. parse
 * checks that the input is an object, then passes each field's value token to parseField, which
 * keeps only date_of_match; serialize writes that value back only when it is not null.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DateResult$$JsonObjectMapper extends JsonMapper<DateResult> {
    @Override
    public final DateResult parse(JsonParser jsonParser) throws IOException {
        DateResult instance = new DateResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // An input that is not an object, such as JSON null, yields null rather than an empty
        // DateResult.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array under an unrecognised key, so the loop lands on the
            // next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(DateResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date_of_match".equals(fieldName)) {
            // Stored as the raw text received; a JSON null gives null.
            instance.setDateOfMatch(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public final void serialize(DateResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null date is left out, so the output is {} when writeStartAndEnd is true.
        if (object.getDateOfMatch() != null) {
            jsonGenerator.writeStringField("date_of_match", object.getDateOfMatch());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
