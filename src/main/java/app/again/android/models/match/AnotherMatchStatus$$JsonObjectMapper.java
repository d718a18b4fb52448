/*
 * Maps AnotherMatchStatus to and from a JSON object with the keys "match_id", "process_id" and
 * "state", using LoganSquare over Jackson's streaming API. parse steps through the keys and passes
 * each value to parseField, which fills the instance through its setters. serialize writes the
 * fields back through the getters.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AnotherMatchStatus$$JsonObjectMapper extends JsonMapper<AnotherMatchStatus>
{
    @Override
    public final AnotherMatchStatus parse(JsonParser jsonParser) throws IOException
    {
        AnotherMatchStatus instance = new AnotherMatchStatus();
        // Moves a fresh parser onto its first token. A parser already placed on an object by an
        // enclosing mapper is not moved.
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        // A non-object value, for example JSON null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array left under an unknown key; after a scalar it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }


    @Override
    public final void parseField(AnotherMatchStatus instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("match_id".equals(fieldName))
        {
            // JSON null or a nested object or array yields null.
            instance.setMatch_id(jsonParser.getValueAsString(null));
        }
        else if ("process_id".equals(fieldName))
        {
            // A numeric string such as "42" gives 42. JSON null or unparsable text gives 0, the
            // same value as when the key is absent.
            instance.setProcess_id(jsonParser.getValueAsLong());
        }
        else if ("state".equals(fieldName))
        {
            instance.setState(jsonParser.getValueAsString(null));
        }
    }


    @Override
    public final void serialize(AnotherMatchStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        if (object.getMatch_id() != null)
        {
            jsonGenerator.writeStringField("match_id", object.getMatch_id());
        }
        // The primitive id is always written, even when it is 0, while the two strings are left
        // out when null.
        jsonGenerator.writeNumberField("process_id", object.getProcess_id());
        if (object.getState() != null)
        {
            jsonGenerator.writeStringField("state", object.getState());
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
