/*
 * Holds a single private constant that caps a picture count at three.
 */
package app.again.android.ui.viewholders.match;

public final class PickMatchCardViewHolderKt {
  private static final int MAX_PICTURES_COUNT = 3;
}
