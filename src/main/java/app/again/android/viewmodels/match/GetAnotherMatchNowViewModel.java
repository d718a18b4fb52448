/*
 * Drives a screen that lists users who can be picked for another match. UI calls push values into
 * subjects, and the view observes the resulting streams through getOutputs and getErrors.
 * fetchUsers loads the first page and fetchNext appends more pages; both page by an offset that
 * grows by the size of each returned page, and isFetching keeps load-more requests from
 * overlapping. After a pick, a payment success event from the UI bus removes the picked row and
 * emits a match for a dialog. Like and pass taps mark the match and hand it to the pass-or-like
 * helper, and the dialog calls choose between an explain dialog, an unlock dialog or closing.
 */
package app.again.android.viewmodels.match;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.EventUIPredicate;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.GetAnotherMatchNowSuccessUIEvent;
import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.BooleanUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.UserMe;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.webservices.jsonmodels.UsersEnvelope;
import app.again.android.viewmodels.match.errors.GetAnotherMatchNowViewModelErrors;
import app.again.android.viewmodels.match.inputs.GetAnotherMatchNowViewModelInputs;
import app.again.android.viewmodels.match.outputs.GetAnotherMatchNowViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * One object serves as inputs, outputs and errors, so the three getters below all return this.
 */
public final class GetAnotherMatchNowViewModel extends ActivityViewModel implements GetAnotherMatchNowViewModelErrors, GetAnotherMatchNowViewModelInputs, GetAnotherMatchNowViewModelOutputs {

    /**
     * Offset for the next page request, advanced in fetchMatchNowUsers by each successful page's
     * size. For example, after pages of 20 and 15 users the next request uses offset 35.
     */
    private int mOffset;

    @Override
    public final void onBackClicked() {
        // mBack is this same subject, so back() emits true at once; as a PublishSubject it replays
        // nothing to observers that subscribe later.
        mBackClick.onNext(true);
    }

    @Override
    public final void openGetAnotherMatchClicked() {}
    @Override
    public final void openProfileClicked() {
        // mShowUserProfileDetails is this same subject, so each call reaches
        // showUserProfileDetails unchanged.
        mShowUserProfileDetailsClick.onNext(true);
    }
    @Override
    public final void openPickTomorrowClicked() {}
    @Override
    public final void onMatchDialogFragmentDisappeared(Match lastMatch) {}
    @Override
    public final void fetchNext() {
        // Ignored unless isFetching currently holds false, so a call is dropped while a page is
        // loading and also before any fetch has finished.
        mFetchNext.onNext(true);
    }
    @Override
    public final void onMatchLikedFirstClick(Match match) {}
    @Override
    public final void onMatchPassedFirstClick(Match match) {}
    @Override
    public final void onMatchLiked(Match match) {
        // The like pipeline in the constructor sets the liked flag on the match before passing it
        // to the pass-or-like helper.
        mLikeMatchClick.onNext(match);
    }
    @Override
    public final void onMatchLikedWithMessage(Match match) {
        // Forwarded unchanged through startLikeMessageFlow; no state is touched here.
        mLikeMessageMatchClick.onNext(match);
    }
    @Override
    public final void onMatchPassed(Match match) {
        // The pass pipeline sets the passed flag, then calls the helper with the match's current
        // liked flag as its second argument.
        mPassedMatchClick.onNext(match);
    }

    @Override
    public final void onClickPickMatch(int position, User user) {
        // The position goes into a BehaviorSubject so it can still be read when a payment success
        // event arrives later. Each new pick overwrites it.
        mPositionUserToDelete.onNext(position);
        // Observers of startGetAnotherMatchNowFlow receive this user after the start event is
        // tracked.
        mPickMatchClick.onNext(user);
    }

    @Override
    public final void couldDisplayExplainDialog() {
        // Feeds two pipelines. The explain dialog is considered only when the unlock feature is
        // disabled in the app config, and the unlock dialog only when it is enabled.
        mCouldDisplayExplainDialog.onNext(true);
    }

    @Override
    public final void onDialogDisappear(boolean isFeatureUnlock) {
        // Only false leads to closeDueToFeatureNotUnlock; true is dropped.
        mIsFeatureUnlock.onNext(isFeatureUnlock);
    }

    public final GetAnotherMatchNowViewModelInputs getInputs() {
        return this;
    }

    public final GetAnotherMatchNowViewModelOutputs getOutputs() {
        return this;
    }

    public final GetAnotherMatchNowViewModelErrors getErrors() {
        return this;
    }

    //INPUTS
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();

    //OUTPUTS
    private final Observable<Boolean> mBack = (Observable) mBackClick;

    //ERRORS
    private final PublishSubject<ErrorEnvelope> mFetchMatchNowUsersError = PublishSubject.create();

    //INPUTS
    private final PublishSubject<Boolean> mFetchUsers = PublishSubject.create();

    @Override
    public final void fetchUsers() {
        // Marks fetching, then loads a page at the current offset. switchMap drops the result of a
        // still-running request when this is called again. The page replaces the whole list in
        // mPickUsers, and showEmptyListViews reports whether it was empty.
        mFetchUsers.onNext(true);
    }

    /**
     * API errors go to mFetchMatchNowUsersError, and neverError keeps them from ending the stream,
     * so a failed request emits nothing here. The error subscriber then resets isFetching, and
     * mOffset moves only on success.
     */
    private final Observable<List<User>> fetchMatchNowUsers(int offset) {
        final Observable usersWithOffset =
                mApiOnce.fetchMatchNowUsers(offset)
                        .compose((ObservableTransformer) Transformers.pipeApiErrorsTo(mFetchMatchNowUsersError))
                        .compose((ObservableTransformer) Transformers.neverError())
                        .map((Function<UsersEnvelope, List<User>>) UsersEnvelope::getUsers)
                        .doOnNext((Consumer<List<User>>) __ -> mOffset += __.size());

        return usersWithOffset;
    }

    private final PublishSubject<Boolean> mFetchNext;
    private final PublishSubject<Integer> mDeleteUserAtPosition;
    private final PublishSubject<User> mPickMatchClick;
    /**
     * Set only from the first-page pipeline; appended pages do not update it.
     */
    private final PublishSubject<Boolean> mShowEmptyListViews;
    private final PublishSubject<Match> mShowMatchDialog;
    private final PublishSubject<Match> mLikeMessageMatchClick;
    private final PublishSubject<Match> mLikeMatchClick;
    private final PublishSubject<Match> mPassedMatchClick;
    private final PublishSubject<Boolean> mCouldDisplayExplainDialog;
    /**
     * Emits 400 ms after couldDisplayExplainDialog, only while the stored tutorial count is zero.
     * The count is raised before the delay, so a second call within that window is already
     * filtered out.
     */
    private final PublishSubject<Boolean> mShowExplainDialog;
    private final PublishSubject<Boolean> mIsFeatureUnlock;
    /**
     * Emits true each time the dialog reports that the feature was not unlocked.
     */
    private final PublishSubject<Boolean> mCloseDueToFeatureNotUnlock;
    private final PublishSubject<Boolean> mShowUserProfileDetailsClick;
    /**
     * For each UserMe that the current-user stream emits after a call and that passes the lock
     * check, emits true after 400 ms.
     */
    private final PublishSubject<Boolean> mShowUnlockFeatureDialog;
    /**
     * Holds the full list currently shown. New subscribers to pickUsers get the latest list at
     * once, and load-more reads it to append to it.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<User>> mPickUsers;
    /**
     * True while a page request is in flight. It is reset to false after a successful page from
     * either pipeline or after an API error.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> isFetching;
    /**
     * Position of the last picked row. A payment success event is acted on only once this has a
     * value.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> mPositionUserToDelete;
    /**
     * The analytics call runs inside doOnNext, so the event is tracked once for every subscriber
     * for each picked user.
     */
    private final Observable<User> mStartGetAnotherMatchNowFlow;
    private final Observable<Boolean> mShowUserProfileDetails;
    private final Observable<Match> mStartLikeMessageFlow;
    private final ApiOnceType mApiOnce;
    private final CurrentUserType mCurrentUser;
    private final Analytics mAnalytics;
    private final AndroidLifecycleScopeProvider scopeProvider;

    private final Environment environment;
    private final SharedPrefsUtils mSharedPrefsUtils;
    private final RxEventUIBus mRxEventUIBus;
    private final PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final EventStoreType mEventStore;

    public final Environment getEnvironment() {
        return environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return scopeProvider;
    }

    /**
     * All collaborators come from the environment. Every subscription made here is bound with
     * AutoDispose to scopeProvider, so each one ends with that lifecycle scope. The screen-view
     * event is tracked once per instance.
     */
    public GetAnotherMatchNowViewModel(final Environment environment, final AndroidLifecycleScopeProvider scopeProvider) {
        super();
        this.environment = environment;

        this.scopeProvider = scopeProvider;

        mFetchNext = PublishSubject.create();
        mDeleteUserAtPosition = PublishSubject.create();
        mPickMatchClick = PublishSubject.create();
        mShowEmptyListViews = PublishSubject.create();

        mShowMatchDialog = PublishSubject.create();

        mLikeMessageMatchClick = PublishSubject.create();
        mLikeMatchClick = PublishSubject.create();
        mPassedMatchClick = PublishSubject.create();
        mCouldDisplayExplainDialog = PublishSubject.create();
        mShowExplainDialog = PublishSubject.create();
        mIsFeatureUnlock = PublishSubject.create();
        mCloseDueToFeatureNotUnlock = PublishSubject.create();
        mShowUserProfileDetailsClick = PublishSubject.create();
        mShowUnlockFeatureDialog = PublishSubject.create();
        mPickUsers = io.reactivex.subjects.BehaviorSubject.create();

        isFetching = io.reactivex.subjects.BehaviorSubject.create();
        mPositionUserToDelete = io.reactivex.subjects.BehaviorSubject.create();
        mApiOnce = environment.getApiOnce();
        mCurrentUser = environment.getCurrentUser();
        mAnalytics = environment.getAnalytics();
        mRxEventUIBus = environment.getRxEventUIBus();
        mPassOrLikeHandlingHelper = environment.getPassOrLikeHandlingHelper();
        mSharedPrefsUtils = environment.getSharedPrefsUtils();
        mCurrentAppConfig = environment.getCurrentAppConfig();
        mEventStore = environment.getEventStore();

        mStartGetAnotherMatchNowFlow = mPickMatchClick.doOnNext((Consumer<User>) __ -> mAnalytics.track(Events.PREMIUMS_TRACK_NEW_GET_ANOTHER_STARTED));
        mStartLikeMessageFlow = mLikeMessageMatchClick;
        // Next come two page pipelines that share isFetching and mOffset. fetchUsers always starts
        // a request, while fetchNext starts one only when isFetching is false.
        mShowUserProfileDetails = mShowUserProfileDetailsClick;

        //analytics
        mAnalytics.track(Events.PREMIUMS_SCREEN_NEW_GET_ANOTHER_MATCH);

        ((ObservableSubscribeProxy) mFetchUsers.doOnNext((Consumer<Boolean>) __ -> isFetching.onNext(true))
                .switchMap((Function<Boolean, io.reactivex.Observable<List<User>>>) __ -> fetchMatchNowUsers(mOffset))
                .doOnNext((Consumer<List<User>>) __ -> mShowEmptyListViews.onNext(__.isEmpty()))
                .doOnNext((Consumer<List<User>>) __ -> isFetching.onNext(false))
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<List<User>>) mPickUsers::onNext);

        ((ObservableSubscribeProxy) mFetchNext.filter((io.reactivex.functions.Predicate<Boolean>) __ -> Boolean.FALSE.equals(isFetching.getValue()))
                .doOnNext((Consumer<Boolean>) __ -> isFetching.onNext(true))
                .switchMap((Function<Boolean, io.reactivex.Observable<List<User>>>) __ -> fetchMatchNowUsers(mOffset))
                .map((Function<List<User>, List<User>>) __ -> {
                    // A load-more page is appended to the list already shown, so a first page must
                    // have been delivered. Without one this throws, and the error ends this
                    // load-more subscription.
                    final List<User> users = mPickUsers.getValue();
                    if (users == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }

                    // Concatenates the old list and the new page, then keeps the first occurrence
                    // of each equal user in order. For example, [A, B] plus [B, C] gives [A, B,
                    // C], while mOffset still grows by 2.
                    return CollectionsKt.distinct((Iterable) CollectionsKt.plus((Iterable) users, (Iterable) __));
                })
                .doOnNext((Consumer<List<User>>) __ -> isFetching.onNext(false))
                .doOnNext((Consumer<List<User>>) __ -> mAnalytics.track(Events.PREMIUMS_TRACK_NEW_GET_ANOTHER_LOAD_MORE))
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<List<User>>) mPickUsers::onNext);

        ((ObservableSubscribeProxy) mFetchMatchNowUsersError
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<ErrorEnvelope>) __ -> isFetching.onNext(false));

        ((ObservableSubscribeProxy) mRxEventUIBus.inAppPayment()
                .toObservable()
                .filter((io.reactivex.functions.Predicate<InAppPaymentUIEvent>) EventUIPredicate::isGetAnotherMatchNowSuccess)
                .filter((io.reactivex.functions.Predicate<InAppPaymentUIEvent>) __ -> ObjectUtils.isNotNull(mPositionUserToDelete.getValue()))
                .doOnNext((Consumer<InAppPaymentUIEvent>) (__ -> {
                    // The row is removed before the match is extracted for showMatchDialog. The
                    // stored position is not cleared, so it stays set until the next pick.
                    mDeleteUserAtPosition.onNext(mPositionUserToDelete.getValue());
                }))
                .map((Function<InAppPaymentUIEvent, GetAnotherMatchNowSuccessUIEvent>) (__ -> (GetAnotherMatchNowSuccessUIEvent)__))
                .map((Function<GetAnotherMatchNowSuccessUIEvent, Match>) (__ -> __.getMatch()))
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<Match>) mShowMatchDialog::onNext);

        //Like
        ((ObservableSubscribeProxy) mLikeMatchClick
                .doOnNext((Consumer<Match>) (__ -> __.setLiked(true)))
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<Match>) __ -> mPassOrLikeHandlingHelper.passOrLikeAction(__, __.isLiked()));

        //Pass
        ((ObservableSubscribeProxy) mPassedMatchClick
                .doOnNext((Consumer<Match>) (__ -> __.setPassed(true)))
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<Match>) __ -> mPassOrLikeHandlingHelper.passOrLikeAction(__, __.isLiked()));

        //Explain dialog
        ((ObservableSubscribeProxy) mCouldDisplayExplainDialog
                .filter((io.reactivex.functions.Predicate<Boolean>) __ -> !FeaturesPredicate.isUnlockFeatureEnable(mCurrentAppConfig.features()))
                .filter((io.reactivex.functions.Predicate<Boolean>) __ -> mSharedPrefsUtils.getTutoGetAnotherMatchNowDisplayCount() == 0)
                .doOnNext((Consumer<Boolean>) __ -> mSharedPrefsUtils.increaseTutoGetAnotherMatchNowDisplayCount())
                .delay(400L, TimeUnit.MILLISECONDS, environment.getScheduler())
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<Boolean>) __ -> mShowExplainDialog.onNext(true));

        //Feature unlock dialog
        ((ObservableSubscribeProxy) mCouldDisplayExplainDialog
                .filter((io.reactivex.functions.Predicate<Boolean>) __ -> FeaturesPredicate.isUnlockFeatureEnable(mCurrentAppConfig.features()))
                .flatMap((Function<Boolean, io.reactivex.Observable<UserMe>>) __ -> mCurrentUser.toObservable())
                .filter((io.reactivex.functions.Predicate<UserMe>) __ -> FeaturesPredicate.isFeatureGetAnotherMatchLock(mCurrentAppConfig.features(), mEventStore, __))
                .delay(400L, TimeUnit.MILLISECONDS, environment.getScheduler())
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<UserMe>) __ -> mShowUnlockFeatureDialog.onNext(true));

        //Close or not
        ((ObservableSubscribeProxy) mIsFeatureUnlock
                .filter((io.reactivex.functions.Predicate<Boolean>) BooleanUtils::isFalse)
                .as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider)))
                .subscribe((Consumer<Boolean>) __ -> mCloseDueToFeatureNotUnlock.onNext(true));
    }

    @Override
    public final Observable<Boolean> back() {
        // Emits true for each onBackClicked call.
        return mBack;
    }

    @Override
    public final Observable<List<User>> pickUsers() {
        // Returned as the BehaviorSubject itself, so a view that subscribes after a load still
        // receives the current list.
        return mPickUsers;
    }

    @Override
    public final Observable<User> startGetAnotherMatchNowFlow() {
        // Emits for each onClickPickMatch call, after the pick position has been stored.
        return mStartGetAnotherMatchNowFlow;
    }

    @Override
    public final Observable<Integer> deleteUserAtPosition() {
        // Emits the stored pick position when a matching payment success event arrives.
        return mDeleteUserAtPosition;
    }

    @Override
    public final Observable<Boolean> showEmptyListViews() {
        return mShowEmptyListViews;
    }

    @Override
    public final Observable<Match> showMatchDialog() {
        // Emits the match carried by a payment success event, right after the row deletion is
        // emitted.
        return mShowMatchDialog;
    }

    @Override
    public final Observable<Match> startLikeMessageFlow() {
        return mStartLikeMessageFlow;
    }

    @Override
    public final Observable<Boolean> showExplainDialog() {
        return mShowExplainDialog;
    }

    @Override
    public final Observable<Boolean> showUnlockFeatureDialog() {
        // Fires only when the unlock feature is enabled and the lock check passes for the current
        // user.
        return mShowUnlockFeatureDialog;
    }

    @Override
    public final Observable<Boolean> showUserProfileDetails() {
        return mShowUserProfileDetails;
    }

    @Override
    public final Observable<Boolean> closeDueToFeatureNotUnlock() {
        return mCloseDueToFeatureNotUnlock;
    }

    @Override
    public final Observable<ErrorEnvelope> fetchMatchNowUsersError() {
        // Also read internally to reset isFetching, so a failed page lets fetchNext run again.
        return mFetchMatchNowUsersError;
    }
}
