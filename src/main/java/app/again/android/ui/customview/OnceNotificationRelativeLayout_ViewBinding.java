/*
 * Connects OnceNotificationRelativeLayout to its three child views. The constructor looks up each
 * id under source and assigns the result to the target's package-visible field, and unbind clears
 * those fields. The one-argument constructor uses the layout itself as the search root.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnceNotificationRelativeLayout_ViewBinding implements Unbinder {
  private OnceNotificationRelativeLayout target;

  @UiThread
  public OnceNotificationRelativeLayout_ViewBinding(
      OnceNotificationRelativeLayout target) {
    this(target, target);
  }

  @UiThread
  public OnceNotificationRelativeLayout_ViewBinding(
      OnceNotificationRelativeLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // inflated layout must contain all three views with these types.
    target.mNotificationUserNameTextView = Utils.findRequiredViewAsType(source, R.id.mNotificationUserNameTextView, "field 'mNotificationUserNameTextView'", TextView.class);
    target.mNotificationMessageTextView = Utils.findRequiredViewAsType(source, R.id.mNotificationMessageTextView, "field 'mNotificationMessageTextView'", TextView.class);
    target.mNotificationUserSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mNotificationUserSimpleDraweeView, "field 'mNotificationUserSimpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnceNotificationRelativeLayout target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the fields so that
    // this binding never reports itself as live again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationUserNameTextView = null;
    target.mNotificationMessageTextView = null;
    target.mNotificationUserSimpleDraweeView = null;
  }
}
