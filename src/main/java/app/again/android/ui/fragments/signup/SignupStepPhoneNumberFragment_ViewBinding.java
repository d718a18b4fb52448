/*
 * Connects the phone-number fragment to its layout. The constructor finds the prefix field, the
 * number field and the next button, and assigns each to the fragment. It attaches text watchers
 * that forward the changed text, an editor-action listener on the number field and a debounced
 * click listener on the button, then resolves two colors. The views and watchers are kept in
 * fields, so unbind can remove exactly those listeners and clear the fragment's view references. A
 * second unbind throws.
 */
package app.again.android.ui.fragments.signup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupStepPhoneNumberFragment_ViewBinding implements Unbinder {
  private SignupStepPhoneNumberFragment target;

  /**
   * Each view and watcher is retained so unbind can detach the same listener instances it attached
   * here.
   */
  private View countryPrefixEditTextView;
  private TextWatcher countryPrefixEditTextWatcher;
  private View phoneNumberEditTextView;
  private TextWatcher phoneNumberEditTextWatcher;
  private View phoneOnceTextCenteredButtonView;

  public SignupStepPhoneNumberFragment_ViewBinding(
      final SignupStepPhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(
            source,
            R.id.mCountryPrefixEditText,
            "field 'mCountryPrefixEditText' and method 'onCountryPrefixEditTextChanged'");
    target.mCountryPrefixEditText = Utils.castView(view, R.id.mCountryPrefixEditText, "field 'mCountryPrefixEditText'", EditText.class);
    countryPrefixEditTextView = view;
    countryPrefixEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, with the full current text; the before and after callbacks
        // do nothing.
        target.onCountryPrefixEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(countryPrefixEditTextWatcher);
    view =
        Utils.findRequiredView(
            source,
            R.id.mPhoneNumberEditText,
            "field 'mPhoneNumberEditText', method 'onEditorActionDone', and method 'onPhoneNumberEditTextChanged'");
    target.mPhoneNumberEditText = Utils.castView(view, R.id.mPhoneNumberEditText, "field 'mPhoneNumberEditText'", EditText.class);
    phoneNumberEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value decides whether the keyboard action counts as consumed.
        return target.onEditorActionDone(p0, p1, p2);
      }
    });
    phoneNumberEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberEditTextWatcher);
    view =
        Utils.findRequiredView(
            source,
            R.id.mPhoneOnceTextCenteredButton,
            "field 'mPhoneOnceTextCenteredButton' and method 'onClickPhoneOnceTextCenteredButton'");
    target.mPhoneOnceTextCenteredButton = Utils.castView(view, R.id.mPhoneOnceTextCenteredButton, "field 'mPhoneOnceTextCenteredButton'", OnceTextCenteredButton.class);
    phoneOnceTextCenteredButtonView = view;
    // Debouncing collapses rapid repeat taps into a single onClickPhoneOnceTextCenteredButton
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneOnceTextCenteredButton();
      }
    });

    Context context = source.getContext();
    // ContextCompat resolves the colors against the view's context, so themed or versioned
    // resources apply.
    target._darkBlue = ContextCompat.getColor(context, R.color.com_once_color_dark_blue);
    target._darkBlueAlpha = ContextCompat.getColor(context, R.color.com_once_color_dark_blue_alpha_50);
  }

  @Override
  public void unbind() {
    SignupStepPhoneNumberFragment target = this.target;
    // A null target means unbind already ran; this fails rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any repeated call is caught by the check above.
    this.target = null;

    // Nulling these stops the fragment from keeping destroyed views alive.
    target.mCountryPrefixEditText = null;
    target.mPhoneNumberEditText = null;
    target.mPhoneOnceTextCenteredButton = null;

    ((TextView) countryPrefixEditTextView).removeTextChangedListener(countryPrefixEditTextWatcher);
    // The watcher was removed from the view just above before being dropped; removing it needs the
    // original instance.
    countryPrefixEditTextWatcher = null;
    countryPrefixEditTextView = null;
    ((TextView) phoneNumberEditTextView).setOnEditorActionListener(null);
    ((TextView) phoneNumberEditTextView).removeTextChangedListener(phoneNumberEditTextWatcher);
    phoneNumberEditTextWatcher = null;
    phoneNumberEditTextView = null;
    // The button's click listener is cleared last, after both text fields are fully detached.
    phoneOnceTextCenteredButtonView.setOnClickListener(null);
    phoneOnceTextCenteredButtonView = null;
  }
}
