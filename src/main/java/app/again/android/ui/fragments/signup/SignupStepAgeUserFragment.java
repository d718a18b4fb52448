/*
 * Collects the user's age during signup. Each edit of the age field goes to the view model, and
 * the Next button or the keyboard Go key asks it to send. onCreateView attaches the view model
 * before super and before binding, disables the button, and then subscribes on the UI thread, with
 * AutoDispose, to the enable state, the success event and the error stream. On success the
 * keyboard is hidden and the Delegate is told the age was sent; errors become short toasts.
 */
package app.again.android.ui.fragments.signup;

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
import app.again.android.viewmodels.signup.SignupStepAgeUserFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.uber.autodispose.AutoDispose;

public class SignupStepAgeUserFragment extends BaseFragment<SignupStepAgeUserFragmentViewModel> {

    @BindView(R.id.mNextAgeOnceTextCenteredButton)
    protected OnceTextCenteredButton mNextAgeOnceTextCenteredButton;

    /**
     * Holds the last enableNextButton value so the Go key obeys the same gate as the button. It
     * stays false until the view model enables it.
     */
    private boolean mEnableButton = false;

    @OnTextChanged(R.id.mAgeMaterialEditText)
    protected void onAgeMaterialEditTextChanged(CharSequence text) {
        // Passes the raw text, for example "27", or "" after clearing; the fragment does no
        // parsing of its own.
        this.viewModel.inputs.age(text.toString());
    }

    @OnEditorAction(R.id.mAgeMaterialEditText)
    protected boolean onEditorActionDone(TextView v, int actionId, KeyEvent event) {
        // Go pressed with the button disabled returns false, which leaves the action to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_GO && mEnableButton) {
            viewModel.inputs.onClickNext();
            return true;
        }
        return false;
    }
    
    @OnClick(R.id.mNextAgeOnceTextCenteredButton)
    protected void onClickNextOnceTextCenteredButton() {
        viewModel.inputs.onClickNext();
    }

    // Callback interface

    private Delegate mDelegate;

    public interface Delegate {
        void signupAgeSent();
    }

    public void setDelegate(Delegate delegate){
        mDelegate = delegate;
    }

    // newInstance to instantiate

    public static SignupStepAgeUserFragment newInstance() {
        return new SignupStepAgeUserFragment();
    }

    // Lifecycle

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Must come before binding, because the bound watcher calls viewModel on the first text
        // change.
        attachViewModel(SignupStepAgeUserFragmentViewModel::new, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_signup_age_user, container, false);
        ButterKnife.bind(this, view);

        initViews();

        this.viewModel.outputs.enableNextButton()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::enableViews);

        // Both filters must pass. Without a delegate nothing happens, and without an activity
        // hideKeyboard would fail on getActivity(). doOnNext hides the keyboard before the
        // delegate moves on.
        this.viewModel.outputs.updateAgeSuccessfully()
                .compose(Transformers.observeForUI())
                .filter(aBoolean -> ObjectUtils.isNotNull(mDelegate))
                .filter(aBoolean -> ObjectUtils.isNotNull(getActivity()))
                .doOnNext(success -> hideKeyboard())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aBoolean -> mDelegate.signupAgeSent());

        // Errors show as a short toast, skipped when the fragment has no activity.
        this.viewModel.errors.updateSignupAgeError()
                .compose(Transformers.observeForUI())
                .filter(errorEnvelope -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showToastError);

        return view;
    }

    // Private

    private void initViews() {
        // The button starts disabled; only enableNextButton turns it on.
        enableViews(false);
    }

    private void enableViews(boolean enabled) {
        mEnableButton = enabled;
        mNextAgeOnceTextCenteredButton.setIsEnabled(enabled);
    }

    private void showToastError(final ErrorEnvelope errorEnvelope) {
        ToastUtils.showToastShort(getActivity(), errorEnvelope.getError());
    }

    private void hideKeyboard() {
        // Zero flags hide the keyboard however it was shown, including when it was shown
        // explicitly.
        final int options = 0;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any attached view's token identifies the window. The button is used because the fragment
        // keeps no field for the age view.
        imm.hideSoftInputFromWindow(mNextAgeOnceTextCenteredButton.getWindowToken(), options);
    }
}
