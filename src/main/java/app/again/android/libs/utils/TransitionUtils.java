/*
 * Builds pairs of animation resource ids for screen changes and applies them to an activity,
 * either directly or through a fragment's host. The pair getters only pick resources. transition
 * passes the first value as the enter animation and the second as the exit one to
 * overridePendingTransition, so any of the pairs can go to either overload.
 */
package app.again.android.libs.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.again.android.R;

import kotlin.Pair;

/**
 * Activity transitions as (enter animation, exit animation) pairs, for overridePendingTransition.
 * An animation of 0 means none.
 */
public final class TransitionUtils {

  private TransitionUtils() {
  }

  /**
   * The new screen comes in from the right and the current one leaves to the left.
   */
  public static Pair<Integer, Integer> enter() {
    return new Pair<>(R.anim.enter_right, R.anim.leave_left);
  }

  /**
   * The reverse of enter: the previous screen comes back from the left and this one leaves to
   * the right.
   */
  public static Pair<Integer, Integer> exit() {
    return new Pair<>(R.anim.enter_left, R.anim.leave_right);
  }

  /**
   * The new screen slides up from the bottom over the current one, which stays still.
   */
  public static Pair<Integer, Integer> slideInUp() {
    return new Pair<>(R.anim.enter_bottom, 0);
  }

  /**
   * The reverse of slideInUp: this screen slides down and the one below stays still.
   */
  public static Pair<Integer, Integer> slideOutDown() {
    return new Pair<>(0, R.anim.leave_bottom);
  }

  /**
   * Both screens fade at once: the new one in and the current one out.
   */
  public static Pair<Integer, Integer> fadeIn() {
    return new Pair<>(R.anim.fade_in_full, R.anim.fade_out_full);
  }

  /**
   * To call right after startActivity or finish.
   */
  public static void transition(Activity activity, Pair<Integer, Integer> transition) {
    activity.overridePendingTransition(transition.getFirst(), transition.getSecond());
  }

  /**
   * Does nothing when the fragment is not attached to an activity.
   */
  public static void transition(Fragment fragment, Pair<Integer, Integer> transition) {
    // getActivity is null before attach and after detach, so a late call is dropped instead of
    // throwing.
    Activity activity = fragment.getActivity();
    if (activity != null) {
      transition(activity, transition);
    }
  }
}
