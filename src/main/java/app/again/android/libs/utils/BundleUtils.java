/*
 * Reads a nested Bundle by key from a Bundle that may be null, returning null when the outer
 * Bundle is null and rejecting a null key.
 */
package app.again.android.libs.utils;

import android.os.Bundle;

public final class BundleUtils {
  public static final BundleUtils INSTANCE = new BundleUtils();

  private BundleUtils() {}

  public static final Bundle maybeGetBundle(Bundle object, String key) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(key, "key");
    return object != null ? object.getBundle(key) : null;
  }
}
