/*
 * Runs the phone-code entry step of signup. Each edit of the code field goes to the view model,
 * which decides when the verify button is enabled, and a button tap or the keyboard's Go action
 * asks it to verify. The view model also fills the field with a retrieved code, sends a countdown
 * string for the resend label, and says whether resend is allowed. On success the delegate is told
 * the phone number is verified; one of the two success streams hides the keyboard first.
 * Verification errors appear as short toasts.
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
import app.again.android.viewmodels.signup.SignupStepPhoneCodeVerifyFragmentViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;

public class SignupStepPhoneCodeVerifyFragment extends BaseFragment<SignupStepPhoneCodeVerifyFragmentViewModel> {

    // Interface
    public interface Delegate {
        /**
         * Called on successful verification from either success stream, and only when a delegate
         * is set.
         */
        void signupPhoneNumberVerified();
    }

    // Delegate
    private Delegate mDelegate;

    // Data
    private boolean mEnableButton = false;

    // UI
    @BindView(R.id.mCodeMaterialEditText)
    protected MaterialEditText mCodeMaterialEditText;
    @BindView(R.id.mCodeOnceTextCenteredButton)
    protected OnceTextCenteredButton mCodeOnceTextCenteredButton;

    @BindView(R.id.mResendCodeTextView)
    protected TextView mResendCodeTextView;

    @BindString(R.string.com_once_strings_signup_code_resend)
    protected String mResendCodeText;

    public static SignupStepPhoneCodeVerifyFragment newInstance() {
        return new SignupStepPhoneCodeVerifyFragment();
    }

    /**
     * Must be set before verification succeeds, because both success subscriptions drop the event
     * while mDelegate is null.
     */
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        attachViewModel(SignupStepPhoneCodeVerifyFragmentViewModel::new, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_signup_phone_code, container, false);

        // Binding comes before initViews, which disables the button and focuses the code field.
        ButterKnife.bind(this, rootView);

        // The button starts disabled and the keyboard opens before any view-model output arrives.
        initViews();

        // Button verify
        viewModel.outputs.enableVerifyButton()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::enableViews);

        // Code retrieve
        viewModel.outputs.codeRetrieve()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::codeRetrieve);

        // On code verify success
        viewModel.outputs.signupPhoneNumberVerified()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) obj -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> mDelegate.signupPhoneNumberVerified());

        // Unlike the stream above, this one needs a non-null activity, which hideKeyboard uses. It
        // hides the keyboard before the delegate check, so the keyboard closes even when no
        // delegate is set.
        viewModel.outputs.signupPhoneNumberVerifiedFB()
                .compose(Transformers.observeForUI())
                .filter((Predicate<Boolean>) obj -> ObjectUtils.isNotNull(getActivity()))
                .doOnNext(obj -> hideKeyboard())
                .filter((Predicate<Boolean>) obj -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(obj -> mDelegate.signupPhoneNumberVerified());

        // On count down value
        viewModel.outputs.countDown()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::updateResendCodeTextView);

        // Enable resend code button
        viewModel.outputs.enableResendCodeButton()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::enableResendCodeButton);

        // Errors

        // Code verify error
        viewModel.errors.codeVerifyError()
                .compose(Transformers.observeForUI())
                .filter((Predicate<ErrorEnvelope>) obj -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showToastError);

        // Inputs

        viewModel.inputs.startCountDownResendCode();

        return rootView;

    }

    private void initViews() {
        enableViews(false);
        showKeyboard();
    }

    /**
     * mEnableButton tracks the button state so the keyboard Go action follows the same enabled
     * rule as the button.
     */
    private void enableViews(boolean doEnabled) {
        mEnableButton = doEnabled;
        mCodeOnceTextCenteredButton.setIsEnabled(doEnabled);
    }

    /**
     * Consumes only IME_ACTION_GO while enabled, returning true. Any other action, or Go while
     * disabled, returns false and falls through to default handling.
     */
    @OnEditorAction(R.id.mCodeMaterialEditText)
    protected boolean onEditorActionDone(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (mEnableButton) {
                viewModel.inputs.onClickNext();
                return true;
            }
        }
        return false;
    }

    @OnTextChanged(R.id.mCodeMaterialEditText)
    protected void onCodeMaterialEditTextChanged(CharSequence ch) {
        // Every change is forwarded, including the one made by codeRetrieve, so the view model
        // sees the full current text each time.
        viewModel.inputs.code(ch.toString());
    }

    @OnClick(R.id.mCodeOnceTextCenteredButton)
    protected void onClickCodeOnceTextCenteredButton() {
        viewModel.inputs.onClickNext();
    }

    /**
     * Setting the text fires onCodeMaterialEditTextChanged, so a retrieved code reaches the view
     * model the same way as typed input.
     */
    private void codeRetrieve(String code) {
        mCodeMaterialEditText.setText(code);
    }

    private void showToastError(ErrorEnvelope error) {
        ToastUtils.showToastShort(getActivity(), error.getError());
    }

    /**
     * When disabled, the resend label is dimmed to 30% opacity and made neither clickable nor
     * focusable, so onClickResendCodeTextView does not fire.
     */
    private void enableResendCodeButton(boolean enableResend) {
        if (enableResend) {
            mResendCodeTextView.setAlpha(1f);
            mResendCodeTextView.setClickable(true);
            mResendCodeTextView.setFocusable(true);
        } else {
            mResendCodeTextView.setAlpha(0.3f);
            mResendCodeTextView.setClickable(false);
            mResendCodeTextView.setFocusable(false);

        }
    }

    @OnClick(R.id.mResendCodeTextView)
    protected void onClickResendCodeTextView() {
        viewModel.inputs.onClickResendCode();
    }

    @SuppressLint("SetTextI18n")
    private void updateResendCodeTextView(String timeCounter) {
        // Appends the counter after two spaces. For example, a counter of "59" shows the resend
        // text, two spaces, then 59.
        mResendCodeTextView.setText(mResendCodeText + "  " + timeCounter);
    }

    private void hideKeyboard() {

        // getActivity() is non-null here because the only caller's stream filters on it first.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCodeMaterialEditText.getWindowToken(), 0);

    }

    /**
     * Called from initViews during onCreateView. It focuses the code field, then toggles the soft
     * keyboard with SHOW_FORCED.
     */
    private void showKeyboard() {
        mCodeMaterialEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
