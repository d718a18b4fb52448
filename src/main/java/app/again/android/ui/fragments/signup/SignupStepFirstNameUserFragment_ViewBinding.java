/*
 * Wires the first name fragment's views to its handlers. The constructor finds the Next button and
 * the first name field in source and stores the button in the fragment. It then attaches a
 * debounced click listener, an editor action listener and a text watcher, each forwarding to the
 * matching fragment method. unbind reverses all of this: it clears the fragment's field and
 * detaches every listener, and it throws if called a second time.
 */
package app.again.android.ui.fragments.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupStepFirstNameUserFragment_ViewBinding implements Unbinder {
  private SignupStepFirstNameUserFragment target;

  /**
   * Keeps the first name field so unbind can remove the editor listener and the exact watcher
   * added to it.
   */
  private View view2131231057;
  private View view2131231215;
  /**
   * removeTextChangedListener needs the same TextWatcher instance that was added, so it is stored
   * rather than recreated.
   */
  private TextWatcher view2131231057TextWatcher;

  public SignupStepFirstNameUserFragment_ViewBinding(final SignupStepFirstNameUserFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, using the quoted text to name
    // the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.mNextFirstNameOnceTextCenteredButton, "field 'mNextFirstNameOnceTextCenteredButton' and method 'onClickNextOnceTextCenteredButton'");
    target.mNextFirstNameOnceTextCenteredButton = Utils.castView(view, R.id.mNextFirstNameOnceTextCenteredButton, "field 'mNextFirstNameOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231215 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on Next calls
    // onClickNextOnceTextCenteredButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextOnceTextCenteredButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFirstNameMaterialEditText, "method 'onEditorActionDone' and method 'onFirstNameMaterialEditTextChanged'");
    view2131231057 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes the fragment's return value through, and that value decides whether the editor
        // action is consumed.
        return target.onEditorActionDone(p0, p1, p2);
      }
    });
    view2131231057TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the fragment; the before and after callbacks are left
        // empty.
        target.onFirstNameMaterialEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231057TextWatcher);
  }

  @Override
  public void unbind() {
    SignupStepFirstNameUserFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind hit the guard above.
    this.target = null;

    target.mNextFirstNameOnceTextCenteredButton = null;

    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    ((TextView) view2131231057).setOnEditorActionListener(null);
    ((TextView) view2131231057).removeTextChangedListener(view2131231057TextWatcher);
    view2131231057TextWatcher = null;
    view2131231057 = null;
  }
}
