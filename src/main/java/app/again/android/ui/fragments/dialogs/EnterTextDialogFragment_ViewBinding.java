/*
 * Looks up the dialog's title, text field and both buttons in the inflated view and stores them in
 * the fragment's fields. It also routes the buttons' clicks to cancelClicked and okClicked. unbind
 * undoes all of this once: it clears the fields, removes the click listeners and then lets the
 * base class clear its own bindings.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the enter text dialog's title, field and buttons on top of the alpha-in wrapper.
 */
public class EnterTextDialogFragment_ViewBinding extends BlurAlphaInDialogFragment_ViewBinding {
  /**
   * Null after unbind, and a second unbind sees this and throws.
   */
  private EnterTextDialogFragment target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View viewCancelButton;

  private View viewOkButton;

  public EnterTextDialogFragment_ViewBinding(final EnterTextDialogFragment target, View source) {
    // The base binding runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing from the layout, or is of another type, makes these lookups throw
    // with the field named in the message.
    target.mDialogEnterTextTitleTextView = Utils.findRequiredViewAsType(source, R.id.mDialogEnterTextTitleTextView, "field 'mDialogEnterTextTitleTextView'", TextView.class);
    target.mDialogEnterTextEditText = Utils.findRequiredViewAsType(source, R.id.mDialogEnterTextEditText, "field 'mDialogEnterTextEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mDialogEnterTextCancelButton, "field 'mDialogEnterTextCancelButton' and method 'cancelClicked'");
    target.mDialogEnterTextCancelButton = Utils.castView(view, R.id.mDialogEnterTextCancelButton, "field 'mDialogEnterTextCancelButton'", Button.class);
    viewCancelButton = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls cancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mDialogEnterTextOkButton, "field 'mDialogEnterTextOkButton' and method 'okClicked'");
    target.mDialogEnterTextOkButton = Utils.castView(view, R.id.mDialogEnterTextOkButton, "field 'mDialogEnterTextOkButton'", Button.class);
    viewOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnterTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogEnterTextTitleTextView = null;
    target.mDialogEnterTextEditText = null;
    target.mDialogEnterTextCancelButton = null;
    target.mDialogEnterTextOkButton = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbind.
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewOkButton.setOnClickListener(null);
    viewOkButton = null;

    super.unbind();
  }
}
