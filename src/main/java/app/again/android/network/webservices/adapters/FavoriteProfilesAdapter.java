/*
 * Turns the likes of a FavoriteProfilesEnvelope into UserRatings, one per liked user in the same
 * order. Each rating is built by FavoriteUserAdapter with the envelope's shared base url.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.UserRating;
import app.again.android.network.webservices.jsonmodels.rating.FavoriteProfilesEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.FavoriteUserEnvelope;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a FavoriteProfilesEnvelope into a List<UserRating>:
 *
 * - Each liked user is converted with FavoriteUserAdapter.
 * - A missing base url becomes an empty string "".
 *
 */
public final class FavoriteProfilesAdapter {

  public static final FavoriteProfilesAdapter INSTANCE = new FavoriteProfilesAdapter();

  private FavoriteProfilesAdapter() {
  }

  public static final List<UserRating> fromJson(FavoriteProfilesEnvelope favoriteProfilesEnvelope) {
    Intrinsics.checkParameterIsNotNull(favoriteProfilesEnvelope, "favoriteProfilesEnvelope");
    // The capacity is taken from the size of the likes (10 when no size is known), so one rating
    // per entry fits without growing the list.
    List<UserRating> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favoriteProfilesEnvelope.getLikes(), 10));
    for (FavoriteUserEnvelope userEnvelope : favoriteProfilesEnvelope.getLikes()) {
      // The same base url applies to every liked user; a missing one becomes "", which then starts
      // each picture url.
      String baseUrl = favoriteProfilesEnvelope.getBaseUrl();
      list.add(FavoriteUserAdapter.fromJson(userEnvelope, baseUrl == null ? "" : baseUrl));
    }
    return list;
  }

}
