/*
 * Builds a UserRating for someone who rated the current user. Identity and pictures come from the
 * nested user, a UserRatingEnvelope, while distance, the chat-request values and the given rating
 * come from the outer entry.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Picture;
import app.again.android.models.UserRating;
import app.again.android.models.UserRatingChatRequest;
import app.again.android.models.enums.Gender;
import app.again.android.network.webservices.jsonmodels.rating.UserRatingEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.WhoRatedMeUserEnvelope;

object WhoRatedMeUserAdapter {

    /**
     * The defaults differ from those in UserRatingAdapter: a missing gender becomes WOMAN, a
     * missing chat request price becomes 0, and distanceEstimate is always "". The first
     * chat-request flag comes from displayButtons, defaulting to false. givenRating comes from
     * ratingGiven and defaults to 0.
     */
    @JvmStatic
    fun fromJson(whoRatedMeUserEnvelope: WhoRatedMeUserEnvelope, baseUrl: String) =
            UserRating(
                    id = whoRatedMeUserEnvelope.user.id ?: "",
                    firstName = whoRatedMeUserEnvelope.user.firstName ?: "",
                    age = whoRatedMeUserEnvelope.user.age ?: 18,
                    gender = whoRatedMeUserEnvelope.user.gender?.let { Gender.fromTag(it) } ?: Gender.WOMAN,
                    distanceEstimate = "",
                    distanceInKilometers = whoRatedMeUserEnvelope.distance.km ?: 0,
                    pictures = getPicturesFromJson(whoRatedMeUserEnvelope.user, baseUrl),
                    mainPicture = getMainPictureFromJson(whoRatedMeUserEnvelope.user, baseUrl),
                    chatRequest = UserRatingChatRequest(whoRatedMeUserEnvelope.displayButtons ?: false, whoRatedMeUserEnvelope.chatRequestPrice ?: 0),
                    givenRating = whoRatedMeUserEnvelope.ratingGiven ?: 0
            )

    /**
     * Receives the nested user rather than the outer entry, so the URLs use that user's id:
     * baseUrl/id/sizePath, for example "b/7/x.jpg". A null id is written as the text null, a null
     * picture id becomes "" and a null tmp becomes false.
     */
    private fun getPicturesFromJson(whoRatedMeUserEnvelope: UserRatingEnvelope, baseUrl: String): List<Picture> {
        val userId = whoRatedMeUserEnvelope.id
        return whoRatedMeUserEnvelope.pictures.map { picture ->
            val p60Url = "$baseUrl/$userId/${picture.p60}"
            val p120Url = "$baseUrl/$userId/${picture.p120}"
            val p320Url = "$baseUrl/$userId/${picture.p300}"
            val p600Url = "$baseUrl/$userId/${picture.p600}"
            Picture(id = picture.id ?: "",
                    p60 = p60Url,
                    p120 = p120Url,
                    p300 = p320Url,
                    p600 = p600Url,
                    isTmp = picture.tmp ?: false)
        }
    }

    /**
     * Uses the first picture with the same URL rule as getPicturesFromJson, so the main picture
     * matches pictures[0].
     */
    private fun getMainPictureFromJson(whoRatedMeUserEnvelope: UserRatingEnvelope, baseUrl: String): Picture {
        val userId = whoRatedMeUserEnvelope.id
        return if (whoRatedMeUserEnvelope.pictures.isNotEmpty()) {
            whoRatedMeUserEnvelope.pictures.first().let { picture ->
                val p60Url = "$baseUrl/$userId/${picture.p60}"
                val p120Url = "$baseUrl/$userId/${picture.p120}"
                val p320Url = "$baseUrl/$userId/${picture.p300}"
                val p600Url = "$baseUrl/$userId/${picture.p600}"
                Picture(id = picture.id ?: "",
                        p60 = p60Url,
                        p120 = p120Url,
                        p300 = p320Url,
                        p600 = p600Url,
                        isTmp = picture.tmp ?: false)
            }
        } else {
            // When the user has no pictures, the main picture is a default Picture.
            Picture()
        }
    }

}
