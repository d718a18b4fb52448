/*
 * Runs the contact form as a thin view over ContactUsViewModel. onCreate attaches the view model,
 * binds the views, fills both spinners, subscribes on the UI thread to every output and error,
 * then adds text watchers and pushes the first values as inputs. User events (spinner picks, typed
 * text, send taps, delete dialog answers) only go to viewModel.inputs, and only the view model's
 * outputs change visibility, hints, the send button and navigation. The order matters: the view
 * model is attached before super.onCreate, and the adapters must be filled before the initial
 * inputs read their first items. Every subscription is disposed through the activity's scope
 * provider.
 */
package app.again.android.ui.activities.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.fragments.dialogs.EnterTextDialogFragment;
import app.again.android.viewmodels.settings.ContactUsViewModel;
import app.again.android.viewmodels.settings.datas.SpinnerTicketTypeContent;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;

import kotlin.Pair;

/**
 * Contact form: the user picks what the message is about (and for help, a reason), types a message
 * and sends it as a ticket to customer support. The "delete my account" reason asks for a
 * confirmation word instead and deletes the account with the message as reason.
 */
public class ContactUsActivity extends MotherActivity<ContactUsViewModel> {

    /**
     * Ticket keys; the view model gives HELP_SUPPORT, NO_REASON, reason_feedback,
     * reason_data_access and reason_delete_account their meaning.
     */
    private final static String KEY_HELP_SUPPORT = "HELP_SUPPORT";
    private final static String KEY_FEEDBACK = "reason_feedback";
    private final static String KEY_DATA_ACCESS = "reason_data_access";
    /**
     * First item of the reason list, so it is the reason reported when the screen starts.
     */
    private final static String KEY_NO_REASON = "NO_REASON";
    private final static String KEY_ACCOUNT = "reason_account";
    private final static String KEY_PAYMENT = "reason_payment";
    private final static String KEY_BUG = "reason_bug";
    private final static String KEY_OTHER = "reason_other";
    /**
     * Not in the reason list at start; enableDeleteTypeOption appends it at the end when the view
     * model emits.
     */
    private final static String KEY_DELETE_ACCOUNT = "reason_delete_account";

    /**
     * Bind UI
     */
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    /**
     * Offers help and support, feedback or data access; each pick goes straight to regardingType.
     */
    @BindView(R.id.mRegardingSpinner)
    protected Spinner mRegardingSpinner;
    /**
     * Visible only while enableReasonSpinner emits true; each pick goes through sendTicketType.
     */
    @BindView(R.id.mReasonSpinner)
    protected Spinner mReasonSpinner;
    /**
     * Holds the ticket fields; hidden by the no-reason output and shown again with a hint by
     * displayTicketSelectedViews.
     */
    @BindView(R.id.mTicketLinearLayout)
    protected LinearLayout mTicketLinearLayout;
    @BindView(R.id.mEmailEditText)
    protected EditText mEmailEditText;
    @BindView(R.id.mMessageEditText)
    protected EditText mMessageEditText;
    @BindView(R.id.mSendButton)
    protected Button mSendButton;

    @BindString(R.string.settings_contact_us_title)
    protected String mContactUsToolbarTitle;
    @BindString(R.string.settings_contact_us_message_hint)
    protected String mMessageHint;
    @BindString(R.string.settings_contact_us_delete_account_hint)
    protected String mDeleteAccountHint;
    @BindString(R.string.settings_contact_us_message_sent)
    protected String mMessageSentText;
    @BindString(R.string.settings_contact_us_message_not_sent)
    protected String mMessageNotSentText;
    @BindString(R.string.settings_contact_us_delete_account_bad_word)
    protected String mDeleteAccountBadWordText;
    /**
     * The word the user must type to confirm deletion; it also fills the dialog title and is
     * passed as the dialog's second argument.
     */
    @BindString(R.string.com_once_strings_label_contactus_delete_account_validation)
    protected String mDeleteAccountWord;

    /**
     * Local variables
     */
    private ArrayAdapter<SpinnerTicketTypeContent> mRegardingAdapter;
    private ArrayAdapter<SpinnerTicketTypeContent> mReasonAdapter;
    /**
     * Set while a delete dialog is shown or restored and cleared when it disappears, so
     * cancelDeleteAccountDialog acts only on a live dialog.
     */
    private EnterTextDialogFragment mDeleteAccountDialogFragment;

    /**
     * The delete account dialog hands the typed word to the view model, which compares it with the
     * expected one.
     */
    private final EnterTextDialogFragment.EnterTextDialogFragmentListener mDeleteAccountDialogListener =
            new EnterTextDialogFragment.EnterTextDialogFragmentListener() {
                @Override
                public void onConfirm(String text) {
                    viewModel.inputs.deleteAccountConfirm(text, mDeleteAccountWord);
                }

                @Override
                public void onCanceled() {
                    viewModel.inputs.deleteAccountCancel();
                }

                @Override
                public void onEnterTextDialogFragmentDisappeared(boolean okButtonClicked, boolean cancelButtonClicked, String text) {
                    // Dropping the reference here means a later cancel output finds null and does
                    // nothing.
                    mDeleteAccountDialogFragment = null;
                }
            };

    @OnClick(R.id.mSendButton)
    protected void onSendClicked() {
        // Takes no arguments: the view model works from the email, message and ticket type it has
        // already been fed.
        viewModel.inputs.send();
    }

    /**
     * Activity Methods
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Init viewModel
        attachViewModel(ContactUsViewModel::new, savedInstanceState);
        // Call super
        super.onCreate(savedInstanceState);
        // Init view
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_contact_us);
        // Bind ButterKnife
        ButterKnife.bind(this);
        // Init toolbar
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        // Toolbar back taps go to the view model instead of closing the screen; the back output
        // subscribed below does the navigation.
        this.mToolbarView.setBackDelegate(viewModel.inputs);
        this.mToolbarView.setTitle(mContactUsToolbarTitle);
        // Nothing can be sent until the view model finds email and message valid
        this.mSendButton.setEnabled(false);
        // Must run before the initial inputs at the end of onCreate, which read item 0 of both
        // adapters.
        this.initSpinners();

        // ======================= //
        // ==== S_ SUBSCRIBE ===== //
        // ======================= //

        this.viewModel.outputs.back().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.back());

        // GONE, unlike INVISIBLE, also removes the field's space from the layout.
        this.viewModel.outputs.enableEmailEditText().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(enable -> this.mEmailEditText.setVisibility(enable ? View.VISIBLE : View.GONE));

        this.viewModel.outputs.enableReasonSpinner().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::enableReasonSpinner);

        // Each emission appends the delete reason unless the adapter already holds it.
        this.viewModel.outputs.enableDeleteTypeOption().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(enable -> this.enableDeleteTypeOption());

        // Hides the whole ticket block; displayTicketSelectedViews is the only place that shows it
        // again.
        this.viewModel.outputs.displayTicketNoReasonViews().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.mTicketLinearLayout.setVisibility(View.GONE));

        this.viewModel.outputs.displayTicketSelectedViews().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::displayTicketSelectedViews);

        // After the initial disable, this output alone controls the button.
        this.viewModel.outputs.setSendButtonIsEnabled().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this.mSendButton::setEnabled);

        // true shows the loading dialog and false dismisses it.
        this.viewModel.outputs.showLoadingDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::displayLoadingDialog);

        // Success dismisses the loading dialog, shows a toast and leaves the screen.
        this.viewModel.outputs.sendMessageSuccessfully().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.sendMessageSuccessfully());

        // Delete account
        this.viewModel.outputs.showDeleteAccountDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showDeleteAccountDialog());
        // Closes the delete dialog only if one is still referenced.
        this.viewModel.outputs.deleteAccountCancelDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.cancelDeleteAccountDialog());
        // A wrong confirmation word only shows a toast; nothing else changes.
        this.viewModel.outputs.deleteAccountBadWordTyped().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> ToastUtils.showToastLong(ContactUsActivity.this, this.mDeleteAccountBadWordText));
        // After deletion the screen is closed through logout rather than back.
        this.viewModel.outputs.deleteAccountSuccessfully().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.logout());

        // Errors
        this.viewModel.errors.sendMessageError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showSendMessageError);
        // Shows the server's message from the envelope, while send errors show a fixed text.
        this.viewModel.errors.deleteAccountError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showErrorToast);

        // ======================= //
        // ====== E_ EVENTS ====== //
        // ======================= //

        this.mEmailEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends the full current text, so the view model always holds the
                // latest email.
                viewModel.inputs.email(s.toString());
            }
        });
        this.mMessageEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.inputs.message(s.toString());
            }
        });

        // The delete reason joins the list only if the view model answers through
        // enableDeleteTypeOption.
        this.viewModel.inputs.initDeleteTypeOption();
        // Sends the account's email first: it decides whether the email field is needed
        this.viewModel.inputs.isValidEmail();
        // The watcher reports only later edits, so the text already in the field is pushed once
        // here.
        this.viewModel.inputs.message(this.mMessageEditText.getText().toString());
        // Initial selections, before the spinners report them themselves
        this.viewModel.inputs.regardingType(this.mRegardingAdapter.getItem(0));
        // Item 0 is KEY_NO_REASON; it goes through sendTicketType so the two hints travel with it.
        this.sendTicketType(this.mReasonAdapter.getItem(0));

        // A restored delete dialog comes back without its listener, so it is reattached here.
        if (null != savedInstanceState && this.mDialogHandler.getDialog() instanceof EnterTextDialogFragment) {
            // Only an EnterTextDialogFragment is taken as the delete dialog; the cast is guarded
            // by the instanceof check.
            this.mDeleteAccountDialogFragment = (EnterTextDialogFragment) this.mDialogHandler.getDialog();
            this.mDeleteAccountDialogFragment.setEnterTextDialogFragmentListener(mDeleteAccountDialogListener);
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    /**
     * Private Methods
     */

    private void initSpinners() {
        // Fixed order: index 0 is KEY_HELP_SUPPORT, which onCreate reports as the first selection.
        this.mRegardingAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);
        this.mRegardingAdapter.add(new SpinnerTicketTypeContent(KEY_HELP_SUPPORT, getString(R.string.settings_contact_us_regarding_help_support)));
        this.mRegardingAdapter.add(new SpinnerTicketTypeContent(KEY_FEEDBACK, getString(R.string.settings_contact_us_regarding_feedback)));
        this.mRegardingAdapter.add(new SpinnerTicketTypeContent(KEY_DATA_ACCESS, getString(R.string.settings_contact_us_regarding_data_access)));
        this.mRegardingSpinner.setAdapter(this.mRegardingAdapter);
        this.mRegardingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position matches the adapter item directly, since items are never inserted
                // before existing ones.
                viewModel.inputs.regardingType(mRegardingAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Starts with five reasons; enableDeleteTypeOption may append a sixth at the end, so the
        // positions of existing items never shift.
        this.mReasonAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);
        this.mReasonAdapter.add(new SpinnerTicketTypeContent(KEY_NO_REASON, getString(R.string.settings_contact_us_reason_none)));
        this.mReasonAdapter.add(new SpinnerTicketTypeContent(KEY_ACCOUNT, getString(R.string.settings_contact_us_reason_account)));
        this.mReasonAdapter.add(new SpinnerTicketTypeContent(KEY_PAYMENT, getString(R.string.settings_contact_us_reason_payment)));
        this.mReasonAdapter.add(new SpinnerTicketTypeContent(KEY_BUG, getString(R.string.settings_contact_us_reason_bug)));
        this.mReasonAdapter.add(new SpinnerTicketTypeContent(KEY_OTHER, getString(R.string.settings_contact_us_reason_other)));
        this.mReasonSpinner.setAdapter(this.mReasonAdapter);
        this.mReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each pick also carries the two hints, through sendTicketType.
                sendTicketType(mReasonAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The wordings are the message hints: index 0 for deleting the account, index 1 otherwise.
     */
    private void sendTicketType(final SpinnerTicketTypeContent ticketType) {
        // For example, picking the payment reason sends its item with [delete account hint,
        // message hint]; the hint that reaches displayTicketSelectedViews comes back from the view
        // model.
        this.viewModel.inputs.ticketType(ticketType, new String[]{this.mDeleteAccountHint, this.mMessageHint});
    }

    /**
     * Back on help and support, the reason picked there becomes the ticket type again.
     */
    private void enableReasonSpinner(final boolean enable) {
        this.mReasonSpinner.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // getSelectedItem keeps the last pick while the spinner is hidden: bug chosen, then
            // feedback, then help and support again reports bug.
            final SpinnerTicketTypeContent selectedReason = (SpinnerTicketTypeContent) this.mReasonSpinner.getSelectedItem();
            // Null only for an empty adapter, and initSpinners always adds five items.
            if (selectedReason != null) {
                this.sendTicketType(selectedReason);
            }
        }
    }

    /**
     * The delete account reason is offered only when the feature allows it, and only once.
     */
    private void enableDeleteTypeOption() {
        // Scans by key rather than position: with the five starting reasons nothing matches and
        // the item is added at index 5, so a second call finds it there and returns.
        for (int i = 0; i < this.mReasonAdapter.getCount(); i++) {
            if (KEY_DELETE_ACCOUNT.equals(this.mReasonAdapter.getItem(i).getKey())) {
                return;
            }
        }
        this.mReasonAdapter.add(new SpinnerTicketTypeContent(KEY_DELETE_ACCOUNT, getString(R.string.settings_contact_us_reason_delete_account)));
    }

    /**
     * An empty wording (feedback, data access) keeps the default hint.
     */
    private void displayTicketSelectedViews(final String hint) {
        this.mTicketLinearLayout.setVisibility(View.VISIBLE);
        // An empty hint falls back to mMessageHint; any other text replaces the hint as is.
        this.mMessageEditText.setHint(StringUtils.isEmpty(hint) ? this.mMessageHint : hint);
    }

    private void displayLoadingDialog(final boolean visible) {
        if (visible) {
            this.showLoadingDialog();
        } else {
            this.dismissLoadingDialog();
        }
    }

    private void sendMessageSuccessfully() {
        this.dismissLoadingDialog();
        ToastUtils.showToastLong(ContactUsActivity.this, this.mMessageSentText);
        // Leaves the screen only after the toast is queued, so the confirmation stays visible
        // after the activity closes.
        this.back();
    }

    private void showSendMessageError(final Throwable throwable) {
        // The throwable is not shown; the user always sees the fixed not-sent text.
        this.dismissLoadingDialog();
        ToastUtils.showToastLong(ContactUsActivity.this, this.mMessageNotSentText);
    }

    private void showErrorToast(final ErrorEnvelope errorEnvelope) {
        this.dismissLoadingDialog();
        ToastUtils.showToastLong(ContactUsActivity.this, errorEnvelope.getMessage());
    }

    private void showDeleteAccountDialog() {
        // The word is formatted into the title and passed as the second argument; the third starts
        // as an empty string.
        this.mDeleteAccountDialogFragment = EnterTextDialogFragment.newInstance(
                getString(R.string.settings_contact_us_delete_account_dialog_title, this.mDeleteAccountWord), this.mDeleteAccountWord, "");
        // The listener is set before display so that confirm, cancel and disappear reach this
        // activity.
        this.mDeleteAccountDialogFragment.setEnterTextDialogFragmentListener(mDeleteAccountDialogListener);
        this.mDialogHandler.displayDialog(this.mDeleteAccountDialogFragment);
    }

    private void cancelDeleteAccountDialog() {
        if (this.mDeleteAccountDialogFragment != null) {
            // Cancelling goes through the dialog, so its disappear callback then clears the
            // reference.
            this.mDeleteAccountDialogFragment.cancel();
        }
    }

    /**
     * The account is gone: notifications are cleared and the user goes back to the welcome screen
     * after the loading dialog is dismissed.
     */
    private void logout() {
        this.dismissLoadingDialog();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        environment().getRouter().goToWelcome(ContactUsActivity.this);
        // Closes this screen after the welcome screen has been started.
        ContactUsActivity.this.finish();
    }

    /**
     * Text watcher reporting only the text after each change.
     */
    private abstract static class AfterTextChangedWatcher implements TextWatcher {
        /**
         * Empty, so subclasses only implement afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
