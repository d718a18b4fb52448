/*
 * Builds a UserRating from one favourite-user envelope and is used by FavoriteProfilesAdapter with
 * the list's base url. Identity fields come from the nested user. Picture urls join the base url,
 * the user id and each file name with "/". The main picture is a second Picture built from the
 * first entry of the same list. Chat request data and the given rating come from the outer
 * envelope.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Picture;
import app.again.android.models.UserRating;
import app.again.android.models.UserRatingChatRequest;
import app.again.android.models.enums.Gender;
import app.again.android.network.webservices.jsonmodels.commons.UserPictureEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.FavoriteUserEnvelope;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a FavoriteUserEnvelope into a UserRating:
 *
 * - Picture urls are built as baseUrl/userId/file.
 * - Missing strings become "", missing numbers 0, an unknown gender becomes Gender.WOMAN.
 *
 */
public final class FavoriteUserAdapter {

  public static final FavoriteUserAdapter INSTANCE = new FavoriteUserAdapter();

  private FavoriteUserAdapter() {
  }

  public static final UserRating fromJson(FavoriteUserEnvelope favoriteUserEnvelope, String baseUrl) {
    Intrinsics.checkParameterIsNotNull(favoriteUserEnvelope, "favoriteUserEnvelope");
    Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
    String id = favoriteUserEnvelope.getUser().getId();
    String firstName = favoriteUserEnvelope.getUser().getFirstName();
    Integer age = favoriteUserEnvelope.getUser().getAge();
    String genderTag = favoriteUserEnvelope.getUser().getGender();
    // A missing gender tag, or one that fromTag maps to null, ends as Gender.WOMAN.
    Gender gender = null;
    if (genderTag != null) {
      gender = Gender.Companion.fromTag(genderTag);
    }
    if (gender == null) {
      gender = Gender.WOMAN;
    }
    // Both helpers read the same picture list; the main picture repeats the first entry's values
    // in a separate Picture object, so an envelope with pictures [a, b] gives pictures [a, b] and
    // main picture a.
    List<Picture> pictures = INSTANCE.getPicturesFromJson(favoriteUserEnvelope, baseUrl);
    Picture mainPicture = INSTANCE.getMainPictureFromJson(favoriteUserEnvelope, baseUrl);
    Boolean matchAllowed = favoriteUserEnvelope.getMatchAllowed();
    Integer chatRequestPrice = favoriteUserEnvelope.getChatRequestPrice();
    // Without these values, a chat request is not allowed and costs 2.
    UserRatingChatRequest chatRequest = new UserRatingChatRequest(
        matchAllowed != null ? matchAllowed.booleanValue() : false,
        chatRequestPrice != null ? chatRequestPrice.intValue() : 2);
    Integer givenRating = favoriteUserEnvelope.getGivenRating();
    // the fifth and sixth arguments keep their default values (mask 48)
    return new UserRating(
        id == null ? "" : id,
        firstName == null ? "" : firstName,
        age != null ? age.intValue() : 0,
        gender,
        null,
        0,
        pictures,
        mainPicture,
        chatRequest,
        givenRating != null ? givenRating.intValue() : 0,
        48, null
    );
  }

  /**
   * Keeps the order of the envelope's pictures; with base url "B", user id "u7" and p60 "s.jpg",
   * the smallest url becomes "B/u7/s.jpg", and the other three sizes follow the same pattern.
   */
  private final List<Picture> getPicturesFromJson(FavoriteUserEnvelope favoriteUserEnvelope, String baseUrl) {
    String userId = favoriteUserEnvelope.getUser().getId();
    List<Picture> pictures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favoriteUserEnvelope.getUser().getPictures(), 10));
    for (UserPictureEnvelope userPictureJson : favoriteUserEnvelope.getUser().getPictures()) {
      String pictureId = userPictureJson.getId();
      Boolean tmp = userPictureJson.getTmp();
      // A missing picture id becomes "" and a missing tmp flag becomes false.
      pictures.add(new Picture(
          pictureId == null ? "" : pictureId,
          baseUrl + "/" + userId + "/" + userPictureJson.getP60(),
          baseUrl + "/" + userId + "/" + userPictureJson.getP120(),
          baseUrl + "/" + userId + "/" + userPictureJson.getP300(),
          baseUrl + "/" + userId + "/" + userPictureJson.getP600(),
          tmp != null ? tmp.booleanValue() : false
      ));
    }
    return pictures;
  }

  private final Picture getMainPictureFromJson(FavoriteUserEnvelope favoriteUserEnvelope, String baseUrl) {
    Picture picture;
    String userId = favoriteUserEnvelope.getUser().getId();
    // The emptiness check keeps first() from being called on an empty list, where it would throw;
    // a user without pictures gets a Picture built only from its defaults.
    if (!favoriteUserEnvelope.getUser().getPictures().isEmpty()) {
      UserPictureEnvelope userPictureEnvelope = CollectionsKt.first(favoriteUserEnvelope.getUser().getPictures());
      String pictureId = userPictureEnvelope.getId();
      Boolean tmp = userPictureEnvelope.getTmp();
      picture = new Picture(
          pictureId == null ? "" : pictureId,
          baseUrl + "/" + userId + "/" + userPictureEnvelope.getP60(),
          baseUrl + "/" + userId + "/" + userPictureEnvelope.getP120(),
          baseUrl + "/" + userId + "/" + userPictureEnvelope.getP300(),
          baseUrl + "/" + userId + "/" + userPictureEnvelope.getP600(),
          tmp != null ? tmp.booleanValue() : false
      );
    } else {
      // every argument keeps its default value (mask 63)
      picture = new Picture(null, null, null, null, null, false, 63, null);
    }
    return picture;
  }

}
