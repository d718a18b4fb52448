package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * Passes only users whose location was forced, so the map can start at the saved coordinates.
 */
final class ForcedLocationPredicate<T> implements j<UserMe> {
  public static final ForcedLocationPredicate INSTANCE;

  @Override
  public boolean test(UserMe user) {
    h.b(user, "user");
    return user.isForcedLocation();
  }

  static {
    ForcedLocationPredicate predicate = new ForcedLocationPredicate();
    INSTANCE = predicate;
  }
}
