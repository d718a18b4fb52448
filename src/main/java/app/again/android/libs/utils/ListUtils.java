/*
 * Static list helpers that keep no state. empty and toList build new ArrayLists, and first and the
 * emptiness checks read the list as it is given. reverse copies the list before reversing it, so
 * the caller's list is never changed.
 */
package app.again.android.libs.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers, usable as method references in streams.
 */
public final class ListUtils {

  private ListUtils() {
  }

  /**
   * A new, empty and mutable list.
   */
  public static <T> List<T> empty() {
    return new ArrayList<>();
  }

  /**
   * The first element, or null for an empty list.
   */
  public static <T> T first(List<T> xs) {
    // A list whose first element is null also gives null, so null alone can't tell the two cases
    // apart.
    return xs.size() > 0 ? xs.get(0) : null;
  }

  public static <T> boolean isEmpty(List<T> xs) {
    return xs.size() == 0;
  }

  public static <T> boolean isNotEmpty(List<T> xs) {
    return !isEmpty(xs);
  }

  /**
   * A reversed copy; the given list is left as it is.
   */
  public static <T> List<T> reverse(List<T> xs) {
    List<T> reversed = new ArrayList<>(xs);
    Collections.reverse(reversed);
    return reversed;
  }

  /**
   * A new mutable list holding only the given element.
   */
  public static <T> List<T> toList(T x) {
    List<T> list = new ArrayList<>();
    list.add(x);
    return list;
  }
}
