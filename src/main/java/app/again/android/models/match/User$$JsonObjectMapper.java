/*
 * Converts a User to and from JSON through a streaming Jackson parser and generator, following
 * LoganSquare's JsonMapper contract. parse checks that the value is an object, then walks it one
 * field at a time: it reads the key, steps onto the value and hands both to parseField, which
 * matches the key and stores the converted value through a setter or a direct field write. Keys it
 * does not know are ignored. Nested objects and arrays of objects are passed to the static
 * per-type mappers, and both directions use the same mappers. serialize writes the keys in the
 * same order as parseField checks them.
 */
package app.again.android.models.match;

import app.again.android.models.data.TemporaryProfileOptions;
import app.again.android.models.premium.ChatRequest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  /**
   * Looked up once when the class initializes, then shared by parse and serialize. Each one
   * converts a single nested type. PICTURE_DATA_MAPPER serves both the single "picture" value and
   * every element of the "pictures" array.
   */
  private static final JsonMapper<ChatRequest> CHAT_REQUEST_MAPPER = LoganSquare.mapperFor(ChatRequest.class);
  private static final JsonMapper<Education> EDUCATION_MAPPER = LoganSquare.mapperFor(Education.class);
  private static final JsonMapper<Location> LOCATION_MAPPER = LoganSquare.mapperFor(Location.class);
  private static final JsonMapper<TemporaryProfileOptions> TEMPORARY_PROFILE_OPTIONS_MAPPER = LoganSquare.mapperFor(TemporaryProfileOptions.class);
  private static final JsonMapper<Reviews> REVIEWS_MAPPER = LoganSquare.mapperFor(Reviews.class);
  private static final JsonMapper<PictureData> PICTURE_DATA_MAPPER = LoganSquare.mapperFor(PictureData.class);
  private static final JsonMapper<Distance> DISTANCE_MAPPER = LoganSquare.mapperFor(Distance.class);
  private static final JsonMapper<Occupation> OCCUPATION_MAPPER = LoganSquare.mapperFor(Occupation.class);
  private static final JsonMapper<MatchSettings> MATCH_SETTINGS_MAPPER = LoganSquare.mapperFor(MatchSettings.class);

  @Override
  public final User parse(JsonParser jsonParser) throws IOException {
    User user = new User();
    // A parser that has not been read yet has no current token, so it is advanced once. The method
    // then works both on a fresh parser and when a parent mapper calls it already positioned on
    // the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a number or an array, gives null instead
    // of a User. skipChildren consumes an array or object in full, so the caller's parser stays on
    // the right token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a field name. The loop reads the name, moves onto its
    // value and lets parseField consume that value, stopping at the END_OBJECT that matches this
    // object's start.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(user, fieldName, jsonParser);
      // If the value was an object or array that parseField did not read (an unknown key, or a
      // container under a key that expects text or a number), this jumps to its matching end
      // token. The next nextToken then lands on the following key. For scalars, and for containers
      // parseField already read to their end token, it does nothing.
      jsonParser.skipChildren();
    }
    return user;
  }

  @Override
  public final void parseField(User object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null or for text that cannot be read as a number, so a
      // bad "age" becomes 0 rather than an error.
      object.setAge(jsonParser.getValueAsInt());
    } else if ("birthday".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for an object or array value. Numbers
      // and booleans come back as their text, so "birthday": 19 is stored as "19".
      object.setBirthday(jsonParser.getValueAsString(null));
    } else if ("chat_request".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "chat_request": null
      // clears the field through the setter.
      object.setChatRequest(CHAT_REQUEST_MAPPER.parse(jsonParser));
    } else if ("country_code".equals(fieldName)) {
      object.setCountryCode(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      object.setDescription(jsonParser.getValueAsString(null));
    } else if ("distance".equals(fieldName)) {
      object.setDistance(DISTANCE_MAPPER.parse(jsonParser));
    } else if ("drinking".equals(fieldName)) {
      object.setDrinking(jsonParser.getValueAsString(null));
    } else if ("education".equals(fieldName)) {
      // List fields accept only an array. Any other value, including JSON null, sets the field to
      // null, while an empty array gives an empty list. For example, "education": [] yields a list
      // of size 0, and "education": null yields null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Education> collection1 = new ArrayList<Education>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the nested mapper, which returns null for an element that is not
          // an object. The list can therefore hold null entries.
          collection1.add(EDUCATION_MAPPER.parse(jsonParser));
        }
        object.setEducation(collection1);
      } else {
        object.setEducation(null);
      }
    } else if ("email".equals(fieldName)) {
      object.setEmail(jsonParser.getValueAsString(null));
    } else if ("ethnicity".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is kept as a null entry in the array.
          collection1.add(jsonParser.getValueAsString(null));
        }
        // Strings are collected in a list first because the count is only known at END_ARRAY, then
        // copied into an array of exact size. For example, ["a","b"] becomes a String[2].
        object.setEthnicity((String[]) collection1.toArray(new String[collection1.size()]));
      } else {
        object.setEthnicity(null);
      }
    } else if ("first_name".equals(fieldName)) {
      object.setFirstName(jsonParser.getValueAsString(null));
    } else if ("forced_location".equals(fieldName)) {
      // getValueAsLong gives 0 for null or non-numeric values, the same rule as the int fields.
      object.setForcedLocation(jsonParser.getValueAsLong());
    } else if ("gender".equals(fieldName)) {
      object.setGender(jsonParser.getValueAsString(null));
    } else if ("height".equals(fieldName)) {
      object.setHeight(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsString(null));
    } else if ("interested_in".equals(fieldName)) {
      object.setInterestedIn(jsonParser.getValueAsString(null));
    } else if ("invite_url".equals(fieldName)) {
      object.setInviteUrl(jsonParser.getValueAsString(null));
    } else if ("from".equals(fieldName)) {
      // These three flags are written straight to the fields, not through setters. The key "from"
      // fills isFrom. getValueAsBoolean gives false for JSON null and for values it cannot read as
      // a boolean.
      object.isFrom = jsonParser.getValueAsBoolean();
    } else if ("phone_verified".equals(fieldName)) {
      object.isPhoneVerified = jsonParser.getValueAsBoolean();
    } else if ("picture_verified".equals(fieldName)) {
      object.isPictureVerified = jsonParser.getValueAsBoolean();
    } else if ("kids".equals(fieldName)) {
      object.setKids(jsonParser.getValueAsString(null));
    } else if ("languages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        object.setLanguages((String[]) collection1.toArray(new String[collection1.size()]));
      } else {
        object.setLanguages(null);
      }
    } else if ("last_name".equals(fieldName)) {
      object.setLastName(jsonParser.getValueAsString(null));
    } else if ("last_online".equals(fieldName)) {
      object.setLastOnline(jsonParser.getValueAsLong());
    } else if ("location".equals(fieldName)) {
      object.setLocation(LOCATION_MAPPER.parse(jsonParser));
    } else if ("location_name".equals(fieldName)) {
      object.setLocationName(jsonParser.getValueAsString(null));
    } else if ("match_settings".equals(fieldName)) {
      object.setMatchSettings(MATCH_SETTINGS_MAPPER.parse(jsonParser));
    } else if ("occupation".equals(fieldName)) {
      object.setOccupation(OCCUPATION_MAPPER.parse(jsonParser));
    } else if ("phone".equals(fieldName)) {
      object.setPhone(jsonParser.getValueAsString(null));
    } else if ("picture".equals(fieldName)) {
      object.setPicture(PICTURE_DATA_MAPPER.parse(jsonParser));
    } else if ("pictures".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PictureData> collection1 = new ArrayList<PictureData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(PICTURE_DATA_MAPPER.parse(jsonParser));
        }
        object.setPictures(collection1);
      } else {
        object.setPictures(null);
      }
    } else if ("politics".equals(fieldName)) {
      object.setPolitics(jsonParser.getValueAsString(null));
    } else if ("religion".equals(fieldName)) {
      object.setReligion(jsonParser.getValueAsString(null));
    } else if ("reviews".equals(fieldName)) {
      object.setReviews(REVIEWS_MAPPER.parse(jsonParser));
    } else if ("secondary_id".equals(fieldName)) {
      object.setSecondaryId(jsonParser.getValueAsString(null));
    } else if ("signup_finished_at".equals(fieldName)) {
      object.setSignupFinishedAt(jsonParser.getValueAsLong());
    } else if ("smoking".equals(fieldName)) {
      object.setSmoking(jsonParser.getValueAsString(null));
    } else if ("temporary_profile_options".equals(fieldName)) {
      object.setTemporaryProfileOptions(TEMPORARY_PROFILE_OPTIONS_MAPPER.parse(jsonParser));
    } else if ("wallet".equals(fieldName)) {
      // wallet is read as an int, so a fractional or non-numeric value does not keep its exact
      // form.
      object.setWallet(jsonParser.getValueAsInt());
    }
  }

  @Override
  public final void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive-valued fields are written with no null check. A User whose age was never set is
    // written as "age": 0.
    jsonGenerator.writeNumberField("age", object.getAge());
    // A null reference is left out entirely rather than written as JSON null. Reading the output
    // back leaves that field at the default a new User has.
    String valueAsString = object.getBirthday();
    if (valueAsString != null) {
      jsonGenerator.writeStringField("birthday", valueAsString);
    }
    ChatRequest valueAsString1 = object.getChatRequest();
    if (valueAsString1 != null) {
      // The key is written here. The nested mapper is then called with true so that it opens and
      // closes the nested object itself.
      jsonGenerator.writeFieldName("chat_request");
      CHAT_REQUEST_MAPPER.serialize(valueAsString1, jsonGenerator, true);
    }
    String valueAsString2 = object.getCountryCode();
    if (valueAsString2 != null) {
      jsonGenerator.writeStringField("country_code", valueAsString2);
    }
    String valueAsString3 = object.getDescription();
    if (valueAsString3 != null) {
      jsonGenerator.writeStringField("description", valueAsString3);
    }
    Distance valueAsString4 = object.getDistance();
    if (valueAsString4 != null) {
      jsonGenerator.writeFieldName("distance");
      DISTANCE_MAPPER.serialize(valueAsString4, jsonGenerator, true);
    }
    String valueAsString5 = object.getDrinking();
    if (valueAsString5 != null) {
      jsonGenerator.writeStringField("drinking", valueAsString5);
    }
    List<Education> valueAsList = object.getEducation();
    if (valueAsList != null) {
      jsonGenerator.writeFieldName("education");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list [a, null, b] is written as a two-element array and
      // reads back with size 2, not 3.
      for (Education element : valueAsList) {
        if (element != null) {
          EDUCATION_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String valueAsString6 = object.getEmail();
    if (valueAsString6 != null) {
      jsonGenerator.writeStringField("email", valueAsString6);
    }
    String[] valueAsArray = object.getEthnicity();
    if (valueAsArray != null) {
      jsonGenerator.writeFieldName("ethnicity");
      jsonGenerator.writeStartArray();
      // Null strings are dropped the same way, so the array read back can be shorter than the one
      // written.
      for (String element : valueAsArray) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String valueAsString7 = object.getFirstName();
    if (valueAsString7 != null) {
      jsonGenerator.writeStringField("first_name", valueAsString7);
    }
    // forced_location, last_online and signup_finished_at are written without a null check, the
    // same as age and height.
    jsonGenerator.writeNumberField("forced_location", object.getForcedLocation());
    String valueAsString8 = object.getGender();
    if (valueAsString8 != null) {
      jsonGenerator.writeStringField("gender", valueAsString8);
    }
    jsonGenerator.writeNumberField("height", object.getHeight());
    String valueAsString9 = object.getId();
    if (valueAsString9 != null) {
      jsonGenerator.writeStringField("id", valueAsString9);
    }
    String valueAsString10 = object.getInterestedIn();
    if (valueAsString10 != null) {
      jsonGenerator.writeStringField("interested_in", valueAsString10);
    }
    String valueAsString11 = object.getInviteUrl();
    if (valueAsString11 != null) {
      jsonGenerator.writeStringField("invite_url", valueAsString11);
    }
    // The three flags are always written. An unset flag appears as false. Their keys match the
    // ones parseField reads into the same fields.
    jsonGenerator.writeBooleanField("from", object.isFrom());
    jsonGenerator.writeBooleanField("phone_verified", object.isPhoneVerified());
    jsonGenerator.writeBooleanField("picture_verified", object.isPictureVerified());
    String valueAsString12 = object.getKids();
    if (valueAsString12 != null) {
      jsonGenerator.writeStringField("kids", valueAsString12);
    }
    String[] valueAsArray1 = object.getLanguages();
    if (valueAsArray1 != null) {
      jsonGenerator.writeFieldName("languages");
      jsonGenerator.writeStartArray();
      for (String element : valueAsArray1) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String valueAsString13 = object.getLastName();
    if (valueAsString13 != null) {
      jsonGenerator.writeStringField("last_name", valueAsString13);
    }
    jsonGenerator.writeNumberField("last_online", object.getLastOnline());
    Location valueAsString14 = object.getLocation();
    if (valueAsString14 != null) {
      jsonGenerator.writeFieldName("location");
      LOCATION_MAPPER.serialize(valueAsString14, jsonGenerator, true);
    }
    String valueAsString15 = object.getLocationName();
    if (valueAsString15 != null) {
      jsonGenerator.writeStringField("location_name", valueAsString15);
    }
    MatchSettings valueAsString16 = object.getMatchSettings();
    if (valueAsString16 != null) {
      jsonGenerator.writeFieldName("match_settings");
      MATCH_SETTINGS_MAPPER.serialize(valueAsString16, jsonGenerator, true);
    }
    Occupation valueAsString17 = object.getOccupation();
    if (valueAsString17 != null) {
      jsonGenerator.writeFieldName("occupation");
      OCCUPATION_MAPPER.serialize(valueAsString17, jsonGenerator, true);
    }
    String valueAsString18 = object.getPhone();
    if (valueAsString18 != null) {
      jsonGenerator.writeStringField("phone", valueAsString18);
    }
    PictureData valueAsString19 = object.getPicture();
    if (valueAsString19 != null) {
      jsonGenerator.writeFieldName("picture");
      PICTURE_DATA_MAPPER.serialize(valueAsString19, jsonGenerator, true);
    }
    List<PictureData> valueAsList1 = object.getPictures();
    if (valueAsList1 != null) {
      jsonGenerator.writeFieldName("pictures");
      jsonGenerator.writeStartArray();
      for (PictureData element : valueAsList1) {
        if (element != null) {
          PICTURE_DATA_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String valueAsString20 = object.getPolitics();
    if (valueAsString20 != null) {
      jsonGenerator.writeStringField("politics", valueAsString20);
    }
    String valueAsString21 = object.getReligion();
    if (valueAsString21 != null) {
      jsonGenerator.writeStringField("religion", valueAsString21);
    }
    Reviews valueAsString22 = object.getReviews();
    if (valueAsString22 != null) {
      jsonGenerator.writeFieldName("reviews");
      REVIEWS_MAPPER.serialize(valueAsString22, jsonGenerator, true);
    }
    String valueAsString23 = object.getSecondaryId();
    if (valueAsString23 != null) {
      jsonGenerator.writeStringField("secondary_id", valueAsString23);
    }
    jsonGenerator.writeNumberField("signup_finished_at", object.getSignupFinishedAt());
    String valueAsString24 = object.getSmoking();
    if (valueAsString24 != null) {
      jsonGenerator.writeStringField("smoking", valueAsString24);
    }
    TemporaryProfileOptions valueAsString25 = object.getTemporaryProfileOptions();
    if (valueAsString25 != null) {
      jsonGenerator.writeFieldName("temporary_profile_options");
      TEMPORARY_PROFILE_OPTIONS_MAPPER.serialize(valueAsString25, jsonGenerator, true);
    }
    // wallet is the last field written, so the object is closed right after it when
    // writeStartAndEnd is true.
    jsonGenerator.writeNumberField("wallet", object.getWallet());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
