package app.again.android.network.webservices.adapters;

import app.again.android.models.enums.Gender;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for Gender:
 *
 * - TO JSON: converting from Enum to gender tag from the Enum.
 * - FROM JSON: converting from the gender tag into the Enum.
 *
 */
public final class GenderJsonAdapter {

  @ToJson
  public final String genderToJson(Gender gender) {
    Intrinsics.checkParameterIsNotNull(gender, "gender");
    return gender.getTag();
  }

  @FromJson
  public final Gender genderFromJson(String genderEnvelope) {
    Intrinsics.checkParameterIsNotNull(genderEnvelope, "genderEnvelope");
    // The result can be null for an unknown tag, because FavoriteUserAdapter checks fromTag's
    // result for null.
    return Gender.Companion.fromTag(genderEnvelope);
  }

}
