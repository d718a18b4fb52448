/*
 * Edits a new email address. Every edit of the text field goes to the view model, which answers
 * through outputs: the stored email fills the field, enableButtonSave toggles the validate button,
 * the user's gender picks the message, and saveEmail hands the result back. The TextWatcher is
 * attached before the current email is requested, so the email shown by initEmail is validated
 * like typed text.
 */
package app.again.android.ui.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.enums.Gender;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.viewmodels.settings.UpdateMailViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;

import kotlin.Pair;

/**
 * Lets the user type a new email. The toolbar's validate button is enabled only for a valid email;
 * saving returns the email to the settings screen under KEY_EMAIL, which sends it to the server.
 */
public class UpdateMailActivity extends MotherActivity<UpdateMailViewModel> {

    /**
     * Bind UI
     */
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    /**
     * Its text is chosen by gender in initMessage; it stays empty until userGenderRetrieved emits.
     */
    @BindView(R.id.mUpdateMailMessageTextView)
    protected TextView mUpdateMailMessageTextView;
    @BindView(R.id.mUpdateMailEditText)
    protected EditText mUpdateMailEditText;

    @BindString(R.string.settings_update_mail_title)
    protected String mUpdateMailToolbarTitle;
    @BindString(R.string.settings_update_mail_message_man)
    protected String mUpdateMailMessageMan;
    @BindString(R.string.settings_update_mail_message_woman)
    protected String mUpdateMailMessageWoman;

    /**
     * Activity Methods
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Init viewModel
        attachViewModel(UpdateMailViewModel::new, savedInstanceState);
        // Call super
        super.onCreate(savedInstanceState);
        // Init view
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_update_mail);
        // Bind ButterKnife
        ButterKnife.bind(this);
        // Init toolbar: back and validate both go to the view model
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
        this.mToolbarView.setBackDelegate(viewModel.inputs);
        // A validate press reaches the view model; the activity sets a result only when the
        // saveEmail output below emits.
        this.mToolbarView.setOptionDelegate(viewModel.inputs);
        this.mToolbarView.setTitle(mUpdateMailToolbarTitle);
        // Starts disabled so nothing can be saved before the view model's first enableButtonSave
        // emission.
        this.mToolbarView.enableValidateButton(false);

        // ======================= //
        // ==== S_ SUBSCRIBE ===== //
        // ======================= //

        this.viewModel.outputs.back().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.back());

        // Fed by getCurrentEmail, which is sent only on a first start; see the end of onCreate.
        this.viewModel.outputs.initEmail().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::initEmail);

        // Forwards each boolean directly, so the last emitted value decides whether the validate
        // button is enabled.
        this.viewModel.outputs.enableButtonSave().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mToolbarView::enableValidateButton);

        this.viewModel.outputs.userGenderRetrieved().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::initMessage);

        // Emits the email to return; saveEmail sets the result and closes the screen.
        this.viewModel.outputs.saveEmail().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::saveEmail);

        // ======================= //
        // ====== E_ EVENTS ====== //
        // ======================= //

        // Every change of the text is validated by the view model
        this.mUpdateMailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full text on every change, including changes made by setText in
                // initEmail.
                viewModel.inputs.email(s.toString());
            }
        });

        // After a recreation the field keeps the typed text, so the stored email is only shown at
        // the first start.
        if (null == savedInstanceState) {
            // Only a first start asks for the stored email, so initEmail never overwrites what the
            // user typed before a recreation.
            this.viewModel.inputs.getCurrentEmail();
        } else {
            // Sends the field's current text again so the view model validates it and recomputes
            // the validate button state.
            this.viewModel.inputs.email(this.mUpdateMailEditText.getText().toString());
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    /**
     * Private Methods
     */

    private void initEmail(final String email) {
        this.mUpdateMailEditText.setText(email);
        // Puts the cursor after the last character; email.length() requires a non-null email.
        this.mUpdateMailEditText.setSelection(email.length());
    }

    private void initMessage(final Gender gender) {
        // Any value other than WOMAN, including null, selects the man message.
        this.mUpdateMailMessageTextView.setText(gender == Gender.WOMAN ? mUpdateMailMessageWoman : mUpdateMailMessageMan);
    }

    /**
     * The settings screen reads the email back from KEY_EMAIL (request code 5) and sends it.
     */
    private void saveEmail(final String email) {
        // A bare Intent is used only to carry the extra; RESULT_OK is set before back() so the
        // caller receives the result when this screen closes.
        final Intent intent = new Intent();
        intent.putExtra("KEY_EMAIL", email);
        setResult(Activity.RESULT_OK, intent);
        this.back();
    }
}
