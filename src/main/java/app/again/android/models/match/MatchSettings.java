/*
 * Holds six settings used for matching: a double distance, ethnicity and religion string arrays,
 * an age range and a max_good_matches count. It can move as JSON through LoganSquare, through
 * Android Parcels via Parceler, and through Java serialization. The fields are package-private so
 * the parcel class in this package sets them directly, while the JSON mapper goes through the
 * getters and setters. equals and hashCode compare the arrays by content.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;

import org.parceler.Parcel;
import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
@Parcel
public class MatchSettings implements Parceled<MatchSettings>, Serializable {

  /**
   * Changing this value makes streams written with the old value fail to deserialize.
   */
  private static final long serialVersionUID = 1109690213266105804L;

  double distance;

  String[] ethnicity;

  String[] religion;

  int age_min;

  int age_max;

  int max_good_matches;

  /**
   * Both the JSON mapper and the parcel reader build instances through this no-arg constructor.
   */
  public MatchSettings() {

  }

  public static MatchSettings fromParcel(Parcelable parcelable) {
    return (MatchSettings) Parcels.unwrap(parcelable);
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  /**
   * Returns the stored array itself, not a copy, so changes made by the caller show in this
   * object.
   */
  public String[] getEthnicity() {
    return ethnicity;
  }

  /**
   * Stores the caller's array as given. null is allowed, and the parcel form keeps it distinct
   * from an empty array.
   */
  public void setEthnicity(String[] ethnicity) {
    this.ethnicity = ethnicity;
  }

  public String[] getReligion() {
    return religion;
  }

  public void setReligion(String[] religion) {
    this.religion = religion;
  }

  public int getAge_min() {
    return age_min;
  }

  public void setAge_min(int age_min) {
    this.age_min = age_min;
  }

  public int getAge_max() {
    return age_max;
  }

  public void setAge_max(int age_max) {
    this.age_max = age_max;
  }

  public int getMax_good_matches() {
    return max_good_matches;
  }

  public void setMax_good_matches(int max_good_matches) {
    this.max_good_matches = max_good_matches;
  }

  @Override public String toString() {
    return "MatchSettings{"
        + "distance="
        + distance
        + ", ethnicity="
        + Arrays.toString(ethnicity)
        + ", religion="
        + Arrays.toString(religion)
        + ", age_min="
        + age_min
        + ", age_max="
        + age_max
        + ", max_good_matches="
        + max_good_matches
        + '}';
  }

  @Override public Parcelable toParcel() {
    return Parcels.wrap(this);
  }

  /**
   * Compares distance, both age bounds, max_good_matches and both arrays by content; null arrays
   * equal only null arrays.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MatchSettings that = (MatchSettings) o;

    // distance is compared with primitive !=, so 0.0 and -0.0 count as equal, and a NaN distance
    // makes two instances unequal.
    if (getDistance() != that.getDistance()) return false;
    if (getAge_min() != that.getAge_min()) return false;
    if (getAge_max() != that.getAge_max()) return false;
    if (getMax_good_matches() != that.getMax_good_matches()) return false;
    if (!Arrays.equals(getEthnicity(), that.getEthnicity())) return false;
    return Arrays.equals(getReligion(), that.getReligion());
  }

  @Override public int hashCode() {
    // intValue truncates toward zero, so distances 3.2 and 3.9 both start from 3. Equal objects
    // still hash equally.
    int result = Double.valueOf(getDistance()).intValue();
    // Arrays.hashCode gives 0 for null, which matches Arrays.equals treating two nulls as equal.
    result = 31 * result + Arrays.hashCode(getEthnicity());
    result = 31 * result + Arrays.hashCode(getReligion());
    result = 31 * result + getAge_min();
    result = 31 * result + getAge_max();
    result = 31 * result + getMax_good_matches();
    return result;
  }
}
