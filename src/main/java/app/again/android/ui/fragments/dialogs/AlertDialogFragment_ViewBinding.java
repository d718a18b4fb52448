/*
 * Binds the alert dialog's background, icon, title, message and button views into the fragment,
 * after the base dialog's bindings are made. The button's click goes through a debouncing listener
 * to onClickAlertOnceTextCenteredButton(). unbind() clears the fields, detaches the listener and
 * then unbinds the superclass, and a second call throws.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class AlertDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  private AlertDialogFragment target;

  /**
   * The button view is kept so unbind() can remove its click listener.
   */
  private View view7f0800a6;

  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAlertBackgroundSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mAlertBackgroundSimpleDraweeView, "field 'mAlertBackgroundSimpleDraweeView'", SimpleDraweeView.class);
    target.mAlertIconSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mAlertIconSimpleDraweeView, "field 'mAlertIconSimpleDraweeView'", SimpleDraweeView.class);
    target.mAlertTitleTextView = Utils.findRequiredViewAsType(source, R.id.mAlertTitleTextView, "field 'mAlertTitleTextView'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.mMessageTextView, "field 'mMessageTextView'", TextView.class);
    // The button is looked up once as a View, cast for the field and reused for the listener. The
    // description string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.mAlertOnceTextCenteredButton, "field 'mAlertOnceTextCenteredButton' and method 'onClickAlertOnceTextCenteredButton'");
    target.mAlertOnceTextCenteredButton = Utils.castView(view, R.id.mAlertOnceTextCenteredButton, "field 'mAlertOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view7f0800a6 = view;
    // Debouncing drops a click that comes straight after another, so a double tap does not notify
    // the delegate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertOnceTextCenteredButton();
      }
    });
  }

  @Override
  public void unbind() {
    AlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertBackgroundSimpleDraweeView = null;
    target.mAlertIconSimpleDraweeView = null;
    target.mAlertTitleTextView = null;
    target.mMessageTextView = null;
    target.mAlertOnceTextCenteredButton = null;

    // Detaching the listener keeps the view from holding on to the fragment through the anonymous
    // class.
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;

    // The superclass is unbound after this class's fields, the reverse of the order in the
    // constructor.
    super.unbind();
  }
}
