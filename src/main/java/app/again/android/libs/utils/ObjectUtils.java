/*
 * Stateless null helpers. isNull and isNotNull suit filters, requireNotNull returns its argument
 * so it can sit inside an expression, and toString never throws on null.
 */
package app.again.android.libs.utils;

/**
 * Null checks, usable as method references in filters.
 */
public final class ObjectUtils {

  private ObjectUtils() {
  }

  public static boolean isNull(Object object) {
    return object == null;
  }

  public static boolean isNotNull(Object object) {
    return object != null;
  }

  /**
   * Returns the value itself, or throws NullPointerException when it is null.
   */
  public static <T> T requireNotNull(T object) {
    if (object == null) {
      throw new NullPointerException("Value must not be null");
    }
    return object;
  }

  /**
   * String.valueOf: a null value gives "null".
   */
  public static String toString(Object object) {
    return String.valueOf(object);
  }
}
