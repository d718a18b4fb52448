/*
 * Connects the phone-code verification fragment to its layout. The constructor looks up three
 * required views and stores them on the fragment. It attaches an editor-action listener, a text
 * watcher and two debounced click listeners, each of which forwards to a fragment method, and it
 * loads the resend label from resources. The views and the watcher are also kept here, so that
 * unbind can detach exactly those listeners after clearing the fragment's fields. unbind works
 * once; a second call throws because target is already null.
 */
package app.again.android.ui.fragments.signup;

import android.content.Context;
import android.content.res.Resources;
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

import com.rengwuxian.materialedittext.MaterialEditText;

public class SignupStepPhoneCodeVerifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private SignupStepPhoneCodeVerifyFragment target;

  /**
   * Views are held here as well as on the target so that listeners can still be removed after the
   * target's fields are nulled.
   */
  private View codeMaterialEditTextView;
  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher codeMaterialEditTextWatcher;
  private View codeOnceTextCenteredButtonView;
  private View resendCodeTextView;

  public SignupStepPhoneCodeVerifyFragment_ViewBinding(
      final SignupStepPhoneCodeVerifyFragment target, View source) {
    this.target = target;

    View view;
    // The description string names every binding on this view and is used in the error raised when
    // the id is missing from the layout.
    view =
        Utils.findRequiredView(
            source,
            R.id.mCodeMaterialEditText,
            "field 'mCodeMaterialEditText', method 'onEditorActionDone', and method 'onCodeMaterialEditTextChanged'");
    target.mCodeMaterialEditText = Utils.castView(view, R.id.mCodeMaterialEditText, "field 'mCodeMaterialEditText'", MaterialEditText.class);
    codeMaterialEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned boolean tells the TextView whether the fragment consumed the action.
        return target.onEditorActionDone(p0, p1, p2);
      }
    });
    codeMaterialEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards; it passes the full current text, not just the changed
        // range.
        target.onCodeMaterialEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeMaterialEditTextWatcher);
    view =
        Utils.findRequiredView(
            source,
            R.id.mCodeOnceTextCenteredButton,
            "field 'mCodeOnceTextCenteredButton' and method 'onClickCodeOnceTextCenteredButton'");
    target.mCodeOnceTextCenteredButton = Utils.castView(view, R.id.mCodeOnceTextCenteredButton, "field 'mCodeOnceTextCenteredButton'", OnceTextCenteredButton.class);
    codeOnceTextCenteredButtonView = view;
    // Debouncing collapses rapid repeated taps so the fragment is not called twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeOnceTextCenteredButton();
      }
    });
    view =
        Utils.findRequiredView(
            source,
            R.id.mResendCodeTextView,
            "field 'mResendCodeTextView' and method 'onClickResendCodeTextView'");
    target.mResendCodeTextView = Utils.castView(view, R.id.mResendCodeTextView, "field 'mResendCodeTextView'", TextView.class);
    resendCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendCodeTextView();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once at bind time, so the fragment holds a plain string rather than looking it up
    // on each use.
    target.mResendCodeText = res.getString(R.string.com_once_strings_signup_code_resend);
  }

  @Override
  public void unbind() {
    SignupStepPhoneCodeVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second unbind fails at the check above instead of
    // touching released views.
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its view has been
    // destroyed.
    target.mCodeMaterialEditText = null;
    target.mCodeOnceTextCenteredButton = null;
    target.mResendCodeTextView = null;

    ((TextView) codeMaterialEditTextView).setOnEditorActionListener(null);
    ((TextView) codeMaterialEditTextView).removeTextChangedListener(codeMaterialEditTextWatcher);
    // The editor and text listeners on this view were detached just above, using the retained
    // watcher, before the references are dropped.
    codeMaterialEditTextWatcher = null;
    codeMaterialEditTextView = null;
    codeOnceTextCenteredButtonView.setOnClickListener(null);
    codeOnceTextCenteredButtonView = null;
    resendCodeTextView.setOnClickListener(null);
    resendCodeTextView = null;
  }
}
