/*
 * Drives the settings screen reactively: the activity calls input methods, each pushing a value
 * into a PublishSubject, and the constructor chains those subjects into the output and error
 * observables the activity subscribes to. Most chains are bound to the lifecycle provider through
 * AutoDispose, so they stop with the screen. The email update, deactivation and deletion flows
 * call the API, send failures to error subjects, and on success clear local session state through
 * logoutClean. One loading-dialog subject is shared by all flows: a flow sets it true before a
 * request and false on success or when its error output emits. PublishSubjects replay nothing, so
 * the view must subscribe to the outputs before it calls inputs such as initUserMe, or those
 * emissions are lost.
 */
package app.again.android.viewmodels.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.predicates.EmailPredicate;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.BooleanUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.websocket.ChatHelper;
import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;
import app.again.android.viewmodels.settings.errors.SettingsViewModelErrors;
import app.again.android.viewmodels.settings.inputs.SettingsViewModelInputs;
import app.again.android.viewmodels.settings.outputs.SettingsViewModelOutputs;

import com.facebook.login.LoginManager;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;

import okhttp3.ResponseBody;

public class SettingsViewModel extends ActivityViewModel implements SettingsViewModelErrors, SettingsViewModelInputs, SettingsViewModelOutputs
{
    /**
     * Collaborators are read from the environment once, in the constructor. The account flows use
     * the current user, the API and the session-clearing services.
     */
    private final CurrentUserType          mCurrentUser;
    private final ApiOnceType              mApiOnce;
    private final SharedPrefsUtils         mSharedPrefsUtils;
    private final Analytics                mAnalytics;
    private final OnceDBType               mOnceDB;
    private final ChatHelper               mChatHelper;
    private final CurrentLoginSignupType   mCurrentLoginSignup;
    private final CurrentAppConfigType     mCurrentAppConfig;
    private final EventStoreType           mEventStore;
    /**
     * Each input method feeds one of these subjects, and outputs either return a subject directly
     * or derive from one. A value pushed while nothing is subscribed is dropped.
     */
    private final PublishSubject<Boolean>             mBackClick                            = PublishSubject.create();
    private final PublishSubject<Boolean>             mShouldDisplayDeveloperOptions        = PublishSubject.create();
    private final PublishSubject<Boolean>             mEnableEmailViews                     = PublishSubject.create();
    private final PublishSubject<String>              mMessageButton                        = PublishSubject.create();
    private final PublishSubject<Boolean>             mInitUserMe                           = PublishSubject.create();
    private final PublishSubject<Boolean>             mShowLoadingDialog                    = PublishSubject.create();
    private final PublishSubject<String>              mInitEmail                            = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope>       mFetchUserMeError                     = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope>       mUpdateSettingsNotificationsError     = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope>       mUpdateSettingsEmailError             = PublishSubject.create();
    private final PublishSubject<Boolean>             mEmailClick                           = PublishSubject.create();
    private final PublishSubject<String>              mShowUpdateMailActivity               = PublishSubject.create();
    private final PublishSubject<String>              mUpdateSettingsEmailSuccessfully      = PublishSubject.create();
    private final PublishSubject<Pair<String, String>>     mFaqClick                             = PublishSubject.create();
    private final PublishSubject<Pair<String, String>>     mTermsOfServiceClick                  = PublishSubject.create();
    private final PublishSubject<Pair<String, String>>     mShowWebView                          = PublishSubject.create();
    private final PublishSubject<Pair<String, String>>     mShowWebViewWithOSS                   = PublishSubject.create();
    private final PublishSubject<Boolean>             mContactUsClick                       = PublishSubject.create();
    private final PublishSubject<Boolean>             mLogoutClick                          = PublishSubject.create();
    private final PublishSubject<Boolean>             mLogoutAcceptedClick                  = PublishSubject.create();
    private final PublishSubject<Boolean>             mLogout                               = PublishSubject.create();
    private final PublishSubject<Boolean>             mDisableAccountClick                  = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope>       mDisableUserError                     = PublishSubject.create();
    private final PublishSubject<String>              mDisableUserClick                     = PublishSubject.create();
    private final PublishSubject<Boolean>             mDisableUserSuccessFully              = PublishSubject.create();
    private final PublishSubject<Boolean>             mDeleteAccountClick                   = PublishSubject.create();
    private final PublishSubject<Boolean>             mCancelDeleteDialog                   = PublishSubject.create();
    private final PublishSubject<String>              mDeleteAccountSubmit                  = PublishSubject.create();
    private final PublishSubject<String>              mConfirmDelete                        = PublishSubject.create();
    private final PublishSubject<Boolean>             mShowDeleteAccountReasonToShortToast  = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope>       mDeleteAccountError                   = PublishSubject.create();
    private final PublishSubject<Boolean>             mDeleteAccountSuccessfully            = PublishSubject.create();
    private final PublishSubject<Boolean>             mCrownGuideClick                      = PublishSubject.create();
    /**
     * Outputs built only from input subjects. Any doOnNext on them runs once per subscriber, so
     * two subscribers to the same output would track its analytics event twice.
     */
    private final Observable<Boolean>               mEnableDeveloperOptions;
    private final Observable<Boolean>               mShowContactUsActivity;
    private final Observable<Boolean>               mShowLogoutQuestionDialogFragment;
    private final Observable<Boolean>               mShowDeleteAccountConfirmationDialogFragment;
    private final Observable<List<MultiChoiceDialogFragment.ChoiceValue>> mShowDisableAccountDialogFragment;
    private final Observable<Boolean>               mShowCrownGuide;
    private final Observable<Boolean>               mBack;

    /**
     * The same instance is exposed under each of its three interfaces, so callers can reach only
     * one role at a time, e.g. viewModel.inputs.onBackClicked().
     */
    public final SettingsViewModelInputs inputs    = this;
    public final SettingsViewModelOutputs outputs  = this;
    public final SettingsViewModelErrors errors    = this;


    public SettingsViewModel(final Environment environment, AndroidLifecycleScopeProvider lifecycleProvider)
    {
        mCurrentUser             = environment.getCurrentUser();
        mApiOnce                 = environment.getApiOnce();
        mSharedPrefsUtils        = environment.getSharedPrefsUtils();
        mAnalytics               = environment.getAnalytics();
        mOnceDB                  = environment.getOnceDB();
        mChatHelper              = environment.getChatHelper();
        mCurrentLoginSignup      = environment.getCurrentLoginSignup();
        mCurrentAppConfig        = environment.getCurrentAppConfig();
        mEventStore              = environment.getEventStore();

        // Tracked once for each view model built, not for each time the screen is shown.
        this.mAnalytics.track(Events.SETTINGS_SCREEN_SETTINGS);

        // Every trigger from displayDeveloperOptions is mapped to false, whatever value was
        // pushed.
        mEnableDeveloperOptions = this.mShouldDisplayDeveloperOptions.map(value -> false);

        this.mShowContactUsActivity = this.mContactUsClick.doOnNext(value ->
        {
            this.mAnalytics.track(Events.SETTINGS_SCREEN_CONTACT_US);
        });

        this.mShowLogoutQuestionDialogFragment = this.mLogoutClick.doOnNext(value ->
        {
            this.mAnalytics.track(Events.SETTINGS_SCREEN_LOGOUT_DIALOG);
        });

        // Clicks pass straight through to the confirmation dialog output, with no analytics and no
        // transformation.
        this.mShowDeleteAccountConfirmationDialogFragment = this.mDeleteAccountClick;

        // The choice list is rebuilt from the current app config on every click, so a change in
        // the config's disable reasons appears the next time the dialog opens.
        this.mShowDisableAccountDialogFragment = this.mDisableAccountClick
                .map(value -> {
                    return this.buildDeactivateMyAccountChoices();
                })
                .doOnNext(list ->
                {
                    this.mAnalytics.track(Events.SETTINGS_SCREEN_DEACTIVATE_ACCOUNT_DIALOG);
                });

        this.mShowCrownGuide = this.mCrownGuideClick;

        this.mBack = this.mBackClick;

        // Only a launching intent with non-null extras containing KEY_SETTINGS_MESSAGE emits. The
        // null check comes first because Intent.getExtras can return null, and containsKey would
        // otherwise fail.
        this.intent()
                .filter((io.reactivex.functions.Predicate<Intent>) intent -> ObjectUtils.isNotNull(intent.getExtras()))
                .map(Intent::getExtras)
                .filter((io.reactivex.functions.Predicate<Bundle>) bundle -> bundle.containsKey("KEY_SETTINGS_MESSAGE"))
                .map(this::getInfoDialogFragmentExtra)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mMessageButton::onNext);

        // Settings Account Details group
        PublishSubject<UserMe> emailSubject  = PublishSubject.create();

        // The current user is passed through takeWhen with mInitUserMe as the trigger, and the
        // result goes into emailSubject, which fans out to the two email chains below.
        this.mCurrentUser
                .toObservable()
                .compose(Transformers.takeWhen(this.mInitUserMe))
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(emailSubject::onNext);

        // Only an address that passes EmailPredicate reaches initEmail. Otherwise the email field
        // is left as the view has it.
        emailSubject
                .map(UserMe::getEmail)
                .filter((io.reactivex.functions.Predicate<String>) EmailPredicate::isValidEmail)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mInitEmail::onNext);

        // Unlike the chain above, this emits for every user, valid or not, so the email views
        // receive false when the address fails the check.
        emailSubject
                .map(UserMe::getEmail)
                .map(EmailPredicate::isValidEmail)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mEnableEmailViews::onNext);

        // On an email click, the current address is sent to the update-mail screen whether or not
        // it is valid, and the click is tracked.
        this.mCurrentUser
                .toObservable()
                .compose(Transformers.takeWhen(this.mEmailClick))
                .map(UserMe::getEmail)
                .doOnNext(email ->{
                    this.mAnalytics.track(Events.SETTINGS_SCREEN_EMAIL);
                })
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mShowUpdateMailActivity::onNext);

        // new email returned by the update-mail screen (request code 5)
        this.activityResult()
                .filter((io.reactivex.functions.Predicate<ActivityResult>) ActivityResult::isOk)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> result.getRequestCode() == 5)
                .filter((io.reactivex.functions.Predicate<ActivityResult>) result -> ObjectUtils.isNotNull(result.getIntent()))
                .doOnNext(result -> {
                    // The dialog goes up before the request. refreshUser lowers it on success, and
                    // the updateSettingsEmailError output lowers it on failure.
                    this.mShowLoadingDialog.onNext(true);
                })
                .map(result -> {
                    // The new address is read from the returned intent's KEY_EMAIL extra. The
                    // filters above already guarantee that the intent is non-null.
                    return result.getIntent().getStringExtra("KEY_EMAIL");
                })
                .switchMap(email -> this.updateSettingsEmail(email))
                .doOnNext(email -> {
                    // Reached only when updateSettingsEmail emits, which happens when the API call
                    // produced a value, since its errors go to mUpdateSettingsEmailError. With
                    // switchMap, a newer result disposes a request that is still pending.
                    this.refreshUser(email);
                })
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mUpdateSettingsEmailSuccessfully::onNext);

        // The FAQ and terms clicks are forwarded unchanged as (url, title) pairs, to showWebView
        // and to showWebViewWithOSS respectively.
        this.mFaqClick
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mShowWebView::onNext);

        // Settings Legal group
        this.mTermsOfServiceClick
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mShowWebViewWithOSS::onNext);

        // Only a confirmed logout passes, because a cancelled dialog sends false. logoutClean runs
        // before logout emits, so local state is already cleared when the view reacts.
        this.mLogoutAcceptedClick
                .filter((io.reactivex.functions.Predicate<Boolean>) BooleanUtils::isTrue)
                .doOnNext(value -> {
                    this.mAnalytics.track(Events.SETTINGS_TRACK_LOGOUT_CHOICE, "result", "OK");
                })
                .doOnNext(value -> {
                    this.logoutClean();
                })
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mLogout::onNext);

        // actions
        this.mDisableUserClick
                .doOnNext(userId -> {
                    // Raised before the disable request. logoutAfterDisableAccount lowers it on
                    // success, and the disableUserError output lowers it on failure.
                    this.mShowLoadingDialog.onNext(true);
                })
                .switchMap(userId -> this.disableAccount(userId))
                .doOnNext(ignored -> {
                    // Runs only for a successful response. It lowers the dialog, tracks OK and
                    // clears the session before disableUserSuccessFully emits.
                    this.logoutAfterDisableAccount();
                })
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(ignored -> {
                    this.mDisableUserSuccessFully.onNext(true);
                });

        // deletion reasons shorter than 10 characters are rejected
        this.mConfirmDelete
                .filter((io.reactivex.functions.Predicate<String>) reason -> reason.length() < 10)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(reason -> {
                    // For example, "no reason" has 9 characters and lands here, while "not for me"
                    // has 10 and goes to the chain below instead.
                    this.mShowDeleteAccountReasonToShortToast.onNext(true);
                });

        // A reason long enough to pass raises the loading dialog and closes the reason dialog
        // through cancelDeleteDialog. No request is made here; deletion starts only from
        // mDeleteAccountSubmit.
        this.mConfirmDelete
                .filter((io.reactivex.functions.Predicate<String>) reason -> reason.length() >= 10)
                .doOnNext(reason -> {
                    this.mShowLoadingDialog.onNext(true);
                })
                .subscribe(reason -> {
                    this.mCancelDeleteDialog.onNext(true);
                });

        // Fed by onEnterTextDialogFragmentDisappeared with the confirmed dialog text. On success,
        // the steps below run in order: lower the dialog, clear the session, close the delete
        // dialog, then emit deleteAccountSuccessfully.
        this.mDeleteAccountSubmit
                .switchMap(userId -> this.deleteAccount(userId))
                .doOnNext(ignored -> {
                    this.mShowLoadingDialog.onNext(false);
                })
                .doOnNext(ignored -> {
                    this.logoutClean();
                })
                .doOnNext(ignored -> {
                    this.mCancelDeleteDialog.onNext(true);
                })
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(ignored -> {
                    this.mDeleteAccountSuccessfully.onNext(true);
                });
    }

    //Inputs
    @Override
    public void onBackClicked()
    {
        this.mBackClick.onNext(true);
    }

    @Override
    public void displayDeveloperOptions()
    {
        this.mShouldDisplayDeveloperOptions.onNext(true);
    }

    @Override
    public void initUserMe()
    {
        this.mInitUserMe.onNext(true);
    }

    @Override
    public void onEmailClicked()
    {
        this.mEmailClick.onNext(true);
    }

    @Override
    public void onCrownGuideClicked()
    {
        mCrownGuideClick.onNext(true);
    }

    @Override
    public void onFaqClicked(final String webUrl, final String title)
    {
        this.mFaqClick.onNext(new Pair<>(webUrl, title));
    }

    @Override
    public void onContactUsClicked()
    {
        this.mContactUsClick.onNext(true);
    }

    @Override
    public void onTermsOfServiceClicked(final String webUrl, final String title)
    {
        this.mTermsOfServiceClick.onNext(new Pair<>(webUrl, title));
    }

    @Override
    public void onLogoutClicked()
    {
        this.mLogoutClick.onNext(true);
    }

    @Override
    public void onDisableAccountClicked()
    {
        this.mDisableAccountClick.onNext(true);
    }

    @Override
    public void onDisableUserClicked(String userId)
    {
        this.mDisableUserClick.onNext(userId);
    }

    @Override
    public void onDeleteAccountClicked()
    {
        this.mDeleteAccountClick.onNext(true);
    }

    /**
     * Only the confirmed flag is forwarded. A cancelled dialog sends false, and the logout chain
     * filters it out.
     */
    @Override public void onQuestionDialogFragmentListenerDisappeared(boolean confirmed, boolean cancelled, Parcelable[] extra)
    {
        this.mLogoutAcceptedClick.onNext(confirmed);
    }

    @Override public void onConfirm(String reason)
    {
        // Both length-filtered chains subscribe to this subject, so each reason goes to exactly
        // one of them.
        this.mConfirmDelete.onNext(reason);
    }

    @Override public void onCanceled()
    {
        // A cancel reuses the subject that the delete flows also use to close the dialog, so the
        // view handles both cases the same way.
        this.mCancelDeleteDialog.onNext(true);
    }

    @Override public void onEnterTextDialogFragmentDisappeared(boolean confirmed, boolean cancelled, String extra)
    {
        // An unconfirmed close sends nothing, so no delete request is made.
        if(confirmed)
        {
            this.mDeleteAccountSubmit.onNext(extra);
        }
    }

    //Outputs

    @Override
    public Observable<Boolean> back()
    {
        return this.mBack;
    }

    @Override
    public Observable<Boolean> enableEmailViews()
    {
        return mEnableEmailViews;
    }

    @Override
    public Observable<Boolean> enableDeveloperOptions()
    {
        return mEnableDeveloperOptions;
    }

    @Override
    public Observable<String> showInfoDialogFragment()
    {
        // Backed by the intent chain built in the constructor, so it emits only when the screen
        // was launched with a settings message.
        return this.mMessageButton;
    }

    @Override
    public Observable<Boolean> showLoadingDialog()
    {
        // All flows write to this one subject, so the view sees raise and lower events from any
        // request in the order they happen.
        return this.mShowLoadingDialog;
    }

    @Override
    public Observable<String> initEmail()
    {
        return this.mInitEmail;
    }

    @Override
    public Observable<String> showUpdateMailActivity()
    {
        return this.mShowUpdateMailActivity;
    }

    @Override
    public Observable<String> updateSettingsEmailSuccessfully()
    {
        return this.mUpdateSettingsEmailSuccessfully;
    }

    @Override
    public Observable<Boolean> showCrownGuideActivity()
    {
        return this.mShowCrownGuide;
    }

    @Override
    public Observable<Pair<String, String>> showWebView()
    {
        return this.mShowWebView;
    }

    @Override
    public Observable<Pair<String, String>> showWebViewWithOSS()
    {
        return this.mShowWebViewWithOSS;
    }

    @Override
    public Observable<Boolean> showContactUsActivity()
    {
        return this.mShowContactUsActivity;
    }

    @Override
    public Observable<Boolean> showLogoutQuestionDialogFragment()
    {
        return this.mShowLogoutQuestionDialogFragment;
    }

    @Override
    public Observable<Boolean> logout()
    {
        return this.mLogout;
    }

    @Override
    public Observable<List<MultiChoiceDialogFragment.ChoiceValue>> showDisableAccountDialogFragment()
    {
        return this.mShowDisableAccountDialogFragment;
    }

    @Override
    public Observable<Boolean> disableUserSuccessFully()
    {
        return this.mDisableUserSuccessFully;
    }

    @Override
    public Observable<Boolean> showDeleteAccountConfirmationDialogFragment()
    {
        return this.mShowDeleteAccountConfirmationDialogFragment;
    }

    @Override
    public Observable<Boolean> showDeleteAccountReasonToShortToast()
    {
        return this.mShowDeleteAccountReasonToShortToast;
    }

    @Override
    public Observable<Boolean> cancelDeleteDialog()
    {
        return this.mCancelDeleteDialog;
    }

    @Override
    public Observable<Boolean> deleteAccountSuccessfully()
    {
        return this.mDeleteAccountSuccessfully;
    }

    //Errors
    @Override
    public Observable<ErrorEnvelope> fetchUserMeError()
    {
        // The dialog is lowered only while the view subscribes to this output, because the side
        // effect lives in the returned chain. Each call builds a new chain on the same subject.
        return this.mFetchUserMeError
                .doOnNext(envelope ->
                {
                    this.mShowLoadingDialog.onNext(false);
                });
    }

    @Override
    public Observable<ErrorEnvelope> updateSettingsNotificationsError()
    {
        return this.mUpdateSettingsNotificationsError
                .doOnNext(envelope -> {
                    this.mShowLoadingDialog.onNext(false);
                });
    }

    @Override
    public Observable<ErrorEnvelope> updateSettingsEmailError()
    {
        return this.mUpdateSettingsEmailError
                .doOnNext(envelope -> {
                    this.mShowLoadingDialog.onNext(false);
                });
    }

    @Override
    public Observable<ErrorEnvelope> disableUserError()
    {
        // On a deactivation failure the dialog is lowered and KO is tracked, mirroring the OK
        // tracked in logoutAfterDisableAccount.
        return this.mDisableUserError
                .doOnNext(envelope ->
                {
                    this.mShowLoadingDialog.onNext(false);
                })
                .doOnNext(envelope ->
                {
                    this.mAnalytics.track(Events.SETTINGS_TRACK_DEACTIVATE_CHOICE, "result", "KO");
                });

    }

    @Override
    public Observable<ErrorEnvelope> deleteAccountError()
    {
        return this.mDeleteAccountError
                .doOnNext(envelope ->
                {
                    this.mShowLoadingDialog.onNext(false);
                });
    }

    private String getInfoDialogFragmentExtra(final Bundle bundle)
    {
        // Bundle.getString returns "" when the key has no mapping or maps to null, so the output
        // never carries null from this path.
        return bundle.getString("KEY_SETTINGS_MESSAGE", "");
    }

    /**
     * Maps the API reply back to the submitted address, so the success chain can store and emit
     * the address rather than the response body.
     */
    private Observable<String> updateSettingsEmail(final String email)
    {
        return this.mApiOnce
                .updateSettingsEmail(email)
                .compose(Transformers.pipeApiErrorsTo(this.mUpdateSettingsEmailError))
                .compose(Transformers.neverError())
                .map(empty -> email);
    }

    /**
     * Updates the locally held user, so a later initUserMe reads the new address without a fetch.
     */
    private void refreshUser(final String email)
    {
        this.mAnalytics.track(Events.SETTINGS_TRACK_EMAIL_MODIFIED);
        this.mShowLoadingDialog.onNext(false);
        this.mCurrentUser.updateEmail(email);
    }

    /**
     * Shared by the logout, deactivation and deletion flows. It clears login-signup state, the
     * event store, the current user, the local database, shared preferences and the Facebook
     * login, and disconnects the chat socket.
     */
    private void logoutClean()
    {
        this.mCurrentLoginSignup.clear();
        this.mEventStore.clear();
        this.mCurrentUser.logout();
        this.mOnceDB.clearDb();
        this.mSharedPrefsUtils.clearSharedPrefs();
        LoginManager.getInstance().logOut();
        this.mChatHelper.disconnect();
    }

    /**
     * Runs inside the disable chain after a successful request, so the loading dialog and OK
     * tracking cover only the success path.
     */
    private void logoutAfterDisableAccount()
    {
        this.mShowLoadingDialog.onNext(false);
        this.mAnalytics.track(Events.SETTINGS_TRACK_DEACTIVATE_CHOICE, "result", "OK");
        this.logoutClean();
    }

    /**
     * Builds one choice per key in the config's disable-reasons map, in the key set's iteration
     * order. Each value is cast to String and upper-cased in the default locale, and the icon is
     * set to 0. For example, "Other" becomes "OTHER". An empty map yields an empty list, and a
     * non-String value throws ClassCastException.
     */
    private List<MultiChoiceDialogFragment.ChoiceValue> buildDeactivateMyAccountChoices()
    {
        final Set<String> disableKeys               = this.mCurrentAppConfig.disableReasons().keySet();
        final List<MultiChoiceDialogFragment.ChoiceValue> choiceValues  = new ArrayList<>();

        for (final String key : disableKeys)
        {
            final MultiChoiceDialogFragment.ChoiceValue choiceValue = new MultiChoiceDialogFragment.ChoiceValue();
            choiceValue.key = key;
            choiceValue.text = ((String) this.mCurrentAppConfig.disableReasons().get(key)).toUpperCase(Locale.getDefault());
            choiceValue.resourceDrawable = 0;

            choiceValues.add(choiceValue);
        }
        return choiceValues;
    }

    /**
     * API errors are routed to mDisableUserError, so the success chain downstream sees only
     * successful responses.
     */
    private Observable<ResponseBody> disableAccount(final String id)
    {
        return this.mApiOnce.disableUser(id)
                .compose(Transformers.pipeApiErrorsTo(this.mDisableUserError))
                .compose(Transformers.neverError());
    }

    /**
     * Same pattern as disableAccount, with errors routed to mDeleteAccountError.
     */
    private Observable<ResponseBody> deleteAccount(String id)
    {
        return this.mApiOnce.deleteUser(id)
                .compose(Transformers.pipeApiErrorsTo(this.mDeleteAccountError))
                .compose(Transformers.neverError());
    }
}
