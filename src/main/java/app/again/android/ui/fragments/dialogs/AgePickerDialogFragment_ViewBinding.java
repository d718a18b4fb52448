/*
 * Binds the age picker dialog's number picker and button row into the fragment's fields, after the
 * superclass binding has bound the base views. unbind() clears both fields and then the base
 * bindings, and it throws if it is repeated. The cancel and OK buttons are not bound here, because
 * the fragment inflates them itself.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment_ViewBinding;

import butterknife.internal.Utils;

public class AgePickerDialogFragment_ViewBinding extends BlurAlphaInDialogFragment_ViewBinding {
  private AgePickerDialogFragment target;

  public AgePickerDialogFragment_ViewBinding(AgePickerDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a wrong type throws here, and the quoted text names the field in the
    // error.
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.mNumberPicker, "field 'mNumberPicker'", NumberPicker.class);
    target.mDialogPickNumberButtonsLinearLayout = Utils.findRequiredViewAsType(source, R.id.mDialogPickNumberButtonsLinearLayout, "field 'mDialogPickNumberButtonsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgePickerDialogFragment target = this.target;
    // Calling unbind() a second time fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPicker = null;
    target.mDialogPickNumberButtonsLinearLayout = null;

    super.unbind();
  }
}
