/*
 * Collects a country prefix and a phone number for phone login. Every edit and the next action go
 * to the view model's inputs, and the view model's outputs are drawn back into the fields and the
 * button. onCreateView attaches the view model before calling super and binding the views. It then
 * subscribes to each output on the UI thread, with AutoDispose tied to the fragment's scope, and
 * fires the two startup inputs only after those subscriptions are in place. The mEnableButton flag
 * mirrors the button state, so the keyboard Go key obeys the same gate as the button. On success
 * control passes to the Delegate, which the host must set beforehand.
 */
package app.again.android.ui.fragments.signup;

import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.OLog;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.signup.LoginStepPhoneNumberFragmentViewModel;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.uber.autodispose.AutoDispose;

import kotlin.Pair;

public class LoginStepPhoneNumberFragment extends BaseFragment<LoginStepPhoneNumberFragmentViewModel> {

    @BindView(R.id.mCountryPrefixEditText)
    protected EditText mCountryPrefixEditText;
    @BindView(R.id.mPhoneNumberEditText)
    protected EditText mPhoneNumberEditText;
    @BindColor(R.color.com_once_color_dark_blue_alpha_50)
    protected int _darkBlueAlpha;
    @BindColor(R.color.com_once_color_dark_blue)
    protected int _darkBlue;
    @BindView(R.id.mPhoneOnceTextCenteredButton)
    protected OnceTextCenteredButton mPhoneOnceTextCenteredButton;

    /**
     * Holds the last enableNextButton value and stays false until the view model enables it.
     * onEditorActionDone reads it, so the Go key cannot act while the button is disabled.
     */
    private boolean mEnableButton = false;

    @OnTextChanged(R.id.mPhoneNumberEditText)
    protected void onPhoneNumberEditTextChanged(final CharSequence text) {
        // Each change sends the whole current text, not the edited span, so the view model always
        // sees the full number.
        viewModel.inputs.phoneNumber(text.toString());
    }

    @OnTextChanged(R.id.mCountryPrefixEditText)
    protected void onCountryPrefixEditTextChanged(final CharSequence text) {
        viewModel.inputs.countryPrefix(text.toString());
    }

    @OnEditorAction(R.id.mPhoneNumberEditText)
    protected boolean onEditorActionDone(TextView v, int actionId, KeyEvent event) {
        // Only the Go action counts, and only while enabled. Returning true consumes it; returning
        // false leaves any other action, or Go while disabled, to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_GO && mEnableButton) {
            viewModel.inputs.onClickNext();
            return true;
        }
        return false;
    }

    @OnClick(R.id.mPhoneOnceTextCenteredButton)
    protected void onClickPhoneOnceTextCenteredButton() {
        // Shares onClickNext with the keyboard Go path, so both trigger the same view-model step.
        viewModel.inputs.onClickNext();
    }

    // Callback interface

    private Delegate mDelegate;

    /**
     * Host callback for moving on to code verification. Only the loginWithPhoneSuccessfully
     * subscription calls it.
     */
    public interface Delegate {
        void showLoginPhoneCodeVerify();
    }

    /**
     * Must be set before a success event arrives. With a null delegate, that event is filtered out
     * and silently dropped.
     */
    public void setDelegate(Delegate delegate){
        mDelegate = delegate;
    }

    // newInstance to instantiate

    public static LoginStepPhoneNumberFragment newInstance() {
        return new LoginStepPhoneNumberFragment();
    }

    // Lifecycle

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Runs before super.onCreateView and before anything below reads viewModel.
        attachViewModel(LoginStepPhoneNumberFragmentViewModel::new, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_login_phone_number, container, false);
        // The bound text watchers start forwarding to viewModel from here on, so the view model
        // must already be attached.
        ButterKnife.bind(this, view);

        initViews();

        // Requests the phone-number hint picker. The activity check skips the request while the
        // fragment is detached, because showGoogleHintIntent casts getActivity().
        this.viewModel.outputs.showGoogleHintIntent()
                .compose(Transformers.observeForUI())
                .filter(bool -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aBoolean -> showGoogleHintIntent());

        // Delivers the pair (prefix, number). Writing both fields fires the text watchers again,
        // which feeds the formatted values back into the inputs.
        this.viewModel.outputs.phoneNumberFormated()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::setPhoneNumberFormated);

        // One value drives both the button's look and mEnableButton.
        this.viewModel.outputs.enableNextButton()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::enableViews);

        this.viewModel.outputs.phoneNumberExampleFormated()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::setExamplePhoneNumberFormated);

        this.viewModel.outputs.loginWithPhoneSuccessfully()
                .compose(Transformers.observeForUI())
                .filter(aBoolean -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aBoolean -> mDelegate.showLoginPhoneCodeVerify());

        // Errors appear as a short toast, skipped when no activity is attached because the toast
        // uses it as context.
        this.viewModel.errors.loginPhoneError()
                .compose(Transformers.observeForUI())
                .filter(errorEnvelope -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showErrorToast);

        // These two startup inputs fire only after every subscription above exists, so anything
        // they trigger finds its handler in place.
        this.viewModel.inputs.shouldDisplayGooglePhonePrediction();

        this.viewModel.inputs.initExamplePhoneNumber();

        return view;
    }

    // Private

    private void initViews() {
        // Loads the font from assets on every view creation. This needs a non-null context.
        final Typeface hkbold = Typeface.createFromAsset(getContext().getAssets(), "fonts/hkbold.ttf");
        mCountryPrefixEditText.setTypeface(hkbold);
        mPhoneNumberEditText.setTypeface(hkbold);
        // Focus goes to the number field, not the prefix field.
        mPhoneNumberEditText.requestFocus();

        // The button starts disabled until the view model emits enableNextButton.
        enableViews(false);
    }

    private void showGoogleHintIntent() {
        try {
            // Launches the hint-picker intent sender supplied by the host, which must be a
            // LoginSignupActivity. 32 is passed as the request code, and the result returns
            // through the fragment's onActivityResult.
            startIntentSenderForResult(((LoginSignupActivity) getActivity()).getHintPickerIntent().getIntentSender(), 32, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            // A failed send is only logged with the current stack, and the user stays on manual
            // entry.
            OLog.reportText(e.getMessage(), Thread.currentThread().getStackTrace());
        }
    }

    private void setPhoneNumberFormated(final Pair<String, String> phoneNumber) {
        mCountryPrefixEditText.setText(phoneNumber.getFirst());
        mPhoneNumberEditText.setText(phoneNumber.getSecond());
    }

    private void enableViews(boolean enabled) {
        mEnableButton = enabled;
        mPhoneOnceTextCenteredButton.setIsEnabled(enabled);
    }

    private void setExamplePhoneNumberFormated(Pair<String,String> phoneNumber) {
        mCountryPrefixEditText.setText(phoneNumber.getFirst());
        // Unlike setPhoneNumberFormated, the example number is set only as a hint, so the number
        // field stays empty. The prefix is set as real text and so reaches the view model through
        // its watcher.
        mPhoneNumberEditText.setHint(phoneNumber.getSecond());
    }

    private void showErrorToast(final ErrorEnvelope errorEnvelope) {
        ToastUtils.showToastShort(getActivity(), errorEnvelope.getError());
    }
}
