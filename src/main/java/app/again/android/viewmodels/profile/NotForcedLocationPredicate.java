/*
 * Stateless predicate, shared through INSTANCE, that passes a UserMe only when isForcedLocation is
 * false. It is the complement of ForcedLocationPredicate, so each user value takes exactly one
 * branch.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class NotForcedLocationPredicate<T> implements Predicate<UserMe> {
  public static final NotForcedLocationPredicate INSTANCE;

  @Override
  public boolean test(UserMe user) {
    Intrinsics.checkParameterIsNotNull(user, "user");
    return !user.isForcedLocation();
  }

  static {
    NotForcedLocationPredicate predicate = new NotForcedLocationPredicate();
    INSTANCE = predicate;
  }
}
