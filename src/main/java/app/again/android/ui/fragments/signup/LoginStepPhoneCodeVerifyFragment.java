/*
 * Screen where the user enters the phone verification code to finish login. Text edits, the
 * keyboard Go action, the verify button and the resend link all feed the view model's inputs. The
 * view model's outputs drive the verify button state, an autofilled code, the resend countdown
 * text, the resend link state, error toasts, an account-reactivated dialog and, on success, the
 * Delegate's loginSuccessfully. Every output is observed on the UI thread and tied to the
 * fragment's scope. The countdown is started only after all subscriptions are in place.
 */
package app.again.android.ui.fragments.signup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.viewmodels.signup.LoginStepPhoneCodeVerifyFragmentViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;

import java.util.Locale;

public class LoginStepPhoneCodeVerifyFragment extends BaseFragment<LoginStepPhoneCodeVerifyFragmentViewModel> {

	//----------------------------------------------------------------------------------------------
	// Variables
	//----------------------------------------------------------------------------------------------

	@BindView(R.id.mCodeMaterialEditText)
	protected MaterialEditText mCodeMaterialEditText;

	@BindView(R.id.mCodeOnceTextCenteredButton)
	protected OnceTextCenteredButton mCodeOnceTextCenteredButton;

	@BindView(R.id.mResendCodeTextView)
	protected TextView mResendCodeTextView;

	/**
	 * The resend label is read from resources at bind time, and the countdown text is appended to
	 * it.
	 */
	@BindString(R.string.com_once_strings_signup_code_resend)
	protected String mResendCodeText;

	/**
	 * Host callback. It is used only after the success filters confirm it is set.
	 */
	private Delegate mDelegate;

	/**
	 * Tag under which the reactivation dialog is shown in the fragment manager.
	 */
	private static final String KEY_REACTIVATED_ACCOUNT_DIALOG = "KEY_REACTIVATED_ACCOUNT_DIALOG";

	/**
	 * Mirrors the last state sent to the verify button so the keyboard Go action follows the same
	 * rule. It starts as false.
	 */
	private boolean mEnableButton = false;

	//----------------------------------------------------------------------------------------------
	// Interfaces
	//----------------------------------------------------------------------------------------------

	public interface Delegate {

		void loginSuccessfully();
	}

	public void setDelegate(Delegate delegate) {
		mDelegate = delegate;
	}

	//----------------------------------------------------------------------------------------------
	//Listeners
	//----------------------------------------------------------------------------------------------

	@OnEditorAction(R.id.mCodeMaterialEditText)
	protected boolean onEditorActionDone(TextView v, int actionId, KeyEvent event) {
		// Go submits only while the button is enabled. Returning true consumes the action; false,
		// for example a Go while the button is off, leaves it to the system.
		if (actionId == EditorInfo.IME_ACTION_GO) {
			if (mEnableButton) {
				viewModel.inputs.onClickNext();
				return true;
			}
		}
		return false;
	}

	@OnTextChanged(R.id.mCodeMaterialEditText)
	protected void onCodeMaterialEditTextChanged(CharSequence text) {
		// Every edit is passed to the view model, including the text set by codeRetrieve, and the
		// view model decides whether verify is enabled.
		viewModel.inputs.code(text.toString());
	}

	@OnClick(R.id.mCodeOnceTextCenteredButton)
	protected void onClickCodeOnceTextCenteredButton() {
		viewModel.inputs.onClickNext();
	}

	@OnClick(R.id.mResendCodeTextView)
	protected void onClickResendCodeTextView() {
		viewModel.inputs.onClickResendCode();
	}

	//----------------------------------------------------------------------------------------------
	//Lifecycles
	//----------------------------------------------------------------------------------------------

	public static LoginStepPhoneCodeVerifyFragment newInstance() {
		LoginStepPhoneCodeVerifyFragment fragment = new LoginStepPhoneCodeVerifyFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// View Model
		attachViewModel(LoginStepPhoneCodeVerifyFragmentViewModel::new, savedInstanceState);
		super.onCreateView(inflater, container, savedInstanceState);

		final LoginStepPhoneCodeVerifyFragment self = this;

		View v = inflater.inflate(R.layout.fragment_login_phone_code, container, false);
		ButterKnife.bind(this, v);
		// initViews disables the button and opens the keyboard before any view-model output
		// arrives.
		initViews();

		viewModel.outputs.enableVerifyButton()
			.compose(Transformers.observeForUI())
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(enable -> self.enableViews(enable));

		viewModel.outputs.codeRetrieve()
			.compose(Transformers.observeForUI())
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(code -> self.codeRetrieve(code));

		// Success hides the keyboard and then calls the delegate. Without a delegate or an
		// activity the event is dropped and the keyboard stays open.
		viewModel.outputs.codeVerifySuccessfully()
			.compose(Transformers.observeForUI())
			.filter((Predicate<Boolean>) success -> ObjectUtils.isNotNull(self.mDelegate))
			.filter((Predicate<Boolean>) success -> ObjectUtils.isNotNull(self.getActivity()))
			.doOnNext(success -> {
				self.hideKeyboard();
			})
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(success -> self.mDelegate.loginSuccessfully());

		viewModel.outputs.countDown()
			.compose(Transformers.observeForUI())
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(text -> self.updateResendCodeTextView(text));

		viewModel.outputs.enableResendCodeButton()
			.compose(Transformers.observeForUI())
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(enable -> self.enableResendCodeButton(enable));

		// An error toast needs only an attached activity, not the delegate.
		viewModel.errors.codeVerifyError()
			.compose(Transformers.observeForUI())
			.filter((Predicate<ErrorEnvelope>) envelope -> ObjectUtils.isNotNull(self.getActivity()))
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(envelope -> self.showToastError(envelope));

		viewModel.outputs.showDialogAccountReactivated()
			.compose(Transformers.observeForUI())
			.filter((Predicate<Boolean>) show -> ObjectUtils.isNotNull(self.getFragmentManager()))
			.as(AutoDispose.autoDisposable(getScopeProvider()))
			.subscribe(show -> self.showDialogAccountReactivated());

		// Called after every output above is subscribed, so the countdown outputs already have
		// subscribers when it begins.
		viewModel.inputs.startCountDownResendCode();

		return v;
	}

	//----------------------------------------------------------------------------------------------
	//Methods
	//----------------------------------------------------------------------------------------------

	/**
	 * initializations
	 */
	private void initViews() {
		// Verify starts disabled until the view model reports that it may be enabled.
		enableViews(false);

		showKeyboard();
	}


	/**
	 * Enables or disables the verify button
	 * @param enable
	 */

	private void enableViews(boolean enable) {
		// Kept in step with the button so onEditorActionDone sees the same state.
		mEnableButton = enable;

		mCodeOnceTextCenteredButton.setIsEnabled(enable);
	}

	/**
	 * Fills in the retrieved code
	 */
	private void codeRetrieve(String code) {

		mCodeMaterialEditText.setText(code);
	}

	/**
	 * Error display
	 */


	private void showToastError(ErrorEnvelope errorEnvelope) {

		// The envelope's getError text is shown as a short toast; the subscriber checked
		// getActivity before calling this.
		ToastUtils.showToastShort(getActivity(), errorEnvelope.getError());
	}

	private void enableResendCodeButton(boolean enable) {
		// The disabled state shows the link at 30% opacity and removes click and focus, so
		// onClickResendCodeTextView cannot fire.
		if (enable) {
			mResendCodeTextView.setAlpha(1f);
			mResendCodeTextView.setClickable(true);
			mResendCodeTextView.setFocusable(true);
		} else {
			mResendCodeTextView.setAlpha(0.3f);
			mResendCodeTextView.setClickable(false);
			mResendCodeTextView.setFocusable(false);
		}
	}

	@SuppressLint("SetTextI18n")
	private void updateResendCodeTextView(String time) {

		// Two spaces separate the label from the time string, giving label + "  " + the countDown
		// value.
		mResendCodeTextView.setText(mResendCodeText + "  " + time);
	}

	private void hideKeyboard() {

		// getActivity must be non-null here, and the success path checks it before calling.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mCodeMaterialEditText.getWindowToken(), 0);
	}

	private void showKeyboard() {

		mCodeMaterialEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED toggles the soft keyboard open after the code field takes focus.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	private void showDialogAccountReactivated() {

		// The message and the uppercased OK label come from resources; the label is uppercased
		// with the device's default locale.
		InfoDialogFragment dialogFragment = InfoDialogFragment.newInstance(InfoDialogFragment.TYPE.ACCOUNT_REACTIVATED, getString(R.string.com_once_strings_label_login_account_reactivated), getString(R.string.com_once_strings_word_ok).toUpperCase(Locale.getDefault()), R.drawable.ic_pinguin);
		// The view model's inputs receive the dialog's listener callbacks.
		dialogFragment.setInfoDialogFragmentListener(viewModel.inputs);
		// The subscriber already checked getFragmentManager for null.
		dialogFragment.show(getFragmentManager(), KEY_REACTIVATED_ACCOUNT_DIALOG);
	}
}
