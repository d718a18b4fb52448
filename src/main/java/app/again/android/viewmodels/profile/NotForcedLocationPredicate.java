package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * The exact complement of ForcedLocationPredicate; every user goes through exactly one of the two.
 */
final class NotForcedLocationPredicate<T> implements j<UserMe> {
  public static final NotForcedLocationPredicate INSTANCE;

  @Override
  public boolean test(UserMe user) {
    h.b(user, "user");
    return !user.isForcedLocation();
  }

  static {
    NotForcedLocationPredicate predicate = new NotForcedLocationPredicate();
    INSTANCE = predicate;
  }
}
