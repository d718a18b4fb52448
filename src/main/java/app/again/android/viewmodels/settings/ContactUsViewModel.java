/*
 * Drives a contact-support screen that sends support tickets and, for the delete-account ticket
 * type, deletes the account. Input methods push values into PublishSubjects, and the constructor
 * wires those subjects into chains whose results go into the subjects returned by the output
 * methods. The email and message are combined with the selected ticket type, and each send click
 * goes either to ticket submission or to the delete dialog, depending on the type key.
 * PublishSubjects do not replay, so views must subscribe before calling inputs. No send-button
 * state is emitted until both an email and a message have been pushed.
 */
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
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.ResponseBody;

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

    /**
     * Trigger for reading the current user's email; each isValidEmail() call fires it.
     */
    private final PublishSubject<Boolean> mIsValidEmail = PublishSubject.create();
    /**
     * Fed both by the current user's stored email and by email(); only its first value decides
     * whether the email field is enabled.
     */
    private final PublishSubject<String> mEmail = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableEmailEditText = PublishSubject.create();
    /**
     * Carries the selected ticket type and its wording array. Index 0 is used for the
     * delete-account type and index 1 for every other type except NO_REASON, which reads neither.
     */
    private final PublishSubject<Pair<SpinnerTicketTypeContent, String[]>> mTicketType = PublishSubject.create();
    private final PublishSubject<Boolean> mDisplayTicketNoReasonViews = PublishSubject.create();
    private final PublishSubject<String> mDisplayTicketSelectedViews = PublishSubject.create();
    /**
     * Feeds two chains, one submitting a ticket and one opening the delete dialog; the ticket type
     * key decides which one passes.
     */
    private final PublishSubject<Boolean> mSendClick = PublishSubject.create();
    private final PublishSubject<String> mMessage = PublishSubject.create();
    private final PublishSubject<Boolean> mSetSendButtonIsEnabled = PublishSubject.create();
    /**
     * Receives failures from ticket submission and non-API failures from account deletion.
     */
    private final PublishSubject<Throwable> mSendMessageError = PublishSubject.create();
    private final PublishSubject<Boolean> mSendMessageSuccess = PublishSubject.create();
    /**
     * Each initDeleteTypeOption() call checks the app config features. The enable output emits
     * true only when deletion is allowed and stays silent otherwise, so it never emits false.
     */
    private final PublishSubject<Boolean> mInitDeleteTypeOption = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableDeleteTypeOption = PublishSubject.create();
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();
    private final PublishSubject<Boolean> mShowDeleteDialog = PublishSubject.create();
    /**
     * Emitted by deleteAccountCancel() and also by a matching confirmation, so the cancel-dialog
     * output fires in both cases.
     */
    private final PublishSubject<Boolean> mDeleteAccountCancel = PublishSubject.create();
    /**
     * Holds the word and delete arguments, compared ignoring case, so DELETE matches delete. On a
     * match it emits on the cancel-dialog output, shows loading, pairs with the latest message,
     * calls deleteAccount through switchMap and then logs out. A mismatch only emits on the
     * bad-word output.
     */
    private final PublishSubject<Pair<String, String>> mDeleteAccountConfirmRequest = PublishSubject.create();
    private final PublishSubject<Boolean> mDeleteAccountBadWordTyped = PublishSubject.create();
    /**
     * Fed after a throttleWithTimeout of 500 ms on the environment scheduler, so it fires once
     * results have stopped arriving for that long, after logout has already run.
     */
    private final PublishSubject<Boolean> mDeleteAccountSuccessfully = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mDeleteAccountError = PublishSubject.create();
    /**
     * Set to true before a ticket is built and before account deletion starts; nothing in this
     * class emits false.
     */
    private final PublishSubject<Boolean> mShowLoadingDialog = PublishSubject.create();
    /**
     * Sets the reason spinner state and, for the feedback and data-access keys, also the ticket
     * type.
     */
    private final PublishSubject<SpinnerTicketTypeContent> mRegardingTypeSelected = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableReasonSpinner = PublishSubject.create();

    /**
     * All three fields are this object, so inputs, outputs and errors share the same instance and
     * the same subjects.
     */
    public final ContactUsViewModelInputs inputs = this;
    public final ContactUsViewModelOutputs outputs = this;
    public final ContactUsViewModelErrors errors = this;
    /**
     * Aliases of mBackClick and mDeleteAccountCancel, assigned in the constructor.
     */
    private final Observable<Boolean> mBack;
    private final Observable<Boolean> mDeleteAccountCancelDialog;

    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    @Override
    public void isValidEmail() {
        mIsValidEmail.onNext(true);
    }

    @Override
    public Observable<Boolean> enableEmailEditText() {
        return mEnableEmailEditText;
    }

    @Override
    public void ticketType(SpinnerTicketTypeContent value, String[] defaultText) {
        mTicketType.onNext(new Pair<>(value, defaultText));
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
        mDeleteAccountConfirmRequest.onNext(new Pair<>(word, delete));
    }

    @Override
    public void deleteAccountCancel() {
        mDeleteAccountCancel.onNext(true);
    }

    @Override
    public Observable<Boolean> displayTicketNoReasonViews() {
        return mDisplayTicketNoReasonViews;
    }

    @Override
    public Observable<String> displayTicketSelectedViews() {
        return mDisplayTicketSelectedViews;
    }

    @Override
    public Observable<Boolean> setSendButtonIsEnabled() {
        return mSetSendButtonIsEnabled;
    }

    @Override
    public Observable<Boolean> sendMessageSuccessfully() {
        return mSendMessageSuccess;
    }

    @Override
    public Observable<Boolean> showLoadingDialog() {
        return mShowLoadingDialog;
    }

    @Override
    public Observable<Boolean> enableDeleteTypeOption() {
        return mEnableDeleteTypeOption;
    }

    @Override
    public Observable<Boolean> back() {
        return mBack;
    }

    @Override
    public Observable<Boolean> showDeleteAccountDialog() {
        return mShowDeleteDialog;
    }

    @Override
    public Observable<Boolean> deleteAccountCancelDialog() {
        return mDeleteAccountCancelDialog;
    }

    @Override
    public Observable<Boolean> deleteAccountBadWordTyped() {
        return mDeleteAccountBadWordTyped;
    }

    @Override
    public Observable<Boolean> deleteAccountSuccessfully() {
        return mDeleteAccountSuccessfully;
    }

    @Override
    public Observable<Boolean> enableReasonSpinner() {
        return mEnableReasonSpinner;
    }

    @Override
    public Observable<ErrorEnvelope> deleteAccountError() {
        // Each subscription adds its own doOnNext, so every error is tracked as a KO deletion once
        // per subscriber.
        return mDeleteAccountError
                .doOnNext((ErrorEnvelope envelope) -> mAnalytics.track(Events.SETTINGS_TRACK_DELETE_ACCOUNT,
                        "result",
                        "KO"));
    }

    @Override
    public Observable<Throwable> sendMessageError() {
        return mSendMessageError;
    }

    /**
     * Takes every dependency from the environment, then builds all the chains. Chains marked with
     * AutoDispose are tied to the given lifecycle scope.
     */
    public ContactUsViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
        mCurrentUser = environment.getCurrentUser();
        mApiOnceType = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();
        mSharedPrefsUtils = environment.getSharedPrefsUtils();
        mOnceDB = environment.getOnceDB();
        mApiCustomerSupport = environment.getApiCustomerSupport();
        mChatHelper = environment.getChatHelper();
        mEventStore = environment.getEventStore();
        mCurrentAppConfig = environment.getCurrentAppConfig();

        mBack = mBackClick;
        mDeleteAccountCancelDialog = mDeleteAccountCancel;

        /* Misc */

        mCurrentUser.toObservable()
                .compose(Transformers.takeWhen(mIsValidEmail))
                .map(UserMe::getEmail)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mEmail::onNext);

        // take(1) drops every later email, so typing a new one never changes the field state.
        // Example: an empty stored email, or one containing yopmail, gives true and enables the
        // field; a regular address gives false.
        mEmail
                .take(1)
                .map((String email) -> notValidEmail(email))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mEnableEmailEditText::onNext);

        // Pairs the latest email with the latest message, so each new email or message re-emits a
        // pair.
        final Observable<Pair<String, String>> emailMessagePair = mEmail
                .compose(Transformers.combineLatestPair(mMessage));

        // The send button state is re-evaluated on every pair; isValid holds the rule.
        emailMessagePair
                .map((Pair<String, String> pair) -> isValid(pair.getFirst(), pair.getSecond()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((isEnabled) -> mSetSendButtonIsEnabled.onNext(isEnabled));

        // Keeps only the type from the ticket-type pair and pairs it with the email-message pair,
        // giving (type, (email, message)); the explicit Function cast lets the method reference
        // compile against the wildcard pair. A send click takes the latest value. Keys other than
        // reason_delete_account show loading, build a Ticket and submit it through switchMap, so a
        // newer send replaces a pending one. reason_delete_account only opens the delete dialog.
        final Observable<Pair<SpinnerTicketTypeContent, Pair<String, String>>> ticketPair =
                mTicketType
                        .map((Function<Pair<SpinnerTicketTypeContent, ?>, SpinnerTicketTypeContent>) Pair::getFirst)
                        .compose(Transformers.combineLatestPair(emailMessagePair));

        //TICKET SEND
        ticketPair
                .compose(Transformers.takeWhen(mSendClick))
                .filter((Pair<SpinnerTicketTypeContent, Pair<String, String>> pair) -> !pair.getFirst().getKey().equals("reason_delete_account"))
                .doOnNext((Pair<SpinnerTicketTypeContent, Pair<String, String>> pair) -> mShowLoadingDialog.onNext(true))
                .map(this::buildTicket)
                .switchMap(this::submit)
                .doOnNext((EmptyEnvelope envelope) -> mAnalytics.track(Events.SETTINGS_TRACK_MESSAGE_SENT_TO_SUPPORT))
                .subscribe((envelope) -> mSendMessageSuccess.onNext(true));


        //DELETE
        ticketPair
                .compose(Transformers.takeWhen(mSendClick))
                .filter((Pair<SpinnerTicketTypeContent, Pair<String, String>> pair) -> pair.getFirst().getKey().equals("reason_delete_account"))
                .subscribe((pair) -> mShowDeleteDialog.onNext(true));

        // Enables the reason spinner only for a HELP_SUPPORT key, matched ignoring case, and emits
        // false for any other key.
        mRegardingTypeSelected
                .map(SpinnerTicketTypeContent::getKey)
                .map((String key) -> key.equalsIgnoreCase("HELP_SUPPORT"))
                .subscribe(mEnableReasonSpinner::onNext);

        // Feedback and data-access choices become the ticket type directly, with an empty wording
        // array. Trace: reason_feedback enters mTicketType and passes the non-NO_REASON and
        // non-delete filters. handleDefaultWording then returns index 1, so the selected-views
        // output receives an empty string.
        mRegardingTypeSelected
                .filter((SpinnerTicketTypeContent regarding) -> regarding.getKey().equalsIgnoreCase("reason_feedback")
                        || regarding.getKey().equalsIgnoreCase("reason_data_access"))
                .subscribe((tt) -> mTicketType.onNext(new Pair<>(tt, new String[]{"", ""})));

        // NO_REASON only signals the no-reason views; the wording chains below exclude it, so no
        // wording is emitted for it.
        mTicketType
                .filter((Pair<SpinnerTicketTypeContent, String[]> pair) -> pair.getFirst().getKey().equals("NO_REASON"))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((b) -> mDisplayTicketNoReasonViews.onNext(true));

        //If we select this 'reason_delete_account' option, we change the edittext hint
        mTicketType
                .filter((Pair<SpinnerTicketTypeContent, String[]> pair) -> pair.getFirst().getKey().equals("reason_delete_account"))
                .map((Pair<SpinnerTicketTypeContent, String[]> pair) -> handleDeleteWording(pair))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((s) -> mDisplayTicketSelectedViews.onNext(s));

        //MISC: otherwise we change the wording to normal
        mTicketType
                .filter((Pair<SpinnerTicketTypeContent, String[]> pair) -> !pair.getFirst().getKey().equals("NO_REASON"))
                .filter((Pair<SpinnerTicketTypeContent, String[]> pair) -> !pair.getFirst().getKey().equals("reason_delete_account"))
                .map((Pair<SpinnerTicketTypeContent, String[]> pair) -> handleDefaultWording(pair))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((s) -> mDisplayTicketSelectedViews.onNext(s));

        //DELETE HELPERS
        mInitDeleteTypeOption
                .map((Boolean unit) -> FeaturesPredicate.isDeleteAccountAllowed(mCurrentAppConfig.features()))
                .filter((io.reactivex.functions.Predicate<Boolean>) BooleanUtils::isTrue)
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mEnableDeleteTypeOption::onNext);

        //DELETE ACCOUNT OK
        mDeleteAccountConfirmRequest
                .filter((Pair<String, String> pair) -> pair.getFirst().equalsIgnoreCase(pair.getSecond()))
                .doOnNext((Pair<String, String> pair) -> mDeleteAccountCancel.onNext(true))
                .doOnNext((Pair<String, String> pair) -> mShowLoadingDialog.onNext(true))
                .compose(Transformers.combineLatestPair(mMessage))
                .map((Pair<Pair<String, String>, String> pair) -> pair.getSecond())
                .switchMap((String message) -> deleteAccount(message))
                .doOnNext((ResponseBody result) -> logout())
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS, environment.getScheduler())
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(result -> mDeleteAccountSuccessfully.onNext(true));

        //DELETE ACCOUNT KO
        mDeleteAccountConfirmRequest
                .filter((Pair<String, String> pair) -> !pair.getFirst().equalsIgnoreCase(pair.getSecond()))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe((disable) -> mDeleteAccountBadWordTyped.onNext(true));
    }

    /* Helpers */
    private boolean isValid(final String email, final String message) {
        // Example: a valid address with a 9-character message gives false and a 10-character
        // message gives true, so 10 is the minimum length.
        return StringUtils.isEmail(email) && message.length() >= 10;
    }

    /**
     * True when the email is empty or contains either domain substring; contains is
     * case-sensitive, so an address written YOPMAIL gives false.
     */
    private boolean notValidEmail(final String email) {
        return StringUtils.isEmpty(email) || email.contains("oncemail") || email.contains("yopmail");
    }

    private String handleDefaultWording(Pair<SpinnerTicketTypeContent, String[]> pair) {
        // Needs an array of at least two entries; index 1 holds the wording for ordinary ticket
        // types.
        return pair.getSecond()[1];
    }

    private String handleDeleteWording(Pair<SpinnerTicketTypeContent, String[]> pair) {
        // Index 0 holds the wording for the delete-account type.
        return pair.getSecond()[0];
    }

    /**
     * Reads the current user at send time and builds the Ticket from the user, email, type key,
     * message and the user's getMsLevel value.
     */
    private Ticket buildTicket(final Pair<SpinnerTicketTypeContent, Pair<String, String>> triple) {
        final UserMe user = mCurrentUser.getUser();
        return new Ticket(user, triple.getSecond().getFirst(), triple.getFirst().getKey(), triple.getSecond().getSecond(), mCurrentUser.getUser().getMsLevel());
    }

    private Observable<EmptyEnvelope> submit(final Ticket t) {
        // Failures are piped to mSendMessageError and kept out of the send chain by neverError, so
        // that chain only receives successful envelopes.
        return mApiCustomerSupport.sendTicket(t)
                .compose(Transformers.pipeErrorsTo(mSendMessageError))
                .compose(Transformers.neverError());
    }

    /**
     * API errors go to the delete-error output, other errors to the send-error output, and the
     * stream ends without emitting, so logout is not run on failure.
     */
    private Observable<ResponseBody> deleteAccount(final String message) {
        // The latest message text is sent as the deleteUser argument.
        return mApiOnceType.deleteUser(message)
                .compose(Transformers.pipeApiErrorsTo(mDeleteAccountError))
                .compose(Transformers.pipeErrorsTo(mSendMessageError));
    }

    private void logout() {
        // Tracking runs first, before any state is cleared. The steps then run in this order: the
        // user session, the database, the event store, shared preferences, the Facebook login and
        // the chat connection.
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
