/*
 * Binds the age fragment's layout. The Next button is stored on the fragment and routed to its
 * click handler. The age field, which the fragment keeps no reference to, gets an editor-action
 * listener and a text watcher that forward to fragment methods. unbind detaches all three
 * listeners and clears the references, and it throws if the bindings were already cleared.
 */
package app.again.android.ui.fragments.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupStepAgeUserFragment_ViewBinding implements Unbinder {
  private SignupStepAgeUserFragment target;

  private View view2131231214;

  private View view2131230882;

  private TextWatcher view2131230882TextWatcher;

  @UiThread
  public SignupStepAgeUserFragment_ViewBinding(final SignupStepAgeUserFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mNextAgeOnceTextCenteredButton, "field 'mNextAgeOnceTextCenteredButton' and method 'onClickNextOnceTextCenteredButton'");
    target.mNextAgeOnceTextCenteredButton = Utils.castView(view, R.id.mNextAgeOnceTextCenteredButton, "field 'mNextAgeOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextOnceTextCenteredButton();
      }
    });
    // The age view is only looked up, not cast, since no fragment field receives it. The casts to
    // TextView below require the layout view to be a TextView.
    view = Utils.findRequiredView(source, R.id.mAgeMaterialEditText, "method 'onEditorActionDone' and method 'onAgeMaterialEditTextChanged'");
    view2131230882 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's result decides whether the Go key is consumed.
        return target.onEditorActionDone(p0, p1, p2);
      }
    });
    view2131230882TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; the before and after callbacks do nothing.
        target.onAgeMaterialEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230882TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupStepAgeUserFragment target = this.target;
    // A second unbind fails here instead of reaching the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextAgeOnceTextCenteredButton = null;

    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    ((TextView) view2131230882).setOnEditorActionListener(null);
    ((TextView) view2131230882).removeTextChangedListener(view2131230882TextWatcher);
    // The watcher is removed first, while both the view and the watcher are still held, and only
    // then are they nulled.
    view2131230882TextWatcher = null;
    view2131230882 = null;
  }
}
