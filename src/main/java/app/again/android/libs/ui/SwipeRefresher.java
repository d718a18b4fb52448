package app.again.android.libs.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.again.android.R;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.BaseActivity;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.OLog;

import com.uber.autodispose.c;

import io.reactivex.c.a_2;
import io.reactivex.j;

import java.util.concurrent.Callable;

/**
 * Connects a SwipeRefreshLayout to a refresh action and keeps its spinner in step with a Boolean
 * stream, and both bindings end with the owner's lifecycle.
 */
public final class SwipeRefresher {

  public SwipeRefresher(BaseActivity<? extends ActivityViewModel> activity, SwipeRefreshLayout swipeRefreshLayout, a_2 onRefresh, Callable<j<Boolean>> isLockedByValidations) {
    swipeRefreshLayout.setColorSchemeResources(R.color.com_once_color_purple, R.color.com_once_color_casper, R.color.com_once_color_dark_blue, R.color.com_once_color_blue_enlighten);
    com.b.a.b.a.a.a_2.a(swipeRefreshLayout)
        .a(c.a(com.uber.autodispose.android.lifecycle.a_2.a(activity)))
        .a(unit -> onRefresh.run());

    // A failure to get the stream is only logged; pull-to-refresh still works, but nothing drives
    // the spinner.
    try {
      // Only false values arrive, so this subscription can only call setRefreshing(false) and hide
      // the spinner, never show it.
      isLockedByValidations.call()
          .a((io.reactivex.c.j<Boolean>) isLocked -> !isLocked)
          .a(io.reactivex.a.b.a_2.a())
          .a(c.a(com.uber.autodispose.android.lifecycle.a_2.a(activity)))
          .a(swipeRefreshLayout::setRefreshing);
    } catch (Exception e) {
      OLog.e(e.getMessage());
    }
  }

  /**
   * Same as the activity constructor, but the bindings are scoped to the fragment's lifecycle.
   */
  public SwipeRefresher(BaseFragment<? extends FragmentViewModel> fragment, SwipeRefreshLayout swipeRefreshLayout, a_2 onRefresh, Callable<j<Boolean>> isLockedByValidations) {
    swipeRefreshLayout.setColorSchemeResources(R.color.com_once_color_purple, R.color.com_once_color_casper, R.color.com_once_color_dark_blue, R.color.com_once_color_blue_enlighten);
    com.b.a.b.a.a.a_2.a(swipeRefreshLayout)
        .a(c.a(com.uber.autodispose.android.lifecycle.a_2.a(fragment)))
        .a(unit -> onRefresh.run());

    try {
      isLockedByValidations.call()
          .a((io.reactivex.c.j<Boolean>) isLocked -> !isLocked)
          .a(io.reactivex.a.b.a_2.a())
          .a(c.a(com.uber.autodispose.android.lifecycle.a_2.a(fragment)))
          .a(swipeRefreshLayout::setRefreshing);
    } catch (Exception e) {
      OLog.e(e.getMessage());
    }
  }
}
