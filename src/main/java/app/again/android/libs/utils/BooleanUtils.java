package app.again.android.libs.utils;

/**
 * A basic boolean utils.
 *
 * <ul>
 *   <li>isTrue(Boolean) and isFalse(Boolean), safely avoiding null checks.</li>
 *   <li>negate(boolean)</li>
 * </ul>
 *
 */
public class BooleanUtils {

  private BooleanUtils() {
  }

  /**
   * A null value counts as false, so callers can pass a boxed Boolean without a null check.
   */
  public static boolean isTrue(Boolean aBoolean) {
    Boolean maybeTrue = aBoolean;
    if (maybeTrue == null) {
      maybeTrue = false;
    }
    return maybeTrue;
  }

  /**
   * A null value counts as false here too, so this returns true for null.
   */
  public static boolean isFalse(Boolean aBoolean) {
    boolean isTrue = BooleanUtils.isTrue(aBoolean);
    return !isTrue;
  }

  public static boolean negate(boolean aBoolean) {
    return !aBoolean;
  }
}
