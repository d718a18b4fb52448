/*
 * Connects LoginStepPhoneCodeVerifyFragment to its layout. It finds the code field, the verify
 * button and the resend text view and assigns them to the fragment. It hooks the field's editor
 * action and text changes, and both clicks, to the fragment's handlers, and reads the resend label
 * string. unbind reverses each hook and clears the fragment's fields, and it throws if called
 * twice.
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

public class LoginStepPhoneCodeVerifyFragment_ViewBinding implements Unbinder {
	private LoginStepPhoneCodeVerifyFragment target;

	private View view7f0800e1;
	private TextWatcher view7f0800e1TextWatcher;
	private View view7f0800e2;
	private View view7f080279;

	public LoginStepPhoneCodeVerifyFragment_ViewBinding(final LoginStepPhoneCodeVerifyFragment target, View source) {
		this.target = target;

		View view;
		// One lookup serves the field and both of its listeners. The message lists every member
		// that needs this id, for the error raised when the id is missing.
		view = Utils.findRequiredView(source, R.id.mCodeMaterialEditText, "field 'mCodeMaterialEditText', method 'onEditorActionDone', and method 'onCodeMaterialEditTextChanged'");
		// castView checks the type, so a wrong widget in the layout fails here rather than later.
		target.mCodeMaterialEditText = Utils.castView(view, R.id.mCodeMaterialEditText, "field 'mCodeMaterialEditText'", MaterialEditText.class);
		view7f0800e1 = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// The fragment's boolean is returned unchanged, so its true consumes the keyboard
				// action.
				return target.onEditorActionDone(textView, actionId, event);
			}
		});
		// Kept in a field because removeTextChangedListener in unbind needs this same instance.
		view7f0800e1TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				// Only onTextChanged forwards the text; the other two callbacks do nothing.
				target.onCodeMaterialEditTextChanged(text);
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		};
		((TextView) view).addTextChangedListener(view7f0800e1TextWatcher);
		view = Utils.findRequiredView(source, R.id.mCodeOnceTextCenteredButton, "field 'mCodeOnceTextCenteredButton' and method 'onClickCodeOnceTextCenteredButton'");
		target.mCodeOnceTextCenteredButton = Utils.castView(view, R.id.mCodeOnceTextCenteredButton, "field 'mCodeOnceTextCenteredButton'", OnceTextCenteredButton.class);
		view7f0800e2 = view;
		// Clicks pass through a debouncing listener, like the resend link below.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickCodeOnceTextCenteredButton();
			}
		});
		view = Utils.findRequiredView(source, R.id.mResendCodeTextView, "field 'mResendCodeTextView' and method 'onClickResendCodeTextView'");
		target.mResendCodeTextView = Utils.castView(view, R.id.mResendCodeTextView, "field 'mResendCodeTextView'", TextView.class);
		view7f080279 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickResendCodeTextView();
			}
		});

		Context context = source.getContext();
		Resources res = context.getResources();
		// Resolved once through the source view's context, so the label stays fixed while bound.
		target.mResendCodeText = res.getString(R.string.com_once_strings_signup_code_resend);
	}

	@Override
	public void unbind() {
		LoginStepPhoneCodeVerifyFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fragment's fields are cleared first. Then each listener is detached from the view
		// saved at bind time.
		target.mCodeMaterialEditText = null;
		target.mCodeOnceTextCenteredButton = null;
		target.mResendCodeTextView = null;

		((TextView) this.view7f0800e1).setOnEditorActionListener(null);
		((TextView) this.view7f0800e1).removeTextChangedListener(this.view7f0800e1TextWatcher);
		// The watcher is dropped only after it has been removed from the field above.
		this.view7f0800e1TextWatcher = null;
		this.view7f0800e1 = null;
		// Clearing the click listeners stops the button and the link from holding the fragment.
		this.view7f0800e2.setOnClickListener(null);
		this.view7f0800e2 = null;
		this.view7f080279.setOnClickListener(null);
		this.view7f080279 = null;
	}
}
