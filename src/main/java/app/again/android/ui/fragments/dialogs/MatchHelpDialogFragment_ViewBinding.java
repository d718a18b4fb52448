/*
 * Looks up MatchHelpDialogFragment's views by id and assigns them to its fields. It also wires the
 * two buttons to okClicked and cancelClicked. The constructor first lets the base binding do its
 * own work through super, and unbind reverses this in the opposite order.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceFAB;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MatchHelpDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  private MatchHelpDialogFragment target;

  /**
   * Keeps the OK button view so that unbind can remove its click listener.
   */
  private View view2131231154;

  /**
   * Keeps the cancel button view, which has no field in the fragment, for the same reason.
   */
  private View view2131230912;

  public MatchHelpDialogFragment_ViewBinding(final MatchHelpDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if no view has this id or the view has another type; the quoted text names the field
    // in that error.
    target.mButtonMatchHelpFAB = Utils.findRequiredViewAsType(source, R.id.mButtonMatchHelpFAB, "field 'mButtonMatchHelpFAB'", OnceFAB.class);
    target.mMatchPictureSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mMatchPictureSimpleDraweeView, "field 'mMatchPictureSimpleDraweeView'", SimpleDraweeView.class);
    target.mMatchHelpDialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.mMatchHelpDialogTitleTextView, "field 'mMatchHelpDialogTitleTextView'", TextView.class);
    target.mMatchHelpDialogSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.mMatchHelpDialogSubTitleTextView, "field 'mMatchHelpDialogSubTitleTextView'", TextView.class);
    // Looked up once as a plain View, then used both for the cast field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mMatchHelpDialogButton, "field 'mMatchHelpDialogButton' and method 'okClicked'");
    target.mMatchHelpDialogButton = Utils.castView(view, R.id.mMatchHelpDialogButton, "field 'mMatchHelpDialogButton'", OnceTextCenteredButton.class);
    view2131231154 = view;
    // DebouncingOnClickListener filters out quick repeated clicks, so a double tap does not run
    // okClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicked();
      }
    });
    target.mContainerMatchCardRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mContainerMatchCardRelativeLayout, "field 'mContainerMatchCardRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mCancelActionMatchHelpDialogButton, "method 'cancelClicked'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchHelpDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonMatchHelpFAB = null;
    target.mMatchPictureSimpleDraweeView = null;
    target.mMatchHelpDialogTitleTextView = null;
    target.mMatchHelpDialogSubTitleTextView = null;
    target.mMatchHelpDialogButton = null;
    target.mContainerMatchCardRelativeLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
