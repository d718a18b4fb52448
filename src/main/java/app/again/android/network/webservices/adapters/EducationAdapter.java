/*
 * Maps an EducationEnvelope to Education, replacing each missing string with "".
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Education;
import app.again.android.network.webservices.jsonmodels.commons.EducationEnvelope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts an EducationEnvelope into Education:
 * - A missing school type or school name becomes an empty string "".
 */
public final class EducationAdapter {

  public static final EducationAdapter INSTANCE = new EducationAdapter();

  private EducationAdapter() {
  }

  public static final Education fromJson(EducationEnvelope educationEnvelope) {
    Intrinsics.checkParameterIsNotNull(educationEnvelope, "educationEnvelope");
    String schoolType = educationEnvelope.getSchoolType();
    String schoolName = educationEnvelope.getSchoolName();
    // The two fields fall back independently: school type "university" with no school name gives
    // Education("university", "").
    return new Education(schoolType == null ? "" : schoolType,
        schoolName == null ? "" : schoolName);
  }

}
