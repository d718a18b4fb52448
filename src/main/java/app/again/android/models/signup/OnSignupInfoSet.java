/*
 * Carries the details collected during signup as public fields. The JSON mapper and the Parcelable
 * wrapper both read and write these fields directly rather than through accessors. toParcel and
 * fromParcel convert it for passing on Android through Parceler, and equals and hashCode give
 * value equality over all eight fields.
 */
package app.again.android.models.signup;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class OnSignupInfoSet implements Parceled<OnSignupInfoSet> {

  /**
   * Two fixed method names meant for registrationMethod; nothing in this class checks that the
   * field holds one of them.
   */
  public static final String FB_METHOD = "Facebook";
  public static final String MAIL_METHOD = "Email";

  /**
   * First name of user
   */
  public String firstName;

  /**
   * User's gender
   */
  public String gender;

  /**
   * User's age
   */
  public int age;

  /**
   * User's interestedIn preference
   */
  public String interestedIn;

  /**
   * Phone number from signup wizard
   */
  public String phoneNumber;

  /**
   * Duration that it took user to complete the signup process
   */
  public long signupDuration;

  /**
   * Name of registration method being used
   */
  public String registrationMethod;

  /**
   * Starts true, so an instance built without this value, such as from JSON lacking the key,
   * requires verification.
   */
  public boolean phoneVerificationRequired = true;


  /**
   * Returns the object held by a wrapper such as the one toParcel produces; the result type is
   * inferred from the call site.
   */
  public static OnSignupInfoSet fromParcel(Parcelable parcelable) {
    return Parcels.unwrap(parcelable);
  }

  @Override
  public String toString() {
    // Shows seven of the fields; phoneVerificationRequired is not included.
    return "OnSignupInfoSet{" +
      "firstName='" + firstName + '\'' +
      ", gender='" + gender + '\'' +
      ", age=" + age +
      ", interestedIn='" + interestedIn + '\'' +
      ", phoneNumber='" + phoneNumber + '\'' +
      ", signupDuration=" + signupDuration +
      ", registrationMethod='" + registrationMethod + '\'' +
      '}';
  }

  @Override
  public Parcelable toParcel() {
    return Parcels.wrap(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    OnSignupInfoSet set = (OnSignupInfoSet) o;

    // Primitives compare by value, and strings compare so that null matches only null.
    if (age != set.age) return false;
    if (signupDuration != set.signupDuration) return false;
    if (phoneVerificationRequired != set.phoneVerificationRequired) return false;
    if (firstName != null ? !firstName.equals(set.firstName) : set.firstName != null) return false;
    if (gender != null ? !gender.equals(set.gender) : set.gender != null) return false;
    if (interestedIn != null ? !interestedIn.equals(set.interestedIn) : set.interestedIn != null)
      return false;
    if (phoneNumber != null ? !phoneNumber.equals(set.phoneNumber) : set.phoneNumber != null)
      return false;
    // The double negation makes this true when registrationMethod matches, including when both are
    // null.
    return !(registrationMethod != null ? !registrationMethod.equals(set.registrationMethod) : set.registrationMethod != null);

  }

  @Override
  public int hashCode() {
    int result = firstName != null ? firstName.hashCode() : 0;
    result = 31 * result + (gender != null ? gender.hashCode() : 0);
    result = 31 * result + age;
    result = 31 * result + (interestedIn != null ? interestedIn.hashCode() : 0);
    result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
    // Folds the 64-bit duration into 32 bits by XOR of its high and low halves, as Long.hashCode
    // does, so a duration of 5000 contributes 5000.
    result = 31 * result + (int) (signupDuration ^ (signupDuration >>> 32));
    result = 31 * result + (registrationMethod != null ? registrationMethod.hashCode() : 0);
    result = 31 * result + (phoneVerificationRequired ? 1 : 0);
    return result;
  }
}
