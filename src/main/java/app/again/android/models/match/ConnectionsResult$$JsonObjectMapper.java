/*
 * Converts a ConnectionsResult to and from JSON using LoganSquare on top of a Jackson streaming
 * parser and generator. parse walks the top-level object one field at a time and hands each value
 * token to parseField, which matches the key and calls the matching setter; keys it does not know
 * are ignored. Nested Connection values, whether single or inside arrays, go to one shared
 * Connection mapper. serialize writes the same keys back, leaving out null strings, null lists and
 * a null matchmaker, but always writing the boolean and numeric fields.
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

public final class ConnectionsResult$$JsonObjectMapper extends JsonMapper<ConnectionsResult> {
    /**
     * Looked up once when this class is initialised, then shared by every nested Connection that
     * is read or written below.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<Connection> APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Connection.class);

    @Override
    public final ConnectionsResult parse(JsonParser jsonParser) throws IOException {
        ConnectionsResult instance = new ConnectionsResult();
        // A fresh parser has no current token yet, so one advance puts it on the first real token
        // before the START_OBJECT check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any input that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than a half-filled instance; the instance created above is simply
        // dropped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token; the name must be read before advancing, because
        // after nextToken the current token is the value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField, skipChildren jumps past any object or array value that was left
            // unread, such as one under an unknown key or a non-array under an array key, so the
            // loop resumes at the next field name; on a scalar or on a closing token it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ConnectionsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("base_url".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null or a non-text token instead of
            // throwing.
            instance.setBase_url(jsonParser.getValueAsString(null));
        } else if ("chat_requests".equals(fieldName)) {
            // Only a real array fills the list, and an empty array gives an empty list; a JSON
            // null or any other type sets the field to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Connection> list = new ArrayList<Connection>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Whatever the Connection mapper returns for each element is added as is, with
                    // no null filtering, while the parser sits on that element's first token.
                    list.add(APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setChat_requests(list);
            } else {
                instance.setChat_requests(null);
            }
        } else if ("connections".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Connection> list = new ArrayList<Connection>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setConnections(list);
            } else {
                instance.setConnections(null);
            }
        } else if ("dedicated_matchmaker".equals(fieldName)) {
            // A single Connection, not a list; it is parsed straight from the current value token,
            // with no array check.
            instance.setDedicated_matchmaker(APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("deleted".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element becomes a null entry in the list.
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.setDeleted(list);
            } else {
                instance.setDeleted(null);
            }
        } else if ("dm_feature_activated".equals(fieldName)) {
            // A JSON null gives false, and an absent key leaves the field at its default of false.
            instance.setDm_feature_activated(jsonParser.getValueAsBoolean());
        } else if ("like_messages".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Connection> list = new ArrayList<Connection>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setLike_messages(list);
            } else {
                instance.setLike_messages(null);
            }
        } else if ("nb_connections".equals(fieldName)) {
            // getValueAsLong returns 0 for a JSON null, so a null count cannot be told apart from
            // a count of zero.
            instance.setNb_connections(jsonParser.getValueAsLong());
        } else if ("query_id".equals(fieldName)) {
            instance.setQuery_id(jsonParser.getValueAsString(null));
        } else if ("remaining_connections".equals(fieldName)) {
            // Same default of 0 as the long fields, this time through getValueAsInt.
            instance.setRemaining_connections(jsonParser.getValueAsInt());
        } else if ("timestamp".equals(fieldName)) {
            instance.setTimestamp(jsonParser.getValueAsLong());
        } else if ("total".equals(fieldName)) {
            instance.setTotal(jsonParser.getValueAsInt());
        }
    }

    @Override
    public final void serialize(ConnectionsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null string is left out rather than written as JSON null; on parsing, the missing key
        // leaves the field null again.
        if (object.getBase_url() != null) {
            jsonGenerator.writeStringField("base_url", object.getBase_url());
        }
        // A null list is left out entirely, while an empty list is written as [], so the two stay
        // distinct after a round trip.
        List<Connection> lsitchat_requests = object.getChat_requests();
        if (lsitchat_requests != null) {
            jsonGenerator.writeFieldName("chat_requests");
            jsonGenerator.writeStartArray();
            for (Connection chat_requestsElement : lsitchat_requests) {
                // Null elements are dropped on write, so a list holding nulls comes back shorter;
                // for example, [a, null, b] is written as two objects.
                if (chat_requestsElement != null) {
                    // true makes the Connection mapper open and close its own object inside the
                    // array.
                    APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.serialize(chat_requestsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Connection> lsitconnections = object.getConnections();
        if (lsitconnections != null) {
            jsonGenerator.writeFieldName("connections");
            jsonGenerator.writeStartArray();
            for (Connection connectionsElement : lsitconnections) {
                if (connectionsElement != null) {
                    APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.serialize(connectionsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getDedicated_matchmaker() != null) {
            jsonGenerator.writeFieldName("dedicated_matchmaker");
            // Written after its field name as a full object with its own braces.
            APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.serialize(object.getDedicated_matchmaker(), jsonGenerator, true);
        }
        List<String> lsitdeleted = object.getDeleted();
        if (lsitdeleted != null) {
            jsonGenerator.writeFieldName("deleted");
            jsonGenerator.writeStartArray();
            for (String deletedElement : lsitdeleted) {
                if (deletedElement != null) {
                    jsonGenerator.writeString(deletedElement);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Primitives cannot be null, so this key and the numeric keys below are always written; a
        // fresh instance writes false and zeros.
        jsonGenerator.writeBooleanField("dm_feature_activated", object.isDm_feature_activated());
        List<Connection> lsitlike_messages = object.getLike_messages();
        if (lsitlike_messages != null) {
            jsonGenerator.writeFieldName("like_messages");
            jsonGenerator.writeStartArray();
            for (Connection like_messagesElement : lsitlike_messages) {
                if (like_messagesElement != null) {
                    APP_AGAIN_ANDROID_MODELS_MATCH_CONNECTION__JSONOBJECTMAPPER.serialize(like_messagesElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("nb_connections", object.getNb_connections());
        if (object.getQuery_id() != null) {
            jsonGenerator.writeStringField("query_id", object.getQuery_id());
        }
        jsonGenerator.writeNumberField("remaining_connections", object.getRemaining_connections());
        jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
        jsonGenerator.writeNumberField("total", object.getTotal());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
