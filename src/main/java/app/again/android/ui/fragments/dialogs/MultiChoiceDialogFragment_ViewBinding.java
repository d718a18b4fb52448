/*
 * Looks up MultiChoiceDialogFragment's five views by id and assigns them to its fields after the
 * base binding has run. unbind clears them again. It wires no click handlers, because the fragment
 * sets its listeners itself.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAndAnimationDialogFragment_ViewBinding;

import butterknife.internal.Utils;

public class MultiChoiceDialogFragment_ViewBinding extends BlurAndAnimationDialogFragment_ViewBinding {
  private MultiChoiceDialogFragment target;

  public MultiChoiceDialogFragment_ViewBinding(MultiChoiceDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.mMultiChoiceDialogContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMultiChoiceDialogContentLinearLayout, "field 'mMultiChoiceDialogContentLinearLayout'", LinearLayout.class);
    target.mMultiChoiceDialogChoicesLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMultiChoiceDialogChoicesLinearLayout, "field 'mMultiChoiceDialogChoicesLinearLayout'", LinearLayout.class);
    target.mMultiChoiceCancelTextView = Utils.findRequiredViewAsType(source, R.id.mMultiChoiceCancelTextView, "field 'mMultiChoiceCancelTextView'", TextView.class);
    target.mMultiChoiceQuestionTextView = Utils.findRequiredViewAsType(source, R.id.mMultiChoiceQuestionTextView, "field 'mMultiChoiceQuestionTextView'", TextView.class);
    target.mMultiChoiceDialogFrameLayout = Utils.findRequiredViewAsType(source, R.id.mMultiChoiceDialogFrameLayout, "field 'mMultiChoiceDialogFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MultiChoiceDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiChoiceDialogContentLinearLayout = null;
    target.mMultiChoiceDialogChoicesLinearLayout = null;
    target.mMultiChoiceCancelTextView = null;
    target.mMultiChoiceQuestionTextView = null;
    target.mMultiChoiceDialogFrameLayout = null;

    // The base binding is cleared after this class's fields.
    super.unbind();
  }
}
