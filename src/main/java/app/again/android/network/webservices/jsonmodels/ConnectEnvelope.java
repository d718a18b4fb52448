/*
 * Holds one account record as public fields: identifiers, a token, contact and profile details, an
 * age and two flags. LoganSquare maps these fields to snake_case JSON keys through their
 * @JsonField names. Plain getters expose each field. equals and hashCode both cover all thirteen
 * fields by value, so two envelopes parsed from the same JSON compare equal and hash alike.
 */
package app.again.android.network.webservices.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * This policy lets fields and accessors both count. The mapper for this class writes the public
 * fields directly when parsing and reads the getters when serializing.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ConnectEnvelope {

  @JsonField(name = "id")
  public String id;

  @JsonField(name = "token")
  public String token;

  @JsonField(name = "email")
  public String email;

  @JsonField(name = "first_name")
  public String firstName;

  @JsonField(name = "last_name")
  public String lastName;

  @JsonField(name = "birthday")
  public String birthday;

  @JsonField(name = "gender")
  public String gender;

  @JsonField(name = "locale")
  public String locale;

  /**
   * The primitive flags and age default to false and 0 when their key is absent, so an absent key
   * can't be told apart from an explicit false or 0.
   */
  @JsonField(name = "phone_verified")
  public boolean phoneVerified;

  @JsonField(name = "type")
  public String type;

  @JsonField(name = "phone")
  public String phone;

  @JsonField(name = "age")
  public int age;

  @JsonField(name = "was_disabled")
  public boolean wasDisabled;

  /**
   * The mapper needs this no-argument constructor because it creates an empty instance before it
   * fills the fields.
   */
  public ConnectEnvelope() {
  }

  public String getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getGender() {
    return gender;
  }

  public String getLocale() {
    return locale;
  }

  public boolean isPhoneVerified() {
    return phoneVerified;
  }

  public String getType() {
    return type;
  }

  public String getPhone() {
    return phone;
  }

  public int getAge() {
    return age;
  }

  public String getToken() {
    return token;
  }

  public boolean isWasDisabled() {
    return wasDisabled;
  }

  @Override
  public String toString() {
    // String values are wrapped in single quotes, so a null field prints as 'null' with the
    // quotes.
    return "ConnectEnvelope{"
        + "id='"
        + id
        + '\''
        + ", token='"
        + token
        + '\''
        + ", email='"
        + email
        + '\''
        + ", firstName='"
        + firstName
        + '\''
        + ", lastName='"
        + lastName
        + '\''
        + ", birthday='"
        + birthday
        + '\''
        + ", gender='"
        + gender
        + '\''
        + ", locale='"
        + locale
        + '\''
        + ", phoneVerified="
        + phoneVerified
        + ", type='"
        + type
        + '\''
        + ", phone='"
        + phone
        + '\''
        + ", age="
        + age
        + ", wasDisabled="
        + wasDisabled
        + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // This is an exact class match rather than instanceof, so a subclass instance never equals a
    // plain ConnectEnvelope.
    if (o == null || getClass() != o.getClass()) return false;

    ConnectEnvelope that = (ConnectEnvelope) o;

    // Primitives are compared first as a cheap early exit. Each string then uses a null-aware
    // check in which two nulls count as equal.
    if (phoneVerified != that.phoneVerified) return false;
    if (age != that.age) return false;
    if (wasDisabled != that.wasDisabled) return false;
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (token != null ? !token.equals(that.token) : that.token != null) return false;
    if (email != null ? !email.equals(that.email) : that.email != null) return false;
    if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null) return false;
    if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) return false;
    if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null) return false;
    if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
    if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
    if (type != null ? !type.equals(that.type) : that.type != null) return false;
    return phone != null ? phone.equals(that.phone) : that.phone == null;
  }

  @Override
  public int hashCode() {
    // This is a 31-multiplier fold over the same fields that equals uses, with null counting as 0
    // and a boolean as 1 or 0. Example: all fields null, false or zero except age 2 gives 31*2
    // after the last step, that is 62.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (token != null ? token.hashCode() : 0);
    result = 31 * result + (email != null ? email.hashCode() : 0);
    result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
    result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
    result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
    result = 31 * result + (gender != null ? gender.hashCode() : 0);
    result = 31 * result + (locale != null ? locale.hashCode() : 0);
    result = 31 * result + (phoneVerified ? 1 : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    // Overflow from the repeated multiplications wraps around under int arithmetic, which a hash
    // tolerates.
    result = 31 * result + age;
    result = 31 * result + (wasDisabled ? 1 : 0);
    return result;
  }
}
