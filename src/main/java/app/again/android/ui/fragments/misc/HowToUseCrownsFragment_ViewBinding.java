/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends clicks on the
 * action button to onHowToUseCrownsButtonClicked. The constructor fills the fields and installs
 * the listener, and unbind nulls the fields and removes the listener. unbind may be called only
 * once.
 */
package app.again.android.ui.fragments.misc;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class HowToUseCrownsFragment_ViewBinding implements Unbinder {
  private HowToUseCrownsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button view.
   */
  private View view2131231074;

  public HowToUseCrownsFragment_ViewBinding(final HowToUseCrownsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes binding fail with an
    // exception that names the field.
    target.mHowToUseCrownsTitleTextView = Utils.findRequiredViewAsType(source, R.id.mHowToUseCrownsTitleTextView, "field 'mHowToUseCrownsTitleTextView'", TextView.class);
    target.mHowToUseCrownsPictureSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mHowToUseCrownsPictureSimpleDraweeView, "field 'mHowToUseCrownsPictureSimpleDraweeView'", SimpleDraweeView.class);
    target.mHowToUseCrownsSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.mHowToUseCrownsSubTitleTextView, "field 'mHowToUseCrownsSubTitleTextView'", TextView.class);
    target.mHowToUseCrownsCaptionTextView = Utils.findRequiredViewAsType(source, R.id.mHowToUseCrownsCaptionTextView, "field 'mHowToUseCrownsCaptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mHowToUseCrownsButton, "field 'mHowToUseCrownsButton' and method 'onHowToUseCrownsButtonClicked'");
    target.mHowToUseCrownsButton = Utils.castView(view, R.id.mHowToUseCrownsButton, "field 'mHowToUseCrownsButton'", OnceTextCenteredButton.class);
    view2131231074 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHowToUseCrownsButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HowToUseCrownsFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHowToUseCrownsTitleTextView = null;
    target.mHowToUseCrownsPictureSimpleDraweeView = null;
    target.mHowToUseCrownsSubTitleTextView = null;
    target.mHowToUseCrownsCaptionTextView = null;
    target.mHowToUseCrownsButton = null;

    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
