/*
 * Maps AppMailNotificationSettings to and from a JSON object with two boolean keys, "app" and
 * "email", using LoganSquare over Jackson's streaming API. parse loops over the keys and lets
 * parseField set the matching flags through setters. serialize reads the flags back through the
 * getters.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppMailNotificationSettings$$JsonObjectMapper extends JsonMapper<AppMailNotificationSettings>
{
    @Override
    public final AppMailNotificationSettings parse(JsonParser jsonParser) throws IOException
    {
        AppMailNotificationSettings instance = new AppMailNotificationSettings();
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        // Anything but an object, including JSON null, is skipped and returns null.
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
            // Skips a nested object or array under an unknown key; after a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }


    @Override
    public final void parseField(AppMailNotificationSettings instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("app".equals(fieldName))
        {
            // Jackson reads true, the string "true" and a non-zero integer such as 1 as true. JSON
            // null gives false, and an absent key also leaves the flag false.
            instance.setApp(jsonParser.getValueAsBoolean());
        }
        else if ("email".equals(fieldName))
        {
            instance.setEmail(jsonParser.getValueAsBoolean());
        }
    }


    @Override
    public final void serialize(AppMailNotificationSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        // Both flags are always written because they are primitives, so false is sent explicitly
        // rather than left out.
        jsonGenerator.writeBooleanField("app", object.isApp());
        jsonGenerator.writeBooleanField("email", object.isEmail());
        if (writeStartAndEnd)
        {
            // Closes the object only if this call opened it, so a caller embedding these fields
            // keeps control of its own braces.
            jsonGenerator.writeEndObject();
        }
    }
}
