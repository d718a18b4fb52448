/*
 * Collects the phone number during signup and passes it to a view model. On view creation it
 * attaches the view model, inflates and binds the layout, and subscribes to the view-model
 * outputs. Those outputs fill the prefix and number fields, set the example hint, toggle the next
 * button, launch the Google phone hint picker, show error toasts and tell the delegate that the
 * number was sent. Text edits, the keyboard Go action and the button click flow back into the
 * view-model inputs. mEnableButton mirrors the last enable state, so the Go key follows the same
 * rule as the button.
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
import app.again.android.viewmodels.signup.SignupStepPhoneNumberFragmentViewModel;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;

import kotlin.Pair;

public class SignupStepPhoneNumberFragment
    extends BaseFragment<SignupStepPhoneNumberFragmentViewModel> {

  @BindView(R.id.mCountryPrefixEditText) protected EditText mCountryPrefixEditText;
  @BindView(R.id.mPhoneNumberEditText) protected EditText mPhoneNumberEditText;
  @BindView(R.id.mPhoneOnceTextCenteredButton)
  protected OnceTextCenteredButton mPhoneOnceTextCenteredButton;

  /**
   * Colors are filled in by the binding from resources when the view is bound.
   */
  @BindColor(R.color.com_once_color_dark_blue) protected int _darkBlue;
  @BindColor(R.color.com_once_color_dark_blue_alpha_50) protected int _darkBlueAlpha;

  /**
   * May be null; the success subscription filters on it, so with no delegate set, success is
   * silently ignored.
   */
  private Delegate mDelegate;
  /**
   * Starts false; enableViews updates it on each enableNextButton emission and onEditorActionDone
   * reads it.
   */
  private boolean mEnableButton = false;

  // ----------------------------------------------------------------------------
  // region delegate
  // ----------------------------------------------------------------------------
  public interface Delegate {
    /**
     * Invoked once the view model reports that signup with the phone number succeeded.
     */
    void signupWithPhoneNumberSent();
  }

  public void setDelegate(Delegate delegate) {
    mDelegate = delegate;
  }
  // endregion


  public static SignupStepPhoneNumberFragment newInstance() {
    return new SignupStepPhoneNumberFragment();
  }

  // ----------------------------------------------------------------------------
  // region Fragment lifecycle
  // ----------------------------------------------------------------------------
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view model must be attached before the subscriptions below read viewModel.outputs and
    // viewModel.errors.
    attachViewModel(
        SignupStepPhoneNumberFragmentViewModel::new, savedInstanceState);

    super.onCreateView(inflater, container, savedInstanceState);

    final View view = inflater.inflate(R.layout.fragment_signup_phone_number, container, false);

    // Binding fills the view fields, so it must precede initViews, which uses them.
    ButterKnife.bind(this, view);

    // Init views

    initViews();

    final SignupStepPhoneNumberFragment fragment = this;

    // Launch is skipped while no activity is attached, because showGoogleHintIntent casts
    // getActivity.
    viewModel.outputs
        .showGoogleHintIntent()
        .compose(Transformers.observeForUI())
        .filter((Predicate<Boolean>) ignored -> ObjectUtils.isNotNull(fragment.getActivity()))
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(ignored -> fragment.showGoogleHintIntent());

    // Writing these fields fires their text watchers, so the formatted values are sent back to the
    // view model as new input.
    viewModel.outputs
        .phoneNumberFormated()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(fragment::setPhoneNumberFormated);

    viewModel.outputs
        .enableNextButton()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(enableButton -> fragment.enableViews(enableButton));

    viewModel.outputs
        .phoneNumberExampleFormated()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(fragment::setExamplePhoneNumberFormated);

    // Checks the delegate before subscribe calls it; a delegate cleared between filter and call is
    // not guarded against.
    viewModel.outputs
        .signupWithPhoneSuccessfully()
        .compose(Transformers.observeForUI())
        .filter((Predicate<Boolean>) ignored -> ObjectUtils.isNotNull(fragment.mDelegate))
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe((ignored) -> mDelegate.signupWithPhoneNumberSent());

    // Both error streams become short toasts, but only while an activity exists to show them.
    viewModel.errors
            .signupPhoneError()
            .compose(Transformers.observeForUI())
            .filter((Predicate<ErrorEnvelope>) err -> ObjectUtils.isNotNull(fragment.getActivity()))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(err -> fragment.showErrorToast(err));

    viewModel.errors
            .updatePhoneNumberError()
            .compose(Transformers.observeForUI())
            .filter((Predicate<ErrorEnvelope>) err -> ObjectUtils.isNotNull(fragment.getActivity()))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(err -> fragment.showErrorToast(err));

    // These input calls are made after every subscription is in place, so anything they emit
    // reaches subscribers that are already attached.
    viewModel.inputs.shouldDisplayGooglePhonePrediction();
    viewModel.inputs.initExamplePhoneNumber();

    return view;
  }
  // endregion

  private void initViews() {
    // The font is loaded from assets on every view creation and shared by both fields.
    Typeface _hkboldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/hkbold.ttf");
    mCountryPrefixEditText.setTypeface(_hkboldTypeface);
    mPhoneNumberEditText.setTypeface(_hkboldTypeface);
    mPhoneNumberEditText.requestFocus();
    // The button starts disabled and mEnableButton false until the view model emits true.
    enableViews(false);
  }

  private void showGoogleHintIntent() {
    try {
      // The host activity must be a LoginSignupActivity; otherwise this cast throws
      // ClassCastException, which the catch below does not handle.
      IntentSender intentSender =
          ((LoginSignupActivity) getActivity()).getHintPickerIntent().getIntentSender();
      startIntentSenderForResult(intentSender, 32, null, 0, 0, 0, null);
    } catch (IntentSender.SendIntentException e) {
      // A failed launch is only reported; the user can still type the number by hand.
      OLog.reportText(e.getMessage(), Thread.currentThread().getStackTrace());
    }
  }

  private void setPhoneNumberFormated(Pair<String, String> pair) {
    mCountryPrefixEditText.setText(pair.getFirst());
    // Example: a pair of "+1" and "5551234" puts "+1" in the prefix field and "5551234" in the
    // number field.
    mPhoneNumberEditText.setText(pair.getSecond());
  }

  private void enableViews(boolean enableButton) {
    mEnableButton = enableButton;
    mPhoneOnceTextCenteredButton.setIsEnabled(enableButton);
  }

  private void setExamplePhoneNumberFormated(Pair<String, String> pair) {
    mCountryPrefixEditText.setText(pair.getFirst());
    // The example goes in as a hint, so the number field stays empty while the prefix is actually
    // set.
    mPhoneNumberEditText.setHint(pair.getSecond());
  }

  private void showErrorToast(ErrorEnvelope envelope) {
    // Only the envelope's error text is shown.
    ToastUtils.showToastShort(getActivity(), envelope.getError());
  }

  // ----------------------------------------------------------------------------
  // region actions
  // ----------------------------------------------------------------------------
  @OnTextChanged(R.id.mCountryPrefixEditText)
  protected void onCountryPrefixEditTextChanged(CharSequence text) {
    // Each change sends the whole current prefix, not just the edited characters.
    viewModel.inputs.countryPrefix(text.toString());
  }

  @OnTextChanged(R.id.mPhoneNumberEditText)
  protected void onPhoneNumberEditTextChanged(CharSequence text) {
    viewModel.inputs.phoneNumber(text.toString());
  }

  @OnEditorAction(R.id.mPhoneNumberEditText)
  protected boolean onEditorActionDone(TextView v, int actionId, KeyEvent event) {
    // Only the Go action advances, and only when the button is enabled; anything else returns
    // false, so the system handles the action as usual.
    if (actionId == EditorInfo.IME_ACTION_GO) {
      if (mEnableButton) {
        viewModel.inputs.onClickNext();
        return true;
      }
    }
    return false;
  }

  @OnClick(R.id.mPhoneOnceTextCenteredButton)
  protected void onClickPhoneOnceTextCenteredButton() {
    // Sends the same input as the Go key path.
    viewModel.inputs.onClickNext();
  }
  // endregion
}
