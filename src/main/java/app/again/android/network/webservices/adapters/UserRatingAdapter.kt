/*
 * Builds a UserRating for a profile shown for rating. Its picture URLs use a baseUrl that the
 * caller supplies, since the envelope does not provide one here.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Picture;
import app.again.android.models.UserRating;
import app.again.android.models.UserRatingChatRequest;
import app.again.android.models.enums.Gender;
import app.again.android.network.webservices.jsonmodels.rating.UserRatingEnvelope;

object UserRatingAdapter {

    /**
     * The id and distance come from the top level of the envelope, while first name, age and
     * gender come from the nested chatRequest.info.user. Missing values become: age 18, gender
     * MAN, distance estimate "", distance 0 km, a chat request price of 2 and showModale false.
     * givenRating is not set, so it keeps its constructor default.
     */
    @JvmStatic
    fun fromJson(userRatingEnvelope: UserRatingEnvelope, baseUrl: String) =
            UserRating(
                    id = userRatingEnvelope.id ?: "",
                    firstName = userRatingEnvelope.chatRequest.info.user.firstName ?: "",
                    age = userRatingEnvelope.chatRequest.info.user.age ?: 18,
                    gender = userRatingEnvelope.chatRequest.info.user.gender?.let { Gender.fromTag(it) } ?: Gender.MAN,
                    distanceEstimate = userRatingEnvelope.distanceEstimate ?: "",
                    distanceInKilometers = userRatingEnvelope.distanceInKm ?: 0,
                    pictures = getPicturesFromJson(userRatingEnvelope, baseUrl),
                    mainPicture = getMainPictureFromJson(userRatingEnvelope, baseUrl),
                    chatRequest = UserRatingChatRequest(userRatingEnvelope.chatRequest.showModale ?: false, userRatingEnvelope.chatRequestPrice ?: 2)
            )

    /**
     * Maps each picture to baseUrl/id/sizePath using the envelope's top-level id and keeps the
     * list's order. A null id is written as the text null, a null picture id becomes "" and a null
     * tmp becomes false.
     */
    private fun getPicturesFromJson(userRatingEnvelope: UserRatingEnvelope, baseUrl: String): List<Picture> {
        val userId = userRatingEnvelope.id
        return userRatingEnvelope.pictures.map { picture ->
            val imageUrl60 = "$baseUrl/$userId/${picture.p60}"
            val imageUrl120 = "$baseUrl/$userId/${picture.p120}"
            val imageUrl300 = "$baseUrl/$userId/${picture.p300}"
            val imageUrl600 = "$baseUrl/$userId/${picture.p600}"
            Picture(id = picture.id ?: "",
                    p60 = imageUrl60,
                    p120 = imageUrl120,
                    p300 = imageUrl300,
                    p600 = imageUrl600,
                    isTmp = picture.tmp ?: false)
        }
    }

    /**
     * Uses the first picture with the same URL rule, so the main picture matches pictures[0].
     */
    private fun getMainPictureFromJson(userRatingEnvelope: UserRatingEnvelope, baseUrl: String): Picture {
        val userId = userRatingEnvelope.id
        return if (userRatingEnvelope.pictures.isNotEmpty()) {
            userRatingEnvelope.pictures.first().let { picture ->
                val imageUrl60 = "$baseUrl/$userId/${picture.p60}"
                val imageUrl120 = "$baseUrl/$userId/${picture.p120}"
                val imageUrl300 = "$baseUrl/$userId/${picture.p300}"
                val imageUrl600 = "$baseUrl/$userId/${picture.p600}"
                Picture(id = picture.id ?: "",
                        p60 = imageUrl60,
                        p120 = imageUrl120,
                        p300 = imageUrl300,
                        p600 = imageUrl600,
                        isTmp = picture.tmp ?: false)
            }
        } else {
            // An empty picture list gives a default Picture.
            Picture()
        }
    }

}
