/*
 * Wires SorryDialogFragment's views from an inflated layout and clears them again. The constructor
 * first lets the BlurAlphaInDialogFragment binding fill the base fields. It then looks up the
 * picture, title and button, and routes button clicks to onEndClicked. unbind reverses this in the
 * opposite order, ending with the base binding.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class SorryDialogFragment_ViewBinding extends BlurAlphaInDialogFragment_ViewBinding {
  private SorryDialogFragment target;

  private View sorryDialogButtonView;

  public SorryDialogFragment_ViewBinding(final SorryDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSorryDialogSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSorryDialogSimpleDraweeView, "field 'mSorryDialogSimpleDraweeView'", SimpleDraweeView.class);
    target.mSorryDialogTitle = Utils.findRequiredViewAsType(source, R.id.mSorryDialogTitle, "field 'mSorryDialogTitle'", TextView.class);
    // The button is also kept as a plain View so unbind can still detach its listener after the
    // fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.mSorryDialogButton, "field 'mSorryDialogButton' and method 'onEndClicked'");
    target.mSorryDialogButton = Utils.castView(view, R.id.mSorryDialogButton, "field 'mSorryDialogButton'", OnceTextCenteredButton.class);
    sorryDialogButtonView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread's next pass,
    // so a quick double tap calls onEndClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEndClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SorryDialogFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSorryDialogSimpleDraweeView = null;
    target.mSorryDialogTitle = null;
    target.mSorryDialogButton = null;

    sorryDialogButtonView.setOnClickListener(null);
    sorryDialogButtonView = null;

    super.unbind();
  }
}
