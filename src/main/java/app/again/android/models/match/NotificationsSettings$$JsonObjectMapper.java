/*
 * Reads and writes NotificationsSettings as JSON, where each of the three keys connection, match
 * and message holds a nested object. The single AppMailNotificationSettings mapper kept in the
 * static field handles all three. parse steps through the enclosing object and calls parseField
 * for each key; serialize writes only the non-null sections, optionally wrapped in braces.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationsSettings$$JsonObjectMapper extends JsonMapper<NotificationsSettings> {
	private static final JsonMapper<AppMailNotificationSettings> APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppMailNotificationSettings.class);

	@Override
	public final NotificationsSettings parse(JsonParser jsonParser) throws IOException {
		NotificationsSettings object = new NotificationsSettings();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, including JSON null, is skipped and gives null, not an empty
		// settings object.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String s = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, s, jsonParser);
			// Skips any nested content left unread, which matters for unknown keys whose value is
			// an object or array.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public final void parseField(NotificationsSettings object, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys other than the three known ones fall through and are ignored.
		if ("connection".equals(fieldName)) {
			object.setConnection(APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("match".equals(fieldName)) {
			object.setMatch(APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("message".equals(fieldName)) {
			object.setMessage(APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER.parse(jsonParser));
		}
	}

	@Override
	public final void serialize(NotificationsSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, the fields go into an object the caller has already opened, so this mapper
		// can add to an enclosing structure.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null section leaves its key out entirely, so the section stays null when the JSON is
		// parsed back.
		if (object.getConnection() != null) {
			jsonGenerator.writeFieldName("connection");
			APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER.serialize(object.getConnection(), jsonGenerator, true);
		}
		if (object.getMatch() != null) {
			jsonGenerator.writeFieldName("match");
			APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER.serialize(object.getMatch(), jsonGenerator, true);
		}
		if (object.getMessage() != null) {
			jsonGenerator.writeFieldName("message");
			APP_AGAIN_ANDROID_MODELS_MATCH_APPMAILNOTIFICATIONSETTINGS__JSONOBJECTMAPPER.serialize(object.getMessage(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
