package app.again.android.viewmodels.profile;

import android.content.Intent;

import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * Only intents that carry an extras bundle are let through, so getExtras is never handed an intent
 * without extras.
 */
final class HasExtrasPredicate<T> implements j<Intent> {
  public static final HasExtrasPredicate INSTANCE;

  @Override
  public boolean test(Intent intent) {
    h.b(intent, "intent");
    return ObjectUtils.isNotNull(intent.getExtras());
  }

  static {
    HasExtrasPredicate predicate = new HasExtrasPredicate();
    INSTANCE = predicate;
  }
}
