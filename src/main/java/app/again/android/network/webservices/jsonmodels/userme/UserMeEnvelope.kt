/*
 * Maps a JSON user-profile object onto one immutable Kotlin data class that Moshi can read and
 * write. Each property is bound to a snake_case JSON key through its Json annotation. Nested
 * objects and lists are typed with envelope classes from the commons and userme packages.
 */
package app.again.android.network.webservices.jsonmodels.userme

import app.again.android.network.webservices.jsonmodels.commons.EducationEnvelope
import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsEnvelope
import app.again.android.network.webservices.jsonmodels.commons.UserLocationEnvelope
import app.again.android.network.webservices.jsonmodels.commons.UserOccupationEnvelope
import app.again.android.network.webservices.jsonmodels.commons.UserPictureEnvelope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class, so a key that is absent from the JSON takes the
 * Kotlin default shown. Nullable scalars become null, age becomes 0, lists become empty, and
 * nested envelopes are built with their own no-argument defaults. This means readers never meet a
 * null list or a null nested object. An explicit JSON null for a non-null property, such as age,
 * pictures or location, makes the generated adapter throw a JsonDataException instead of falling
 * back to the default.
 */
@JsonClass(generateAdapter = true)
data class UserMeEnvelope(
    @Json(name = "id") val id: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "age") val age: Int = 0,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "pictures") val pictures: List<UserPictureEnvelope> = emptyList(),
    @Json(name = "location_name") val locationName: String? = null,
    @Json(name = "occupation") val occupation: UserOccupationEnvelope = UserOccupationEnvelope(),
    @Json(name = "education") val education: List<EducationEnvelope> = emptyList(),
    @Json(name = "birthday") val birthday: String? = null,
    @Json(name = "interested_in") val interestedIn: String? = null,
    @Json(name = "location") val location: UserLocationEnvelope = UserLocationEnvelope(),
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "forced_location") val forcedLocation: Long? = null,
    @Json(name = "religion") val religion: String? = null,
    @Json(name = "ethnicity") val ethnicity: List<String> = emptyList(),
    @Json(name = "politics") val politics: String? = null,
    @Json(name = "kids") val kids: String? = null,
    @Json(name = "drinking") val drinking: String? = null,
    @Json(name = "smoking") val smoking: String? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "languages") val languages: List<String> = emptyList(),
    @Json(name = "description") val description: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "email_verified") val emailVerified: Boolean? = null,
    @Json(name = "picture_verified") val pictureVerified: Boolean? = null,
    @Json(name = "match_settings") val matchSettings: UserMatchSettingsEnvelope = UserMatchSettingsEnvelope(),
    @Json(name = "wallet") val wallet: Int? = null,
    @Json(name = "temporary_profile_options") val temporaryProfileOptions: TemporaryProfileOptionsEnvelope = TemporaryProfileOptionsEnvelope(),
    @Json(name = "has_instagram") val hasInstagram: Boolean? = null,
    @Json(name = "signup_finished_at") val signupFinishedAt: Long? = null
)
