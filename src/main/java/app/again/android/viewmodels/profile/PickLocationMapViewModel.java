/*
 * Turns map, permission and location callbacks into output streams and saves the picked position
 * either for the current user or for a signup in progress. Input methods push into subjects, and
 * the constructor wires those subjects into chains that are each bound to the scope provider
 * through AutoDispose. The LocationExtra read from the intent selects the save path: isNewUser
 * true uses the signup call, and anything else, including no extra yet, uses the user call. Map
 * failure and permission denial fall back to a position derived from the device locale's country,
 * and API errors from both paths merge into one error output.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.os.Parcelable;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Event;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.CapitalLocation;
import app.again.android.models.UserMe;
import app.again.android.models.signup.LocationExtra;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.profile.errors.PickLocationMapViewModelErrors;
import app.again.android.viewmodels.profile.inputs.PickLocationMapViewModelInputs;
import app.again.android.viewmodels.profile.outputs.PickLocationMapViewModelOutputs;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import okhttp3.ResponseBody;

/***
 * This class is used to separate can your app access location and search for last location.
 * In one case, it's a validation for existing user updating location.
 * In the other case, it's connection validation for user coming from signup for the first time.
 ***/

public final class PickLocationMapViewModel extends ActivityViewModel implements
    PickLocationMapViewModelErrors,
    PickLocationMapViewModelInputs,
    PickLocationMapViewModelOutputs {

  /**
   * Source of the scheduler, locale, API client, current user, login-signup state and analytics.
   * The locale is read again on every fallback; each of the others is read only in the
   * constructor.
   */
  private final Environment environment;

  public final Environment getEnvironment() {
    return environment;
  }

  /**
   * Every chain built in the constructor is converted with AutoDispose against this provider, so
   * its subscription is disposed when the provider's lifecycle scope ends.
   */
  private final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider;

  public final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider getScopeProvider() {
    return scopeProvider;
  }

  /**
   * Order matters here. Each subject is created before the alias fields and chains that read it,
   * because those read the final fields during construction. The anonymous consumers, by contrast,
   * read fields when they run.
   */
  public PickLocationMapViewModel(
      Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {
    super();
    Intrinsics.checkParameterIsNotNull(environment, "environment");
    Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");

    this.environment = environment;
    this.scopeProvider = scopeProvider;

    // These subjects are PublishSubjects with no initial value, so anything emitted before a
    // screen subscribes to an output is lost for that screen; only mFreshLocation below keeps its
    // latest value.
    final PublishSubject<Irrelevant> backClickSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(backClickSubject, "PublishSubject.create<Irrelevant>()");
    this.mBackClick = backClickSubject;
    final PublishSubject<GoogleMap> mapReadySubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(mapReadySubject, "PublishSubject.create<GoogleMap>()");
    this.mOnMapReady = mapReadySubject;
    final PublishSubject<Irrelevant> mapFailureSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(mapFailureSubject, "PublishSubject.create<Irrelevant>()");
    this.mOnMapFailure = mapFailureSubject;
    final PublishSubject<LatLng> updateMarkerSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(updateMarkerSubject, "PublishSubject.create<LatLng>()");
    this.mUpdateGoogleMapMarker = updateMarkerSubject;
    final PublishSubject<Irrelevant> moveToCurrentLocationSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(moveToCurrentLocationSubject, "PublishSubject.create<Irrelevant>()");
    this.mMoveToCurrentLocation = moveToCurrentLocationSubject;
    final PublishSubject<Irrelevant> permissionGrantedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(permissionGrantedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationPermissionGranted = permissionGrantedSubject;
    final PublishSubject<Irrelevant> permissionDeniedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(permissionDeniedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationPermissionDenied = permissionDeniedSubject;
    final PublishSubject<Irrelevant> cameraMoveStartedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(cameraMoveStartedSubject, "PublishSubject.create<Irrelevant>()");
    this.mCameraMoveStarted = cameraMoveStartedSubject;
    final PublishSubject<Irrelevant> infosWindowClickSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(infosWindowClickSubject, "PublishSubject.create<Irrelevant>()");
    this.mInfosWindowClick = infosWindowClickSubject;
    final PublishSubject<LatLng> lastKnowLocationSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(lastKnowLocationSubject, "PublishSubject.create<LatLng>()");
    this.mInitLastKnowLocation = lastKnowLocationSubject;
    final PublishSubject<Boolean> loadingDialogSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(loadingDialogSubject, "PublishSubject.create<Boolean>()");
    this.mDisplayLoadingDialog = loadingDialogSubject;
    final PublishSubject<ErrorEnvelope> userLocationErrorSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(userLocationErrorSubject, "PublishSubject.create<ErrorEnvelope>()");
    this.mUpdateUserLocationError = userLocationErrorSubject;
    final PublishSubject<ErrorEnvelope> signupLocationErrorSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(signupLocationErrorSubject, "PublishSubject.create<ErrorEnvelope>()");
    this.mUpdateSignupLocationError = signupLocationErrorSubject;
    final PublishSubject<Irrelevant> savedWithResultSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(savedWithResultSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationSavedSuccessfullyWithResult = savedWithResultSubject;
    final PublishSubject<Irrelevant> savedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(savedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationSavedSuccessfully = savedSubject;
    final PublishSubject<Boolean> resumePermissionDeniedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(resumePermissionDeniedSubject, "PublishSubject.create<Boolean>()");
    this.mResumePermissionLocationDenied = resumePermissionDeniedSubject;
    final PublishSubject<Irrelevant> snackbarSettingRedirectSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(snackbarSettingRedirectSubject, "PublishSubject.create<Irrelevant>()");
    this.mDisplaySnackbarWithSettingRedirect = snackbarSettingRedirectSubject;
    final PublishSubject<Irrelevant> snackbarAskPermissionSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(snackbarAskPermissionSubject, "PublishSubject.create<Irrelevant>()");
    this.mDisplaySnackbarWithAskPermissionDialog = snackbarAskPermissionSubject;
    final PublishSubject<Irrelevant> deviceSettingsClickedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(deviceSettingsClickedSubject, "PublishSubject.create<Irrelevant>()");
    this.mDeviceSettingsClicked = deviceSettingsClickedSubject;
    final PublishSubject<Irrelevant> askForPermissionClickedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(askForPermissionClickedSubject, "PublishSubject.create<Irrelevant>()");
    this.mAskForPermissionClicked = askForPermissionClickedSubject;
    final PublishSubject<Irrelevant> hideSnackbarSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(hideSnackbarSubject, "PublishSubject.create<Irrelevant>()");
    this.mHideSnackbarPermissionDenied = hideSnackbarSubject;
    final PublishSubject<ErrorEnvelope> apiErrorSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(apiErrorSubject, "PublishSubject.create<ErrorEnvelope>()");
    this.mApiErrorOccur = apiErrorSubject;
    final PublishSubject<Irrelevant> permissionAlreadyGrantedSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(permissionAlreadyGrantedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationPermissionAlreadyGranted = permissionAlreadyGrantedSubject;
    // A BehaviorSubject holds the latest location. It is the single source shared by the throttled
    // marker chain and by both save chains.
    final io.reactivex.subjects.BehaviorSubject<LatLng> freshLocationSubject = io.reactivex.subjects.BehaviorSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(freshLocationSubject, "BehaviorSubject.create<LatLng>()");
    this.mFreshLocation = freshLocationSubject;
    // These services are captured once; the chains below use these references rather than asking
    // the environment again.
    this.mApiOnce = this.environment.getApiOnce();
    this.mCurrentLoginSignup = this.environment.getCurrentLoginSignup();
    this.mCurrentUser = this.environment.getCurrentUser();
    this.mAnalytics = this.environment.getAnalytics();
    // The inputs, outputs and errors views are all this same object, each typed by the interface a
    // caller needs.
    this.inputs = (PickLocationMapViewModelInputs) this;
    this.outputs = (PickLocationMapViewModelOutputs) this;
    this.errors = (PickLocationMapViewModelErrors) this;
    // These outputs are the input subjects re-typed as Observable with no transformation. For
    // example, each onBackClicked call emits directly on back(), and each camera move start emits
    // on hideInfosWindow().
    this.mBack = (Observable)this.mBackClick;
    this.mMapReady = (Observable)this.mOnMapReady;
    this.mHideInfosWindow = (Observable)this.mCameraMoveStarted;
    // The first-marker output is the same subject that initLastKnowLocation feeds. The last known
    // location and the three first-marker chains below therefore all reach
    // initFirstGoogleMapMarker subscribers through it.
    this.mInitFirstGoogleMapMarker = (Observable)this.mInitLastKnowLocation;
    this.mShowDeviceSettings = (Observable)this.mDeviceSettingsClicked;
    this.mDisplayAskPermissionDialog = (Observable)this.mAskForPermissionClicked;
    // Tracked once per view model construction, before any input arrives.
    this.mAnalytics.track(Events.USER_PROFILE_SCREEN_ADD_LOCATION);
    // Intents whose extras bundle is null are skipped. For the rest, getExtras reads the
    // LocationExtra; a missing key throws in the map step and ends this chain.
    Observable stream = this.intent().filter((io.reactivex.functions.Predicate)HasExtrasPredicate.INSTANCE).map((Function)(new FunctionAdapter(new PickLocationMapViewModel.ExtrasOnNext(this))));
    Intrinsics.checkExpressionValueIsNotNull(stream, "intent()\n               …    .map(this::getExtras)");
    // Converting with as(autoDisposable) returns a proxy whose subscribe ties the subscription to
    // the scope; every chain below repeats this conversion.
    Object converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<LocationExtra>() {
      @Override
      public final void accept(LocationExtra extra) {
        // This is the only write to mLocationExtra. Until it runs the field is null, which sends
        // saves down the user path.
        mLocationExtra = extra;
      }
    }));
    // Forced-location users: the already-granted permission signal drives this chain through
    // takeWhen, mapping the user to their stored coordinates and emitting them as the first
    // marker.
    stream = this.mCurrentUser.toObservable().filter((io.reactivex.functions.Predicate)ForcedLocationPredicate.INSTANCE).compose((ObservableTransformer)Transformers.takeWhen((Observable)this.mLocationPermissionAlreadyGranted)).map((Function)(new FunctionAdapter(new PickLocationMapViewModel.UserMeOnForced(this))));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mCurrentUser.toObservabl…omPreviousForcedLocation)");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ObservableSubscribeProxy subscriber = (ObservableSubscribeProxy)converted;
    // FirstMarkerOnNext casts its receiver to PublishSubject, which holds because
    // mInitFirstGoogleMapMarker is the mInitLastKnowLocation subject.
    subscriber.subscribe((Consumer)(new ConsumerAdapter(new FirstMarkerOnNext(this.mInitFirstGoogleMapMarker))));
    // Users without a forced location take the complementary branch: the same signal asks the
    // screen to move to the current location instead. The two predicates are complements, so each
    // user value reaches exactly one of these chains.
    stream = this.mCurrentUser.toObservable().filter((io.reactivex.functions.Predicate)NotForcedLocationPredicate.INSTANCE).compose((ObservableTransformer)Transformers.takeWhen((Observable)this.mLocationPermissionAlreadyGranted));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mCurrentUser.toObservabl…ermissionAlreadyGranted))");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<UserMe>() {
      @Override
      public final void accept(UserMe user) {
        mMoveToCurrentLocation.onNext(Irrelevant.INSTANCE);
      }
    }));
    // After a runtime grant, doOnNext hides the denial snackbar first and the subscriber then
    // requests the move to the current location, so the screen sees the hide before the move.
    stream = this.mLocationPermissionGranted.doOnNext((Consumer)(new Consumer<Irrelevant>() {
      @Override
      public final void accept(Irrelevant irrelevant) {
        mHideSnackbarPermissionDenied.onNext(Irrelevant.INSTANCE);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mLocationPermissionGrant…xt(Irrelevant.INSTANCE) }");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<Irrelevant>() {
      @Override
      public final void accept(Irrelevant irrelevant) {
        mMoveToCurrentLocation.onNext(Irrelevant.INSTANCE);
      }
    }));
    // Map failure fallback: each failure reads the locale at that moment, maps its country to a
    // capital position and then to a LatLng for the first marker. For a locale whose country is
    // FR, fetchFallbackLocationFromLocaleDevice receives FR.
    stream = this.mOnMapFailure.map((Function)(new Function<Irrelevant, Locale>() {
      @Override
      public final Locale apply(Irrelevant it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return environment.getLocale();
      }
    }));
    stream = stream.map((Function)(new FunctionAdapter(new PickLocationMapViewModel.LocaleOnFailure(this))));
    stream = stream.map((Function)(new FunctionAdapter(new PickLocationMapViewModel.LatLngFromPairFunc(this))));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mOnMapFailure\n          …is::buildGoogleMapLatLng)");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (ObservableSubscribeProxy)converted;
    subscriber.subscribe((Consumer)(new ConsumerAdapter(new FirstMarkerFromFailureOnNext(this.mInitFirstGoogleMapMarker))));
    // Permission denial uses the same locale fallback as map failure and feeds the same
    // first-marker output.
    stream = this.mLocationPermissionDenied.map((Function)(new Function<Irrelevant, Locale>() {
      @Override
      public final Locale apply(Irrelevant it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return environment.getLocale();
      }
    }));
    stream = stream.map((Function)(new FunctionAdapter(new PickLocationMapViewModel.LocaleOnFailure(this))));
    stream = stream.map((Function)(new FunctionAdapter(new PickLocationMapViewModel.LatLngFromPairFunc(this))));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mLocationPermissionDenie…is::buildGoogleMapLatLng)");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (ObservableSubscribeProxy)converted;
    subscriber.subscribe((Consumer)(new ConsumerAdapter(new FirstMarkerFromDeniedOnNext(this.mInitFirstGoogleMapMarker))));
    // Marker updates are throttled with throttleFirst on the environment scheduler: the first
    // location in each 500 ms window passes and the rest are dropped. Locations at 0, 200 and 600
    // ms therefore yield markers at 0 and 600. The save chains read mFreshLocation unthrottled.
    Observable freshLocationStream = this.mFreshLocation.throttleFirst(500L, TimeUnit.MILLISECONDS, this.environment.getScheduler());
    Intrinsics.checkExpressionValueIsNotNull(freshLocationStream, "mFreshLocation\n         …S, environment.scheduler)");
    converted = freshLocationStream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new ConsumerAdapter(new FreshLocationOnNext(this.mUpdateGoogleMapMarker))));
    // User save path. The signup check runs when a location arrives, not when the info window is
    // clicked; takeWhen then ties the save to info window clicks.
    freshLocationStream = this.mFreshLocation.filter((io.reactivex.functions.Predicate)(new io.reactivex.functions.Predicate<LatLng>() {
      @Override
      public final boolean test(LatLng it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return isNotUpdateLocationFromSignup();
      }
    })).compose((ObservableTransformer)Transformers.takeWhen((Observable)this.mInfosWindowClick));
    stream = freshLocationStream.doOnNext((Consumer)(new Consumer<LatLng>() {
      @Override
      public final void accept(LatLng latLng) {
        // The dialog shown here is hidden later by the success step below, by fetchUserMe's error
        // handler, or by the user error chain.
        mDisplayLoadingDialog.onNext(true);
      }
    }));
    // switchMap drops the result of an update still in flight when a newer location passes, so
    // only the latest request reaches the delay and the refetch.
    Function updateFunction = (Function)(new FunctionAdapter(new PickLocationMapViewModel.RefreshUserLocationFunc(this)));
    // After the update response, the chain waits one second on the environment scheduler and then
    // fetches the user. An update that ends in an API error emits no response, so it never reaches
    // this step or the success output.
    freshLocationStream = stream.switchMap(updateFunction).delay(1L, TimeUnit.SECONDS, this.environment.getScheduler()).switchMap((Function)(new Function<ResponseBody, Observable<UserMe>>() {
      @Override
      public final Observable<UserMe> apply(ResponseBody it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return fetchUserMe();
      }
    })).doOnNext((Consumer)(new Consumer<UserMe>() {
      @Override
      public final void accept(UserMe user) {
        CurrentUserType currentUser = mCurrentUser;
        Intrinsics.checkExpressionValueIsNotNull(user, "user");
        // The current user is refreshed, the dialog hidden and the event tracked, all before the
        // subscriber emits locationSavedSuccessfully.
        currentUser.refresh(user);
        mDisplayLoadingDialog.onNext(false);
        mAnalytics.track(Events.USER_PROFILE_TRACK_NEW_LOCATION_ADDED);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(freshLocationStream, "mFreshLocation\n         …_ADDED)\n                }");
    converted = freshLocationStream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<UserMe>() {
      @Override
      public final void accept(UserMe user) {
        mLocationSavedSuccessfully.onNext(Irrelevant.INSTANCE);
      }
    }));
    // Signup save path: the same gating as the user path, but a location passes only when the
    // extra marks a new user. There is no delay and no user refetch, and success emits
    // locationSavedSuccessfullyWithResult.
    freshLocationStream = this.mFreshLocation.filter((io.reactivex.functions.Predicate)(new io.reactivex.functions.Predicate<LatLng>() {
      @Override
      public final boolean test(LatLng it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return isUpdateLocationFromSignup();
      }
    })).compose((ObservableTransformer)Transformers.takeWhen((Observable)this.mInfosWindowClick));
    stream = freshLocationStream.doOnNext((Consumer)(new Consumer<LatLng>() {
      @Override
      public final void accept(LatLng latLng) {
        mDisplayLoadingDialog.onNext(true);
      }
    }));
    updateFunction = (Function)(new FunctionAdapter(new PickLocationMapViewModel.RefreshSignupLocationFunc(this)));
    freshLocationStream = stream.switchMap(updateFunction).doOnNext((Consumer)(new Consumer<ConnectEnvelope>() {
      @Override
      public final void accept(ConnectEnvelope envelope) {
        Analytics analytics = mAnalytics;
        Event event = Events.SIGNUP_V2_TRACK_FORCED_LOCATION_SENT_RESULT;
        // The array holds key-value pairs in order: result=OK, then flow set to the extra's flow.
        String[] properties = new String[4];
        properties[0] = "result";
        properties[1] = "OK";
        properties[2] = "flow";
        LocationExtra locationExtra = mLocationExtra;
        // The upstream filter passes a location only when mLocationExtra is set, and the field is
        // never reset to null, so this throw is not reached on this path.
        if (locationExtra == null) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }

        properties[3] = locationExtra.getFlow();
        analytics.track(event, properties);
        mDisplayLoadingDialog.onNext(false);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(freshLocationStream, "mFreshLocation\n         …(false)\n                }");
    converted = freshLocationStream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<ConnectEnvelope>() {
      @Override
      public final void accept(ConnectEnvelope envelope) {
        mLocationSavedSuccessfullyWithResult.onNext(Irrelevant.INSTANCE);
      }
    }));
    // On resume with permission denied, the showRationale flag is routed by its value: true, which
    // counts as permanently denied, requests the settings-redirect snackbar.
    stream = this.mResumePermissionLocationDenied.filter((io.reactivex.functions.Predicate)(new PredicateAdapter(new PickLocationMapViewModel.PermanentlyDeniedFunc(this))));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mResumePermissionLocatio…his::isPermanentlyDenied)");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<Boolean>() {
      @Override
      public final void accept(Boolean denied) {
        mDisplaySnackbarWithSettingRedirect.onNext(Irrelevant.INSTANCE);
      }
    }));
    // False requests the ask-permission snackbar. The two filters are complements, so each resume
    // emission triggers exactly one snackbar.
    stream = this.mResumePermissionLocationDenied.filter((io.reactivex.functions.Predicate)(new PredicateAdapter(new PickLocationMapViewModel.NotPermanentlyDeniedFunc(this))));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mResumePermissionLocatio…::isNotPermanentlyDenied)");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)converted).subscribe((Consumer)(new Consumer<Boolean>() {
      @Override
      public final void accept(Boolean denied) {
        mDisplaySnackbarWithAskPermissionDialog.onNext(Irrelevant.INSTANCE);
      }
    }));
    // User-path API errors, from both the update and the refetch, hide the loading dialog and are
    // then forwarded to onApiErrorOccur.
    stream = this.mUpdateUserLocationError.doOnNext((Consumer)(new Consumer<ErrorEnvelope>() {
      @Override
      public final void accept(ErrorEnvelope envelope) {
        mDisplayLoadingDialog.onNext(false);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mUpdateUserLocationError…ingDialog.onNext(false) }");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (ObservableSubscribeProxy)converted;
    subscriber.subscribe((Consumer)(new ConsumerAdapter(new ApiErrorOnNext(this.mApiErrorOccur))));
    // Signup-path API errors hide the dialog and track a KO result with the flow, then go to the
    // same onApiErrorOccur output as user errors.
    stream = this.mUpdateSignupLocationError.doOnNext((Consumer)(new Consumer<ErrorEnvelope>() {
      @Override
      public final void accept(ErrorEnvelope envelope) {
        mDisplayLoadingDialog.onNext(false);
        Analytics analytics = mAnalytics;
        Event event = Events.SIGNUP_V2_TRACK_FORCED_LOCATION_SENT_RESULT;
        String[] properties = new String[4];
        properties[0] = "result";
        properties[1] = "KO";
        properties[2] = "flow";
        LocationExtra locationExtra = mLocationExtra;
        // Signup errors come only from updateSignupLocation, which runs only after the signup
        // filter found a set extra, so mLocationExtra is non-null here.
        if (locationExtra == null) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }

        properties[3] = locationExtra.getFlow();
        analytics.track(event, properties);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(stream, "mUpdateSignupLocationErr…).flow)\n                }");
    converted = stream.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (ObservableSubscribeProxy)converted;
    subscriber.subscribe((Consumer)(new ConsumerAdapter(new SignupErrorOnNext(this.mApiErrorOccur))));
  }

  /**
   * All three getters return this same object under a different interface.
   */
  public final PickLocationMapViewModelInputs getInputs() {
    return this.inputs;
  }

  public final PickLocationMapViewModelOutputs getOutputs() {
    return this.outputs;
  }

  public final PickLocationMapViewModelErrors getErrors() {
    return this.errors;
  }

  public final void onBackClicked() {
    this.mBackClick.onNext(Irrelevant.INSTANCE);
  }

  /**
   * The exception's content is not used; any map failure triggers the locale-based first marker.
   */
  public final void onFailure(Exception exception) {
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    this.mOnMapFailure.onNext(Irrelevant.INSTANCE);
  }

  /**
   * A null map is ignored rather than emitted, because RxJava subjects reject null values.
   */
  public final void onMapReady(GoogleMap map) {
    if (map != null) {
      this.mOnMapReady.onNext(map);
    }

  }

  /**
   * The reason code is ignored: every camera move start hides the info window, whatever caused it.
   */
  public final void onCameraMoveStarted(int reason) {
    this.mCameraMoveStarted.onNext(Irrelevant.INSTANCE);
  }


  /**
   * The marker is ignored. A click saves the latest fresh location through whichever save path the
   * extra selects.
   */
  public final void onInfoWindowClick(Marker marker) {
    this.mInfosWindowClick.onNext(Irrelevant.INSTANCE);
  }


  /**
   * Starts either the forced-location branch or the move-to-current-location branch, depending on
   * the current user.
   */
  public final void onLocationPermissionAlreadyGranted() {
    this.mLocationPermissionAlreadyGranted.onNext(Irrelevant.INSTANCE);
  }

  /**
   * Used when permission is granted during this screen; it hides the denial snackbar and then
   * moves to the current location.
   */
  public final void onLocationPermissionGranted() {
    this.mLocationPermissionGranted.onNext(Irrelevant.INSTANCE);
  }

  /**
   * Produces a locale-based fallback marker, the same as a map failure does.
   */
  public final void onLocationPermissionDenied() {
    this.mLocationPermissionDenied.onNext(Irrelevant.INSTANCE);
  }

  /**
   * Null is ignored. A non-null position goes straight to initFirstGoogleMapMarker, bypassing the
   * throttle and both save chains.
   */
  public final void initLastKnowLocation(LatLng latLng) {
    if (latLng != null) {
      this.mInitLastKnowLocation.onNext(latLng);
    }

  }


  /**
   * Null is ignored, and only a position with both coordinates exactly 0.0 counts as missing. So
   * (0.0, 2.35) is kept and sent to mFreshLocation, which drives marker updates and both save
   * paths.
   */
  public final void refreshLatLng(LatLng latLng) {
    if (latLng != null) {
      // A (0, 0) position is treated as no location and handled like a map failure
      if (latLng.latitude == 0.0 && latLng.longitude == 0.0) {
        this.mOnMapFailure.onNext(Irrelevant.INSTANCE);
      } else {
        this.mFreshLocation.onNext(latLng);
      }
    }

  }

  /**
   * Forwarded unchanged: true leads to the settings-redirect snackbar and false to the
   * ask-permission snackbar.
   */
  public final void onResumePermissionLocationDenied(boolean showRationale) {
    this.mResumePermissionLocationDenied.onNext(showRationale);

  }

  /**
   * Each click is reflected one-to-one on showDeviceSettings().
   */
  public final void onDeviceSettingsClicked() {
    this.mDeviceSettingsClicked.onNext(Irrelevant.INSTANCE);
  }

  /**
   * Each click is reflected one-to-one on displayAskPermissionDialog().
   */
  public final void onAskForPermissionClicked() {
    this.mAskForPermissionClicked.onNext(Irrelevant.INSTANCE);
  }


  public final Observable<Irrelevant> back() {
    return this.mBack;
  }


  public final Observable<GoogleMap> mapReady() {
    return this.mMapReady;
  }

  public final Observable<LatLng> initFirstGoogleMapMarker() {
    return this.mInitFirstGoogleMapMarker;
  }


  /**
   * Emits fresh locations after throttling, at most one per 500 ms window.
   */
  public final Observable<LatLng> updateGoogleMapMarker() {
    return (Observable)this.mUpdateGoogleMapMarker;
  }


  public final Observable<Irrelevant> hideInfosWindow() {
    return this.mHideInfosWindow;
  }


  public final Observable<Irrelevant> moveToCurrentLocation() {
    return (Observable)this.mMoveToCurrentLocation;
  }


  /**
   * Emits true when a save starts and false when it succeeds or hits an error.
   */
  public final Observable<Boolean> displayLoadingDialog() {
    return (Observable)this.mDisplayLoadingDialog;
  }


  public final Observable<Irrelevant> displaySnackbarWithSettingRedirect() {
    return (Observable)this.mDisplaySnackbarWithSettingRedirect;
  }


  public final Observable<Irrelevant> displaySnackbarWithAskPermissionDialog() {
    return (Observable)this.mDisplaySnackbarWithAskPermissionDialog;
  }


  public final Observable<Irrelevant> showDeviceSettings() {
    return this.mShowDeviceSettings;
  }

  public final Observable<Irrelevant> displayAskPermissionDialog() {
    return this.mDisplayAskPermissionDialog;
  }

  public final Observable<Irrelevant> hideSnackbarPermissionDenied() {
    return (Observable)this.mHideSnackbarPermissionDenied;
  }

  /**
   * Signup-path success, emitted once per ConnectEnvelope received.
   */
  public final Observable<Irrelevant> locationSavedSuccessfullyWithResult() {
    return (Observable)this.mLocationSavedSuccessfullyWithResult;
  }

  /**
   * User-path success, emitted after the user has been refetched and refreshed.
   */
  public final Observable<Irrelevant> locationSavedSuccessfully() {
    return (Observable)this.mLocationSavedSuccessfully;
  }


  /**
   * Carries API errors from the user update, the user refetch and the signup update.
   */
  public final Observable<ErrorEnvelope> onApiErrorOccur() {
    return (Observable)this.mApiErrorOccur;
  }


  /**
   * Any error hides the loading dialog and API errors go to the user error subject; the chain then
   * ends without breaking the subscription.
   */
  private final Observable<UserMe> fetchUserMe() {
    ApiOnceType apiOnce = this.mApiOnce;
    // Called after each successful update. Because a switchMap sits upstream, a newer update
    // response drops a fetch that is still pending.
    Observable userMe = apiOnce.fetchUserMe().doOnError((Consumer)(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        mDisplayLoadingDialog.onNext(false);
      }
    })).compose((ObservableTransformer)Transformers.pipeApiErrorsTo(this.mUpdateUserLocationError)).compose((ObservableTransformer)Transformers.neverError());
    Intrinsics.checkExpressionValueIsNotNull(userMe, "mApiOnce.fetchUserMe()\n …   .compose(neverError())");
    return userMe;
  }


  /**
   * Sends the position for the current user; its API errors go to mUpdateUserLocationError, whose
   * chain hides the dialog and forwards them.
   */
  private final Observable<ResponseBody> updateLocation(LatLng latLng) {
    ApiOnceType apiOnce = this.mApiOnce;
    double latitude = latLng.latitude;
    double longitude = latLng.longitude;
    // The forced flag is sent as true for every update made from this screen.
    boolean forced = true;
    Observable response = apiOnce.updateUserLocation(latitude, longitude, forced).compose((ObservableTransformer)Transformers.pipeApiErrorsTo(this.mUpdateUserLocationError)).compose((ObservableTransformer)Transformers.neverError());
    Intrinsics.checkExpressionValueIsNotNull(response, "mApiOnce.updateUserLocat…   .compose(neverError())");
    return response;
  }


  /**
   * Requires a signup id: a null id throws IllegalArgumentException inside switchMap's mapper,
   * which ends the signup save chain with an error. API errors go to mUpdateSignupLocationError.
   */
  private final Observable<ConnectEnvelope> updateSignupLocation(LatLng latLng) {
    ApiOnceType apiOnce = this.mApiOnce;
    CurrentLoginSignupType currentLoginSignup = this.mCurrentLoginSignup;
    String signupId = currentLoginSignup.getId();
    if (signupId == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    } else {
      double latitude = latLng.latitude;
      double longitude = latLng.longitude;
      // As with user updates, the forced flag is sent as true.
      boolean forced = true;
      Observable response = apiOnce.updateSignupLocation(signupId, latitude, longitude, forced).compose((ObservableTransformer)Transformers.pipeApiErrorsTo(this.mUpdateSignupLocationError)).compose((ObservableTransformer)Transformers.neverError());
      Intrinsics.checkExpressionValueIsNotNull(response, "mApiOnce.updateSignupLoc…   .compose(neverError())");
      return response;
    }
  }

  /**
   * True only when an extra has been read and it marks a new user. With no extra the result is
   * false, so the user save path is the default.
   */
  private final boolean isUpdateLocationFromSignup() {
    LocationExtra locationExtra = this.mLocationExtra;
    return locationExtra != null ? locationExtra.isNewUser() : false;
  }


  /**
   * Used by the user-path filter; with no extra read yet it returns true.
   */
  private final boolean isNotUpdateLocationFromSignup() {
    return !this.isUpdateLocationFromSignup();
  }

  private final boolean isNotPermanentlyDenied(boolean permissionResume) {
    return !this.isPermanentlyDenied(permissionResume);
  }

  /**
   * Copies the user's stored latitude and longitude, in that order, into the marker position.
   */
  private final LatLng buildLatLngFromPreviousForcedLocation(UserMe user) {
    return new LatLng(user.getCoordinates().getLatitude(), user.getCoordinates().getLongitude());
  }

  /**
   * Returns the flag unchanged, so showRationale true counts as permanently denied.
   * isNotPermanentlyDenied is its negation, and the two filters split each resume event.
   */
  private final boolean isPermanentlyDenied(boolean permissionResume) {
    return permissionResume;
  }

  /**
   * A missing extra under this key makes checkExpressionValueIsNotNull throw, and a Parcelable of
   * another type fails the cast; either error ends the extras chain.
   */
  private final LocationExtra getExtras(Intent intent) {
    Parcelable parcelableExtra = intent.getParcelableExtra("KEY_PICK_MAP_LOCATION_EXTRAS");
    Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtr…PICK_MAP_LOCATION_EXTRAS)");
    return (LocationExtra)parcelableExtra;
  }

  /**
   * The first element is latitude and the second is longitude, so the pair (48.85, 2.35) gives
   * LatLng(48.85, 2.35).
   */
  private final LatLng buildGoogleMapLatLng(kotlin.Pair<Double, Double> pair) {
    return new LatLng(((Number)pair.getFirst()).doubleValue(), ((Number)pair.getSecond()).doubleValue());
  }

  /**
   * Only the country code is used: Locale.FRANCE gives FR, which CapitalLocation turns into a
   * latitude and longitude pair.
   */
  private final kotlin.Pair<Double, Double> fetchFallbackLocationFromLocaleDevice(Locale locale) {
    String country = locale.getCountry();
    Intrinsics.checkExpressionValueIsNotNull(country, "locale.country");
    return CapitalLocation.getLocationByCountryCode(country);
  }


  private final PublishSubject<Irrelevant> mBackClick;

  private final PublishSubject<GoogleMap> mOnMapReady;

  /**
   * Fed by onFailure and by refreshLatLng on a (0, 0) position; drives the locale fallback.
   */
  private final PublishSubject<Irrelevant> mOnMapFailure;

  /**
   * Fed only by the throttled fresh-location chain and exposed as updateGoogleMapMarker().
   */
  private final PublishSubject<LatLng> mUpdateGoogleMapMarker;

  /**
   * Fed by the not-forced already-granted branch and by a runtime grant.
   */
  private final PublishSubject<Irrelevant> mMoveToCurrentLocation;

  private final PublishSubject<Irrelevant> mLocationPermissionGranted;

  private final PublishSubject<Irrelevant> mLocationPermissionDenied;

  private final PublishSubject<Irrelevant> mCameraMoveStarted;

  /**
   * Trigger for both save paths: each click saves the latest location that passed the path's
   * filter.
   */
  private final PublishSubject<Irrelevant> mInfosWindowClick;

  /**
   * Also serves as the first-marker output; it is fed by initLastKnowLocation and by the forced
   * and fallback chains.
   */
  private final PublishSubject<LatLng> mInitLastKnowLocation;

  /**
   * True opens the loading dialog when a save starts; false closes it on success or on error.
   */
  private final PublishSubject<Boolean> mDisplayLoadingDialog;

  /**
   * Receives API errors from both updateLocation and fetchUserMe.
   */
  private final PublishSubject<ErrorEnvelope> mUpdateUserLocationError;

  /**
   * Receives API errors from updateSignupLocation only.
   */
  private final PublishSubject<ErrorEnvelope> mUpdateSignupLocationError;

  private final PublishSubject<Irrelevant> mLocationSavedSuccessfullyWithResult;

  private final PublishSubject<Irrelevant> mLocationSavedSuccessfully;

  /**
   * Carries the showRationale flag from onResumePermissionLocationDenied.
   */
  private final PublishSubject<Boolean> mResumePermissionLocationDenied;

  private final PublishSubject<Irrelevant> mDisplaySnackbarWithSettingRedirect;

  private final PublishSubject<Irrelevant> mDisplaySnackbarWithAskPermissionDialog;

  private final PublishSubject<Irrelevant> mDeviceSettingsClicked;

  private final PublishSubject<Irrelevant> mAskForPermissionClicked;

  private final PublishSubject<Irrelevant> mHideSnackbarPermissionDenied;

  /**
   * Shared error output for both save paths.
   */
  private final PublishSubject<ErrorEnvelope> mApiErrorOccur;

  /**
   * Trigger for the two branches keyed on whether the current user has a forced location.
   */
  private final PublishSubject<Irrelevant> mLocationPermissionAlreadyGranted;

  /**
   * Holds the latest non-zero position from refreshLatLng.
   */
  private final io.reactivex.subjects.BehaviorSubject<LatLng> mFreshLocation;

  /**
   * The only mutable field. It is set when an intent with extras arrives and is read by the
   * save-path filters and the signup analytics.
   */
  private LocationExtra mLocationExtra;

  private final ApiOnceType mApiOnce;

  private final CurrentLoginSignupType mCurrentLoginSignup;

  /**
   * Refreshed with the refetched user after a user-path save; its stream also drives the
   * already-granted branches.
   */
  private final CurrentUserType mCurrentUser;

  private final Analytics mAnalytics;

  private final PickLocationMapViewModelInputs inputs;

  private final PickLocationMapViewModelOutputs outputs;

  private final PickLocationMapViewModelErrors errors;

  private final Observable<Irrelevant> mBack;

  private final Observable<GoogleMap> mMapReady;

  private final Observable<Irrelevant> mHideInfosWindow;

  private final Observable<LatLng> mInitFirstGoogleMapMarker;

  private final Observable<Irrelevant> mShowDeviceSettings;

  private final Observable<Irrelevant> mDisplayAskPermissionDialog;


  // Function reference to getExtras
  private static final class ExtrasOnNext extends FunctionReference implements kotlin.jvm.functions.Function1 {
    /**
     * Holds the view model as receiver, so invoke can call its private getExtras.
     */
    ExtrasOnNext(PickLocationMapViewModel model) {
      super(1, model);
    }

    /**
     * Untyped entry point used through FunctionAdapter in map; an argument that is not an Intent
     * fails the cast.
     */
    public final Object invoke(Object p1) {
      return invoke((Intent) p1);
    }

    public final LocationExtra invoke(Intent p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      return ((PickLocationMapViewModel)receiver).getExtras(p1);
    }

    @Override
    public final String getName() {
      return "getExtras";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      // getSignature values in these nested classes are the JVM descriptors of the referenced
      // methods, used by Kotlin reflection; they must change if a referenced method is renamed or
      // retyped.
      return "getExtras(Landroid/content/Intent;)Lapp/again/android/models/signup/LocationExtra;";
    }
  }

  // Function reference to buildLatLngFromPreviousForcedLocation
  private static final class UserMeOnForced extends FunctionReference implements kotlin.jvm.functions.Function1 {
    UserMeOnForced(PickLocationMapViewModel model) {
      super(1, model);
    }

    public final Object invoke(Object p1) {
      return invoke((UserMe) p1);
    }

    public final LatLng invoke(UserMe p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      // Used by the forced-location branch to turn the user into the first-marker position.
      return ((PickLocationMapViewModel)receiver).buildLatLngFromPreviousForcedLocation(p1);
    }

    @Override
    public final String getName() {
      return "buildLatLngFromPreviousForcedLocation";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "buildLatLngFromPreviousForcedLocation(Lapp/again/android/models/UserMe;)Lcom/google/android/gms/maps/model/LatLng;";
    }
  }

  // Function reference to fetchFallbackLocationFromLocaleDevice
  private static final class LocaleOnFailure extends FunctionReference implements kotlin.jvm.functions.Function1 {
    LocaleOnFailure(PickLocationMapViewModel model) {
      super(1, model);
    }

    public final Object invoke(Object p1) {
      return invoke((Locale) p1);
    }

    public final kotlin.Pair<Double, Double> invoke(Locale p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      // Used by both fallback chains; returns the capital position pair for the locale's country.
      return ((PickLocationMapViewModel)receiver).fetchFallbackLocationFromLocaleDevice(p1);
    }

    @Override
    public final String getName() {
      return "fetchFallbackLocationFromLocaleDevice";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "fetchFallbackLocationFromLocaleDevice(Ljava/util/Locale;)Lkotlin/Pair;";
    }
  }

  // Function reference to buildGoogleMapLatLng
  private static final class LatLngFromPairFunc extends FunctionReference implements kotlin.jvm.functions.Function1 {
    LatLngFromPairFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final Object invoke(Object value) {
      // Raw Pair cast; buildGoogleMapLatLng unboxes the elements as Number.
      return invoke((kotlin.Pair)value);
    }

    public final LatLng invoke(kotlin.Pair<Double, Double> p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      return ((PickLocationMapViewModel)receiver).buildGoogleMapLatLng(p1);
    }

    @Override
    public final String getName() {
      return "buildGoogleMapLatLng";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "buildGoogleMapLatLng(Lkotlin/Pair;)Lcom/google/android/gms/maps/model/LatLng;";
    }
  }

  // Function reference to updateLocation
  private static final class RefreshUserLocationFunc extends FunctionReference implements kotlin.jvm.functions.Function1 {
    RefreshUserLocationFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    public final Object invoke(Object p1) {
      return invoke((LatLng) p1);
    }

    public final Observable<ResponseBody> invoke(LatLng p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      // Runs once for each location that passes the user-path gating, inside switchMap.
      return ((PickLocationMapViewModel)receiver).updateLocation(p1);
    }

    @Override
    public final String getName() {
      return "updateLocation";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "updateLocation(Lcom/google/android/gms/maps/model/LatLng;)Lio/reactivex/Observable;";
    }
  }

  // Function reference to updateSignupLocation
  private static final class RefreshSignupLocationFunc extends FunctionReference implements kotlin.jvm.functions.Function1 {
    RefreshSignupLocationFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    public final Object invoke(Object p1) {
      return invoke((LatLng) p1);
    }

    public final Observable<ConnectEnvelope> invoke(LatLng p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      // Runs once for each location that passes the signup gating, and throws if the signup id is
      // unset.
      return ((PickLocationMapViewModel)receiver).updateSignupLocation(p1);
    }

    @Override
    public final String getName() {
      return "updateSignupLocation";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "updateSignupLocation(Lcom/google/android/gms/maps/model/LatLng;)Lio/reactivex/Observable;";
    }
  }

  // Function reference to isPermanentlyDenied
  private static final class PermanentlyDeniedFunc extends FunctionReference implements kotlin.jvm.functions.Function1 {
    PermanentlyDeniedFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final Object invoke(Object value) {
      // The subject carries Booleans boxed from a primitive parameter, so this unboxing never
      // meets null.
      return invoke(((Boolean)value).booleanValue());
    }

    public final boolean invoke(boolean permissionResume) {
      // True passes the settings-redirect filter.
      return ((PickLocationMapViewModel)receiver).isPermanentlyDenied(permissionResume);
    }

    @Override
    public final String getName() {
      return "isPermanentlyDenied";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "isPermanentlyDenied(Z)Z";
    }
  }

  // Function reference to isNotPermanentlyDenied
  private static final class NotPermanentlyDeniedFunc extends FunctionReference implements kotlin.jvm.functions.Function1 {
    NotPermanentlyDeniedFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final Object invoke(Object value) {
      return invoke(((Boolean)value).booleanValue());
    }

    public final boolean invoke(boolean permissionResume) {
      // True here passes the ask-permission filter, which means showRationale was false.
      return ((PickLocationMapViewModel)receiver).isNotPermanentlyDenied(permissionResume);
    }

    @Override
    public final String getName() {
      return "isNotPermanentlyDenied";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "isNotPermanentlyDenied(Z)Z";
    }
  }
}
