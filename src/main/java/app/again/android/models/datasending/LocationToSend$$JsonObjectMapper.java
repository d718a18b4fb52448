/*
 * Maps a LocationToSend to and from a flat JSON object with the keys country_code, forced, lat,
 * location_name and lon. parse requires an object and passes each name and value to parseField,
 * which ignores names it does not know. serialize leaves out null strings but always writes the
 * three primitive fields.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocationToSend$$JsonObjectMapper extends JsonMapper<LocationToSend> {

  @Override
  public LocationToSend parse(JsonParser jsonParser) throws IOException {
    LocationToSend instance = new LocationToSend();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, including JSON null, returns null and leaves the parser after that
    // value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested object or array of an unrecognised field so the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationToSend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("country_code".equals(fieldName)) {
      // Passing null as the default means a JSON null or a non-scalar value leaves countryCode
      // null.
      instance.setCountryCode(jsonParser.getValueAsString(null));
    } else if ("forced".equals(fieldName)) {
      // The primitive getters fall back to false or 0.0 when the value cannot be converted, so
      // "lat": null becomes 0.0.
      instance.setForced(jsonParser.getValueAsBoolean());
    } else if ("lat".equals(fieldName)) {
      instance.setLat(jsonParser.getValueAsDouble());
    } else if ("location_name".equals(fieldName)) {
      instance.setLocationName(jsonParser.getValueAsString(null));
    } else if ("lon".equals(fieldName)) {
      instance.setLon(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(LocationToSend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // countryCode and locationName are written only when non-null. forced, lat and lon are
    // primitives and are always written, so a default object still emits false, 0.0 and 0.0.
    if (object.getCountryCode() != null) {
      jsonGenerator.writeStringField("country_code", object.getCountryCode());
    }

    jsonGenerator.writeBooleanField("forced", object.isForced());
    jsonGenerator.writeNumberField("lat", object.getLat());
    if (object.getLocationName() != null) {
      jsonGenerator.writeStringField("location_name", object.getLocationName());
    }

    jsonGenerator.writeNumberField("lon", object.getLon());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
