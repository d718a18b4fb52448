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
import com.uber.autodispose.c;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.p;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

import okhttp3.ad;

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
   * Every collaborator below (API, current user, signup state, analytics, locale and scheduler) is
   * read from this environment once, in the constructor.
   */
  private final Environment environment;

  public final Environment getEnvironment() {
    return environment;
  }

  /**
   * Every subscription made in the constructor is bound to this scope, so all of them are disposed
   * together when it ends.
   */
  private final com.uber.autodispose.android.lifecycle.a_2 scopeProvider;

  public final com.uber.autodispose.android.lifecycle.a_2 getScopeProvider() {
    return scopeProvider;
  }

  public PickLocationMapViewModel(
      Environment environment, com.uber.autodispose.android.lifecycle.a_2 scopeProvider) {
    super();
    h.b(environment, "environment");
    h.b(scopeProvider, "scopeProvider");

    this.environment = environment;
    this.scopeProvider = scopeProvider;

    // Each input and output is a plain publish subject, so values pushed before the view
    // subscribes are not replayed.
    final b_2<Irrelevant> backClickSubject = b_2.c();
    h.a(backClickSubject, "PublishSubject.create<Irrelevant>()");
    this.mBackClick = backClickSubject;
    final b_2<GoogleMap> mapReadySubject = b_2.c();
    h.a(mapReadySubject, "PublishSubject.create<GoogleMap>()");
    this.mOnMapReady = mapReadySubject;
    final b_2<Irrelevant> mapFailureSubject = b_2.c();
    h.a(mapFailureSubject, "PublishSubject.create<Irrelevant>()");
    this.mOnMapFailure = mapFailureSubject;
    final b_2<LatLng> updateMarkerSubject = b_2.c();
    h.a(updateMarkerSubject, "PublishSubject.create<LatLng>()");
    this.mUpdateGoogleMapMarker = updateMarkerSubject;
    final b_2<Irrelevant> moveToCurrentLocationSubject = b_2.c();
    h.a(moveToCurrentLocationSubject, "PublishSubject.create<Irrelevant>()");
    this.mMoveToCurrentLocation = moveToCurrentLocationSubject;
    final b_2<Irrelevant> permissionGrantedSubject = b_2.c();
    h.a(permissionGrantedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationPermissionGranted = permissionGrantedSubject;
    final b_2<Irrelevant> permissionDeniedSubject = b_2.c();
    h.a(permissionDeniedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationPermissionDenied = permissionDeniedSubject;
    final b_2<Irrelevant> cameraMoveStartedSubject = b_2.c();
    h.a(cameraMoveStartedSubject, "PublishSubject.create<Irrelevant>()");
    this.mCameraMoveStarted = cameraMoveStartedSubject;
    final b_2<Irrelevant> infosWindowClickSubject = b_2.c();
    h.a(infosWindowClickSubject, "PublishSubject.create<Irrelevant>()");
    this.mInfosWindowClick = infosWindowClickSubject;
    final b_2<LatLng> lastKnowLocationSubject = b_2.c();
    h.a(lastKnowLocationSubject, "PublishSubject.create<LatLng>()");
    this.mInitLastKnowLocation = lastKnowLocationSubject;
    final b_2<Boolean> loadingDialogSubject = b_2.c();
    h.a(loadingDialogSubject, "PublishSubject.create<Boolean>()");
    this.mDisplayLoadingDialog = loadingDialogSubject;
    final b_2<ErrorEnvelope> userLocationErrorSubject = b_2.c();
    h.a(userLocationErrorSubject, "PublishSubject.create<ErrorEnvelope>()");
    this.mUpdateUserLocationError = userLocationErrorSubject;
    final b_2<ErrorEnvelope> signupLocationErrorSubject = b_2.c();
    h.a(signupLocationErrorSubject, "PublishSubject.create<ErrorEnvelope>()");
    this.mUpdateSignupLocationError = signupLocationErrorSubject;
    final b_2<Irrelevant> savedWithResultSubject = b_2.c();
    h.a(savedWithResultSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationSavedSuccessfullyWithResult = savedWithResultSubject;
    final b_2<Irrelevant> savedSubject = b_2.c();
    h.a(savedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationSavedSuccessfully = savedSubject;
    final b_2<Boolean> resumePermissionDeniedSubject = b_2.c();
    h.a(resumePermissionDeniedSubject, "PublishSubject.create<Boolean>()");
    this.mResumePermissionLocationDenied = resumePermissionDeniedSubject;
    final b_2<Irrelevant> snackbarSettingRedirectSubject = b_2.c();
    h.a(snackbarSettingRedirectSubject, "PublishSubject.create<Irrelevant>()");
    this.mDisplaySnackbarWithSettingRedirect = snackbarSettingRedirectSubject;
    final b_2<Irrelevant> snackbarAskPermissionSubject = b_2.c();
    h.a(snackbarAskPermissionSubject, "PublishSubject.create<Irrelevant>()");
    this.mDisplaySnackbarWithAskPermissionDialog = snackbarAskPermissionSubject;
    final b_2<Irrelevant> deviceSettingsClickedSubject = b_2.c();
    h.a(deviceSettingsClickedSubject, "PublishSubject.create<Irrelevant>()");
    this.mDeviceSettingsClicked = deviceSettingsClickedSubject;
    final b_2<Irrelevant> askForPermissionClickedSubject = b_2.c();
    h.a(askForPermissionClickedSubject, "PublishSubject.create<Irrelevant>()");
    this.mAskForPermissionClicked = askForPermissionClickedSubject;
    final b_2<Irrelevant> hideSnackbarSubject = b_2.c();
    h.a(hideSnackbarSubject, "PublishSubject.create<Irrelevant>()");
    this.mHideSnackbarPermissionDenied = hideSnackbarSubject;
    final b_2<ErrorEnvelope> apiErrorSubject = b_2.c();
    h.a(apiErrorSubject, "PublishSubject.create<ErrorEnvelope>()");
    this.mApiErrorOccur = apiErrorSubject;
    final b_2<Irrelevant> permissionAlreadyGrantedSubject = b_2.c();
    h.a(permissionAlreadyGrantedSubject, "PublishSubject.create<Irrelevant>()");
    this.mLocationPermissionAlreadyGranted = permissionAlreadyGrantedSubject;
    // Unlike the others, the fresh location keeps its latest value, so a later info window click
    // can still pick up the last position.
    final io.reactivex.h.a_2<LatLng> freshLocationSubject = io.reactivex.h.a_2.c();
    h.a(freshLocationSubject, "BehaviorSubject.create<LatLng>()");
    this.mFreshLocation = freshLocationSubject;
    this.mApiOnce = this.environment.getApiOnce();
    this.mCurrentLoginSignup = this.environment.getCurrentLoginSignup();
    this.mCurrentUser = this.environment.getCurrentUser();
    this.mAnalytics = this.environment.getAnalytics();
    // The view model is its own inputs, outputs and errors; the three getters only narrow the
    // type.
    this.inputs = (PickLocationMapViewModelInputs) this;
    this.outputs = (PickLocationMapViewModelOutputs) this;
    this.errors = (PickLocationMapViewModelErrors) this;
    this.mBack = (j)this.mBackClick;
    this.mMapReady = (j)this.mOnMapReady;
    this.mHideInfosWindow = (j)this.mCameraMoveStarted;
    this.mInitFirstGoogleMapMarker = (j)this.mInitLastKnowLocation;
    this.mShowDeviceSettings = (j)this.mDeviceSettingsClicked;
    this.mDisplayAskPermissionDialog = (j)this.mAskForPermissionClicked;
    // The screen view event is tracked once per instance, at construction.
    this.mAnalytics.track(Events.USER_PROFILE_SCREEN_ADD_LOCATION);
    // Intents without extras are dropped; otherwise the location extra is stored for the signup
    // checks and the analytics "flow" property.
    j stream = this.intent().a((io.reactivex.c.j)HasExtrasPredicate.INSTANCE).b((f)(new FunctionAdapter(new PickLocationMapViewModel.ExtrasOnNext(this))));
    h.a(stream, "intent()\n               …    .map(this::getExtras)");
    Object converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<LocationExtra>() {
      @Override
      public final void accept(LocationExtra extra) {
        mLocationExtra = extra;
      }
    }));
    // For a user whose location was forced before, the first marker starts at the saved
    // coordinates, but only once permission is reported as already granted.
    stream = this.mCurrentUser.toObservable().a((io.reactivex.c.j)ForcedLocationPredicate.INSTANCE).a((p)Transformers.takeWhen((j)this.mLocationPermissionAlreadyGranted)).b((f)(new FunctionAdapter(new PickLocationMapViewModel.UserMeOnForced(this))));
    h.a(stream, "mCurrentUser.toObservabl…omPreviousForcedLocation)");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    o subscriber = (o)converted;
    subscriber.a((e)(new ConsumerAdapter(new FirstMarkerOnNext(this.mInitFirstGoogleMapMarker))));
    // For a user without a forced location, an already granted permission centres the map on the
    // device position instead.
    stream = this.mCurrentUser.toObservable().a((io.reactivex.c.j)NotForcedLocationPredicate.INSTANCE).a((p)Transformers.takeWhen((j)this.mLocationPermissionAlreadyGranted));
    h.a(stream, "mCurrentUser.toObservabl…ermissionAlreadyGranted))");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<UserMe>() {
      @Override
      public final void accept(UserMe user) {
        mMoveToCurrentLocation.onNext(Irrelevant.INSTANCE);
      }
    }));
    // A fresh grant first hides the permission-denied snackbar, then moves to the current
    // location.
    stream = this.mLocationPermissionGranted.b((e)(new e<Irrelevant>() {
      @Override
      public final void accept(Irrelevant irrelevant) {
        mHideSnackbarPermissionDenied.onNext(Irrelevant.INSTANCE);
      }
    }));
    h.a(stream, "mLocationPermissionGrant…xt(Irrelevant.INSTANCE) }");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<Irrelevant>() {
      @Override
      public final void accept(Irrelevant irrelevant) {
        mMoveToCurrentLocation.onNext(Irrelevant.INSTANCE);
      }
    }));
    // When the map fails, the first marker falls back to a point derived from the country of the
    // environment locale.
    stream = this.mOnMapFailure.b((f)(new f<Irrelevant, Locale>() {
      @Override
      public final Locale apply(Irrelevant it) {
        h.b(it, "it");
        return environment.getLocale();
      }
    }));
    stream = stream.b((f)(new FunctionAdapter(new PickLocationMapViewModel.LocaleOnFailure(this))));
    stream = stream.b((f)(new FunctionAdapter(new PickLocationMapViewModel.LatLngFromPairFunc(this))));
    h.a(stream, "mOnMapFailure\n          …is::buildGoogleMapLatLng)");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (o)converted;
    subscriber.a((e)(new ConsumerAdapter(new FirstMarkerFromFailureOnNext(this.mInitFirstGoogleMapMarker))));
    // A denied permission uses the same locale-based fallback as a map failure.
    stream = this.mLocationPermissionDenied.b((f)(new f<Irrelevant, Locale>() {
      @Override
      public final Locale apply(Irrelevant it) {
        h.b(it, "it");
        return environment.getLocale();
      }
    }));
    stream = stream.b((f)(new FunctionAdapter(new PickLocationMapViewModel.LocaleOnFailure(this))));
    stream = stream.b((f)(new FunctionAdapter(new PickLocationMapViewModel.LatLngFromPairFunc(this))));
    h.a(stream, "mLocationPermissionDenie…is::buildGoogleMapLatLng)");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (o)converted;
    subscriber.a((e)(new ConsumerAdapter(new FirstMarkerFromDeniedOnNext(this.mInitFirstGoogleMapMarker))));
    // Marker updates are throttled to one per 500 ms on the environment scheduler, so fast camera
    // moves do not flood the map.
    j freshLocationStream = this.mFreshLocation.c(500L, TimeUnit.MILLISECONDS, this.environment.getScheduler());
    h.a(freshLocationStream, "mFreshLocation\n         …S, environment.scheduler)");
    converted = freshLocationStream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new ConsumerAdapter(new FreshLocationOnNext(this.mUpdateGoogleMapMarker))));
    // The profile path: when the screen was not opened from signup, an info window click saves the
    // latest position against the user.
    freshLocationStream = this.mFreshLocation.a((io.reactivex.c.j)(new io.reactivex.c.j<LatLng>() {
      @Override
      public final boolean test(LatLng it) {
        h.b(it, "it");
        return isNotUpdateLocationFromSignup();
      }
    })).a((p)Transformers.takeWhen((j)this.mInfosWindowClick));
    stream = freshLocationStream.b((e)(new e<LatLng>() {
      @Override
      public final void accept(LatLng latLng) {
        mDisplayLoadingDialog.onNext(true);
      }
    }));
    f updateFunction = (f)(new FunctionAdapter(new PickLocationMapViewModel.RefreshUserLocationFunc(this)));
    // The user is fetched again one second after the update, then the cached current user is
    // refreshed before success is reported.
    freshLocationStream = stream.d(updateFunction).b(1L, TimeUnit.SECONDS, this.environment.getScheduler()).d((f)(new f<ad, j<UserMe>>() {
      @Override
      public final j<UserMe> apply(ad it) {
        h.b(it, "it");
        return fetchUserMe();
      }
    })).b((e)(new e<UserMe>() {
      @Override
      public final void accept(UserMe user) {
        CurrentUserType currentUser = mCurrentUser;
        h.a(user, "user");
        currentUser.refresh(user);
        mDisplayLoadingDialog.onNext(false);
        mAnalytics.track(Events.USER_PROFILE_TRACK_NEW_LOCATION_ADDED);
      }
    }));
    h.a(freshLocationStream, "mFreshLocation\n         …_ADDED)\n                }");
    converted = freshLocationStream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<UserMe>() {
      @Override
      public final void accept(UserMe user) {
        mLocationSavedSuccessfully.onNext(Irrelevant.INSTANCE);
      }
    }));
    // The signup path: for a new user, the same click saves the position against the signup id.
    freshLocationStream = this.mFreshLocation.a((io.reactivex.c.j)(new io.reactivex.c.j<LatLng>() {
      @Override
      public final boolean test(LatLng it) {
        h.b(it, "it");
        return isUpdateLocationFromSignup();
      }
    })).a((p)Transformers.takeWhen((j)this.mInfosWindowClick));
    stream = freshLocationStream.b((e)(new e<LatLng>() {
      @Override
      public final void accept(LatLng latLng) {
        mDisplayLoadingDialog.onNext(true);
      }
    }));
    updateFunction = (f)(new FunctionAdapter(new PickLocationMapViewModel.RefreshSignupLocationFunc(this)));
    // A success is tracked with result "OK" and the flow from the extras; this throws if the
    // extras were never received.
    freshLocationStream = stream.d(updateFunction).b((e)(new e<ConnectEnvelope>() {
      @Override
      public final void accept(ConnectEnvelope envelope) {
        Analytics analytics = mAnalytics;
        Event event = Events.SIGNUP_V2_TRACK_FORCED_LOCATION_SENT_RESULT;
        String[] properties = new String[4];
        properties[0] = "result";
        properties[1] = "OK";
        properties[2] = "flow";
        LocationExtra locationExtra = mLocationExtra;
        if (locationExtra == null) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }

        properties[3] = locationExtra.getFlow();
        analytics.track(event, properties);
        mDisplayLoadingDialog.onNext(false);
      }
    }));
    h.a(freshLocationStream, "mFreshLocation\n         …(false)\n                }");
    converted = freshLocationStream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<ConnectEnvelope>() {
      @Override
      public final void accept(ConnectEnvelope envelope) {
        mLocationSavedSuccessfullyWithResult.onNext(Irrelevant.INSTANCE);
      }
    }));
    // A true value (permanently denied) offers the settings redirect; false offers the permission
    // dialog again.
    stream = this.mResumePermissionLocationDenied.a((io.reactivex.c.j)(new PredicateAdapter(new PickLocationMapViewModel.PermanentlyDeniedFunc(this))));
    h.a(stream, "mResumePermissionLocatio…his::isPermanentlyDenied)");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<Boolean>() {
      @Override
      public final void accept(Boolean denied) {
        mDisplaySnackbarWithSettingRedirect.onNext(Irrelevant.INSTANCE);
      }
    }));
    stream = this.mResumePermissionLocationDenied.a((io.reactivex.c.j)(new PredicateAdapter(new PickLocationMapViewModel.NotPermanentlyDeniedFunc(this))));
    h.a(stream, "mResumePermissionLocatio…::isNotPermanentlyDenied)");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((o)converted).a((e)(new e<Boolean>() {
      @Override
      public final void accept(Boolean denied) {
        mDisplaySnackbarWithAskPermissionDialog.onNext(Irrelevant.INSTANCE);
      }
    }));
    // An update error from the profile path closes the loading dialog and is forwarded to the
    // shared API error output.
    stream = this.mUpdateUserLocationError.b((e)(new e<ErrorEnvelope>() {
      @Override
      public final void accept(ErrorEnvelope envelope) {
        mDisplayLoadingDialog.onNext(false);
      }
    }));
    h.a(stream, "mUpdateUserLocationError…ingDialog.onNext(false) }");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (o)converted;
    subscriber.a((e)(new ConsumerAdapter(new ApiErrorOnNext(this.mApiErrorOccur))));
    // A signup update error also tracks result "KO" with the flow, and throws if the extras are
    // missing.
    stream = this.mUpdateSignupLocationError.b((e)(new e<ErrorEnvelope>() {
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
        if (locationExtra == null) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }

        properties[3] = locationExtra.getFlow();
        analytics.track(event, properties);
      }
    }));
    h.a(stream, "mUpdateSignupLocationErr…).flow)\n                }");
    converted = stream.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
    h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
    subscriber = (o)converted;
    subscriber.a((e)(new ConsumerAdapter(new SignupErrorOnNext(this.mApiErrorOccur))));
  }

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
   * The exception itself is ignored; any failure leads to the locale-based fallback.
   */
  public final void onFailure(Exception exception) {
    h.b(exception, "exception");
    this.mOnMapFailure.onNext(Irrelevant.INSTANCE);
  }

  /**
   * A null map is ignored, so subscribers never get a null value.
   */
  public final void onMapReady(GoogleMap map) {
    if (map != null) {
      this.mOnMapReady.onNext(map);
    }

  }

  public final void onCameraMoveStarted(int reason) {
    this.mCameraMoveStarted.onNext(Irrelevant.INSTANCE);
  }


  public final void onInfoWindowClick(Marker marker) {
    this.mInfosWindowClick.onNext(Irrelevant.INSTANCE);
  }


  public final void onLocationPermissionAlreadyGranted() {
    this.mLocationPermissionAlreadyGranted.onNext(Irrelevant.INSTANCE);
  }

  public final void onLocationPermissionGranted() {
    this.mLocationPermissionGranted.onNext(Irrelevant.INSTANCE);
  }

  public final void onLocationPermissionDenied() {
    this.mLocationPermissionDenied.onNext(Irrelevant.INSTANCE);
  }

  /**
   * A null last known location is ignored and no marker is set.
   */
  public final void initLastKnowLocation(LatLng latLng) {
    if (latLng != null) {
      this.mInitLastKnowLocation.onNext(latLng);
    }

  }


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
   * True means the permission is treated as permanently denied.
   */
  public final void onResumePermissionLocationDenied(boolean showRationale) {
    this.mResumePermissionLocationDenied.onNext(showRationale);

  }

  public final void onDeviceSettingsClicked() {
    this.mDeviceSettingsClicked.onNext(Irrelevant.INSTANCE);
  }

  public final void onAskForPermissionClicked() {
    this.mAskForPermissionClicked.onNext(Irrelevant.INSTANCE);
  }


  public final j<Irrelevant> back() {
    return this.mBack;
  }


  public final j<GoogleMap> mapReady() {
    return this.mMapReady;
  }

  public final j<LatLng> initFirstGoogleMapMarker() {
    return this.mInitFirstGoogleMapMarker;
  }


  public final j<LatLng> updateGoogleMapMarker() {
    return (j)this.mUpdateGoogleMapMarker;
  }


  public final j<Irrelevant> hideInfosWindow() {
    return this.mHideInfosWindow;
  }


  public final j<Irrelevant> moveToCurrentLocation() {
    return (j)this.mMoveToCurrentLocation;
  }


  public final j<Boolean> displayLoadingDialog() {
    return (j)this.mDisplayLoadingDialog;
  }


  public final j<Irrelevant> displaySnackbarWithSettingRedirect() {
    return (j)this.mDisplaySnackbarWithSettingRedirect;
  }


  public final j<Irrelevant> displaySnackbarWithAskPermissionDialog() {
    return (j)this.mDisplaySnackbarWithAskPermissionDialog;
  }


  public final j<Irrelevant> showDeviceSettings() {
    return this.mShowDeviceSettings;
  }

  public final j<Irrelevant> displayAskPermissionDialog() {
    return this.mDisplayAskPermissionDialog;
  }

  public final j<Irrelevant> hideSnackbarPermissionDenied() {
    return (j)this.mHideSnackbarPermissionDenied;
  }

  public final j<Irrelevant> locationSavedSuccessfullyWithResult() {
    return (j)this.mLocationSavedSuccessfullyWithResult;
  }

  public final j<Irrelevant> locationSavedSuccessfully() {
    return (j)this.mLocationSavedSuccessfully;
  }


  public final j<ErrorEnvelope> onApiErrorOccur() {
    return (j)this.mApiErrorOccur;
  }


  /**
   * Errors are swallowed so that a failed fetch ends the chain quietly rather than breaking the
   * subscription.
   */
  private final j<UserMe> fetchUserMe() {
    ApiOnceType apiOnce = this.mApiOnce;
    j userMe = apiOnce.fetchUserMe().a((p)Transformers.neverError());
    h.a(userMe, "mApiOnce.fetchUserMe()\n …   .compose(neverError())");
    return userMe;
  }


  /**
   * The location is always sent with forced set to true; API errors go to the user error subject,
   * and the stream then completes without a value.
   */
  private final j<ad> updateLocation(LatLng latLng) {
    ApiOnceType apiOnce = this.mApiOnce;
    double latitude = latLng.latitude;
    double longitude = latLng.longitude;
    boolean forced = true;
    j response = apiOnce.updateUserLocation(latitude, longitude, forced).a((p)Transformers.pipeApiErrorsTo(this.mUpdateUserLocationError)).a((p)Transformers.neverError());
    h.a(response, "mApiOnce.updateUserLocat…   .compose(neverError())");
    return response;
  }


  /**
   * A signup id is required; a null id throws at the moment the save is triggered.
   */
  private final j<ConnectEnvelope> updateSignupLocation(LatLng latLng) {
    ApiOnceType apiOnce = this.mApiOnce;
    CurrentLoginSignupType currentLoginSignup = this.mCurrentLoginSignup;
    String signupId = currentLoginSignup.getId();
    if (signupId == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    } else {
      double latitude = latLng.latitude;
      double longitude = latLng.longitude;
      boolean forced = true;
      j response = apiOnce.updateSignupLocation(signupId, latitude, longitude, forced).a((p)Transformers.pipeApiErrorsTo(this.mUpdateSignupLocationError)).a((p)Transformers.neverError());
      h.a(response, "mApiOnce.updateSignupLoc…   .compose(neverError())");
      return response;
    }
  }

  /**
   * Without extras, the screen is treated as the profile path.
   */
  private final boolean isUpdateLocationFromSignup() {
    LocationExtra locationExtra = this.mLocationExtra;
    return locationExtra != null ? locationExtra.isNewUser() : false;
  }


  private final boolean isNotUpdateLocationFromSignup() {
    return !this.isUpdateLocationFromSignup();
  }

  private final boolean isNotPermanentlyDenied(boolean permissionResume) {
    return !this.isPermanentlyDenied(permissionResume);
  }

  private final LatLng buildLatLngFromPreviousForcedLocation(UserMe user) {
    return new LatLng(user.getCoordinates().getLatitude(), user.getCoordinates().getLongitude());
  }

  /**
   * The incoming flag is used as the answer unchanged.
   */
  private final boolean isPermanentlyDenied(boolean permissionResume) {
    return permissionResume;
  }

  /**
   * This assumes the parcelable stored under this key is a LocationExtra; any other type fails the
   * cast.
   */
  private final LocationExtra getExtras(Intent intent) {
    Parcelable parcelableExtra = intent.getParcelableExtra("KEY_PICK_MAP_LOCATION_EXTRAS");
    h.a(parcelableExtra, "intent.getParcelableExtr…PICK_MAP_LOCATION_EXTRAS)");
    return (LocationExtra)parcelableExtra;
  }

  private final LatLng buildGoogleMapLatLng(kotlin.h<Double, Double> pair) {
    return new LatLng(((Number)pair.a()).doubleValue(), ((Number)pair.b()).doubleValue());
  }

  /**
   * The fallback depends only on the country code of the locale, for example "FR" from fr_FR.
   */
  private final kotlin.h<Double, Double> fetchFallbackLocationFromLocaleDevice(Locale locale) {
    String country = locale.getCountry();
    h.a(country, "locale.country");
    return CapitalLocation.getLocationByCountryCode(country);
  }


  private final b_2<Irrelevant> mBackClick;

  private final b_2<GoogleMap> mOnMapReady;

  private final b_2<Irrelevant> mOnMapFailure;

  private final b_2<LatLng> mUpdateGoogleMapMarker;

  private final b_2<Irrelevant> mMoveToCurrentLocation;

  private final b_2<Irrelevant> mLocationPermissionGranted;

  private final b_2<Irrelevant> mLocationPermissionDenied;

  private final b_2<Irrelevant> mCameraMoveStarted;

  private final b_2<Irrelevant> mInfosWindowClick;

  private final b_2<LatLng> mInitLastKnowLocation;

  private final b_2<Boolean> mDisplayLoadingDialog;

  private final b_2<ErrorEnvelope> mUpdateUserLocationError;

  private final b_2<ErrorEnvelope> mUpdateSignupLocationError;

  private final b_2<Irrelevant> mLocationSavedSuccessfullyWithResult;

  private final b_2<Irrelevant> mLocationSavedSuccessfully;

  private final b_2<Boolean> mResumePermissionLocationDenied;

  private final b_2<Irrelevant> mDisplaySnackbarWithSettingRedirect;

  private final b_2<Irrelevant> mDisplaySnackbarWithAskPermissionDialog;

  private final b_2<Irrelevant> mDeviceSettingsClicked;

  private final b_2<Irrelevant> mAskForPermissionClicked;

  private final b_2<Irrelevant> mHideSnackbarPermissionDenied;

  private final b_2<ErrorEnvelope> mApiErrorOccur;

  private final b_2<Irrelevant> mLocationPermissionAlreadyGranted;

  private final io.reactivex.h.a_2<LatLng> mFreshLocation;

  private LocationExtra mLocationExtra;

  private final ApiOnceType mApiOnce;

  private final CurrentLoginSignupType mCurrentLoginSignup;

  private final CurrentUserType mCurrentUser;

  private final Analytics mAnalytics;

  private final PickLocationMapViewModelInputs inputs;

  private final PickLocationMapViewModelOutputs outputs;

  private final PickLocationMapViewModelErrors errors;

  private final j<Irrelevant> mBack;

  private final j<GoogleMap> mMapReady;

  private final j<Irrelevant> mHideInfosWindow;

  private final j<LatLng> mInitFirstGoogleMapMarker;

  private final j<Irrelevant> mShowDeviceSettings;

  private final j<Irrelevant> mDisplayAskPermissionDialog;


  // Function reference to getExtras
  private static final class ExtrasOnNext extends g implements kotlin.c.a.b_2<Intent, LocationExtra> {
    ExtrasOnNext(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final LocationExtra invoke(Intent p1) {
      h.b(p1, "p1");
      return ((PickLocationMapViewModel)receiver).getExtras(p1);
    }

    @Override
    public final String getName() {
      return "getExtras";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "getExtras(Landroid/content/Intent;)Lapp/again/android/models/signup/LocationExtra;";
    }
  }

  // Function reference to buildLatLngFromPreviousForcedLocation
  private static final class UserMeOnForced extends g implements kotlin.c.a.b_2<UserMe, LatLng> {
    UserMeOnForced(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final LatLng invoke(UserMe p1) {
      h.b(p1, "p1");
      return ((PickLocationMapViewModel)receiver).buildLatLngFromPreviousForcedLocation(p1);
    }

    @Override
    public final String getName() {
      return "buildLatLngFromPreviousForcedLocation";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "buildLatLngFromPreviousForcedLocation(Lapp/again/android/models/UserMe;)Lcom/google/android/gms/maps/model/LatLng;";
    }
  }

  // Function reference to fetchFallbackLocationFromLocaleDevice
  private static final class LocaleOnFailure extends g implements kotlin.c.a.b_2<Locale, kotlin.h<? extends Double, ? extends Double>> {
    LocaleOnFailure(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final kotlin.h<Double, Double> invoke(Locale p1) {
      h.b(p1, "p1");
      return ((PickLocationMapViewModel)receiver).fetchFallbackLocationFromLocaleDevice(p1);
    }

    @Override
    public final String getName() {
      return "fetchFallbackLocationFromLocaleDevice";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "fetchFallbackLocationFromLocaleDevice(Ljava/util/Locale;)Lkotlin/Pair;";
    }
  }

  // Function reference to buildGoogleMapLatLng
  private static final class LatLngFromPairFunc extends g implements kotlin.c.a.b_2 {
    LatLngFromPairFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final Object invoke(Object value) {
      return invoke((kotlin.h)value);
    }

    public final LatLng invoke(kotlin.h<Double, Double> p1) {
      h.b(p1, "p1");
      return ((PickLocationMapViewModel)receiver).buildGoogleMapLatLng(p1);
    }

    @Override
    public final String getName() {
      return "buildGoogleMapLatLng";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "buildGoogleMapLatLng(Lkotlin/Pair;)Lcom/google/android/gms/maps/model/LatLng;";
    }
  }

  // Function reference to updateLocation
  private static final class RefreshUserLocationFunc extends g implements kotlin.c.a.b_2<LatLng, j<ad>> {
    RefreshUserLocationFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final j<ad> invoke(LatLng p1) {
      h.b(p1, "p1");
      return ((PickLocationMapViewModel)receiver).updateLocation(p1);
    }

    @Override
    public final String getName() {
      return "updateLocation";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "updateLocation(Lcom/google/android/gms/maps/model/LatLng;)Lio/reactivex/Observable;";
    }
  }

  // Function reference to updateSignupLocation
  private static final class RefreshSignupLocationFunc extends g implements kotlin.c.a.b_2<LatLng, j<ConnectEnvelope>> {
    RefreshSignupLocationFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final j<ConnectEnvelope> invoke(LatLng p1) {
      h.b(p1, "p1");
      return ((PickLocationMapViewModel)receiver).updateSignupLocation(p1);
    }

    @Override
    public final String getName() {
      return "updateSignupLocation";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "updateSignupLocation(Lcom/google/android/gms/maps/model/LatLng;)Lio/reactivex/Observable;";
    }
  }

  // Function reference to isPermanentlyDenied
  private static final class PermanentlyDeniedFunc extends g implements kotlin.c.a.b_2 {
    PermanentlyDeniedFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final Object invoke(Object value) {
      return invoke(((Boolean)value).booleanValue());
    }

    public final boolean invoke(boolean permissionResume) {
      return ((PickLocationMapViewModel)receiver).isPermanentlyDenied(permissionResume);
    }

    @Override
    public final String getName() {
      return "isPermanentlyDenied";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "isPermanentlyDenied(Z)Z";
    }
  }

  // Function reference to isNotPermanentlyDenied
  private static final class NotPermanentlyDeniedFunc extends g implements kotlin.c.a.b_2 {
    NotPermanentlyDeniedFunc(PickLocationMapViewModel model) {
      super(1, model);
    }

    @Override
    public final Object invoke(Object value) {
      return invoke(((Boolean)value).booleanValue());
    }

    public final boolean invoke(boolean permissionResume) {
      return ((PickLocationMapViewModel)receiver).isNotPermanentlyDenied(permissionResume);
    }

    @Override
    public final String getName() {
      return "isNotPermanentlyDenied";
    }

    @Override
    public final d getOwner() {
      return m.a(PickLocationMapViewModel.class);
    }

    @Override
    public final String getSignature() {
      return "isNotPermanentlyDenied(Z)Z";
    }
  }
}
