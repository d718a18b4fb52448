/*
 * Stateless RxJava predicate, shared through INSTANCE, that passes a UserMe only when
 * isForcedLocation is true; the view model uses it to select the stored-coordinates branch.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class ForcedLocationPredicate<T> implements Predicate<UserMe> {
  public static final ForcedLocationPredicate INSTANCE;

  @Override
  public boolean test(UserMe user) {
    Intrinsics.checkParameterIsNotNull(user, "user");
    return user.isForcedLocation();
  }

  static {
    ForcedLocationPredicate predicate = new ForcedLocationPredicate();
    INSTANCE = predicate;
  }
}
