/*
 * Drives the splash screen: one fetchNeededDatas call reads the stored login state. When logged
 * in, it loads the user, app config, prices and paywall data in parallel. When logged out, it
 * loads only the app config and then routes to login/signup. Inputs enter through PublishSubjects
 * wired once in the constructor, and results leave through launchNextActivity (carrying the
 * paywall data) or launchLoginSignupFlow. Each request hands its failures to error subjects whose
 * subscribers retry the whole pass after 500 ms, log the user out, or only record analytics. Every
 * subscription is bound to the given scope provider.
 */
package app.again.android.viewmodels;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.PayWallData;
import app.again.android.libs.PayWallState;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.BooleanUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.Prices;
import app.again.android.models.UserMe;
import app.again.android.models.appconfig.AppConfig;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class SplashScreenViewModel extends ActivityViewModel implements SplashScreenViewModelErrors,
  SplashScreenViewModelInputs, SplashScreenViewModelOutputs {
  /**
   * Trigger for a full pass; each emission re-reads the login state, so a retry follows whichever
   * branch the current state selects.
   */
  private final PublishSubject<Boolean> mFetchNeededDatas = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<Boolean> mFetchLogoutData = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<Boolean> mFetchLogoutDataSuccessfully = io.reactivex.subjects.PublishSubject.create();
  /**
   * Fans out to four separate requests, each subscribed only through the combineLatest below.
   */
  private final PublishSubject<Boolean> mFetchLoggedInDatas = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<Boolean> mLaunchLoginSignupFlow = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<PayWallData> mLaunchNextActivity = io.reactivex.subjects.PublishSubject.create();
  /**
   * Fed only through the Transformers pipes in the fetch methods; the constructor's subscribers
   * turn these into a retry, a logout or an analytics event.
   */
  private final PublishSubject<ErrorEnvelope> mFetchUserMeError = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mDataError = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mPricesError = io.reactivex.subjects.PublishSubject.create();
  /**
   * Shared by fetchUserMe, fetchData and fetchPrices, so a network failure in any of them takes
   * one path, which retries only when prices are already held.
   */
  private final PublishSubject<Throwable> mNetworkError = io.reactivex.subjects.PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mFetchPayWallDataApiError = io.reactivex.subjects.PublishSubject.create();
  /**
   * Typed views of this same object for callers.
   */
  public final SplashScreenViewModelInputs inputs = this;
  public final SplashScreenViewModelOutputs outputs = this;
  public final SplashScreenViewModelErrors errors = this;
  private final Analytics mAnalytics;
  private final ApiOnceType mApiOnce;
  private final CurrentPricesType mCurrentPrices;
  private final CurrentUserType mCurrentUser;
  private final SharedPrefsUtils mSharedPrefsUtils;
  private final CrashReporterType mCrashReporter;
  private final BillingType mBilling;


  public SplashScreenViewModel(final Environment environment, final AndroidLifecycleScopeProvider scopeProvider) {
    super();
    this.mAnalytics = environment.getAnalytics();
    this.mApiOnce = environment.getApiOnce();
    this.mCurrentPrices = environment.getCurrentPrices();
    this.mCurrentUser = environment.getCurrentUser();
    this.mSharedPrefsUtils = environment.getSharedPrefsUtils();
    this.mCrashReporter = environment.getCrashReporter();
    this.mBilling = environment.getBilling();

    final SplashScreenViewModel model = this;

    // Logged-in branch; the logged-out branch below evaluates isUserLoggedIn again, separately,
    // for the same emission.
    model.mFetchNeededDatas
      .map(__ -> model.isUserLoggedIn())
      .filter((Predicate<Boolean>) BooleanUtils::isTrue)
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> model.mFetchLoggedInDatas.onNext(true));

    // switchMap drops a pending response when a new trigger arrives, so only the latest attempt
    // reaches the combine.
    final io.reactivex.Observable<UserMe> userMeFlow = model.mFetchLoggedInDatas
      .switchMap(__ -> model.fetchUserMe())
      .doOnNext(model::refreshUserInfos);

    // The received config is stored in the environment's current app config before it reaches
    // combineLatest.
    final io.reactivex.Observable<AppConfig> dataFlow = model.mFetchLoggedInDatas
      .switchMap(__ -> model.fetchData())
      .doOnNext(environment.getCurrentAppConfig()::refresh);

    final io.reactivex.Observable<Prices> pricesFlow = model.mFetchLoggedInDatas
      .switchMap(__ -> model.fetchPrices())
      .doOnNext(model::refreshPrices);

    final io.reactivex.Observable<PayWallData> payWallFlow = model.mFetchLoggedInDatas
      .switchMap(__ -> model.fetchPayWallData());

    // Paywall API errors only record a KO event and schedule no retry, so combineLatest waits
    // until payWallFlow has emitted at least once.
    model.mFetchPayWallDataApiError
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(payWallError -> {
        model.mAnalytics.track(Events.PAYWALL_TRACK_GET_PAYWALL_STATE, "result", "KO");
      });

    // Launches the next screen once every logged-in request has answered
    ((ObservableSubscribeProxy) io.reactivex.Observable.combineLatest(
      userMeFlow,
      dataFlow,
      pricesFlow,
      payWallFlow,
      (userMe, data, prices, payWallData) -> payWallData
    ).doOnNext(payWallData -> {
      // combineLatest emits once all four flows hold a value and again whenever any of them emits
      // later, for example after a retry refetches userMe, so this event and the launch can
      // repeat.
      model.mAnalytics.track(Events.PAYWALL_TRACK_GET_PAYWALL_STATE, "result", "OK");
      model.trackPaywallStatus(payWallData);
    }).as(AutoDispose.autoDisposable(scopeProvider)))
      .subscribe((Consumer<PayWallData>) model.mLaunchNextActivity::onNext);

    // Logged-out branch: only the app config is fetched before the login/signup flow opens.
    model.mFetchNeededDatas
      .map(__ -> model.isUserLoggedIn())
      .filter((Predicate<Boolean>) BooleanUtils::isFalse)
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> model.mFetchLogoutData.onNext(true));

    // A failed config fetch here goes to mDataError, whose retry re-runs the login check after 500
    // ms.
    model.mFetchLogoutData
      .switchMap(__ -> model.fetchData())
      .doOnNext(environment.getCurrentAppConfig()::refresh)
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> model.mFetchLogoutDataSuccessfully.onNext(true));

    model.mFetchLogoutDataSuccessfully
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> model.mLaunchLoginSignupFlow.onNext(true));

    // Every retry passes through a 500 ms delay on the environment's scheduler and then restarts
    // from mFetchNeededDatas.
    final PublishSubject<Boolean> retrySubject = PublishSubject.create();
    retrySubject
      .delay(500, TimeUnit.MILLISECONDS, environment.getScheduler())
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> model.mFetchNeededDatas.onNext(true));
    // Errors for which isNotUnauthorized holds retry; unauthorized ones take the logout path
    // below.
    model.mFetchUserMeError
      .filter((Predicate<ErrorEnvelope>) ErrorEnvelope::isNotUnauthorized)
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> retrySubject.onNext(true));

    // Logout runs before the preferences and the local database are cleared, and login/signup
    // opens only after all three steps.
    model.mFetchUserMeError
      .filter((Predicate<ErrorEnvelope>) ErrorEnvelope::isUnauthorized)
      .doOnNext(__ -> {
        model.mCurrentUser.logout();
      })
      .doOnNext(__ -> {
        model.mSharedPrefsUtils.clearSharedPrefs();
      })
      .doOnNext(__ -> {
        environment.getOnceDB().clearDb();
      })
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> model.mLaunchLoginSignupFlow.onNext(true));

    model.mDataError
      .filter((Predicate<ErrorEnvelope>) ErrorEnvelope::isNotUnauthorized)
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> retrySubject.onNext(true));

    // A prices error retries only when prices are already held, and billing is notified before the
    // retry is scheduled; with no held prices nothing further happens.
    model.mPricesError
      .filter((Predicate<ErrorEnvelope>) ErrorEnvelope::isNotUnauthorized)
      .filter((Predicate<ErrorEnvelope>) __ -> model.mCurrentPrices.prices() != null)
      .doOnNext(__ -> model.mBilling.backendPricesReady())
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> retrySubject.onNext(true));

    // Same condition as for prices errors, applied to network errors from any of the three
    // fetches.
    model.mNetworkError
      .filter((Predicate<Throwable>) __ -> model.mCurrentPrices.prices() != null)
      .doOnNext(__ -> model.mBilling.backendPricesReady())
      .as(AutoDispose.autoDisposable(scopeProvider))
      .subscribe(__ -> retrySubject.onNext(true));
  }


  @Override
  public void fetchNeededDatas() {
    // Each call starts one full pass; overlapping calls are resolved by the switchMaps, which keep
    // only the latest requests.
    this.mFetchNeededDatas.onNext(true);
  }

  @Override
  public io.reactivex.Observable<PayWallData> launchNextActivity() {
    return this.mLaunchNextActivity;
  }

  @Override
  public io.reactivex.Observable<Boolean> launchLoginSignupFlow() {
    return this.mLaunchLoginSignupFlow;
  }

  private boolean isUserLoggedIn() {
    return this.mCurrentUser.isLoggedIn();
  }


  /**
   * Hands mFetchUserMeError and mNetworkError to the Transformers pipes, the only places these
   * subjects are fed.
   */
  private io.reactivex.Observable<UserMe> fetchUserMe() {
    return this.mApiOnce.fetchUserMe()
      .compose(Transformers.pipeApiErrorsTo(mFetchUserMeError))
      .compose(Transformers.pipeErrorsTo(this.mNetworkError));
  }

  /**
   * Used by both branches, so config errors from either one reach mDataError.
   */
  private io.reactivex.Observable<AppConfig> fetchData() {
    return this.mApiOnce.fetchData()
      .compose(Transformers.pipeApiErrorsTo(this.mDataError))
      .compose(Transformers.pipeErrorsTo(this.mNetworkError));
  }

  private io.reactivex.Observable<Prices> fetchPrices() {
    return this.mApiOnce.fetchPrices()
      .compose(Transformers.pipeApiErrorsTo(this.mPricesError))
      .compose(Transformers.pipeErrorsTo(this.mNetworkError));
  }

  /**
   * initUser receives the user stored before this response, since refresh runs after it.
   */
  private void refreshUserInfos(final UserMe userMe) {
    this.mCrashReporter.initUser(this.mCurrentUser.getUser());
    this.mCurrentUser.refresh(userMe);
  }

  /**
   * Backend prices are stored before billing is notified that they are ready.
   */
  private void refreshPrices(final Prices prices) {
    this.mCurrentPrices.setBackendPrices(prices);
    this.mBilling.backendPricesReady();
  }

  /**
   * Unlike the other fetches, no error is sent to mNetworkError; API errors lead only to the KO
   * event.
   */
  private io.reactivex.Observable<PayWallData> fetchPayWallData() {
    return this.mApiOnce.fetchPayWallData()
      .compose(Transformers.pipeApiErrorsTo(this.mFetchPayWallDataApiError))
      .compose(Transformers.neverError());
  }

  private void trackPaywallStatus(PayWallData payWallData) {
    // Only the ACTIVE state records the subscription-active event; other states are not tracked.
    if (payWallData.getPayWallState() == PayWallState.ACTIVE) {
      this.mAnalytics.track(Events.PAYWALL_TRACK_MY_SUB_IS_ACTIVE);
    }
  }

}
