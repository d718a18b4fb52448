/*
 * Builds the settings screen and wires its rows to a SettingsViewModel: click handlers and dialog
 * listeners push events into viewModel.inputs, and onCreate subscribes to viewModel.outputs and
 * viewModel.errors so each emitted event drives one UI action. Those actions include toasts,
 * dialogs, visibility changes and Router navigation. Every subscription is observed on the UI
 * thread and disposed with the activity's scope provider. The view model must be attached before
 * super.onCreate, and views, strings and the router must be bound and injected before any
 * subscription or input event can reach them. Dialog listeners are re-attached after recreation
 * because the restored fragments do not carry them.
 */
package app.again.android.ui.activities.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceSettingsItemLinearLayout;
import app.again.android.ui.fragments.dialogs.EnterTextDialogFragment;
import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;
import app.again.android.viewmodels.settings.SettingsViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Relies on MotherActivity for the viewModel field, mDialogHandler, the loading dialog helpers,
 * component() and getScopeProvider(), which this class uses without defining.
 */
public class SettingsActivity extends MotherActivity<SettingsViewModel> {

    /**
     * Tags
     */
    private final static String MULTI_CHOICE_DIALOG_TAG = "MULTI_CHOICE_DIALOG_TAG";

    /**
     * Injections
     */
    @Inject
    protected Router mRouter;

    /**
     * Local variables
     */
    private EnterTextDialogFragment mEnterTextDialogFragment;

    /**
     * Bind UI
     */
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;

    /**
     * These string fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and must not be read earlier.
     */
    @BindString(R.string.com_once_strings_label_navbar_settings)
    protected String mSettingsToolBarTitle;
    @BindString(R.string.com_once_strings_label_settings_confirmation_mail_sent)
    protected String mConfirmationEmailSent;
    @BindString(R.string.com_once_strings_label_settings_email_placeholder)
    protected String mSettingEmailPlacehoderText;
    @BindString(R.string.com_once_strings_word_ok)
    protected String mButtonOKText;
    @BindString(R.string.com_once_strings_label_settings_account_disabled)
    protected String mAccountDisableText;
    @BindString(R.string.com_once_strings_label_settings_reasonatleast10)
    protected String mReasonToShortText;
    @BindString(R.string.com_once_strings_label_settings_areyousuredeleteaccount)
    protected String mTitleConfirmationDeleteAccountText;
    @BindString(R.string.com_once_strings_title_termsofservice)
    protected String mTitleWebViewTerms;
    @BindString(R.string.com_once_strings_title_faq)
    protected String mTitleWebViewFaq;
    @BindString(R.string.com_once_strings_url_faq)
    protected String mUrlWebViewFaq;
    @BindString(R.string.com_once_strings_url_termsofservice)
    protected String mUrlWebViewTerms;

    /**
     * View fields bound by ButterKnife.bind; the layout passed to setContentView must contain
     * every one of these ids or binding fails.
     */
    @BindView(R.id.mSettingAppVersionTextView)
    protected TextView mSettingAppVersionTextView;
    @BindView(R.id.mSettingsEmailBadgeTextView)
    protected TextView mSettingsEmailBadgeTextView;
    @BindView(R.id.mAccountSubtitle)
    protected TextView mAccountSubtitle;
    @BindView(R.id.mEmailSettingsItem)
    protected OnceSettingsItemLinearLayout mEmailSettingsItem;
    @BindView(R.id.mContactUsSettingsItem)
    protected OnceSettingsItemLinearLayout mContactUsSettingsItem;
    @BindView(R.id.mFaqSettingsItem)
    protected OnceSettingsItemLinearLayout mFaqSettingsItem;
    @BindView(R.id.mTermsOfServiceSettingsItem)
    protected OnceSettingsItemLinearLayout mTermsOfServiceSettingsItem;
    @BindView(R.id.mLogoutSettingsItem)
    protected OnceSettingsItemLinearLayout mLogoutSettingsItem;
    @BindView(R.id.mDisableAccountSettingsItem)
    protected OnceSettingsItemLinearLayout mDisableAccountSettingsItem;
    @BindView(R.id.mDeleteAccountSettingsItem)
    protected OnceSettingsItemLinearLayout mDeleteAccountSettingsItem;
    @BindView(R.id.mResetTokenSettingsItem)
    protected OnceSettingsItemLinearLayout mResetTokenSettingsItem;

    /**
     * Each click handler only forwards the event to the view model; the view model decides the
     * reaction and emits it back on an output stream.
     */
    @OnClick(R.id.mEmailSettingsItem)
    protected void onEmailClicked() {
        viewModel.inputs.onEmailClicked();
    }

    /**
     * The click is bound by view id alone, so this row needs no field of its own.
     */
    @OnClick(R.id.mCrownGuideSettingsItem)
    protected void onCrownGuideClicked() {
        viewModel.inputs.onCrownGuideClicked();
    }

    @OnClick(R.id.mFaqSettingsItem)
    protected void onFaqClicked() {
        // The localized title and URL are passed in so the view model can emit them back as the
        // Pair consumed by showWebView or showWebViewWithOSS.
        viewModel.inputs.onFaqClicked(mTitleWebViewFaq, mUrlWebViewFaq);
    }

    @OnClick(R.id.mContactUsSettingsItem)
    protected void onContactUsClicked() {
        viewModel.inputs.onContactUsClicked();
    }

    @OnClick(R.id.mTermsOfServiceSettingsItem)
    protected void onTermsOfServiceClicked() {
        viewModel.inputs.onTermsOfServiceClicked(mTitleWebViewTerms, mUrlWebViewTerms);
    }

    @OnClick(R.id.mLogoutSettingsItem)
    protected void onLogoutClicked() {
        viewModel.inputs.onLogoutClicked();
    }

    @OnClick(R.id.mDisableAccountSettingsItem)
    protected void onDisableAccountClicked() {
        viewModel.inputs.onDisableAccountClicked();
    }

    @OnClick(R.id.mDeleteAccountSettingsItem)
    protected void onDeleteAccountClicked() {
        viewModel.inputs.onDeleteAccountClicked();
    }

    /**
     * Activity Methods
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Init viewModel
        attachViewModel(SettingsViewModel::new, savedInstanceState);
        // Call super
        super.onCreate(savedInstanceState);
        // Init view
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_settings);
        // Bind ButterKnife
        ButterKnife.bind(this);
        // Inject dependencies
        this.component().inject(this);
        // Init toolbar
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        // The toolbar back button goes through the view model and returns through outputs.back(),
        // rather than closing the activity directly.
        this.mToolbarView.setBackDelegate(viewModel.inputs);
        this.mToolbarView.setTitle(mSettingsToolBarTitle);

        // Init version name
        this.mSettingAppVersionTextView.setText("Version: 0.7.45");

        // ======================= //
        // ==== S_ SUBSCRIBE ===== //
        // ======================= //

        // Subscribe to back
        this.viewModel.outputs.back().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.back());

        // Enable Email views
        this.viewModel.outputs.enableEmailViews().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::enableEmailViews);

        // EMAIL :: Init email TextView
        this.viewModel.outputs.initEmail().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::initEmail);

        // Display developer options
        this.viewModel.outputs.enableDeveloperOptions().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::enableDeveloperOptions);

        // Display information when developer options are enable
        this.viewModel.outputs.showInfoDialogFragment().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::shouldDisplayDeveloperOptions);

        // Loading
        this.viewModel.outputs.showLoadingDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::displayLoadingDialog);

        // UPDATE MAIL
        this.viewModel.outputs.showUpdateMailActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showUpdateMailActivity);

        // USER MAIL UPDATED SUCCESSFULLY
        this.viewModel.outputs.updateSettingsEmailSuccessfully().compose(Transformers.observeForUI()).doOnNext(mail -> initEmail(mail))
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(mail -> this.updateSettingsEmailSuccessfullyToast());

        // Show CrownGuide activity
        this.viewModel.outputs.showCrownGuideActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (empty -> this.showCrownGuideActivity());

        // Show webview FAQ or terms
        this.viewModel.outputs.showWebView().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showWebView);
        // Same title and URL Pair as showWebView, routed to a different Router destination.
        this.viewModel.outputs.showWebViewWithOSS().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showWebViewWithOSS);

        // Show contact us
        this.viewModel.outputs.showContactUsActivity().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (empty -> this.showContactUsActivity());

        // Show logout confirmation
        this.viewModel.outputs.showLogoutQuestionDialogFragment().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showLogoutQuestionDialogFragment());

        // Logout
        this.viewModel.outputs.logout().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.logout());

        // Show disable user dialogs
        this.viewModel.outputs.showDisableAccountDialogFragment().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(choices -> this.showDisableAccountDialogFragment(choices));
        // doOnNext runs before subscribe, so the account-disabled toast is shown before logout
        // starts its delayed navigation.
        this.viewModel.outputs.disableUserSuccessFully().compose(Transformers.observeForUI())
                .doOnNext(response -> this.showDisableAccountSuccessfullyToast()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this
                        .logout());

        // Show dialog delete account
        this.viewModel.outputs.showDeleteAccountConfirmationDialogFragment().compose(Transformers.observeForUI()).as(AutoDispose
                .autoDisposable(getScopeProvider())).subscribe(empty -> this.showDeleteAccountConfirmationDialogFragment());
        // Emitted when the view model rejects the delete reason as too short, which is the case
        // the bound mReasonToShortText describes.
        this.viewModel.outputs.showDeleteAccountReasonToShortToast().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.showDeleteAccountReasonToShortToast());
        // The filter drops the event when no delete dialog has been created or restored, since
        // cancelDeleteDialog dereferences mEnterTextDialogFragment without a check.
        this.viewModel.outputs.cancelDeleteDialog().compose(Transformers.observeForUI())
                .filter(unused -> ObjectUtils.isNotNull(mEnterTextDialogFragment))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.cancelDeleteDialog());
        // A successful delete takes the same path as a manual logout: notifications are cleared,
        // then the app routes to the welcome screen.
        this.viewModel.outputs.deleteAccountSuccessfully().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(empty -> this.logout());

        // Errors
        this.viewModel.errors.fetchUserMeError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showErrorToast);
        // All error streams share showErrorToast, so every failure is shown only as a long toast
        // carrying the envelope's message.
        this.viewModel.errors.updateSettingsNotificationsError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showErrorToast);
        this.viewModel.errors.updateSettingsEmailError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showErrorToast);
        this.viewModel.errors.disableUserError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showErrorToast);
        this.viewModel.errors.deleteAccountError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe
                (this::showErrorToast);

        // ======================= //
        // ====== E_ EVENTS ====== //
        // ======================= //

        // Events for developer options
        this.viewModel.inputs.displayDeveloperOptions();

        // Events
        this.viewModel.inputs.initUserMe();

        // On recreation the dialog handler may already hold a restored dialog whose listener was
        // lost. Without re-attaching the view model, its buttons would send no events.
        if (null != savedInstanceState) {
            // Init enter text dialog listener
            if (this.mDialogHandler.getDialog() instanceof EnterTextDialogFragment) {
                // Keeping the reference lets cancelDeleteDialog and the cancelDeleteDialog filter
                // work on the restored dialog.
                this.mEnterTextDialogFragment = (EnterTextDialogFragment) this.mDialogHandler.getDialog();
                mEnterTextDialogFragment.setEnterTextDialogFragmentListener(viewModel.inputs);
            }
            // Init dialogs listener
            if (this.mDialogHandler.getDialog() instanceof QuestionDialogFragment) {
                QuestionDialogFragment questionDialogFragment = (QuestionDialogFragment) this.mDialogHandler.getDialog();
                // Only a LOGOUT question dialog gets its listener back; a question dialog of any
                // other type is left without one.
                if (questionDialogFragment.getType() == QuestionDialogFragment.TYPE.LOGOUT) {
                    questionDialogFragment.setQuestionDialogFragmentListener(viewModel.inputs);
                }
            }
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        // Supplies the transition pair that the base activity presumably plays on exit, taken from
        // TransitionUtils.exit().
        return TransitionUtils.exit();
    }

    /**
     * Private Methods
     */

    private void enableDeveloperOptions(boolean enable) {
        // A single mode drives both rows. For example, enable == false gives View.GONE, which
        // hides both delete-account and reset-token.
        final int mode = enable ? View.VISIBLE : View.GONE;
        this.mDeleteAccountSettingsItem.setVisibility(mode);
        this.mResetTokenSettingsItem.setVisibility(mode);
    }

    private void shouldDisplayDeveloperOptions(final String deepLink) {

        final InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(InfoDialogFragment.TYPE.DEEP_LINK, deepLink,
                this.mButtonOKText, 0);
        // Posting through a view delays the dialog by 200 ms on the main thread, so it is shown
        // after the current frame instead of during subscription setup.
        this.mEmailSettingsItem.postDelayed(() -> this.mDialogHandler.displayDialog(infoDialogFragment), 200);
    }

    /**
     * Display error toast
     */
    private void showErrorToast(final ErrorEnvelope errorEnvelope) {
        // Shows the message text from the error envelope as a long toast.
        ToastUtils.showToastLong(SettingsActivity.this, errorEnvelope.getMessage());
    }

    /**
     * Loading dialog actions
     */
    private void displayLoadingDialog(boolean visible) {
        // true shows the base class loading dialog, and false dismisses it.
        if (visible) {
            this.showLoadingDialog();
        } else {
            this.dismissLoadingDialog();
        }
    }

    /**
     * Init user email
     */
    private void initEmail(final String email) {
        // Fills the value column of the email row; this is also called again from the
        // update-success stream so the new address appears.
        this.mEmailSettingsItem.setValueText(email);
    }

    private void showUpdateMailActivity(final String currentUserMail) {
        // The router opens the update-email screen for this activity.
        this.mRouter.goToUpdateEmail(this);
    }

    private void updateSettingsEmailSuccessfullyToast() {
        ToastUtils.showToastLong(SettingsActivity.this, this.mConfirmationEmailSent);
    }

    /**
     * FAQ / Terms
     */
    private void showWebView(Pair<String, String> titleUrlPair) {
        // getFirst() is the title and getSecond() the URL, the same order in which onFaqClicked
        // and onTermsOfServiceClicked pass them.
        this.mRouter.goToWebView(SettingsActivity.this, titleUrlPair.getFirst(), titleUrlPair.getSecond());
    }

    private void showWebViewWithOSS(Pair<String, String> titleUrlPair) {
        this.mRouter.goToWebViewWithOSS(SettingsActivity.this, titleUrlPair.getFirst(), titleUrlPair.getSecond());
    }

    private void showContactUsActivity() {
        this.mRouter.goToContactUs(this);
    }

    /**
     * Logout
     */
    private void showLogoutQuestionDialogFragment() {
        // Display logout question dialog
        final QuestionDialogFragment confirmDialogFragment = QuestionDialogFragment.newInstance(QuestionDialogFragment.TYPE.LOGOUT, null);
        // The listener is set before display so the view model receives the confirm or cancel
        // answer; after recreation it is set again in onCreate.
        confirmDialogFragment.setQuestionDialogFragmentListener(viewModel.inputs);
        this.mDialogHandler.displayDialog(confirmDialogFragment);
    }

    /**
     * Cancels all notifications first, then navigates after 500 ms. The delay gives a preceding
     * toast, such as the account-disabled one, time to appear before finish() closes the screen.
     */
    private void logout() {
        // Clear notifications
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Logout and go to welcome
        this.mTermsOfServiceSettingsItem.postDelayed(() -> {
            // Opening welcome before finish() means the new screen is started while this one is
            // still alive, and then this screen is removed.
            SettingsActivity.this.mRouter.goToWelcome(SettingsActivity.this);
            SettingsActivity.this.finish();
        }, 500);
    }

    /**
     * Disable user
     */
    private void showDisableAccountDialogFragment(final List<MultiChoiceDialogFragment.ChoiceValue> choiceValueList) {

        // DISABLE_ACCOUNT
        final MultiChoiceDialogFragment multiChoiceDialogFragment = new MultiChoiceDialogFragment();
        // Each branch dismisses the dialog itself. Only a picked choice reaches the view model, as
        // its choiceId; a cancel sends nothing.
        multiChoiceDialogFragment.setMultiChoiceDialogFragmentListener(new MultiChoiceDialogFragment.MultiChoiceDialogFragmentListener() {
            @Override
            public void onChoiceClicked(final String choiceName, final String choiceId) {
                multiChoiceDialogFragment.dismiss();
                viewModel.inputs.onDisableUserClicked(choiceId);
            }

            @Override
            public void onCanceled() {
                multiChoiceDialogFragment.dismiss();
            }
        });
        // Choices come straight from the view model's emitted list; the second argument is passed
        // as null.
        multiChoiceDialogFragment.addChoicesItems(choiceValueList, null);
        // Shown through the fragment manager under a fixed tag rather than through mDialogHandler,
        // so onCreate does not re-attach a listener to it after recreation.
        multiChoiceDialogFragment.show(getSupportFragmentManager(), MULTI_CHOICE_DIALOG_TAG);
    }

    private void showDisableAccountSuccessfullyToast() {
        ToastUtils.showToastLong(SettingsActivity.this, this.mAccountDisableText);
    }

    private void showDeleteAccountConfirmationDialogFragment() {
        // Opened with the confirmation title and two empty strings. The stored reference is what
        // cancelDeleteDialog later acts on.
        this.mEnterTextDialogFragment = EnterTextDialogFragment.newInstance(this.mTitleConfirmationDeleteAccountText, "", "");
        // The view model receives the entered reason; a too-short reason comes back as
        // showDeleteAccountReasonToShortToast.
        this.mEnterTextDialogFragment.setEnterTextDialogFragmentListener(viewModel.inputs);
        this.mDialogHandler.displayDialog(this.mEnterTextDialogFragment);
    }

    /**
     * Shows the reason-too-short string as a long toast.
     */
    private void showDeleteAccountReasonToShortToast() {
        ToastUtils.showToastLong(SettingsActivity.this, this.mReasonToShortText);
    }

    /**
     * Only reached through the filtered cancelDeleteDialog stream, which guarantees the reference
     * is non-null.
     */
    private void cancelDeleteDialog() {
        // Cancel enter text dialog
        this.mEnterTextDialogFragment.cancel();
    }

    /**
     * Show CrownGuide activity
     */
    private void showCrownGuideActivity() {
        // Navigates to the crown guide screen through the router.
        this.mRouter.goToHowToUseCrown(this);
    }

    /**
     * Email tools
     */
    private void enableEmailViews(final boolean isMergeUser) {
        // Both branches make the subtitle and the email row visible. Only a non-merge user gets
        // the placeholder text written into the row.
        if (isMergeUser) {
            this.mAccountSubtitle.setVisibility(View.VISIBLE);
            this.mEmailSettingsItem.setVisibility(View.VISIBLE);
        } else {
            this.mAccountSubtitle.setVisibility(View.VISIBLE);
            this.mEmailSettingsItem.setVisibility(View.VISIBLE);
            this.mEmailSettingsItem.setText(this.mSettingEmailPlacehoderText);
        }
    }
}
