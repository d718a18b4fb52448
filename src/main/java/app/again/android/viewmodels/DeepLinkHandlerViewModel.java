/*
 * Routes incoming deeplink intents to screen-opening outputs, but only after user, app-config and
 * price data have been loaded or their failures handled. The activity calls fetchDatasNeeded() to
 * start the three fetches and domainUrl() to set the app's own domain. Each intent URI is first
 * rewritten (crown push payloads, domain stripping) and then published on one internal subject.
 * Many filtered subscriptions each match one host, and sometimes a path or query shape, and emit
 * on a dedicated PublishSubject exposed through the outputs interface. Any host outside getHosts()
 * falls back to open().
 */
package app.again.android.viewmodels;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.Prices;
import app.again.android.models.UserMe;
import app.again.android.models.appconfig.AppConfig;
import app.again.android.models.chat.CrownsReceivedPushInfo;
import app.again.android.models.chat.Message;
import app.again.android.models.user.UserVoucherResult;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.websocket.ChatHelper;

import com.facebook.login.LoginManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own inputs, outputs and errors implementation; every subscription is bound to the
 * lifecycle passed to the constructor through AutoDispose.
 */
public class DeepLinkHandlerViewModel extends ActivityViewModel
    implements DeepLinkHandlerViewModelErrors, DeepLinkHandlerViewModelInputs, DeepLinkHandlerViewModelOutputs {

  /**
   * Host names compared case-insensitively against Uri.getHost() in the routing branches; every
   * host routed below must also be added in getHosts().
   */
  public static final String MAGIC_LINK_DEV_HOST = "magic-link-dev";
  public static final String MATCH_HOST = "match";
  public static final String SETTINGS_HOST = "settings";
  public static final String PICK_TOMORROW_HOST = "picktomorrow";
  public static final String RATES_HOST = "rates";
  public static final String CONNECTIONS_HOST = "connections";
  public static final String CHAT_HOST = "chat";
  public static final String MATCH_HISTORY_HOST = "matchhistory";
  public static final String CONNECTION_HOST = "connection";
  public static final String PROFILE_HOST = "profile";
  public static final String MATCH_DETAILS_HOST = "matchdetails";
  public static final String WALLET_HOST = "wallet";
  public static final String MATCH_PREFERENCES_HOST = "match-preferences";
  public static final String PROFILE_DETAILS_HOST = "profile-details";
  public static final String CONTACT_US_HOST = "contact-us";
  public static final String DESCRIPTION_HOST = "description";
  public static final String LIKES_HOST = "likes";
  public static final String URL_HOST = "url";
  public static final String QUERY_PARAM_MESSAGE = "message";
  public static final String QUERY_PARAM_LINK = "link";
  public static final String QUERY_PARAM_MATCH_ID = "matchId";
  public static final String SOURCE_CHAT_REQUEST = "request";
  public static final String REDEEM_HOST = "redeem";
  public static final String SUBSCRIPTION_HOST = "subscription";
  public static final String LOGIN_HOST = "login";
  public static final String EDIT_PICTURES_HOST = "edit-pictures";
  public static final String NEW_RATING_HOST = "new-rating";
  public static final String PICK_LOCATION_HOST = "pick-location";
  public static final String SOURCE_LIKE_MESSAGE = "like";
  public static final String QUERY_PASS_REASON = "pass_reason";
  public static final String QUERY_PARAM_TOKEN = "token";
  public static final String QUERY_PARAM_CROWNS = "crowns";

  private final ApiOnceType mApiOnce;
  private final CurrentUserType mCurrentUser;
  private final CurrentPricesType mCurrentPrices;
  private final CrashReporterType mCrashReporter;
  private final BillingType mBilling;
  private final Analytics mAnalytics;
  private final SharedPrefsUtils mSharedPrefsUtils;
  private final CurrentLoginSignupType mCurrentLoginSignup;
  private final OnceDBType mOnceDB;
  private final ChatHelper mChatHelper;

  /**
   * Each emission starts one round of the user, app-config and price fetches in the constructor.
   */
  private final PublishSubject<Boolean> mFetchDatasNeeded = PublishSubject.create();

  private final PublishSubject<UserVoucherResult> mUseVoucherSuccessfully = PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mUseVoucherError = PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mFetchUserMeError = PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mDataError = PublishSubject.create();
  private final PublishSubject<ErrorEnvelope> mPricesError = PublishSubject.create();
  private final PublishSubject<Throwable> mNetworkError = PublishSubject.create();

  private final PublishSubject<Boolean> mOpen = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenSplashScreen = PublishSubject.create();
  private final PublishSubject<HashMap<String, String>> mOpenWebView = PublishSubject.create();
  private final PublishSubject<String> mOpenMatch = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenInApp = PublishSubject.create();
  private final PublishSubject<Irrelevant> mOpenTopRating = PublishSubject.create();
  private final PublishSubject<Irrelevant> mOpenNewRating = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenProfile = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenMatchHistory = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenChatConnections = PublishSubject.create();
  private final PublishSubject<String> mOpenChatRequest = PublishSubject.create();
  private final PublishSubject<String> mOpenLikeMessage = PublishSubject.create();
  private final PublishSubject<String> mOpenChat = PublishSubject.create();
  private final PublishSubject<String> mOpenNewChat = PublishSubject.create();
  private final PublishSubject<String> mOpenSettings = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenDescription = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenPickTomorrow = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenRating = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenContactUs = PublishSubject.create();
  private final PublishSubject<String> mOpenEditPictures = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenProfileDetails = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenMatchPreferences = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenPickLocation = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenSubscriptionTrial = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenSubscription = PublishSubject.create();
  private final PublishSubject<Boolean> mOpenWelcome = PublishSubject.create();
  private final PublishSubject<Integer> mOpenCrownGift = PublishSubject.create();

  // Domain of the app's own links, stripped from incoming deeplinks
  private final BehaviorSubject<String> mDomainUrl = BehaviorSubject.create();

  /**
   * The same instance seen through three narrower interfaces, so callers only reach the side they
   * need.
   */
  public final DeepLinkHandlerViewModelInputs inputs = this;
  public final DeepLinkHandlerViewModelOutputs outputs = this;
  public final DeepLinkHandlerViewModelErrors errors = this;

  /**
   * Each call re-runs all three fetches; a second call produces another round of values into the
   * combineLatest below.
   */
  @Override
  public void fetchDatasNeeded() {
    mFetchDatasNeeded.onNext(true);
  }

  /**
   * The value is read synchronously by updateDeeplinkUri, so it must be set before an intent is
   * routed for domain stripping to take effect.
   */
  @Override
  public void domainUrl(@NonNull final String domainUrl) {
    mDomainUrl.onNext(domainUrl);
  }

  @Override
  public Observable<UserVoucherResult> consumeVoucherSuccessfully() {
    return mUseVoucherSuccessfully;
  }

  /**
   * Wires every reactive chain once; the subjects stay silent until intents, fetchDatasNeeded() or
   * domainUrl() feed them.
   */
  public DeepLinkHandlerViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
    mApiOnce = environment.getApiOnce();
    mCurrentUser = environment.getCurrentUser();
    mCurrentPrices = environment.getCurrentPrices();
    mCrashReporter = environment.getCrashReporter();
    mBilling = environment.getBilling();
    mAnalytics = environment.getAnalytics();
    mSharedPrefsUtils = environment.getSharedPrefsUtils();
    mOnceDB = environment.getOnceDB();
    mChatHelper = environment.getChatHelper();
    mCurrentLoginSignup = environment.getCurrentLoginSignup();

    // Logs every intent that carries data as soon as it arrives, before any fetch finishes and
    // before any URI rewriting.
    intent()
        .filter(intent -> ObjectUtils.isNotNull(intent.getData()))
        .map(intent -> intent.getData())
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(this.mAnalytics::trackDeeplinkOpen);

    // Gate for deeplink routing, fed both by a successful fetch round and by the delayed error
    // path.
    final PublishSubject<Boolean> datasFetched = PublishSubject.create();

    // combineLatest emits only once all three fetches have produced at least one value, and again
    // on each later value from any of them. concatMap runs fetches from repeated triggers one
    // after another per stream. A failing fetch yields no value, so a failure keeps this from
    // firing and the error subscriptions below take over.
    Observable
        .combineLatest(
            mFetchDatasNeeded
                .concatMap(ignore -> fetchUserMe())
                .doOnNext(this::refreshUserInfos),
            mFetchDatasNeeded.concatMap(ignore -> fetchData()).doOnNext(environment.getCurrentAppConfig()::refresh),
            mFetchDatasNeeded.concatMap(ignore -> fetchPrices()).doOnNext(this::refreshPrices),
            (unused, unus, unu) -> true)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(datasFetched::onNext);

    // Collects failures that should still let routing proceed; unauthorized errors never reach it.
    final PublishSubject<Boolean> retryTrigger = PublishSubject.create();

    // A user-me failure releases the gate only for a logged-in user and only when the error is not
    // unauthorized.
    mFetchUserMeError
        .filter(ErrorEnvelope::isNotUnauthorized)
        .filter(envelope -> mCurrentUser.isLoggedIn())
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(envelope -> retryTrigger.onNext(true));

    mDataError
        .filter(ErrorEnvelope::isNotUnauthorized)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(envelope -> retryTrigger.onNext(true));

    // If prices were stored earlier, billing is told prices are ready even though this fetch
    // failed, so it can go on with the stored ones.
    mPricesError
        .filter(ErrorEnvelope::isNotUnauthorized)
        .filter(envelope -> mCurrentPrices.prices() != null)
        .doOnNext(envelope -> mBilling.backendPricesReady())
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(envelope -> retryTrigger.onNext(true));

    // Non-API failures release the gate only when both stored prices and a logged-in user exist.
    mNetworkError
        .filter(e -> mCurrentPrices.prices() != null)
        .filter(e -> mCurrentUser.isLoggedIn())
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(e -> retryTrigger.onNext(true));

    // After 500 ms this only emits into datasFetched; nothing here calls the fetches again, so a
    // pending deeplink is routed with whatever data is already stored.
    retryTrigger
        .delay(500, TimeUnit.MILLISECONDS, environment.getScheduler()) // wait 0.5 sec
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(b -> datasFetched.onNext(true));

    // Shared source for every routing branch below; each URI is offered to all branches and the
    // host filters pick the matching ones.
    final PublishSubject<Uri> deeplinkUri = PublishSubject.create();

    // Routing uses the rewritten URI, so the tracked host is the one after crown-push replacement
    // and domain stripping, not necessarily the intent's raw host.
    intent()
        .compose(Transformers.takeWhen(datasFetched)) // Wait until the data has been fetched
        .filter(intent -> ObjectUtils.isNotNull(intent.getData()))
        .map(this::getDeeplinkFinalUri)
        .map(this::updateDeeplinkUri)
        .doOnNext(uri -> mAnalytics.track(Events.OTHERS_TRACK_DEEPLINK_OPENED, "host", uri.getHost()))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(deeplinkUri::onNext);

    deeplinkUri
        .filter(uri -> false) // Magic link handling is disabled
        .filter(uri -> uri.getHost().equalsIgnoreCase(MAGIC_LINK_DEV_HOST))
        .filter(uri -> StringUtils.isNotEmpty(uri.getQueryParameter(QUERY_PARAM_TOKEN)))
        .doOnNext(uri -> cleanAndLogout())
        .doOnNext(uri -> setMagicToken(uri.getQueryParameter(QUERY_PARAM_TOKEN)))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenSplashScreen.onNext(true));

    // Forwards the message and link query values under KEY_TEXT and KEY_URL; a missing parameter
    // is stored as a null value.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(URL_HOST))
        .map(this::getUrlParams)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenWebView::onNext);

    // A bare match link with no path opens the default screen; with a path it opens a specific
    // match below.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(MATCH_HOST))
        .filter(uri -> StringUtils.isEmpty(uri.getPath()))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpen.onNext(true));

    // For a URI whose host is match and whose path is /42, getParamPath yields "42".
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(MATCH_HOST))
        .filter(uri -> StringUtils.isNotEmpty(uri.getPath()))
        .map(this::getParamPath)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenMatch::onNext);

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(WALLET_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenInApp.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(LIKES_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenTopRating.onNext(Irrelevant.INSTANCE));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(NEW_RATING_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenNewRating.onNext(Irrelevant.INSTANCE));

    // The crowns query parameter splits profile links: without it the profile opens, with it the
    // crown gift opens with the parsed count.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(PROFILE_HOST))
        .filter(uri -> uri.getQueryParameter(QUERY_PARAM_CROWNS) == null)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenProfile.onNext(true));

    // A profile URI with query crowns=5 emits 5; getDeeplinkFinalUri produces this form for crown
    // push notifications.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(PROFILE_HOST))
        .filter(uri -> uri.getQueryParameter(QUERY_PARAM_CROWNS) != null)
        .map(uri -> Integer.valueOf(uri.getQueryParameter(QUERY_PARAM_CROWNS)))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenCrownGift::onNext);

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(MATCH_HISTORY_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenMatchHistory.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CONNECTIONS_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenChatConnections.onNext(true));

    // Chat links split by shape: no matchId query and no path segments opens the connections list,
    // as the connections host does.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CHAT_HOST))
        .filter(uri -> isChatDeeplinkEmpty(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenChatConnections.onNext(true));

    // Either a matchId query or exactly one path segment opens that chat; the query wins when both
    // are present.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CHAT_HOST))
        .filter(uri -> isChatMessage(uri))
        .map(uri -> this.getChatMatchId(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenChat::onNext);

    // Exactly two segments whose first is request yields the second as the id; for chat/request/99
    // it emits "99".
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CHAT_HOST))
        .filter(uri -> isChatRequest(uri))
        .map(uri -> this.getIdFromPathSegments(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenChatRequest::onNext);

    // Same two-segment shape as requests, but with like as the first segment.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CHAT_HOST))
        .filter(uri -> isLikeMessage(uri))
        .map(uri -> this.getIdFromPathSegments(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenLikeMessage::onNext);

    // Always emits a string; a missing message parameter becomes the empty string.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(SETTINGS_HOST))
        .map(this::getSettingsMessage)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenSettings::onNext);

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(DESCRIPTION_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenDescription.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(PICK_TOMORROW_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenPickTomorrow.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(RATES_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenRating.onNext(true));

    // Emits on the same subject as the match host, so openMatchDetails() receives ids from both
    // host names.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(MATCH_DETAILS_HOST))
        .filter(uri -> isMatchDetailNotEmpty(uri))
        .map(uri -> this.getMatchDetailId(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenMatch::onNext);

    // Requires a non-empty path, so a connection link without an id emits nothing.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CONNECTION_HOST))
        .filter(uri -> StringUtils.isNotEmpty(uri.getPath()))
        .map(uri -> this.getParamPath(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenNewChat::onNext);

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(CONTACT_US_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenContactUs.onNext(true));

    // Emits the pass_reason query value, or the empty string when it is absent.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(EDIT_PICTURES_HOST))
        .map(uri -> getReason(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mOpenEditPictures::onNext);

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(PROFILE_DETAILS_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenProfileDetails.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(MATCH_PREFERENCES_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenMatchPreferences.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(PICK_LOCATION_HOST))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenPickLocation.onNext(true));

    // Holds voucher codes taken from the path, so redeem/ABC yields the code "ABC".
    final PublishSubject<String> redeemPath = PublishSubject.create();
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(REDEEM_HOST))
        .filter(uri -> StringUtils.isNotEmpty(uri.getPath()))
        .map(uri -> this.getParamPath(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(redeemPath::onNext);

    // concatMap sends one voucher request at a time in arrival order; only successes reach
    // consumeVoucherSuccessfully().
    redeemPath
        .concatMap(this::userVoucher)
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(mUseVoucherSuccessfully::onNext);

    // Path /trial opens the trial offer; any other path, or none, opens the regular subscription
    // screen below.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(SUBSCRIPTION_HOST))
        .filter(uri -> isSubscriptionTrial(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenSubscriptionTrial.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(SUBSCRIPTION_HOST))
        .filter(uri -> isNotSubscriptionTrial(uri))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenSubscription.onNext(true));

    // Login links split on current session state: logged-in users go to the default screen, others
    // to the welcome flow.
    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(LOGIN_HOST))
        .filter(uri -> mCurrentUser.isLoggedIn())
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpen.onNext(true));

    deeplinkUri
        .filter(uri -> uri.getHost().equalsIgnoreCase(LOGIN_HOST))
        .filter(uri -> !mCurrentUser.isLoggedIn())
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(uri -> mOpenWelcome.onNext(true));

    // Hosts outside getHosts() are tracked as deeplink errors and fall back to the default screen.
    deeplinkUri
        .filter(uri -> isUnknownDeeplink(uri))
        .map(Uri::getHost)
        .doOnNext(host -> mAnalytics.track(Events.OTHERS_TRACK_DEEPLINK_ERROR, "host", host))
        .as(AutoDispose.autoDisposable(lifecycle))
        .subscribe(host -> mOpen.onNext(true));
  }

  @Override
  public Observable<Boolean> openSplashScreen() {
    return this.mOpenSplashScreen;
  }

  @Override
  public Observable<HashMap<String, String>> openWebView() {
    return this.mOpenWebView;
  }

  /**
   * Receives ids from both match and matchdetails links.
   */
  @Override
  public Observable<String> openMatchDetails() {
    return this.mOpenMatch;
  }

  @Override
  public Observable<Boolean> openInApp() {
    return this.mOpenInApp;
  }

  @Override
  public Observable<Irrelevant> openTopRating() {
    return this.mOpenTopRating;
  }

  @Override
  public Observable<Irrelevant> openNewRating() {
    return this.mOpenNewRating;
  }

  @Override
  public Observable<Boolean> openProfile() {
    return this.mOpenProfile;
  }

  /**
   * Emits the crown count parsed from the profile link's crowns parameter.
   */
  @Override
  public Observable<Integer> openCrownGift() {
    return this.mOpenCrownGift;
  }

  @Override
  public Observable<Boolean> openMatchHistory() {
    return this.mOpenMatchHistory;
  }

  @Override
  public Observable<Boolean> openChatConnections() {
    return this.mOpenChatConnections;
  }

  @Override
  public Observable<String> openChat() {
    return this.mOpenChat;
  }

  @Override
  public Observable<String> openNewChat() {
    return this.mOpenNewChat;
  }

  @Override
  public Observable<String> openChatRequest() {
    return this.mOpenChatRequest;
  }

  @Override
  public Observable<String> openLikeMessage() {
    return this.mOpenLikeMessage;
  }

  @Override
  public Observable<String> openSettings() {
    return this.mOpenSettings;
  }

  @Override
  public Observable<Boolean> openDescription() {
    return this.mOpenDescription;
  }

  @Override
  public Observable<Boolean> openPickTomorrow() {
    return this.mOpenPickTomorrow;
  }

  @Override
  public Observable<Boolean> openRating() {
    return this.mOpenRating;
  }

  @Override
  public Observable<Boolean> openContactUs() {
    return this.mOpenContactUs;
  }

  @Override
  public Observable<String> openEditPictures() {
    return this.mOpenEditPictures;
  }

  @Override
  public Observable<Boolean> openProfileDetails() {
    return this.mOpenProfileDetails;
  }

  @Override
  public Observable<Boolean> openMatchPreferences() {
    return this.mOpenMatchPreferences;
  }

  @Override
  public Observable<Boolean> openPickLocation() {
    return this.mOpenPickLocation;
  }

  @Override
  public Observable<Boolean> openSubscription() {
    return this.mOpenSubscription;
  }

  @Override
  public Observable<Boolean> openSubscriptionTrial() {
    return this.mOpenSubscriptionTrial;
  }

  /**
   * Default destination, used for bare match links, logged-in login links and unknown hosts.
   */
  @Override
  public Observable<Boolean> open() {
    return this.mOpen;
  }

  @Override
  public Observable<Boolean> openWelcome() {
    return this.mOpenWelcome;
  }

  /**
   * Receives API errors from voucher redemption; the redeem chain itself keeps running after them.
   */
  @Override
  public Observable<ErrorEnvelope> useVoucherError() {
    return mUseVoucherError;
  }

  /**
   * API errors are routed to mFetchUserMeError and other failures to mNetworkError, which feed the
   * retry filters in the constructor.
   */
  private Observable<UserMe> fetchUserMe() {
    return mApiOnce.fetchUserMe()
        .compose(Transformers.pipeApiErrorsTo(mFetchUserMeError))
        .compose(Transformers.pipeErrorsTo(mNetworkError));
  }

  /**
   * Same error split as fetchUserMe, with API errors going to mDataError.
   */
  private Observable<AppConfig> fetchData() {
    return mApiOnce.fetchData() // get data from backend
        .compose(Transformers.pipeApiErrorsTo(mDataError))
        .compose(Transformers.pipeErrorsTo(mNetworkError));
  }

  /**
   * Same error split, with API errors going to mPricesError.
   */
  private Observable<Prices> fetchPrices() {
    return mApiOnce.fetchPrices()
        .compose(Transformers.pipeApiErrorsTo(mPricesError))
        .compose(Transformers.pipeErrorsTo(mNetworkError));
  }

  /**
   * The crash reporter is given the user held before this refresh, since initUser runs before
   * refresh(userMe).
   */
  private void refreshUserInfos(@NonNull final UserMe userMe) {
    mCrashReporter.initUser(mCurrentUser.getUser());
    mCurrentUser.refresh(userMe);
  }

  /**
   * Billing is notified only after the new prices are stored.
   */
  private void refreshPrices(@NonNull final Prices prices) {
    mCurrentPrices.setBackendPrices(prices);
    mBilling.backendPricesReady();
  }

  /**
   * API errors go to mUseVoucherError and the result never errors, so one failed code does not end
   * the redeem chain for later links.
   */
  private Observable<UserVoucherResult> userVoucher(final String code) {
    return mApiOnce.useVoucher(code)
        .compose(Transformers.pipeApiErrorsTo(mUseVoucherError))
        .compose(Transformers.neverError());
  }

  @NonNull
  private Uri getDeeplinkFinalUri(Intent intent) {
    Bundle batchBundle = intent.getBundleExtra("batchPushPayload");
    Uri uri = intent.getData();
    if (batchBundle != null && OnceBatchInterceptor.isPushFromOurBackend(batchBundle)) {
      final Message message = OnceBatchInterceptor.parseMessage(batchBundle);
      if (message != null && OnceBatchInterceptor.isCrownNotification(message)) {
        CrownsReceivedPushInfo info = (CrownsReceivedPushInfo) message.getInfo();
        final int nbCrowns = info.getNb_crowns();
        uri = Uri.parse(message.getInfo().getScreen_uri() + "?crowns=" + nbCrowns);
      }
    }
    return ObjectUtils.requireNotNull(uri);
  }

  @NonNull
  private Uri updateDeeplinkUri(Uri uri) {
    // Strip the domain prefix from links pointing at the app's own domain
    if (uri.getHost() != null &&
        uri.getHost().equals(mDomainUrl.getValue()) &&
        uri.getPathSegments() != null &&
        uri.getPathSegments()
            .size() > 0
        ) {
      final String uriString = uri.toString()
          .replace(mDomainUrl.getValue() + "/", "");
      return Uri.parse(uriString);
    }
    return uri;
  }

  /**
   * Clears login/signup state, the session, the local database, shared preferences, the social
   * login session and the chat connection, in that order.
   */
  private void cleanAndLogout() {
    mCurrentLoginSignup.clear();
    mCurrentUser.logout();
    mOnceDB.clearDb();
    mSharedPrefsUtils.clearSharedPrefs();
    LoginManager.getInstance()
        .logOut();
    mChatHelper.disconnect();
  }

  /**
   * Stores the token as the current user's access token.
   */
  private void setMagicToken(String token) {
    mCurrentUser.setAccessToken(token);
  }

  /**
   * Builds the payload for openWebView(); keys are fixed strings the consumer must read back
   * unchanged.
   */
  private HashMap<String, String> getUrlParams(Uri uri) {
    final HashMap<String, String> parameters = new HashMap<>();
    parameters.put("KEY_TEXT", uri.getQueryParameter(QUERY_PARAM_MESSAGE));
    parameters.put("KEY_URL", uri.getQueryParameter(QUERY_PARAM_LINK));
    return parameters;
  }

  /**
   * The matchId query takes priority; otherwise a single path segment is the id, so
   * matchdetails/abc gives "abc" and matchdetails?matchId=7 gives "7". Anything else yields the
   * empty string.
   */
  @NonNull
  private String getMatchDetailId(Uri uri) {
    String id = "";
    if (uri.getQueryParameter(QUERY_PARAM_MATCH_ID) != null) {
      id = uri.getQueryParameter(QUERY_PARAM_MATCH_ID);
    } else if (uri.getPathSegments() != null && uri.getPathSegments().size() == 1) {
      id = uri.getPathSegments().get(0);
    }
    return id;
  }

  /**
   * Drops the leading slash of the path, so /42 gives "42" and /42/x gives "42/x"; callers check
   * for a non-empty path first.
   */
  private String getParamPath(Uri uri) {
    return uri.getPath().substring(1);
  }

  /**
   * Reads the second segment; callers call it only after isChatRequest or isLikeMessage confirm
   * exactly two segments.
   */
  @NonNull
  private String getIdFromPathSegments(Uri uri) {
    return uri.getPathSegments().get(1);
  }

  @NonNull
  private String getReviewMatchIdFromPathSegments(Uri uri) {
    return uri.getPathSegments().get(0);
  }

  /**
   * Same rule as getMatchDetailId: the matchId query first, then a lone path segment, else the
   * empty string.
   */
  @NonNull
  private String getChatMatchId(Uri uri) {
    String id = "";
    if (uri.getQueryParameter(QUERY_PARAM_MATCH_ID) != null) {
      id = uri.getQueryParameter(QUERY_PARAM_MATCH_ID);
    } else if (uri.getPathSegments() != null && uri.getPathSegments().size() == 1) {
      id = uri.getPathSegments().get(0);
    }
    return id;
  }

  /**
   * Never returns null, so mOpenSettings always gets a value.
   */
  @NonNull
  private String getSettingsMessage(Uri uri) {
    final String message = uri.getQueryParameter(QUERY_PARAM_MESSAGE);
    return message == null ? "" : message;
  }

  @NonNull
  private String getReason(Uri uri) {
    final String reason = uri.getQueryParameter(QUERY_PASS_REASON);
    return reason == null ? "" : reason;
  }

  /**
   * True only when there is neither a matchId query nor any path segment.
   */
  private boolean isChatDeeplinkEmpty(Uri uri) {
    return uri.getQueryParameter(QUERY_PARAM_MATCH_ID) == null &&
        (uri.getPathSegments() == null || uri.getPathSegments().size() == 0);
  }

  /**
   * Requires exactly two segments with request first, for example chat/request/99.
   */
  private boolean isChatRequest(Uri uri) {
    return uri.getPathSegments() != null &&
        uri.getPathSegments().size() == 2 &&
        uri.getPathSegments().get(1) != null &&
        uri.getPathSegments().get(0).equals(SOURCE_CHAT_REQUEST);
  }

  private boolean isLikeMessage(Uri uri) {
    return uri.getPathSegments() != null &&
        uri.getPathSegments().size() == 2 &&
        uri.getPathSegments().get(1) != null &&
        uri.getPathSegments().get(0).equals(SOURCE_LIKE_MESSAGE);
  }

  /**
   * True with a matchId query or exactly one path segment, matching what getChatMatchId can
   * extract.
   */
  private boolean isChatMessage(Uri uri) {
    return uri.getQueryParameter(QUERY_PARAM_MATCH_ID) != null ||
        uri.getPathSegments() != null && uri.getPathSegments().size() == 1;
  }

  private boolean isMatchDetailNotEmpty(Uri uri) {
    return uri.getQueryParameter(QUERY_PARAM_MATCH_ID) != null ||
        uri.getPathSegments() != null && uri.getPathSegments().size() == 1;
  }

  /**
   * Compares the path after its leading slash with trial, so /trial matches while /trial/x and an
   * empty path do not.
   */
  private boolean isSubscriptionTrial(Uri uri) {
    return StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().substring(1).equals("trial");
  }

  private boolean isNotSubscriptionTrial(Uri uri) {
    return !isSubscriptionTrial(uri);
  }

  /**
   * @return set of supported hosts
   */
  @NonNull
  private HashSet<String> getHosts() {
    // Builds a fresh set on every call; a host routed above but missing here would both be handled
    // and also fall through to the unknown-host branch.
    final HashSet<String> mHosts = new HashSet<>();
    mHosts.add(MAGIC_LINK_DEV_HOST);
    mHosts.add(MATCH_HOST);
    mHosts.add(SETTINGS_HOST);
    mHosts.add(PICK_TOMORROW_HOST);
    mHosts.add(RATES_HOST);
    mHosts.add(CONNECTIONS_HOST);
    mHosts.add(CHAT_HOST);
    mHosts.add(CONNECTION_HOST);
    mHosts.add(MATCH_HISTORY_HOST);
    mHosts.add(PROFILE_HOST);
    mHosts.add(MATCH_DETAILS_HOST);
    mHosts.add(WALLET_HOST);
    mHosts.add(MATCH_PREFERENCES_HOST);
    mHosts.add(PROFILE_DETAILS_HOST);
    mHosts.add(EDIT_PICTURES_HOST);
    mHosts.add(PICK_LOCATION_HOST);
    mHosts.add(CONTACT_US_HOST);
    mHosts.add(DESCRIPTION_HOST);
    mHosts.add(LIKES_HOST);
    mHosts.add(URL_HOST);
    mHosts.add(REDEEM_HOST);
    mHosts.add(SUBSCRIPTION_HOST);
    mHosts.add(LOGIN_HOST);
    mHosts.add(NEW_RATING_HOST);
    return mHosts;
  }

  /**
   * Case-sensitive set lookup on the host of the rewritten URI.
   */
  private boolean isUnknownDeeplink(Uri uri) {
    return !getHosts().contains(uri.getHost());
  }
}
