/*
 * Shows one of two rate-the-app dialogs chosen by a type string, wiring the caller's action to the
 * dialog's rate button. Both variants have background dismissal turned off and are shown under
 * their own fragment tags. A null fragment manager shows nothing.
 */
package app.again.android.libs.ui;

import androidx.fragment.app.FragmentManager;

import app.again.android.ui.fragments.dialogs.RateTheAppDialogFragment;
import app.again.android.ui.fragments.dialogs.RateTheAppRocketDialogFragment;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RateOurAppDialog {
  public static final RateOurAppDialog INSTANCE = new RateOurAppDialog();

  private RateOurAppDialog() {
  }

  public static final void show(final FragmentManager fragmentManager, final String dialogType, final Action rateOurAppClicked) {
    Intrinsics.checkParameterIsNotNull(dialogType, "dialogType");
    Intrinsics.checkParameterIsNotNull(rateOurAppClicked, "rateOurAppClicked");

    if (fragmentManager != null) {
      // The match ignores case, so "stars", "STARS" or "Stars" picks the star dialog, and any
      // other value picks the rocket one.
      if (StringsKt.equals(dialogType, "stars", true)) {
        INSTANCE.showRateTheAppDialogFragment(fragmentManager, rateOurAppClicked);
      } else {
        INSTANCE.showRateTheAppRocketDialogFragment(fragmentManager, rateOurAppClicked);
      }
    }
  }

  private final void showRateTheAppDialogFragment(final FragmentManager fragmentManager, final Action rateOurAppClicked) {
    final RateTheAppDialogFragment dialogFragment = RateTheAppDialogFragment.Companion.newInstance();
    // Turning this off keeps a tap outside the card from cancelling the dialog.
    dialogFragment.setBackgroundDismissable(false);
    dialogFragment.setDelegate(new RateTheAppDialogFragment.Delegate() {
      @Override
      public final void onRateOurAppClicked() {
        try {
          // Action.run declares Exception, which this delegate method cannot throw, so any failure
          // is rethrown unchecked rather than wrapped.
          rateOurAppClicked.run();
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
    });
    // The tag differs from the rocket variant so the two can be told apart in the fragment
    // manager.
    dialogFragment.show(fragmentManager, "RATE_THE_APP_DIALOG_STARS");
  }

  private final void showRateTheAppRocketDialogFragment(final FragmentManager fragmentManager, final Action rateOurAppClicked) {
    final RateTheAppRocketDialogFragment dialogFragment = RateTheAppRocketDialogFragment.Companion.newInstance();
    dialogFragment.setBackgroundDismissable(false);
    dialogFragment.setDelegate(new RateTheAppRocketDialogFragment.Delegate() {
      @Override
      public final void onRateOurAppClicked() {
        try {
          rateOurAppClicked.run();
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
    });
    dialogFragment.show(fragmentManager, "RATE_THE_APP_DIALOG_ROCKET");
  }

  // Rethrows any throwable unchanged, without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
