/*
 * Converts TemporaryProfileOptionsBody to and from JSON with LoganSquare over a Jackson streaming
 * parser and generator, handling the single key "temporary_profile_options". parse walks the
 * object's keys and hands each to parseField. parseField and serialize both delegate the nested
 * value to one shared TemporaryProfileOptions mapper.
 */
package app.again.android.models.datasending;

import app.again.android.models.data.TemporaryProfileOptions;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TemporaryProfileOptionsBody$$JsonObjectMapper extends JsonMapper<TemporaryProfileOptionsBody>
{
    /**
     * Looked up once when the class loads, then reused by both parseField and serialize for the
     * nested object.
     */
    private static final JsonMapper<TemporaryProfileOptions> APP_AGAIN_ANDROID_MODELS_DATA_TEMPORARYPROFILEOPTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemporaryProfileOptions.class);


    @Override
    public final TemporaryProfileOptionsBody parse(JsonParser jsonParser) throws IOException
    {
        TemporaryProfileOptionsBody instance = new TemporaryProfileOptionsBody();

        // A fresh parser has no current token yet, so it is moved onto the first one; a parser
        // already placed on the object by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null or an array, is skipped whole and
        // yields null rather than an empty body.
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
            // Skips the rest of a value parseField did not consume, such as a nested object under
            // an unknown key; after a scalar or a fully parsed nested object it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }


    @Override
    public final void parseField(TemporaryProfileOptionsBody instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        // Unknown keys fall through silently, and a repeated key overwrites the earlier value.
        if ("temporary_profile_options".equals(fieldName))
        {
            instance.setTemporary_profile_options(APP_AGAIN_ANDROID_MODELS_DATA_TEMPORARYPROFILEOPTIONS__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }


    @Override
    public final void serialize(TemporaryProfileOptionsBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        // False lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }

        // A null nested value leaves the key out entirely rather than writing JSON null.
        if (object.getTemporary_profile_options() != null)
        {
            jsonGenerator.writeFieldName("temporary_profile_options");
            APP_AGAIN_ANDROID_MODELS_DATA_TEMPORARYPROFILEOPTIONS__JSONOBJECTMAPPER.serialize(object.getTemporary_profile_options(), jsonGenerator, true);
        }

        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
