/*
 * Stateless predicate, shared through INSTANCE, that passes an Intent only when its extras bundle
 * is not null, so the view model reads location extras only from intents that carry a bundle.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;

import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class HasExtrasPredicate<T> implements Predicate<Intent> {
  public static final HasExtrasPredicate INSTANCE;

  @Override
  public boolean test(Intent intent) {
    Intrinsics.checkParameterIsNotNull(intent, "intent");
    return ObjectUtils.isNotNull(intent.getExtras());
  }

  static {
    HasExtrasPredicate predicate = new HasExtrasPredicate();
    INSTANCE = predicate;
  }
}
