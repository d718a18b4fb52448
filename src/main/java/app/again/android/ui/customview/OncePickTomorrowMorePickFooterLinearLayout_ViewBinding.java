/*
 * Wires the footer's button click and later removes it. The constructor finds mMorePickButton
 * under source and installs a listener that calls onClickButton on the target. unbind takes that
 * listener off again. The button is kept in view2131231424 only so that unbind can reach it.
 */
package app.again.android.ui.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OncePickTomorrowMorePickFooterLinearLayout_ViewBinding implements Unbinder {
  private OncePickTomorrowMorePickFooterLinearLayout target;

  private View view2131231424;

  @UiThread
  public OncePickTomorrowMorePickFooterLinearLayout_ViewBinding(
      OncePickTomorrowMorePickFooterLinearLayout target) {
    this(target, target);
  }

  @UiThread
  public OncePickTomorrowMorePickFooterLinearLayout_ViewBinding(
      final OncePickTomorrowMorePickFooterLinearLayout target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the handler method in the message.
    view = Utils.findRequiredView(source, R.id.mMorePickButton, "method 'onClickButton'");
    view2131231424 = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OncePickTomorrowMorePickFooterLinearLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Taking the listener off drops the button's reference to the footer through that listener.
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
  }
}
