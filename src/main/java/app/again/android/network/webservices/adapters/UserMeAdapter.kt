/*
 * Turns user envelopes parsed from the API into UserMe models and fills in fixed defaults wherever
 * a value is missing. fromCreateUserJson copies only a few basic fields. fromJson reads the nested
 * user object together with flags from the top level of the result envelope, and hands occupation,
 * education, coordinates, match settings and temporary profile options to their own adapters. The
 * two private helpers build picture URLs by joining the envelope's baseUrl, the user's id and each
 * size path. Both helpers use the same joining rule, so the main picture matches the first entry
 * of the pictures list.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.libs.extensions.isGreaterThan;
import app.again.android.models.Picture;
import app.again.android.models.UserMe;
import app.again.android.models.enums.Gender;
import app.again.android.models.enums.InterestedIn;
import app.again.android.network.webservices.jsonmodels.userme.UserMeEnvelope;
import app.again.android.network.webservices.jsonmodels.userme.UserMeResultEnvelope;

object UserMeAdapter {

    /**
     * A missing id, first name or location becomes an empty string, and a missing gender becomes
     * MAN. Age passes through unchanged. Every UserMe property not named here keeps its
     * constructor default.
     */
    @JvmStatic
    fun fromCreateUserJson(userMeEnvelope: UserMeEnvelope): UserMe = UserMe(
            id = userMeEnvelope.id ?: "",
            firstName = userMeEnvelope.firstName ?: "",
            age = userMeEnvelope.age,
            gender = userMeEnvelope.gender?.let { Gender.fromTag(it) } ?: Gender.MAN,
            locationName = userMeEnvelope.locationName ?: ""
    )

    /**
     * Each field has its own fallback: gender falls back to MAN but interestedIn to WOMAN; height
     * and wallet (stored as crowns) fall back to 0, and signupFinishedAt to 0L. isForcedLocation
     * is false when forcedLocation is null, and otherwise it is whatever isGreaterThan(0L)
     * returns. willBeMatched, pendingValidation, passedReason, isFbProcessing, hasRatedToday,
     * qualityRatio, msLevel and nextVipMatchAt come from the top of the result envelope, not from
     * user. Religion, ethnicity, politics, kids, drinking, smoking and languages are copied with
     * no fallback.
     */
    @JvmStatic
    fun fromJson(userMeResultEnvelope: UserMeResultEnvelope): UserMe =
            UserMe(id = userMeResultEnvelope.user.id ?: "",
                    firstName = userMeResultEnvelope.user.firstName ?: "",
                    age = userMeResultEnvelope.user.age,
                    gender = userMeResultEnvelope.user.gender?.let { Gender.fromTag(it) } ?: Gender.MAN,
                    pictures = getPicturesFromJson(userMeResultEnvelope),
                    mainPicture = getMainPictureFromJson(userMeResultEnvelope),
                    locationName = userMeResultEnvelope.user.locationName ?: "",
                    occupation = OccupationAdapter.fromJson(userMeResultEnvelope.user.occupation),
                    educations = userMeResultEnvelope.user.education.map { EducationAdapter.fromJson(it) },
                    birthday = userMeResultEnvelope.user.birthday ?: "",
                    interestedIn = userMeResultEnvelope.user.interestedIn?.let { InterestedIn.fromTag(it) } ?: InterestedIn.WOMAN,
                    coordinates = CoordinatesAdapter.fromJson(userMeResultEnvelope.user.location),
                    countryCode = userMeResultEnvelope.user.countryCode ?: "",
                    isForcedLocation = userMeResultEnvelope.user.forcedLocation?.isGreaterThan(0L) ?: false,
                    religion = userMeResultEnvelope.user.religion,
                    ethnicity = userMeResultEnvelope.user.ethnicity,
                    politics = userMeResultEnvelope.user.politics,
                    kids = userMeResultEnvelope.user.kids,
                    drinking = userMeResultEnvelope.user.drinking,
                    smoking = userMeResultEnvelope.user.smoking,
                    height = userMeResultEnvelope.user.height ?: 0,
                    languages = userMeResultEnvelope.user.languages,
                    description = userMeResultEnvelope.user.description ?: "",
                    email = userMeResultEnvelope.user.email ?: "",
                    isEmailVerified = userMeResultEnvelope.user.emailVerified ?: false,
                    isPictureVerified = userMeResultEnvelope.user.pictureVerified ?: false,
                    matchSettings = MatchSettingsAdapter.fromJson(userMeResultEnvelope.user.matchSettings),
                    crowns = userMeResultEnvelope.user.wallet ?: 0,
                    signupFinishedAtInSeconds = userMeResultEnvelope.user.signupFinishedAt ?: 0L,
                    isGoingToBeMatched = userMeResultEnvelope.willBeMatched,
                    isPendingValidation = userMeResultEnvelope.pendingValidation,
                    passedReason = userMeResultEnvelope.passedReason,
                    isFacebookProcessing = userMeResultEnvelope.isFbProcessing,
                    hasRatedToday = userMeResultEnvelope.hasRatedToday,
                    qualityRatio = userMeResultEnvelope.qualityRatio,
                    msLevel = userMeResultEnvelope.msLevel,
                    nextMatchAtInSeconds = userMeResultEnvelope.nextVipMatchAt,
                    temporaryProfileOptions = TemporaryProfileOptionsAdapter.fromJson(userMeResultEnvelope.user.temporaryProfileOptions))

    /**
     * Maps every picture to four URLs in the form baseUrl/userId/sizePath, keeping the list's
     * order. For example, baseUrl "b", id "42" and p60 "a.jpg" give "b/42/a.jpg". A null picture
     * id becomes "" and a null tmp becomes false.
     */
    private fun getPicturesFromJson(userMeResultEnvelope: UserMeResultEnvelope): List<Picture> {
        // This is the raw nullable id, not the "" fallback that fromJson uses. A string template
        // writes a null value as the text null.
        val userId = userMeResultEnvelope.user.id
        return userMeResultEnvelope.user.pictures.map { picture ->
            Picture(id = picture.id ?: "",
                    p60 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p60}",
                    p120 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p120}",
                    p300 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p300}",
                    p600 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p600}",
                    isTmp = picture.tmp ?: false
            )
        }
    }

    /**
     * Builds the main picture from the first entry with the same URL rule as getPicturesFromJson,
     * so it matches pictures[0].
     */
    private fun getMainPictureFromJson(userMeResultEnvelope: UserMeResultEnvelope): Picture {
        val userId = userMeResultEnvelope.user.id
        return if (userMeResultEnvelope.user.pictures.isNotEmpty()) {
            userMeResultEnvelope.user.pictures.first().let { picture ->
                Picture(id = picture.id ?: "",
                        p60 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p60}",
                        p120 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p120}",
                        p300 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p300}",
                        p600 = "${userMeResultEnvelope.baseUrl}/$userId/${picture.p600}",
                        isTmp = picture.tmp ?: false)
            }
        } else {
            // With no pictures at all, the main picture is a default Picture instead of null.
            Picture()
        }
    }

}
