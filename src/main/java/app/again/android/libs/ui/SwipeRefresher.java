/*
 * Wires a SwipeRefreshLayout to a screen: it sets the spinner colours, runs onRefresh on each
 * pull, and hides the spinner when the lock stream reports false. The two constructors do the same
 * work, one scoped to an activity and one to a fragment. Both subscriptions are ended by that
 * owner's lifecycle through AutoDispose, so callers keep no reference to dispose.
 */
package app.again.android.libs.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.again.android.R;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.BaseActivity;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.OLog;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Action;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class SwipeRefresher {

  public SwipeRefresher(BaseActivity<? extends ActivityViewModel> activity, SwipeRefreshLayout swipeRefreshLayout, Action onRefresh, Callable<Observable<Boolean>> isLockedByValidations) {
    swipeRefreshLayout.setColorSchemeResources(R.color.com_once_color_purple, R.color.com_once_color_casper, R.color.com_once_color_dark_blue, R.color.com_once_color_blue_enlighten);
    // Each pull gesture runs onRefresh until the activity's lifecycle ends the subscription.
    com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
        .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(activity)))
        .subscribe(unit -> onRefresh.run());

    // Only false values pass the filter, so this only ever calls setRefreshing(false) on the main
    // thread; a true value leaves the spinner as it is.
    try {
      isLockedByValidations.call()
          .filter((io.reactivex.functions.Predicate<Boolean>) isLocked -> !isLocked)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(activity)))
          .subscribe(swipeRefreshLayout::setRefreshing);
    } catch (Exception e) {
      // If building the lock stream throws, only the message is logged, and this class then never
      // hides the spinner.
      OLog.e(e.getMessage());
    }
  }

  /**
   * Same wiring as the activity constructor, scoped to the fragment's lifecycle instead.
   */
  public SwipeRefresher(BaseFragment<? extends FragmentViewModel> fragment, SwipeRefreshLayout swipeRefreshLayout, Action onRefresh, Callable<Observable<Boolean>> isLockedByValidations) {
    swipeRefreshLayout.setColorSchemeResources(R.color.com_once_color_purple, R.color.com_once_color_casper, R.color.com_once_color_dark_blue, R.color.com_once_color_blue_enlighten);
    com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout.refreshes(swipeRefreshLayout)
        .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(fragment)))
        .subscribe(unit -> onRefresh.run());

    try {
      isLockedByValidations.call()
          .filter((io.reactivex.functions.Predicate<Boolean>) isLocked -> !isLocked)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(fragment)))
          .subscribe(swipeRefreshLayout::setRefreshing);
    } catch (Exception e) {
      OLog.e(e.getMessage());
    }
  }
}
