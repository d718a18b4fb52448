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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.uber.autodispose.m;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.p;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.a.g;

public final class GetAnotherMatchNowViewModel extends ActivityViewModel implements GetAnotherMatchNowViewModelErrors, GetAnotherMatchNowViewModelInputs, GetAnotherMatchNowViewModelOutputs {

    /**
     * Running count of users loaded so far. It is used as the offset of the next page request and
     * is only advanced by fetchMatchNowUsers.
     */
    private int mOffset;

    @Override
    public final void onBackClicked() {
        mBackClick.onNext(true);
    }

    @Override
    public final void openGetAnotherMatchClicked() {}
    @Override
    public final void openProfileClicked() {
        mShowUserProfileDetailsClick.onNext(true);
    }
    @Override
    public final void openPickTomorrowClicked() {}
    @Override
    public final void onMatchDialogFragmentDisappeared(Match lastMatch) {}
    @Override
    public final void fetchNext() {
        mFetchNext.onNext(true);
    }
    @Override
    public final void onMatchLikedFirstClick(Match match) {}
    @Override
    public final void onMatchPassedFirstClick(Match match) {}
    @Override
    public final void onMatchLiked(Match match) {
        mLikeMatchClick.onNext(match);
    }
    @Override
    public final void onMatchLikedWithMessage(Match match) {
        mLikeMessageMatchClick.onNext(match);
    }
    @Override
    public final void onMatchPassed(Match match) {
        mPassedMatchClick.onNext(match);
    }

    @Override
    public final void onClickPickMatch(int position, User user) {
        // The position is stored before the pick is emitted, so it is already set when the pick
        // flow starts and a payment success event can look it up.
        mPositionUserToDelete.onNext(position);
        mPickMatchClick.onNext(user);
    }

    /**
     * One signal feeds two exclusive branches chosen by the unlock feature flag. When the flag is
     * off, the explain dialog is shown only if it has never been shown before; the count is
     * incremented first, so it appears at most once. When the flag is on, the unlock dialog is
     * shown only while the feature is locked for the current user. Both branches wait 400 ms
     * before emitting.
     */
    @Override
    public final void couldDisplayExplainDialog() {
        mCouldDisplayExplainDialog.onNext(true);
    }

    @Override
    public final void onDialogDisappear(boolean isFeatureUnlock) {
        mIsFeatureUnlock.onNext(isFeatureUnlock);
    }

    /**
     * The view model is its own inputs, outputs and errors facade; these getters only narrow the
     * type.
     */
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
    private final b_2<Boolean> mBackClick = b_2.c();

    //OUTPUTS
    private final j<Boolean> mBack = (j) mBackClick;

    //ERRORS
    private final b_2<ErrorEnvelope> mFetchMatchNowUsersError = b_2.c();

    //INPUTS
    private final b_2<Boolean> mFetchUsers = b_2.c();

    @Override
    public final void fetchUsers() {
        mFetchUsers.onNext(true);
    }

    /**
     * Fetches one page starting at offset. API errors are piped into the error subject and
     * swallowed, so the chain stays alive. mOffset then advances by the page size: after pages of
     * 20 and 15 users, the next call asks for offset 35. An empty page leaves mOffset unchanged.
     */
    private final j<List<User>> fetchMatchNowUsers(int offset) {
        final j usersWithOffset =
                mApiOnce.fetchMatchNowUsers(offset)
                        .a((p) Transformers.pipeApiErrorsTo(mFetchMatchNowUsersError))
                        .a((p) Transformers.neverError())
                        .b((f<UsersEnvelope, List<User>>) UsersEnvelope::getUsers)
                        .b((e<List<User>>) __ -> mOffset += __.size());

        return usersWithOffset;
    }

    /**
     * Click-style signals use subjects with no replay, so a subscriber sees only events emitted
     * after it subscribes. The list, fetching flag and pending delete position use subjects that
     * keep their latest value, which the constructor reads synchronously.
     */
    private final b_2<Boolean> mFetchNext;
    private final b_2<Integer> mDeleteUserAtPosition;
    private final b_2<User> mPickMatchClick;
    private final b_2<Boolean> mShowEmptyListViews;
    private final b_2<Match> mShowMatchDialog;
    private final b_2<Match> mLikeMessageMatchClick;
    private final b_2<Match> mLikeMatchClick;
    private final b_2<Match> mPassedMatchClick;
    private final b_2<Boolean> mCouldDisplayExplainDialog;
    private final b_2<Boolean> mShowExplainDialog;
    private final b_2<Boolean> mIsFeatureUnlock;
    private final b_2<Boolean> mCloseDueToFeatureNotUnlock;
    private final b_2<Boolean> mShowUserProfileDetailsClick;
    private final b_2<Boolean> mShowUnlockFeatureDialog;
    private final io.reactivex.h.a_2<List<User>> mPickUsers;
    private final io.reactivex.h.a_2<Boolean> isFetching;
    private final io.reactivex.h.a_2<Integer> mPositionUserToDelete;
    private final j<User> mStartGetAnotherMatchNowFlow;
    private final j<Boolean> mShowUserProfileDetails;
    private final j<Match> mStartLikeMessageFlow;
    private final ApiOnceType mApiOnce;
    private final CurrentUserType mCurrentUser;
    private final Analytics mAnalytics;
    private final a_2 scopeProvider;

    private final Environment environment;
    private final SharedPrefsUtils mSharedPrefsUtils;
    private final RxEventUIBus mRxEventUIBus;
    private final PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final EventStoreType mEventStore;

    public final Environment getEnvironment() {
        return environment;
    }

    public final a_2 getScopeProvider() {
        return scopeProvider;
    }

    /**
     * Wires every input subject to its output. Each subscription is bound to scopeProvider, so it
     * is disposed with that lifecycle. The screen view is tracked once per instance.
     */
    public GetAnotherMatchNowViewModel(final Environment environment, final a_2 scopeProvider) {
        super();
        this.environment = environment;

        this.scopeProvider = scopeProvider;

        mFetchNext = b_2.c();
        mDeleteUserAtPosition = b_2.c();
        mPickMatchClick = b_2.c();
        mShowEmptyListViews = b_2.c();

        mShowMatchDialog = b_2.c();

        mLikeMessageMatchClick = b_2.c();
        mLikeMatchClick = b_2.c();
        mPassedMatchClick = b_2.c();
        mCouldDisplayExplainDialog = b_2.c();
        mShowExplainDialog = b_2.c();
        mIsFeatureUnlock = b_2.c();
        mCloseDueToFeatureNotUnlock = b_2.c();
        mShowUserProfileDetailsClick = b_2.c();
        mShowUnlockFeatureDialog = b_2.c();
        mPickUsers = io.reactivex.h.a_2.c();

        isFetching = io.reactivex.h.a_2.c();
        mPositionUserToDelete = io.reactivex.h.a_2.c();
        mApiOnce = environment.getApiOnce();
        mCurrentUser = environment.getCurrentUser();
        mAnalytics = environment.getAnalytics();
        mRxEventUIBus = environment.getRxEventUIBus();
        mPassOrLikeHandlingHelper = environment.getPassOrLikeHandlingHelper();
        mSharedPrefsUtils = environment.getSharedPrefsUtils();
        mCurrentAppConfig = environment.getCurrentAppConfig();
        mEventStore = environment.getEventStore();

        mStartGetAnotherMatchNowFlow = mPickMatchClick.b((e<User>) __ -> mAnalytics.track(Events.PREMIUMS_TRACK_NEW_GET_ANOTHER_STARTED));
        mStartLikeMessageFlow = mLikeMessageMatchClick;
        mShowUserProfileDetails = mShowUserProfileDetailsClick;

        //analytics
        mAnalytics.track(Events.PREMIUMS_SCREEN_NEW_GET_ANOTHER_MATCH);

        ((o) mFetchUsers.b((e<Boolean>) __ -> isFetching.onNext(true))
                .d((f<Boolean, io.reactivex.j<List<User>>>) __ -> fetchMatchNowUsers(mOffset))
                .b((e<List<User>>) __ -> mShowEmptyListViews.onNext(__.isEmpty()))
                .b((e<List<User>>) __ -> isFetching.onNext(false))
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<List<User>>) mPickUsers::onNext);

        ((o) mFetchNext.a((io.reactivex.c.j<Boolean>) __ -> !isFetching.d())
                .b((e<Boolean>) __ -> isFetching.onNext(true))
                .d((f<Boolean, io.reactivex.j<List<User>>>) __ -> fetchMatchNowUsers(mOffset))
                .b((f<List<User>, List<User>>) __ -> {
                    // Load-more appends the new page to the list already emitted, so pickUsers
                    // always carries the full accumulated list. This throws if no first page has
                    // been emitted yet, because there is nothing to append to.
                    final List<User> users = mPickUsers.d();
                    if (users == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }

                    return g.c((Iterable) g.a((Iterable) users, (Iterable) __));
                })
                .b((e<List<User>>) __ -> isFetching.onNext(false))
                .b((e<List<User>>) __ -> mAnalytics.track(Events.PREMIUMS_TRACK_NEW_GET_ANOTHER_LOAD_MORE))
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<List<User>>) mPickUsers::onNext);

        ((o) mFetchMatchNowUsersError
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<ErrorEnvelope>) __ -> isFetching.onNext(false));

        ((o) mRxEventUIBus.inAppPayment()
                .toObservable()
                .a((io.reactivex.c.j<InAppPaymentUIEvent>) EventUIPredicate::isGetAnotherMatchNowSuccess)
                .a((io.reactivex.c.j<InAppPaymentUIEvent>) __ -> ObjectUtils.isNotNull(mPositionUserToDelete.d()))
                .b((e<InAppPaymentUIEvent>) (__ -> {
                    // The deleted position is the last one stored by onClickPickMatch. The filter
                    // above drops the payment event while no pick has happened yet, so a null
                    // never reaches the delete output.
                    mDeleteUserAtPosition.onNext(mPositionUserToDelete.d());
                }))
                .b((f<InAppPaymentUIEvent, GetAnotherMatchNowSuccessUIEvent>) (__ -> (GetAnotherMatchNowSuccessUIEvent)__))
                .b((f<GetAnotherMatchNowSuccessUIEvent, Match>) (__ -> __.getMatch()))
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<Match>) mShowMatchDialog::onNext);

        //Like
        ((o) mLikeMatchClick
                .b((e<Match>) (__ -> __.setLiked(true)))
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<Match>) __ -> mPassOrLikeHandlingHelper.passOrLikeAction(__, __.isLiked()));

        //Pass
        ((o) mPassedMatchClick
                .b((e<Match>) (__ -> __.setPassed(true)))
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<Match>) __ -> mPassOrLikeHandlingHelper.passOrLikeAction(__, __.isLiked()));

        //Explain dialog
        ((o) mCouldDisplayExplainDialog
                .a((io.reactivex.c.j<Boolean>) __ -> !FeaturesPredicate.isUnlockFeatureEnable(mCurrentAppConfig.features()))
                .a((io.reactivex.c.j<Boolean>) __ -> mSharedPrefsUtils.getTutoGetAnotherMatchNowDisplayCount() == 0)
                .b((e<Boolean>) __ -> mSharedPrefsUtils.increaseTutoGetAnotherMatchNowDisplayCount())
                .b(400L, TimeUnit.MILLISECONDS, environment.getScheduler())
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<Boolean>) __ -> mShowExplainDialog.onNext(true));

        //Feature unlock dialog
        ((o) mCouldDisplayExplainDialog
                .a((io.reactivex.c.j<Boolean>) __ -> FeaturesPredicate.isUnlockFeatureEnable(mCurrentAppConfig.features()))
                .a((f<Boolean, io.reactivex.j<UserMe>>) __ -> mCurrentUser.toObservable())
                .a((io.reactivex.c.j<UserMe>) __ -> FeaturesPredicate.isFeatureGetAnotherMatchLock(mCurrentAppConfig.features(), mEventStore, __))
                .b(400L, TimeUnit.MILLISECONDS, environment.getScheduler())
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<UserMe>) __ -> mShowUnlockFeatureDialog.onNext(true));

        //Close or not
        ((o) mIsFeatureUnlock
                .a((io.reactivex.c.j<Boolean>) BooleanUtils::isFalse)
                .a((k) c.a((m) this.scopeProvider)))
                .a((e<Boolean>) __ -> mCloseDueToFeatureNotUnlock.onNext(true));
    }

    @Override
    public final j<Boolean> back() {
        return mBack;
    }

    @Override
    public final j<List<User>> pickUsers() {
        return mPickUsers;
    }

    @Override
    public final j<User> startGetAnotherMatchNowFlow() {
        return mStartGetAnotherMatchNowFlow;
    }

    @Override
    public final j<Integer> deleteUserAtPosition() {
        return mDeleteUserAtPosition;
    }

    @Override
    public final j<Boolean> showEmptyListViews() {
        return mShowEmptyListViews;
    }

    @Override
    public final j<Match> showMatchDialog() {
        return mShowMatchDialog;
    }

    @Override
    public final j<Match> startLikeMessageFlow() {
        return mStartLikeMessageFlow;
    }

    @Override
    public final j<Boolean> showExplainDialog() {
        return mShowExplainDialog;
    }

    @Override
    public final j<Boolean> showUnlockFeatureDialog() {
        return mShowUnlockFeatureDialog;
    }

    @Override
    public final j<Boolean> showUserProfileDetails() {
        return mShowUserProfileDetails;
    }

    @Override
    public final j<Boolean> closeDueToFeatureNotUnlock() {
        return mCloseDueToFeatureNotUnlock;
    }

    @Override
    public final j<ErrorEnvelope> fetchMatchNowUsersError() {
        return mFetchMatchNowUsersError;
    }
}
