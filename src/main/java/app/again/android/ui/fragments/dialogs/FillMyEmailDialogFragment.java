/*
 * Wires a single email field and an update button to FillMyEmailDialogViewModel. Each edit sends
 * the trimmed text to the view model's email input, and the view model answers with whether the
 * button may be enabled. A click asks the view model to update, and its success output closes the
 * dialog. Both subscriptions end with the scope from getScopeProvider.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.BlurFallingDialogFragment;
import app.again.android.viewmodels.profile.FillMyEmailDialogViewModel;

import com.uber.autodispose.AutoDispose;

/**
 * Asks the user for an email address: the update button is enabled only while the typed text is
 * an email, and the dialog closes once the server has taken the address.
 */
public final class FillMyEmailDialogFragment extends BlurFallingDialogFragment<FillMyEmailDialogViewModel> {

  /**
   * Takes no arguments; everything the dialog needs comes from the view model.
   */
  public static FillMyEmailDialogFragment newInstance() {
    return new FillMyEmailDialogFragment();
  }

  @Override
  public int layoutResourceToInflate() {
    return R.layout.dialog_fill_my_email;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view model has to be attached before the base inflates the view, because
    // onViewCreated reads getViewModel().
    attachViewModel(FillMyEmailDialogViewModel::new, savedInstanceState);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    EditText emailEditText = view.findViewById(R.id.mFillMyEmailEditText);
    TextView updateButton = view.findViewById(R.id.mFillMyEmailUpdateButton);

    // An enabled button is fully opaque and a disabled one half transparent, so false gives alpha
    // 0.5.
    getViewModel().getOutputs().enableButtonUpdate()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(enable -> {
          updateButton.setEnabled(enable);
          updateButton.setAlpha(enable ? 1.0f : 0.5f);
        });

    // The emitted value is not checked, so any emission closes the dialog.
    getViewModel().getOutputs().updateSettingsEmailSuccessfully()
        .compose(Transformers.observeForUI())
        .as(AutoDispose.autoDisposable(getScopeProvider()))
        .subscribe(success -> cancel());

    // Disabled until the first valid email is typed.
    updateButton.setEnabled(false);
    // Set after the subscriptions above, so it overrides any value they received on subscribing
    // until the view model emits again.
    updateButton.setAlpha(0.5f);
    // The click carries no text; only the email input gives the view model the address.
    updateButton.setOnClickListener(v -> getViewModel().getInputs().onClickButtonUpdate());

    emailEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        getViewModel().getInputs().email(s.toString().trim());
      }
    });
  }
}
