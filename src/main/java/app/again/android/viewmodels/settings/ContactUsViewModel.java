package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.BooleanUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.UserMe;
import app.again.android.models.settings.Ticket;
import app.again.android.network.webservices.ApiCustomerSupportType;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.EmptyEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.websocket.ChatHelper;
import app.again.android.viewmodels.settings.datas.SpinnerTicketTypeContent;
import app.again.android.viewmodels.settings.errors.ContactUsViewModelErrors;
import app.again.android.viewmodels.settings.inputs.ContactUsViewModelInputs;
import app.again.android.viewmodels.settings.outputs.ContactUsViewModelOutputs;

import com.facebook.login.LoginManager;
import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;

import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;

import java.util.concurrent.TimeUnit;

import kotlin.h;

import okhttp3.ad;

/**
 * Contact form and account deletion screen; the same object is exposed as inputs, outputs and
 * errors.
 */
public class ContactUsViewModel extends ActivityViewModel implements ContactUsViewModelErrors,
        ContactUsViewModelInputs,
        ContactUsViewModelOutputs {

    private final CurrentUserType mCurrentUser;
    private final ApiOnceType mApiOnceType;
    private final Analytics mAnalytics;
    private final SharedPrefsUtils mSharedPrefsUtils;
    private final OnceDBType mOnceDB;
    private final ApiCustomerSupportType mApiCustomerSupport;
    private final ChatHelper mChatHelper;
    private final EventStoreType mEventStore;
    private final CurrentAppConfigType mCurrentAppConfig;

    private final b_2<Boolean> mIsValidEmail = b_2.c();
    private final b_2<String> mEmail = b_2.c();
    private final b_2<Boolean> mEnableEmailEditText = b_2.c();
    private final b_2<h<SpinnerTicketTypeContent, String[]>> mTicketType = b_2.c();
    private final b_2<Boolean> mDisplayTicketNoReasonViews = b_2.c();
    private final b_2<String> mDisplayTicketSelectedViews = b_2.c();
    private final b_2<Boolean> mSendClick = b_2.c();
    private final b_2<String> mMessage = b_2.c();
    private final b_2<Boolean> mSetSendButtonIsEnabled = b_2.c();
    private final b_2<Throwable> mSendMessageError = b_2.c();
    private final b_2<Boolean> mSendMessageSuccess = b_2.c();
    private final b_2<Boolean> mInitDeleteTypeOption = b_2.c();
    private final b_2<Boolean> mEnableDeleteTypeOption = b_2.c();
    private final b_2<Boolean> mBackClick = b_2.c();
    private final b_2<Boolean> mShowDeleteDialog = b_2.c();
    private final b_2<Boolean> mDeleteAccountCancel = b_2.c();
    private final b_2<h<String, String>> mDeleteAccountConfirmRequest = b_2.c();
    private final b_2<Boolean> mDeleteAccountBadWordTyped = b_2.c();
    private final b_2<Boolean> mDeleteAccountSuccessfully = b_2.c();
    private final b_2<ErrorEnvelope> mDeleteAccountError = b_2.c();
    private final b_2<Boolean> mShowLoadingDialog = b_2.c();
    private final b_2<SpinnerTicketTypeContent> mRegardingTypeSelected = b_2.c();
    private final b_2<Boolean> mEnableReasonSpinner = b_2.c();

    /**
     * All three views point at this instance, so callers reach every subject through any of them.
     */
    public final ContactUsViewModelInputs inputs = this;
    public final ContactUsViewModelOutputs outputs = this;
    public final ContactUsViewModelErrors errors = this;
    private final j<Boolean> mBack;
    private final j<Boolean> mDeleteAccountCancelDialog;

    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    @Override
    public void isValidEmail() {
        mIsValidEmail.onNext(true);
    }

    @Override
    public j<Boolean> enableEmailEditText() {
        return mEnableEmailEditText;
    }

    @Override
    public void ticketType(SpinnerTicketTypeContent value, String[] defaultText) {
        mTicketType.onNext(new h<>(value, defaultText));
    }

    @Override
    public void regardingType(SpinnerTicketTypeContent string) {
        mRegardingTypeSelected.onNext(string);
    }

    @Override
    public void initDeleteTypeOption() {
        mInitDeleteTypeOption.onNext(true);
    }

    @Override
    public void send() {
        mSendClick.onNext(true);
    }

    @Override
    public void message(String message) {
        mMessage.onNext(message);
    }

    @Override
    public void email(String email) {
        mEmail.onNext(email);
    }

    @Override
    public void deleteAccountConfirm(String word, String delete) {
        mDeleteAccountConfirmRequest.onNext(new h<>(word, delete));
    }

    @Override
    public void deleteAccountCancel() {
        mDeleteAccountCancel.onNext(true);
    }

    @Override
    public j<Boolean> displayTicketNoReasonViews() {
        return mDisplayTicketNoReasonViews;
    }

    @Override
    public j<String> displayTicketSelectedViews() {
        return mDisplayTicketSelectedViews;
    }

    @Override
    public j<Boolean> setSendButtonIsEnabled() {
        return mSetSendButtonIsEnabled;
    }

    @Override
    public j<Boolean> sendMessageSuccessfully() {
        return mSendMessageSuccess;
    }

    @Override
    public j<Boolean> showLoadingDialog() {
        return mShowLoadingDialog;
    }

    @Override
    public j<Boolean> enableDeleteTypeOption() {
        return mEnableDeleteTypeOption;
    }

    @Override
    public j<Boolean> back() {
        return mBack;
    }

    @Override
    public j<Boolean> showDeleteAccountDialog() {
        return mShowDeleteDialog;
    }

    @Override
    public j<Boolean> deleteAccountCancelDialog() {
        return mDeleteAccountCancelDialog;
    }

    @Override
    public j<Boolean> deleteAccountBadWordTyped() {
        return mDeleteAccountBadWordTyped;
    }

    @Override
    public j<Boolean> deleteAccountSuccessfully() {
        return mDeleteAccountSuccessfully;
    }

    @Override
    public j<Boolean> enableReasonSpinner() {
        return mEnableReasonSpinner;
    }

    /**
     * Each delete error is tracked as a KO result when the view observes this stream.
     */
    @Override
    public j<ErrorEnvelope> deleteAccountError() {
        return mDeleteAccountError
                .b((ErrorEnvelope envelope) -> mAnalytics.track(Events.SETTINGS_TRACK_DELETE_ACCOUNT,
                        "result",
                        "KO"));
    }

    @Override
    public j<Throwable> sendMessageError() {
        return mSendMessageError;
    }

    /**
     * Builds every reactive chain up front; the chains bound to the lifecycle stop with it.
     */
    public ContactUsViewModel(final Environment environment, final a_2 lifecycle) {
        mCurrentUser = environment.getCurrentUser();
        mApiOnceType = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();
        mSharedPrefsUtils = environment.getSharedPrefsUtils();
        mOnceDB = environment.getOnceDB();
        mApiCustomerSupport = environment.getApiCustomerSupport();
        mChatHelper = environment.getChatHelper();
        mEventStore = environment.getEventStore();
        mCurrentAppConfig = environment.getCurrentAppConfig();

        // Back and cancel outputs pass the raw click subjects through unchanged.
        mBack = mBackClick;
        mDeleteAccountCancelDialog = mDeleteAccountCancel;

        /* Misc */

        mCurrentUser.toObservable()
                .a(Transformers.takeWhen(mIsValidEmail))
                .b(UserMe::getEmail)
                .a(c.a(lifecycle))
                .a(mEmail::onNext);

        // Only the first email value counts, so the field stays editable or locked as decided by
        // the account email; later typed emails do not change it.
        mEmail
                .c(1)
                .b((String email) -> notValidEmail(email))
                .a(c.a(lifecycle))
                .a(mEnableEmailEditText::onNext);

        // Emits once both email and message have a value, then again on every change of either;
        // the send button stays in its initial state until both were typed.
        final j<h<String, String>> emailMessagePair = mEmail
                .a(Transformers.combineLatestPair(mMessage));

        emailMessagePair
                .b((h<String, String> pair) -> isValid(pair.a(), pair.b()))
                .a(c.a(lifecycle))
                .a((isEnabled) -> mSetSendButtonIsEnabled.onNext(isEnabled));

        // Pairs the chosen ticket type with the latest email and message, so a send click only
        // acts once all three have been provided.
        final j<h<SpinnerTicketTypeContent, h<String, String>>> ticketPair =
                mTicketType
                        .b((f<h<SpinnerTicketTypeContent, ?>, SpinnerTicketTypeContent>) h::a)
                        .a(Transformers.combineLatestPair(emailMessagePair));

        //TICKET SEND
        ticketPair
                .a(Transformers.takeWhen(mSendClick))
                .a((h<SpinnerTicketTypeContent, h<String, String>> pair) -> !pair.a().getKey().equals("reason_delete_account"))
                .c(1)
                .b((h<SpinnerTicketTypeContent, h<String, String>> pair) -> mShowLoadingDialog.onNext(true))
                .b(this::buildTicket)
                .d(this::submit)
                .b((EmptyEnvelope envelope) -> mAnalytics.track(Events.SETTINGS_TRACK_MESSAGE_SENT_TO_SUPPORT))
                .c((envelope) -> mSendMessageSuccess.onNext(true));


        //DELETE
        ticketPair
                .a(Transformers.takeWhen(mSendClick))
                .a((h<SpinnerTicketTypeContent, h<String, String>> pair) -> pair.a().getKey().equals("reason_delete_account"))
                .c(1)
                .c((pair) -> mShowDeleteDialog.onNext(true));

        // Any key other than HELP_SUPPORT, compared without case, disables the reason spinner.
        mRegardingTypeSelected
                .b(SpinnerTicketTypeContent::getKey)
                .b((String key) -> key.equalsIgnoreCase("HELP_SUPPORT"))
                .c(mEnableReasonSpinner::onNext);

        // Feedback and data-access choices skip the reason spinner and are fed straight in as the
        // ticket type with two empty wordings, so the hint becomes empty.
        mRegardingTypeSelected
                .a((SpinnerTicketTypeContent regarding) -> regarding.getKey().equalsIgnoreCase("reason_feedback")
                        || regarding.getKey().equalsIgnoreCase("reason_data_access"))
                .c((tt) -> mTicketType.onNext(new h<>(tt, new String[]{"", ""})));

        // NO_REASON triggers the no-reason views only; the wording streams below exclude it.
        mTicketType
                .a((h<SpinnerTicketTypeContent, String[]> pair) -> pair.a().getKey().equals("NO_REASON"))
                .a(c.a(lifecycle))
                .a((b) -> mDisplayTicketNoReasonViews.onNext(true));

        //If we select this 'reason_delete_account' option, we change the edittext hint
        mTicketType
                .a((h<SpinnerTicketTypeContent, String[]> pair) -> pair.a().getKey().equals("reason_delete_account"))
                .b((h<SpinnerTicketTypeContent, String[]> pair) -> handleDeleteWording(pair))
                .a(c.a(lifecycle))
                .a((s) -> mDisplayTicketSelectedViews.onNext(s));

        //MISC: otherwise we change the wording to normal
        mTicketType
                .a((h<SpinnerTicketTypeContent, String[]> pair) -> !pair.a().getKey().equals("NO_REASON"))
                .a((h<SpinnerTicketTypeContent, String[]> pair) -> !pair.a().getKey().equals("reason_delete_account"))
                .b((h<SpinnerTicketTypeContent, String[]> pair) -> handleDefaultWording(pair))
                .a(c.a(lifecycle))
                .a((s) -> mDisplayTicketSelectedViews.onNext(s));

        //DELETE HELPERS
        mInitDeleteTypeOption
                .b((Boolean unit) -> FeaturesPredicate.isDeleteAccountAllowed(mCurrentAppConfig.features()))
                .a((io.reactivex.c.j<Boolean>) BooleanUtils::isTrue)
                .a(c.a(lifecycle))
                .a(mEnableDeleteTypeOption::onNext);

        //DELETE ACCOUNT OK
        mDeleteAccountConfirmRequest
                .a((h<String, String> pair) -> pair.a().equalsIgnoreCase(pair.b()))
                .b((h<String, String> pair) -> mDeleteAccountCancel.onNext(true))
                .b((h<String, String> pair) -> mShowLoadingDialog.onNext(true))
                .a(Transformers.combineLatestPair(mMessage))
                .b((h<h<String, String>, String> pair) -> pair.b())
                .d((String message) -> deleteAccount(message))
                .b((ad result) -> logout())
                .d(500, TimeUnit.MILLISECONDS, environment.getScheduler())
                .a(c.a(lifecycle))
                .a(result -> mDeleteAccountSuccessfully.onNext(true));

        //DELETE ACCOUNT KO
        mDeleteAccountConfirmRequest
                .a((h<String, String> pair) -> !pair.a().equalsIgnoreCase(pair.b()))
                .a(c.a(lifecycle))
                .a((disable) -> mDeleteAccountBadWordTyped.onNext(true));
    }

    /* Helpers */
    private boolean isValid(final String email, final String message) {
        // The send button needs a well-formed email and a message of at least 10 characters; a
        // 9-character message keeps it disabled.
        return StringUtils.isEmail(email) && message.length() >= 10;
    }

    private boolean notValidEmail(final String email) {
        // Empty emails and emails containing these two markers leave the email field editable so
        // the user can type a real address.
        return StringUtils.isEmpty(email) || email.contains("oncemail") || email.contains("yopmail");
    }

    /**
     * Index 1 of the wording array is the normal hint; the array must hold at least two entries.
     */
    private String handleDefaultWording(h<SpinnerTicketTypeContent, String[]> pair) {
        return pair.b()[1];
    }

    /**
     * Index 0 of the wording array is the delete-account hint.
     */
    private String handleDeleteWording(h<SpinnerTicketTypeContent, String[]> pair) {
        return pair.b()[0];
    }

    /**
     * The ticket carries email, type key, message and the user's level, taken from the current
     * user at send time.
     */
    private Ticket buildTicket(final h<SpinnerTicketTypeContent, h<String, String>> triple) {
        final UserMe user = mCurrentUser.getUser();
        return new Ticket(user, triple.b().a(), triple.a().getKey(), triple.b().b(), mCurrentUser.getUser().getMsLevel());
    }

    /**
     * Errors go to the send-error output and the stream then completes silently, so a failed
     * request never reaches the success output.
     */
    private j<EmptyEnvelope> submit(final Ticket t) {
        return mApiCustomerSupport.sendTicket(t)
                .a(Transformers.pipeErrorsTo(mSendMessageError))
                .a(Transformers.neverError());
    }

    /**
     * API errors go to the delete-error output and the stream ends without emitting, so logout is
     * not run on failure.
     */
    private j<ad> deleteAccount(final String message) {
        return mApiOnceType.deleteUser(message)
                .a(Transformers.pipeApiErrorsTo(mDeleteAccountError))
                .a(Transformers.neverError());
    }

    /**
     * Local cleanup order: account, database, event store, preferences, Facebook session, then the
     * chat connection.
     */
    private void logout() {
        mAnalytics.track(Events.SETTINGS_TRACK_DELETE_ACCOUNT,
                "result",
                "OK");
        mCurrentUser.logout();
        mOnceDB.clearDb();
        mEventStore.clear();
        mSharedPrefsUtils.clearSharedPrefs();
        LoginManager.getInstance().logOut();
        mChatHelper.disconnect();
    }

}
