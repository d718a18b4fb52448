/*
 * Connects the phone-login fragment's layout to its fields and handlers. Each required view is
 * looked up by id, cast and stored on the fragment, and its text, editor and click events are
 * forwarded to the matching fragment methods. The views and listener objects are kept so that
 * unbind can detach exactly what was attached. Colors are resolved once from the source view's
 * context at bind time. unbind works once; a second call throws.
 */
package app.again.android.ui.fragments.signup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginStepPhoneNumberFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private LoginStepPhoneNumberFragment target;

  private View view2131230986;

  private TextWatcher view2131230986TextWatcher;

  private View view2131231240;

  private TextWatcher view2131231240TextWatcher;

  private View view2131231241;

  @UiThread
  public LoginStepPhoneNumberFragment_ViewBinding(final LoginStepPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // the layout and the fragment's annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.mCountryPrefixEditText, "field 'mCountryPrefixEditText' and method 'onCountryPrefixEditTextChanged'");
    target.mCountryPrefixEditText = Utils.castView(view, R.id.mCountryPrefixEditText, "field 'mCountryPrefixEditText'", EditText.class);
    view2131230986 = view;
    view2131230986TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; the before and after callbacks are empty, so the fragment
        // gets the new text once per change.
        target.onCountryPrefixEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230986TextWatcher);
    // This one view carries two bindings, an editor-action listener and a text watcher, and unbind
    // removes both.
    view = Utils.findRequiredView(source, R.id.mPhoneNumberEditText, "field 'mPhoneNumberEditText', method 'onEditorActionDone', and method 'onPhoneNumberEditTextChanged'");
    target.mPhoneNumberEditText = Utils.castView(view, R.id.mPhoneNumberEditText, "field 'mPhoneNumberEditText'", EditText.class);
    view2131231240 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned as is, and it decides whether the editor action is
        // consumed.
        return target.onEditorActionDone(p0, p1, p2);
      }
    });
    view2131231240TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231240TextWatcher);
    view = Utils.findRequiredView(source, R.id.mPhoneOnceTextCenteredButton, "field 'mPhoneOnceTextCenteredButton' and method 'onClickPhoneOnceTextCenteredButton'");
    target.mPhoneOnceTextCenteredButton = Utils.castView(view, R.id.mPhoneOnceTextCenteredButton, "field 'mPhoneOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231241 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneOnceTextCenteredButton();
      }
    });
    Context context = source.getContext();
    // Colors are read once here as plain ints; they do not follow later resource or theme changes.
    target._darkBlue = ContextCompat.getColor(context, R.color.com_once_color_dark_blue);
    target._darkBlueAlpha = ContextCompat.getColor(context, R.color.com_once_color_dark_blue_alpha_50);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginStepPhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views that were bound.
    target.mCountryPrefixEditText = null;
    target.mPhoneNumberEditText = null;
    target.mPhoneOnceTextCenteredButton = null;

    ((TextView) view2131230986).removeTextChangedListener(view2131230986TextWatcher);
    // Each listener is removed before its references are nulled, because the removal needs both
    // the stored view and the watcher.
    view2131230986TextWatcher = null;
    view2131230986 = null;
    ((TextView) view2131231240).setOnEditorActionListener(null);
    ((TextView) view2131231240).removeTextChangedListener(view2131231240TextWatcher);
    view2131231240TextWatcher = null;
    view2131231240 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
  }
}
