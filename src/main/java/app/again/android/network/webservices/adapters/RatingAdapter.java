/*
 * Converts a rating envelope into a pair of the next-state string and the list of UserRating
 * models, building each user through UserRatingAdapter with the envelope's shared base URL.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.UserRating;
import app.again.android.network.webservices.jsonmodels.rating.RatingEnvelope;
import app.again.android.network.webservices.jsonmodels.rating.UserRatingEnvelope;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public final class RatingAdapter {
    public static final RatingAdapter INSTANCE = new RatingAdapter();

    private RatingAdapter() {
    }

    public static final Pair<String, List<UserRating>> fromJson(RatingEnvelope ratingEnvelope) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ratingEnvelope, "ratingEnvelope");
        Iterable<UserRatingEnvelope> users = (Iterable) ratingEnvelope.getUsers();
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
        for (UserRatingEnvelope userRatingEnvelope : users) {
            // The base URL is read inside the loop, so an empty user list never checks it, while a
            // non-empty list with a null base URL throws IllegalArgumentException on the first
            // user.
            String baseUrl = ratingEnvelope.getBaseUrl();
            if (baseUrl == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            arrayList.add(UserRatingAdapter.fromJson(userRatingEnvelope, baseUrl));
        }
        String nextState = ratingEnvelope.getNextState();
        if (nextState != null) {
            return new Pair(nextState, arrayList);
        }
        // A null next state also throws IllegalArgumentException, but only after every user has
        // been converted.
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
