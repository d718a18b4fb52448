/*
 * Reads and writes ConnectEnvelope as JSON by hand with the Jackson streaming parser, under
 * LoganSquare's JsonMapper contract. parse puts the parser on an object and then, for each key,
 * steps onto its value. It lets parseField copy that value into the matching public field and
 * skips whatever nested content remains. serialize reads through the getters and always writes the
 * numeric and boolean fields. It writes each string field only when it is non-null, and it can
 * wrap them in braces.
 */
package app.again.android.network.webservices.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConnectEnvelope$$JsonObjectMapper extends JsonMapper<ConnectEnvelope> {
  @Override
  public final ConnectEnvelope parse(JsonParser jp) throws IOException {
    ConnectEnvelope instance = new ConnectEnvelope();
    // A fresh parser has no current token yet, so it advances once; a parser already on the
    // object's start is left in place.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value, including JSON null or an array, is skipped and yields null rather
    // than an empty envelope.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      // At this point the current token is the field name; the next call moves onto its value
      // before parseField reads it.
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // This consumes any array or object value that parseField did not read, so an unknown key
      // with a nested value doesn't break the key loop.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ConnectEnvelope instance, String fieldName, JsonParser jp)
      throws IOException {
    // Unknown names fall through with no effect. The number and boolean getters coerce: "age":"5"
    // gives 5, and a missing or null age leaves 0. A JSON null for a string key stores null.
    if ("age".equals(fieldName)) {
      instance.age = jp.getValueAsInt();
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jp.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jp.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jp.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jp.getValueAsString(null);
    } else if ("locale".equals(fieldName)) {
      instance.locale = jp.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jp.getValueAsString(null);
    } else if ("phone_verified".equals(fieldName)) {
      instance.phoneVerified = jp.getValueAsBoolean();
    } else if ("token".equals(fieldName)) {
      instance.token = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString(null);
    } else if ("was_disabled".equals(fieldName)) {
      instance.wasDisabled = jp.getValueAsBoolean();
    }
  }

  @Override
  public final void serialize(ConnectEnvelope object, JsonGenerator jgen,
      boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields inside an object that it opens and closes
    // itself.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // age, phone_verified and was_disabled are primitives, so they are written every time, as 0 or
    // false when never set.
    jgen.writeNumberField("age", object.getAge());
    // Null strings are left out entirely instead of being written as JSON null.
    if (object.getBirthday() != null) {
      jgen.writeStringField("birthday", object.getBirthday());
    }

    if (object.getEmail() != null) {
      jgen.writeStringField("email", object.getEmail());
    }

    if (object.getFirstName() != null) {
      jgen.writeStringField("first_name", object.getFirstName());
    }

    if (object.getGender() != null) {
      jgen.writeStringField("gender", object.getGender());
    }

    if (object.getId() != null) {
      jgen.writeStringField("id", object.getId());
    }


    if (object.getLastName() != null) {
      jgen.writeStringField("last_name", object.getLastName());
    }

    if (object.getLocale() != null) {
      jgen.writeStringField("locale", object.getLocale());
    }

    if (object.getPhone() != null) {
      jgen.writeStringField("phone", object.getPhone());
    }

    jgen.writeBooleanField("phone_verified", object.isPhoneVerified());
    if (object.getToken() != null) {
      jgen.writeStringField("token", object.getToken());
    }

    if (object.getType() != null) {
      jgen.writeStringField("type", object.getType());
    }

    jgen.writeBooleanField("was_disabled", object.isWasDisabled());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
