/*
 * Drives the signup step that creates the account, logs the user in and fetches a first match. One
 * chain runs in order: a create-user request, then login, then the match fetch; the local matches
 * subject then fans out to branches. If the list has matches, the view model sequences title
 * animations with the fragment, each step waiting for the view to report the previous one ended.
 * If the list is empty or the fetch fails, it goes to the next step, which refreshes the profile
 * and opens the main screen. Failed user creations are retried three times automatically before
 * the error is handed to the view.
 */
package app.again.android.viewmodels.signup;

import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ListUtils;
import app.again.android.models.UserMe;
import app.again.android.models.match.Match;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.webservices.jsonmodels.MatchesEnvelope;
import app.again.android.viewmodels.signup.errors.SignupStepMatchFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.SignupStepMatchFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepMatchFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * View model for the signup match step. Every stream is wired in the constructor, and the
 * interface methods below only push values into those subjects or expose them.
 */
public class SignupStepMatchFragmentViewModel extends FragmentViewModel implements
        SignupStepMatchFragmentViewModelErrors, SignupStepMatchFragmentViewModelInputs,
        SignupStepMatchFragmentViewModelOutputs {

    /**
     * All three views point at this same instance, so callers reach inputs, outputs and errors
     * through typed handles on one object.
     */
    public final SignupStepMatchFragmentViewModelInputs inputs = this;
    public final SignupStepMatchFragmentViewModelOutputs outputs = this;
    public final SignupStepMatchFragmentViewModelErrors errors = this;

    /**
     * Internal trigger set only when the fetched list is non-empty; it starts the delayed title
     * animation sequence.
     */
    private final PublishSubject<Boolean> mShouldLaunchAnimation = PublishSubject.create();
    private final PublishSubject<Boolean> mStartTitleAnimation = PublishSubject.create();
    private final PublishSubject<Boolean> mEndTitleAnimationChangePosition = PublishSubject.create();
    private final PublishSubject<Boolean> mEndTitleAnimationChangeAlpha = PublishSubject.create();
    private final PublishSubject<Boolean> mEndTitleAnimationChangeTextAndAlpha = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchTitleAnimationChangeAlpha = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchTitleAnimationChangeTextAndAlpha = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchTitleAnimationChangePosition = PublishSubject.create();
    /**
     * Fed by createUser, retryCreateUser and the automatic retry stream, so every creation attempt
     * goes through the same chain.
     */
    private final PublishSubject<Boolean> mCreateUser = PublishSubject.create();
    /**
     * Receives API failures from submit; the two subscriptions at the end of the constructor split
     * it by count into automatic retries and a snackbar.
     */
    private final PublishSubject<ErrorEnvelope> mCreateUserError = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mFetchFirstMatchError = PublishSubject.create();
    private final PublishSubject<List<Match>> mMatches = PublishSubject.create();
    private final PublishSubject<Match> mLikeMatchClick = PublishSubject.create();
    private final PublishSubject<Match> mPassMatchClick = PublishSubject.create();
    /**
     * Reached from three places: an empty match list, a failed match fetch, or the match dialog
     * disappearing. Each emission leads to a launch of the main screen.
     */
    private final PublishSubject<Boolean> mShowNextStep = PublishSubject.create();
    private final PublishSubject<Match> mLikeMessageClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEndCountdownAnimation = PublishSubject.create();
    private final PublishSubject<Match> mShowLikeHelp = PublishSubject.create();
    private final PublishSubject<Match> mShowPassHelp = PublishSubject.create();
    private final PublishSubject<Boolean> mLaunchMainActivity = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mDisplaySnackBarError = PublishSubject.create();

    private final CurrentLoginSignupType mCurrentSignup;
    private final CurrentUserType mCurrentUser;
    private final io.reactivex.Scheduler mScheduler;
    private final ApiOnceType mApiOnce;
    private final PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;
    private final Analytics mAnalytics;
    private final OnceDBType mOnceDB;

    private final Observable<Boolean> mClearBackgroundActivity;
    private final Observable<Boolean> mLaunchVideo;
    private final Observable<Match> mStartLikeMessageFlow;

    public SignupStepMatchFragmentViewModel(final Environment environment,
                                            final AndroidLifecycleScopeProvider lifecycle) {
        mCurrentSignup = environment.getCurrentLoginSignup();
        mCurrentUser = environment.getCurrentUser();
        mApiOnce = environment.getApiOnce();
        mScheduler = environment.getScheduler();
        mPassOrLikeHandlingHelper = environment.getPassOrLikeHandlingHelper();
        mAnalytics = environment.getAnalytics();
        mOnceDB = environment.getOnceDB();

        // The end of the position animation is exposed as the launchVideo output without further
        // steps.
        mLaunchVideo = mEndTitleAnimationChangePosition;
        mClearBackgroundActivity = mStartTitleAnimation;
        mStartLikeMessageFlow = mLikeMessageClick;

        // Sent once per view model construction, as the screen-view event for this step.
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_GET_FIRST_MATCH,
                "flow", mCurrentSignup.getFlow());

        // Local hub for fetched envelopes. As a PublishSubject it only reaches subscribers already
        // attached, so every branch below subscribes before the first createUser call can emit.
        final PublishSubject<MatchesEnvelope> matches = PublishSubject.create();

        final PublishSubject<Pair<UserMe, String>> userMe = PublishSubject.create();

        // switchMap drops an in-flight creation request when a new attempt arrives, so only the
        // latest attempt's result reaches userMe and is tracked as a successful registration.
        mCreateUser
                .switchMap(click -> submit())
                .doOnNext(meUserPair -> {
                    mAnalytics.trackRegister(
                            mCurrentSignup.getId(),
                            meUserPair.getFirst(),
                            mCurrentSignup.getFlow()
                    );
                })
                .doOnNext(meUserPair -> {
                    mAnalytics.track(
                            Events.SIGNUP_V2_TRACK_CREATE_USER_RESULT,
                            "flow", mCurrentSignup.getFlow(),
                            "result", "OK"
                    );
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(userMe::onNext);

        // login runs in doOnNext, so the user is stored before switchMap starts the match fetch; a
        // new login replaces any fetch still running.
        userMe
                .doOnNext(meUserPair -> {
                    login(meUserPair.getFirst(), meUserPair.getSecond());
                })
                .switchMap(meUserPair -> fetchFirstMatch())
                .doOnNext(envelope -> {
                    mAnalytics.track(
                            Events.SIGNUP_V2_TRACK_GET_FIRST_MATCH_RESULT,
                            "flow", mCurrentSignup.getFlow(),
                            "result", String.valueOf(envelope.getMatches().size())
                    );
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(matches::onNext);

        // Empty list branch: after a one second delay on the injected scheduler the step is
        // skipped and the main screen is launched. A scheduler supplied by the environment can
        // control this delay.
        matches
                .map(MatchesEnvelope::getMatches)
                .filter(ListUtils::isEmpty)
                .delay(1000, TimeUnit.MILLISECONDS, mScheduler)
                .doOnNext(list -> {
                    mAnalytics.track(
                            Events.SIGNUP_V2_TRACK_GO_TO_MAIN_SCREEN,
                            "flow", mCurrentSignup.getFlow()
                    );
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(list -> mShowNextStep.onNext(true));

        // Non-empty list branch, which starts the animation sequence instead of leaving the step.
        matches
                .map(MatchesEnvelope::getMatches)
                .filter(ListUtils::isNotEmpty)
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(list -> mShouldLaunchAnimation.onNext(true));

        // Sequence with matches: one second after the fetch, the alpha animation is launched; its
        // end launches text and alpha; its end, one second later, launches the position animation;
        // its end is launchVideo. Each step waits for the fragment to report the previous one
        // ended.
        mShouldLaunchAnimation
                .delay(1000, TimeUnit.MILLISECONDS, mScheduler)
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(launch -> mLaunchTitleAnimationChangeAlpha.onNext(true));

        mEndTitleAnimationChangeAlpha
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(ended -> mLaunchTitleAnimationChangeTextAndAlpha.onNext(true));

        mEndTitleAnimationChangeTextAndAlpha
                .delay(1000, TimeUnit.MILLISECONDS, mScheduler)
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(ended -> mLaunchTitleAnimationChangePosition.onNext(true));

        // Matches reach fetchMatchSuccessfully only through the takeWhen transformer keyed on the
        // countdown end. The list is checked for emptiness again after that, so an empty envelope
        // never reaches the view.
        matches
                .compose(Transformers.takeWhen(mEndCountdownAnimation))
                .map(MatchesEnvelope::getMatches)
                .filter(ListUtils::isNotEmpty)
                .doOnNext(list -> {
                    mAnalytics.track(Events.SIGNUP_V2_SCREEN_FIRST_MATCH);
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(mMatches::onNext);

        // The match object itself is flagged as liked before the helper call, so isLiked() is true
        // when passOrLikeAction runs.
        mLikeMatchClick
                .doOnNext(match -> {
                    match.setLiked(true);
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(match -> mPassOrLikeHandlingHelper.passOrLikeAction(match, match.isLiked()));

        // The passed flag is set on the match, and the helper receives match.isLiked() as its
        // second argument.
        mPassMatchClick
                .doOnNext(match -> {
                    match.setPassed(true);
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(match -> mPassOrLikeHandlingHelper.passOrLikeAction(match, match.isLiked()));

        // On a failed match fetch the KO result is tracked at once; one second later the step is
        // left as if the list were empty.
        mFetchFirstMatchError
                .doOnNext(envelope -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_GET_FIRST_MATCH_RESULT,
                            "flow", mCurrentSignup.getFlow(),
                            "result", "KO",
                            "error", envelope.getError()
                    );
                })
                .delay(1000, TimeUnit.MILLISECONDS, mScheduler)
                .doOnNext(envelope -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_GO_TO_MAIN_SCREEN,
                            "flow", mCurrentSignup.getFlow());
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(envelope -> mShowNextStep.onNext(true));

        // The user profile is fetched again and refreshed locally before the main screen is
        // opened; since errors are suppressed, a failed fetch skips the refresh and the main
        // screen is still launched from this path.
        mShowNextStep
                .switchMap(show -> fetchUserMe()
                        .doOnNext(mCurrentUser::refresh)
                        .map(me -> true)
                        .defaultIfEmpty(true))
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(launch -> mLaunchMainActivity.onNext(true));

        // The first three creation errors trigger an automatic retry
        mCreateUserError
                .take(3L)
                .debounce(1L, TimeUnit.SECONDS)
                .doOnNext(envelope -> {
                    // take(3) lets through only the first three errors over the view model's life,
                    // and debounce keeps just the last one in any one second burst. For example,
                    // errors at 0 ms and 400 ms give a single retry about one second after the
                    // second. If the third error completes take, the pending one is still emitted.
                    // Without a scheduler argument, debounce uses the RxJava computation
                    // scheduler, not mScheduler.
                    mAnalytics.track(
                            Events.SIGNUP_V2_TRACK_CREATE_USER_RESULT,
                            "flow", mCurrentSignup.getFlow(),
                            "result", "KO",
                            "error", "Auto retry: " + envelope.getError()
                    );
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(envelope -> mCreateUser.onNext(true));

        // Later errors are shown to the user, who can retry manually
        mCreateUserError
                .skip(3L)
                .doOnNext(envelope -> {
                    // From the fourth error on, every failure is tracked, reported with the
                    // current stack trace, and passed to createUserError for the view to display.
                    mAnalytics.track(
                            Events.SIGNUP_V2_TRACK_CREATE_USER_RESULT,
                            "flow", mCurrentSignup.getFlow(),
                            "result", "KO",
                            "error", "Final retry: " + envelope.getError()
                    );
                })
                .doOnNext(envelope -> {
                    OLog.reportText(
                            "Error create user display snackbar to retry",
                            Thread.currentThread().getStackTrace()
                    );
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(lifecycle))
                .subscribe(mDisplaySnackBarError::onNext);
    }

    @Override
    public void startTitleAnimationChangePosition() {
        mStartTitleAnimation.onNext(true);
    }

    @Override
    public void endTitleAnimationChangePosition() {
        mEndTitleAnimationChangePosition.onNext(true);
    }

    @Override
    public void endTitleAnimationChangeAlpha() {
        mEndTitleAnimationChangeAlpha.onNext(true);
    }

    @Override
    public void endTitleAnimationChangeTextAndAlpha() {
        mEndTitleAnimationChangeTextAndAlpha.onNext(true);
    }

    @Override
    public void createUser() {
        mCreateUser.onNext(true);
    }

    @Override
    public void endCountdownAnimation() {
        mEndCountdownAnimation.onNext(true);
    }

    /**
     * Same as createUser; a manual retry goes through the same switchMap chain and can still be
     * followed by further errors in the snackbar stream, since the count is never reset.
     */
    @Override
    public void retryCreateUser() {
        mCreateUser.onNext(true);
    }

    @Override
    public void onMatchLikedWithMessage(Match likedMatch) {
        mLikeMessageClick.onNext(likedMatch);
    }

    @Override
    public void onMatchLikedFirstClick(Match likedMatch) {
        mShowLikeHelp.onNext(likedMatch);
    }

    @Override
    public void onMatchPassedFirstClick(Match passedMatch) {
        mShowPassHelp.onNext(passedMatch);
    }

    @Override
    public void onMatchLiked(Match likedMatch) {
        mLikeMatchClick.onNext(likedMatch);
    }

    @Override
    public void onMatchPassed(Match passedMatch) {
        mPassMatchClick.onNext(passedMatch);
    }

    /**
     * Tracked and sent straight to mShowNextStep with no delay, unlike the empty-list and
     * fetch-error paths.
     */
    @Override
    public void onMatchDialogFragmentDisappeared(Match match) {
        mAnalytics.track(Events.SIGNUP_V2_TRACK_GO_TO_MAIN_SCREEN, "flow", mCurrentSignup.getFlow());
        mShowNextStep.onNext(true);
    }

    @Override
    public Observable<Boolean> clearBackgroundActivity() {
        return mClearBackgroundActivity;
    }

    @Override
    public Observable<Boolean> launchTitleAnimationChangeAlpha() {
        return mLaunchTitleAnimationChangeAlpha;
    }

    @Override
    public Observable<Boolean> launchTitleAnimationChangeTextAndAlpha() {
        return mLaunchTitleAnimationChangeTextAndAlpha;
    }

    @Override
    public Observable<Boolean> launchTitleAnimationChangePosition() {
        return mLaunchTitleAnimationChangePosition;
    }

    @Override
    public Observable<Boolean> launchVideo() {
        return mLaunchVideo;
    }

    @Override
    public Observable<List<Match>> fetchMatchSuccessfully() {
        return mMatches;
    }

    @Override
    public Observable<Match> startLikeMessageFlow() {
        return mStartLikeMessageFlow;
    }

    @Override
    public Observable<Boolean> launchNextStep() {
        return mLaunchMainActivity;
    }

    /**
     * doOnNext is added on each call, so each subscriber to the returned observable tracks the
     * help screen once per emitted match.
     */
    @Override
    public Observable<Match> showLikHelp() {
        return mShowLikeHelp.doOnNext(match -> {
            mAnalytics.track(Events.SIGNUP_V2_SCREEN_LIKE_HELP);
        });
    }

    @Override
    public Observable<Match> showPassHelp() {
        return mShowPassHelp.doOnNext(match -> {
            mAnalytics.track(Events.SIGNUP_V2_SCREEN_PASS_HELP);
        });
    }

    @Override
    public Observable<ErrorEnvelope> createUserError() {
        return mDisplaySnackBarError;
    }

    /**
     * The transformer given mCreateUserError is how a failed request reaches the retry and
     * snackbar streams, rather than ending the mCreateUser chain.
     */
    private Observable<Pair<UserMe, String>> submit() {
        return mApiOnce
                .createUser(mCurrentSignup.getId())
                .compose(Transformers.pipeApiErrorsTo(mCreateUserError))
                .compose(Transformers.neverError());
    }

    private void login(UserMe userPush, String firebaseToken) {
        mCurrentUser.login(userPush, firebaseToken);
    }

    /**
     * createMatchesInDB runs before the envelope is returned to the caller, so the database is
     * written before the matches subject sees the list. Fetch failures go to
     * mFetchFirstMatchError.
     */
    private Observable<MatchesEnvelope> fetchFirstMatch() {
        return mApiOnce
                .fetchMatches()
                .compose(Transformers.pipeApiErrorsTo(mFetchFirstMatchError))
                .compose(Transformers.neverError())
                .doOnNext(this::createMatchesInDB);
    }

    /**
     * Failures are not piped anywhere; the defaultIfEmpty in the caller keeps a failed fetch from
     * blocking the main screen launch.
     */
    private Observable<UserMe> fetchUserMe() {
        return mApiOnce
                .fetchUserMe()
                .compose(Transformers.neverError());
    }

    /**
     * Stores the next match timestamp, then each match's user before the match itself. An empty
     * list only updates the timestamp.
     */
    private void createMatchesInDB(MatchesEnvelope matchesEnvelope) {
        mCurrentUser.updateNextMatchTimestamp(matchesEnvelope.getNextMatchTime());
        for (Match match : matchesEnvelope.getMatches()) {
            mOnceDB.createOrUpdateUser(match.getUser());
            mOnceDB.createOrUpdateMatch(match);
        }
    }
}
