/*
 * Collects a first name during signup. Each text change in the first name field is pushed into the
 * view model, which replies through enableNextButton with whether Next may be used. Tapping Next,
 * or pressing the keyboard's Go action while enabled, sends onClickNext to the view model. Success
 * from updateSignupFirstNameSuccessfully is passed to the delegate's signupFirstNameSent, and
 * errors from updateSignupFirstNameError become a short toast. The mEnableButton flag mirrors the
 * last enable value, so the keyboard path obeys the same gate as the button.
 */
package app.again.android.ui.fragments.signup;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.signup.SignupStepFirstNameUserFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.uber.autodispose.AutoDispose;

/**
 * Signup step where the user enters a first name.
 */
public class SignupStepFirstNameUserFragment extends BaseFragment<SignupStepFirstNameUserFragmentViewModel> {

    @BindView(R.id.mNextFirstNameOnceTextCenteredButton)
    protected OnceTextCenteredButton mNextFirstNameOnceTextCenteredButton;

    private Delegate mDelegate;
    /**
     * Holds the last value given to enableViews. It starts false and initViews sets it false
     * again, so the Go key does nothing until the view model reports a valid name.
     */
    private boolean mEnableButton = false;

    /**
     * On keyboard action of the first name field
     */
    @OnEditorAction(R.id.mFirstNameMaterialEditText)
    protected boolean onEditorActionDone(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Only the Go action with Next enabled triggers onClickNext. Returning true consumes the
        // action, while returning false leaves any other action to the field's default handling.
        if (actionId == EditorInfo.IME_ACTION_GO && mEnableButton) {
            viewModel.inputs.onClickNext();
            return true;
        }
        return false;
    }

    /**
     * On first name field changed
     *
     * @param originalString the entered string
     */
    @OnTextChanged(R.id.mFirstNameMaterialEditText)
    protected void onFirstNameMaterialEditTextChanged(final CharSequence originalString) {
        // Runs on every change to the field, deletions included, so the view model sees each
        // intermediate value, e.g. "A", then "An", then "Ann".
        viewModel.inputs.firstName(originalString.toString());
    }

    /**
     * On click next button
     */
    @OnClick(R.id.mNextFirstNameOnceTextCenteredButton)
    protected void onClickNextOnceTextCenteredButton() {
        viewModel.inputs.onClickNext();
    }

    /**
     * Set Delegate to this fragment
     *
     * @param delegate listener
     */
    public void setDelegate(final Delegate delegate) {
        // The delegate may still be null when a success arrives. The success subscription checks
        // it at emission time and drops the event if none is set.
        mDelegate = delegate;
    }

    /**
     * Return a new instance of this fragment.
     */
    public static SignupStepFirstNameUserFragment newInstance() {
        return new SignupStepFirstNameUserFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Perform view model initialization
        attachViewModel(SignupStepFirstNameUserFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_signup_first_name_user, container, false);
        // Binding runs after attachViewModel, so the listeners it installs find viewModel already
        // set when they forward input.
        ButterKnife.bind(this, rootView);

        // Disables Next before the enableNextButton subscription exists, so the button stays off
        // until the view model's first emission.
        initViews();

        // Each subscription is composed with observeForUI and tied to getScopeProvider through
        // AutoDispose, so it is disposed when that scope ends.
        viewModel.outputs.enableNextButton()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::enableViews);

        viewModel.outputs.updateSignupFirstNameSuccessfully()
            .compose(Transformers.observeForUI())
            .filter(__ -> ObjectUtils.isNotNull(mDelegate))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(__ -> mDelegate.signupFirstNameSent());

        // The toast needs getActivity() as its context, so errors that arrive while the fragment
        // has no activity are dropped.
        viewModel.errors.updateSignupFirstNameError()
            .compose(Transformers.observeForUI())
            .filter(__ -> ObjectUtils.isNotNull(getActivity()))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::showToastError);

        return rootView;
    }

    /**
     * Initialize the widgets
     */
    private void initViews() {
        enableViews(false);
    }

    /**
     * @param isFirstNameValid true if first name is valid
     */
    private void enableViews(final boolean isFirstNameValid) {
        // Storing the flag alongside the button state keeps onEditorActionDone's gate in step with
        // what the user sees.
        mEnableButton = isFirstNameValid;
        mNextFirstNameOnceTextCenteredButton.setIsEnabled(mEnableButton);
    }

    /**
     * @param errorEnvelope the error to show
     */
    private void showToastError(final ErrorEnvelope errorEnvelope) {
        // Shows the text from errorEnvelope.getError() in a short toast.
        ToastUtils.showToastShort(getActivity(), errorEnvelope.getError());
    }

    /**
     * Listener callbacks.
     */
    public interface Delegate {
        /**
         * Invoked for each success emission that arrives while a delegate is set.
         */
        void signupFirstNameSent();
    }
}
