/*
 * Binds the gender fragment. The constructor finds seven views, stores each in the fragment, and
 * attaches listeners that forward to the matching fragment methods: check-change listeners on both
 * radio buttons and a debounced click listener on Next. The three view fields keep the views that
 * carry listeners so unbind can detach them. unbind nulls every fragment field it set and throws
 * on a second call.
 */
package app.again.android.ui.fragments.signup;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupStepGenderUserFragment_ViewBinding implements Unbinder {
  private SignupStepGenderUserFragment target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131231131;
  private View view2131231466;
  private View view2131231216;

  public SignupStepGenderUserFragment_ViewBinding(final SignupStepGenderUserFragment target,
      View source) {
    this.target = target;

    View view;
    // Views that need only a fragment field are found and type-checked in one call, and they get
    // no listener.
    target.mGlobalLinearLayout = Utils.findRequiredViewAsType(source, R.id.mGlobalLinearLayout, "field 'mGlobalLinearLayout'", LinearLayout.class);
    target.mManThumbView = Utils.findRequiredViewAsType(source, R.id.mManThumbView, "field 'mManThumbView'", ImageView.class);
    target.mWomanThumbView = Utils.findRequiredViewAsType(source, R.id.mWomanThumbView, "field 'mWomanThumbView'", ImageView.class);
    // A view that needs both a field and a listener is found first, then cast with castView. The
    // cast fails with the quoted description if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.mManRadioButton, "field 'mManRadioButton' and method 'onGenderManSelected'");
    target.mManRadioButton = Utils.castView(view, R.id.mManRadioButton, "field 'mManRadioButton'", RadioButton.class);
    view2131231131 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGenderManSelected(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWomanRadioButton, "field 'mWomanRadioButton' and method 'onGenderWomanSelected'");
    target.mWomanRadioButton = Utils.castView(view, R.id.mWomanRadioButton, "field 'mWomanRadioButton'", RadioButton.class);
    view2131231466 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGenderWomanSelected(p0, p1);
      }
    });
    target.mGenderDividerTextView = Utils.findRequiredViewAsType(source, R.id.mGenderDividerTextView, "field 'mGenderDividerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNextGenderOnceTextCenteredButton, "field 'mNextGenderOnceTextCenteredButton' and method 'onClickNextGenderOnceTextCenteredButton'");
    target.mNextGenderOnceTextCenteredButton = Utils.castView(view, R.id.mNextGenderOnceTextCenteredButton, "field 'mNextGenderOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231216 = view;
    // A debounced listener means rapid taps produce one onClickNextGenderOnceTextCenteredButton
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextGenderOnceTextCenteredButton();
      }
    });
  }

  @Override
  public void unbind() {
    SignupStepGenderUserFragment target = this.target;
    // unbind may run once; a repeat call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the old view tree.
    target.mGlobalLinearLayout = null;
    target.mManThumbView = null;
    target.mWomanThumbView = null;
    target.mManRadioButton = null;
    target.mWomanRadioButton = null;
    target.mGenderDividerTextView = null;
    target.mNextGenderOnceTextCenteredButton = null;

    ((CompoundButton) view2131231131).setOnCheckedChangeListener(null);
    // Each listener is removed before its view reference is released, because these fields are the
    // only way unbind reaches those views.
    view2131231131 = null;
    ((CompoundButton) view2131231466).setOnCheckedChangeListener(null);
    view2131231466 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
