package app.again.android.network.webservices.adapters;

import app.again.android.models.enums.Gender;

import com.squareup.moshi.c;
import com.squareup.moshi.p;

import kotlin.c.b.h;

/**
 * Moshi adapter for Gender:
 *
 * - TO JSON: converting from Enum to gender tag from the Enum.
 * - FROM JSON: converting from the gender tag into the Enum.
 *
 */
public final class GenderJsonAdapter {

  @p
  public final String genderToJson(Gender gender) {
    h.b(gender, "gender");
    return gender.getTag();
  }

  @c
  public final Gender genderFromJson(String genderEnvelope) {
    h.b(genderEnvelope, "genderEnvelope");
    // The result can be null for an unknown tag, because FavoriteUserAdapter checks fromTag's
    // result for null.
    return Gender.Companion.fromTag(genderEnvelope);
  }

}
