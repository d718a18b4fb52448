/*
 * Declares only a private transition duration constant, 300 as a long.
 */
package app.again.android.libs.ui;

public final class BlurDialogFragmentKt {
  private static final long TRANSITION_DURATION = 300L;
}
