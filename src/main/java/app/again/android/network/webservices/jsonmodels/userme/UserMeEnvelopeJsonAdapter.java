/*
 * Converts a JSON object with thirty known keys to and from a UserMeEnvelope using Moshi. The
 * constructor resolves one delegate adapter per value type, and each delegate is then shared by
 * every property of that type. fromJson matches each key against the options table and reads its
 * value with the matching delegate. It records which nullable keys appeared in a bitmask, then
 * builds an all-defaults envelope and copies the read values over it. toJson writes every key in
 * the same order through the same delegates, and no state is kept between calls beyond the final
 * fields set in the constructor.
 */
package app.again.android.network.webservices.jsonmodels.userme;

import app.again.android.network.webservices.jsonmodels.commons.EducationEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.UserLocationEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.UserOccupationEnvelope;
import app.again.android.network.webservices.jsonmodels.commons.UserPictureEnvelope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for {@link UserMeEnvelope}.
 */
public final class UserMeEnvelopeJsonAdapter extends JsonAdapter<UserMeEnvelope> {
  /**
   * Key table whose order fromJson depends on: the key at index n is switch case n and, for a
   * nullable property, mask bit 1 << n. Reordering or inserting keys without updating both the
   * cases and the bit constants mis-assigns values.
   */
  private final JsonReader.Options options;

  /**
   * Used for every nullable string key, fourteen in all, from id through email.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Used only for age and resolved from primitive int, unlike the boxed Integer adapter used for
   * height and wallet.
   */
  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<List<UserPictureEnvelope>> listOfUserPictureEnvelopeAdapter;

  private final JsonAdapter<UserOccupationEnvelope> userOccupationEnvelopeAdapter;

  private final JsonAdapter<List<EducationEnvelope>> listOfEducationEnvelopeAdapter;

  private final JsonAdapter<UserLocationEnvelope> userLocationEnvelopeAdapter;

  /**
   * Shared by forced_location and signup_finished_at.
   */
  private final JsonAdapter<Long> nullableLongAdapter;

  /**
   * Shared by ethnicity and languages, both non-null lists.
   */
  private final JsonAdapter<List<String>> listOfStringAdapter;

  /**
   * Shared by height and wallet, which may hold null.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  /**
   * Shared by email_verified, picture_verified and has_instagram.
   */
  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  private final JsonAdapter<UserMatchSettingsEnvelope> userMatchSettingsEnvelopeAdapter;

  private final JsonAdapter<TemporaryProfileOptionsEnvelope> temporaryProfileOptionsEnvelopeAdapter;

  /**
   * Resolves all delegates once so reading and writing do no lookups; each Intrinsics check throws
   * if a lookup returned null, using the shortened call text as its message.
   */
  public UserMeEnvelopeJsonAdapter(Moshi moshi) {
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    JsonReader.Options a_ = JsonReader.Options.of("id", "first_name", "age", "gender", "pictures", "location_name", "occupation", "education", "birthday", "interested_in", "location", "country_code", "forced_location", "religion", "ethnicity", "politics", "kids", "drinking", "smoking", "height", "languages", "description", "email", "email_verified", "picture_verified", "match_settings", "wallet", "temporary_profile_options", "has_instagram", "signup_finished_at");
    Intrinsics.checkExpressionValueIsNotNull(a_, "JsonReader.Options.of(\"i…m\", \"signup_finished_at\")");
    this.options = a_;
    // The third argument names the first property that uses this adapter; the same instance then
    // serves all other nullable string keys.
    JsonAdapter<String> adapter = moshi.adapter((Type) String.class, Collections.<Annotation>emptySet(), "id");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…ections.emptySet(), \"id\")");
    this.nullableStringAdapter = adapter;
    // Requested as int.class because age is a non-null property.
    JsonAdapter<Integer> adapter1 = moshi.adapter((Type) int.class, Collections.<Annotation>emptySet(), "age");
    Intrinsics.checkExpressionValueIsNotNull(adapter1, "moshi.adapter<Int>(Int::…ctions.emptySet(), \"age\")");
    this.intAdapter = adapter1;
    // Types.newParameterizedType builds the List<UserPictureEnvelope> type, so Moshi returns a
    // list adapter that decodes each element with the UserPictureEnvelope adapter.
    JsonAdapter<List<UserPictureEnvelope>> adapter2 = moshi.adapter((Type) Types.newParameterizedType(List.class, new Type[]{(Type) UserPictureEnvelope.class}), Collections.<Annotation>emptySet(), "pictures");
    Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<List<UserP…s.emptySet(), \"pictures\")");
    this.listOfUserPictureEnvelopeAdapter = adapter2;
    JsonAdapter<UserOccupationEnvelope> adapter3 = moshi.adapter((Type) UserOccupationEnvelope.class, Collections.<Annotation>emptySet(), "occupation");
    Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<UserOccupa…emptySet(), \"occupation\")");
    this.userOccupationEnvelopeAdapter = adapter3;
    JsonAdapter<List<EducationEnvelope>> adapter4 = moshi.adapter((Type) Types.newParameterizedType(List.class, new Type[]{(Type) EducationEnvelope.class}), Collections.<Annotation>emptySet(), "education");
    Intrinsics.checkExpressionValueIsNotNull(adapter4, "moshi.adapter<List<Educa….emptySet(), \"education\")");
    this.listOfEducationEnvelopeAdapter = adapter4;
    JsonAdapter<UserLocationEnvelope> adapter5 = moshi.adapter((Type) UserLocationEnvelope.class, Collections.<Annotation>emptySet(), "location");
    Intrinsics.checkExpressionValueIsNotNull(adapter5, "moshi.adapter<UserLocati…s.emptySet(), \"location\")");
    this.userLocationEnvelopeAdapter = adapter5;
    JsonAdapter<Long> adapter6 = moshi.adapter((Type) Long.class, Collections.<Annotation>emptySet(), "forcedLocation");
    Intrinsics.checkExpressionValueIsNotNull(adapter6, "moshi.adapter<Long?>(Lon…ySet(), \"forcedLocation\")");
    this.nullableLongAdapter = adapter6;
    JsonAdapter<List<String>> adapter7 = moshi.adapter((Type) Types.newParameterizedType(List.class, new Type[]{(Type) String.class}), Collections.<Annotation>emptySet(), "ethnicity");
    Intrinsics.checkExpressionValueIsNotNull(adapter7, "moshi.adapter<List<Strin….emptySet(), \"ethnicity\")");
    this.listOfStringAdapter = adapter7;
    JsonAdapter<Integer> adapter8 = moshi.adapter((Type) Integer.class, Collections.<Annotation>emptySet(), "height");
    Intrinsics.checkExpressionValueIsNotNull(adapter8, "moshi.adapter<Int?>(Int:…ons.emptySet(), \"height\")");
    this.nullableIntAdapter = adapter8;
    JsonAdapter<Boolean> adapter9 = moshi.adapter((Type) Boolean.class, Collections.<Annotation>emptySet(), "emailVerified");
    Intrinsics.checkExpressionValueIsNotNull(adapter9, "moshi.adapter<Boolean?>(…tySet(), \"emailVerified\")");
    this.nullableBooleanAdapter = adapter9;
    JsonAdapter<UserMatchSettingsEnvelope> adapter10 = moshi.adapter((Type) UserMatchSettingsEnvelope.class, Collections.<Annotation>emptySet(), "matchSettings");
    Intrinsics.checkExpressionValueIsNotNull(adapter10, "moshi.adapter<UserMatchS…tySet(), \"matchSettings\")");
    this.userMatchSettingsEnvelopeAdapter = adapter10;
    JsonAdapter<TemporaryProfileOptionsEnvelope> adapter11 = moshi.adapter((Type) TemporaryProfileOptionsEnvelope.class, Collections.<Annotation>emptySet(), "temporaryProfileOptions");
    Intrinsics.checkExpressionValueIsNotNull(adapter11, "moshi.adapter<TemporaryP…temporaryProfileOptions\")");
    this.temporaryProfileOptionsEnvelopeAdapter = adapter11;
  }

  /**
   * Reads one JSON object; a JSON null for any non-null property raises JsonDataException, while a
   * missing key leaves that property at its default.
   */
  @Override
  public UserMeEnvelope fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    // Throws if the next token does not start an object.
    reader.beginObject();
    // Bit n is set when the nullable property at option index n was present in the JSON.
    int mask0 = 0;
    // Every local starts null; for a non-null property a null local after the loop means its key
    // never appeared.
    String id = null;
    String firstName = null;
    Integer age = null;
    String gender = null;
    List<UserPictureEnvelope> pictures = null;
    String locationName = null;
    UserOccupationEnvelope occupation = null;
    List<EducationEnvelope> education = null;
    String birthday = null;
    String interestedIn = null;
    UserLocationEnvelope location = null;
    String countryCode = null;
    Long forcedLocation = null;
    String religion = null;
    List<String> ethnicity = null;
    String politics = null;
    String kids = null;
    String drinking = null;
    String smoking = null;
    Integer height = null;
    List<String> languages = null;
    String description = null;
    String email = null;
    Boolean emailVerified = null;
    Boolean pictureVerified = null;
    UserMatchSettingsEnvelope matchSettings = null;
    Integer wallet = null;
    TemporaryProfileOptionsEnvelope temporaryProfileOptions = null;
    Boolean hasInstagram = null;
    Long signupFinishedAt = null;

    // A key repeated in the input is read again and the later value replaces the earlier one; a
    // nullable key's bit stays set.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Keys not in the options table are skipped together with their values, so extra fields in
        // the input do not cause a failure.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = nullableStringAdapter.fromJson(reader);
          // 0x1 is 1 << 0 for option index 0; the bit is set even when the value is null, which
          // lets an explicit null replace a non-null default.
          mask0 |= 0x1;
          break;
        case 1:
          firstName = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x2;
          break;
        // Age sets no mask bit, so 0x4 stays clear; its presence is shown by the local becoming
        // non-null instead.
        case 2: {
          Integer ageValue = intAdapter.fromJson(reader);
          if (ageValue == null) {
            throw new JsonDataException("Non-null value 'age' was null at " + reader.getPath());
          }
          age = ageValue;
          break;
        }
        case 3:
          gender = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x8;
          break;
        case 4:
          pictures = listOfUserPictureEnvelopeAdapter.fromJson(reader);
          // A non-null property uses a null check instead of a bit. For input {"pictures": null}
          // this throws with the message "Non-null value 'pictures' was null at $.pictures".
          if (pictures == null) {
            throw new JsonDataException("Non-null value 'pictures' was null at " + reader.getPath());
          }
          break;
        case 5:
          locationName = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x20;
          break;
        case 6:
          occupation = userOccupationEnvelopeAdapter.fromJson(reader);
          if (occupation == null) {
            throw new JsonDataException("Non-null value 'occupation' was null at " + reader.getPath());
          }
          break;
        case 7:
          education = listOfEducationEnvelopeAdapter.fromJson(reader);
          if (education == null) {
            throw new JsonDataException("Non-null value 'education' was null at " + reader.getPath());
          }
          break;
        case 8:
          birthday = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x100;
          break;
        case 9:
          interestedIn = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x200;
          break;
        case 10:
          location = userLocationEnvelopeAdapter.fromJson(reader);
          if (location == null) {
            throw new JsonDataException("Non-null value 'location' was null at " + reader.getPath());
          }
          break;
        case 11:
          countryCode = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x800;
          break;
        case 12:
          forcedLocation = nullableLongAdapter.fromJson(reader);
          mask0 |= 0x1000;
          break;
        case 13:
          religion = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x2000;
          break;
        case 14:
          ethnicity = listOfStringAdapter.fromJson(reader);
          if (ethnicity == null) {
            throw new JsonDataException("Non-null value 'ethnicity' was null at " + reader.getPath());
          }
          break;
        case 15:
          politics = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x8000;
          break;
        case 16:
          kids = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x10000;
          break;
        case 17:
          drinking = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x20000;
          break;
        case 18:
          smoking = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x40000;
          break;
        case 19:
          height = nullableIntAdapter.fromJson(reader);
          // 0x80000 is 1 << 19, the index of height. Input {"height": null} sets the bit, so the
          // copy takes null rather than the default height.
          mask0 |= 0x80000;
          break;
        case 20:
          languages = listOfStringAdapter.fromJson(reader);
          if (languages == null) {
            throw new JsonDataException("Non-null value 'languages' was null at " + reader.getPath());
          }
          break;
        case 21:
          description = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x200000;
          break;
        case 22:
          email = nullableStringAdapter.fromJson(reader);
          mask0 |= 0x400000;
          break;
        case 23:
          emailVerified = nullableBooleanAdapter.fromJson(reader);
          mask0 |= 0x800000;
          break;
        case 24:
          pictureVerified = nullableBooleanAdapter.fromJson(reader);
          mask0 |= 0x1000000;
          break;
        case 25:
          matchSettings = userMatchSettingsEnvelopeAdapter.fromJson(reader);
          if (matchSettings == null) {
            throw new JsonDataException("Non-null value 'matchSettings' was null at " + reader.getPath());
          }
          break;
        case 26:
          wallet = nullableIntAdapter.fromJson(reader);
          mask0 |= 0x4000000;
          break;
        case 27:
          temporaryProfileOptions = temporaryProfileOptionsEnvelopeAdapter.fromJson(reader);
          if (temporaryProfileOptions == null) {
            throw new JsonDataException("Non-null value 'temporaryProfileOptions' was null at " + reader.getPath());
          }
          break;
        case 28:
          hasInstagram = nullableBooleanAdapter.fromJson(reader);
          mask0 |= 0x10000000;
          break;
        case 29:
          signupFinishedAt = nullableLongAdapter.fromJson(reader);
          mask0 |= 0x20000000;
          break;
        // selectName returns only -1 or an index into the thirty-key table, so this branch takes
        // no action.
        default:
          break;
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whatever reads
    // next.
    reader.endObject();

    // Instance built entirely from the Kotlin default values (all 30 default bits set).
    UserMeEnvelope result = new UserMeEnvelope(null, null, 0,
        null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null,
        1073741823, null);
    // Each argument picks either the read value or the default. Nullable properties test their
    // mask bit, and non-null properties test whether their local was filled. For example, input
    // {"age": 30, "email": null} gives age 30, email null because bit 0x400000 was set, and every
    // other property at its default.
    return result.copy(
        (mask0 & 0x1) == 0 ? result.getId() : id,
        (mask0 & 0x2) == 0 ? result.getFirstName() : firstName,
        age != null ? age.intValue() : result.getAge(),
        (mask0 & 0x8) == 0 ? result.getGender() : gender,
        pictures == null ? result.getPictures() : pictures,
        (mask0 & 0x20) == 0 ? result.getLocationName() : locationName,
        occupation == null ? result.getOccupation() : occupation,
        education == null ? result.getEducation() : education,
        (mask0 & 0x100) == 0 ? result.getBirthday() : birthday,
        (mask0 & 0x200) == 0 ? result.getInterestedIn() : interestedIn,
        location == null ? result.getLocation() : location,
        (mask0 & 0x800) == 0 ? result.getCountryCode() : countryCode,
        (mask0 & 0x1000) == 0 ? result.getForcedLocation() : forcedLocation,
        (mask0 & 0x2000) == 0 ? result.getReligion() : religion,
        ethnicity == null ? result.getEthnicity() : ethnicity,
        (mask0 & 0x8000) == 0 ? result.getPolitics() : politics,
        (mask0 & 0x10000) == 0 ? result.getKids() : kids,
        (mask0 & 0x20000) == 0 ? result.getDrinking() : drinking,
        (mask0 & 0x40000) == 0 ? result.getSmoking() : smoking,
        (mask0 & 0x80000) == 0 ? result.getHeight() : height,
        languages == null ? result.getLanguages() : languages,
        (mask0 & 0x200000) == 0 ? result.getDescription() : description,
        (mask0 & 0x400000) == 0 ? result.getEmail() : email,
        (mask0 & 0x800000) == 0 ? result.getEmailVerified() : emailVerified,
        (mask0 & 0x1000000) == 0 ? result.getPictureVerified() : pictureVerified,
        matchSettings == null ? result.getMatchSettings() : matchSettings,
        (mask0 & 0x4000000) == 0 ? result.getWallet() : wallet,
        temporaryProfileOptions == null ? result.getTemporaryProfileOptions() : temporaryProfileOptions,
        (mask0 & 0x10000000) == 0 ? result.getHasInstagram() : hasInstagram,
        (mask0 & 0x20000000) == 0 ? result.getSignupFinishedAt() : signupFinishedAt);
  }

  /**
   * Writes all thirty keys in the same order as the options table, so output read back by fromJson
   * maps each key to the same property.
   */
  @Override
  public void toJson(JsonWriter writer, UserMeEnvelope value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    // This adapter itself rejects a null envelope; callers that need null handling wrap it with
    // nullSafe().
    if (value == null)
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    // Null property values are still handed to their delegates; whether the key then appears with
    // null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("id");
    nullableStringAdapter.toJson(writer, value.getId());
    writer.name("first_name");
    nullableStringAdapter.toJson(writer, value.getFirstName());
    writer.name("age");
    // Boxes the primitive age because the delegate works on Integer.
    intAdapter.toJson(writer, Integer.valueOf(value.getAge()));
    writer.name("gender");
    nullableStringAdapter.toJson(writer, value.getGender());
    writer.name("pictures");
    // Getters of non-null properties are passed straight through; their delegates receive the list
    // or object as stored in the envelope.
    listOfUserPictureEnvelopeAdapter.toJson(writer, value.getPictures());
    writer.name("location_name");
    nullableStringAdapter.toJson(writer, value.getLocationName());
    writer.name("occupation");
    userOccupationEnvelopeAdapter.toJson(writer, value.getOccupation());
    writer.name("education");
    listOfEducationEnvelopeAdapter.toJson(writer, value.getEducation());
    writer.name("birthday");
    nullableStringAdapter.toJson(writer, value.getBirthday());
    writer.name("interested_in");
    nullableStringAdapter.toJson(writer, value.getInterestedIn());
    writer.name("location");
    userLocationEnvelopeAdapter.toJson(writer, value.getLocation());
    writer.name("country_code");
    nullableStringAdapter.toJson(writer, value.getCountryCode());
    writer.name("forced_location");
    nullableLongAdapter.toJson(writer, value.getForcedLocation());
    writer.name("religion");
    nullableStringAdapter.toJson(writer, value.getReligion());
    writer.name("ethnicity");
    listOfStringAdapter.toJson(writer, value.getEthnicity());
    writer.name("politics");
    nullableStringAdapter.toJson(writer, value.getPolitics());
    writer.name("kids");
    nullableStringAdapter.toJson(writer, value.getKids());
    writer.name("drinking");
    nullableStringAdapter.toJson(writer, value.getDrinking());
    writer.name("smoking");
    nullableStringAdapter.toJson(writer, value.getSmoking());
    writer.name("height");
    nullableIntAdapter.toJson(writer, value.getHeight());
    writer.name("languages");
    listOfStringAdapter.toJson(writer, value.getLanguages());
    writer.name("description");
    nullableStringAdapter.toJson(writer, value.getDescription());
    writer.name("email");
    nullableStringAdapter.toJson(writer, value.getEmail());
    writer.name("email_verified");
    nullableBooleanAdapter.toJson(writer, value.getEmailVerified());
    writer.name("picture_verified");
    nullableBooleanAdapter.toJson(writer, value.getPictureVerified());
    writer.name("match_settings");
    userMatchSettingsEnvelopeAdapter.toJson(writer, value.getMatchSettings());
    writer.name("wallet");
    nullableIntAdapter.toJson(writer, value.getWallet());
    writer.name("temporary_profile_options");
    temporaryProfileOptionsEnvelopeAdapter.toJson(writer, value.getTemporaryProfileOptions());
    writer.name("has_instagram");
    nullableBooleanAdapter.toJson(writer, value.getHasInstagram());
    writer.name("signup_finished_at");
    nullableLongAdapter.toJson(writer, value.getSignupFinishedAt());
    writer.endObject();
  }

  /**
   * Returns a fixed label that carries no instance state and is the same for every instance.
   */
  @Override
  public String toString() {
    return "GeneratedJsonAdapter(UserMeEnvelope)";
  }
}
