/*
 * Reads and writes OnSignupInfoSet as a flat JSON object by accessing its public fields directly.
 * parse places the parser on the object, then for each key steps to the value and lets parseField
 * assign the matching field. serialize emits the same eight keys but skips null strings.
 */
package app.again.android.models.signup;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OnSignupInfoSet$$JsonObjectMapper extends JsonMapper<OnSignupInfoSet> {
  
  @Override
  public final OnSignupInfoSet parse(JsonParser jsonParser) throws IOException {
    OnSignupInfoSet instance = new OnSignupInfoSet();
    // Advancing past the unset start state lets the same code run at the top of a document or on a
    // nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as null is skipped and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of a nested object or array stored under a key that parseField does not
      // handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(OnSignupInfoSet instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // getValueAsInt yields 0 for values such as null or non-numeric text and converts numeric
      // strings, so "25" becomes 25.
      instance.age = jsonParser.getValueAsInt();
    } else if ("firstName".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("interestedIn".equals(fieldName)) {
      instance.interestedIn = jsonParser.getValueAsString(null);
    } else if ("phoneNumber".equals(fieldName)) {
      instance.phoneNumber = jsonParser.getValueAsString(null);
    } else if ("phoneVerificationRequired".equals(fieldName)) {
      // If the key is absent the field keeps its initial true, but an explicit null or an
      // unreadable value becomes false.
      instance.phoneVerificationRequired = jsonParser.getValueAsBoolean();
    } else if ("registrationMethod".equals(fieldName)) {
      instance.registrationMethod = jsonParser.getValueAsString(null);
    } else if ("signupDuration".equals(fieldName)) {
      // Read as a long, so durations beyond the int range are kept intact.
      instance.signupDuration = jsonParser.getValueAsLong();
    }
  }

  @Override
  public final void serialize(OnSignupInfoSet object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The numbers and the boolean are always written and only the string fields can be missing. So
    // an input that lacked one of these keys reappears with that key set to 0, or to the boolean's
    // current value.
    jsonGenerator.writeNumberField("age", object.age);
    if (object.firstName != null) {
      jsonGenerator.writeStringField("firstName", object.firstName);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.interestedIn != null) {
      jsonGenerator.writeStringField("interestedIn", object.interestedIn);
    }
    if (object.phoneNumber != null) {
      jsonGenerator.writeStringField("phoneNumber", object.phoneNumber);
    }
    jsonGenerator.writeBooleanField("phoneVerificationRequired", object.phoneVerificationRequired);
    if (object.registrationMethod != null) {
      jsonGenerator.writeStringField("registrationMethod", object.registrationMethod);
    }
    jsonGenerator.writeNumberField("signupDuration", object.signupDuration);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
