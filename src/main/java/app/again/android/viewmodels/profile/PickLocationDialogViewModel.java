/*
 * Drives a location-picking dialog: view events enter through input methods that push into
 * PublishSubjects, and the constructor wires every reaction, so each output is another subject fed
 * by those chains. Initialising the chooser checks whether the current user's location is forced
 * and selects the forced or current-location view. Tapping current location asks the view to check
 * permission, then fetch a location or show a permission dialog. A saved location is sent to the
 * API, tracked, and one second later the user is refetched into the current-user holder. Every
 * subscription is bound to the scope provider through AutoDispose.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.profile.inputs.PickLocationDialogViewModelInputs;
import app.again.android.viewmodels.profile.outputs.PickLocationDialogViewModelOutputs;

import com.google.android.gms.maps.model.LatLng;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import okhttp3.ResponseBody;

public final class PickLocationDialogViewModel extends FragmentViewModel implements PickLocationDialogViewModelInputs, PickLocationDialogViewModelOutputs {
    private final Environment environment;
    private final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    /**
     * Both arguments are checked first, so a null environment or scope provider throws before any
     * subject or subscription exists.
     */
    public PickLocationDialogViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
        // Kept so the view model can expose itself as both its inputs and outputs below.
        PickLocationDialogViewModel viewModel = this;

        this.environment = environment;
        this.scopeProvider = scopeProvider;
        // Every subject is created before any subscription below, because the anonymous consumers
        // read these final fields when they run. A PublishSubject does not replay, so an output
        // value pushed before the view subscribes is lost; the view must subscribe to outputs
        // before it calls inputs.
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mPickCurrentLocationClicked = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mPickLocationMyselfClicked = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mInitLocationMethodsChooser = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mInitViewsIsForcedLocationSelected = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mInitViewsIsCurrentLocationSelected = subject;
        PublishSubject errorSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(errorSubject, "PublishSubject.create<ErrorEnvelope>()");
        this.mUpdateUserLocationError = errorSubject;
        PublishSubject checkPermissionSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(checkPermissionSubject, "PublishSubject.create<Irrelevant>()");
        this.mCheckForLocationPermission = checkPermissionSubject;
        PublishSubject askPermissionSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(askPermissionSubject, "PublishSubject.create<Irrelevant>()");
        this.mDisplayAskPermissionDialog = askPermissionSubject;
        PublishSubject fetchLocationSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(fetchLocationSubject, "PublishSubject.create<Irrelevant>()");
        this.mFetchCurrentLocationFromGoogle = fetchLocationSubject;
        PublishSubject locationSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(locationSubject, "PublishSubject.create<LatLng>()");
        this.mSaveLastKnowLocation = locationSubject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionGranted = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionAlreadyGranted = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionDenied = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionPermanentlyDenied = subject;
        // Taken from the environment before the chains below use them: analytics in the save
        // chain, the current user in the initialisation and refresh chains, and the API in
        // updateLocation and fetchUserMe.
        this.mAnalytics = this.environment.getAnalytics();
        this.mCurrentUser = this.environment.getCurrentUser();
        this.mApiOnce = this.environment.getApiOnce();
        this.inputs = (PickLocationDialogViewModelInputs)viewModel;
        this.outputs = (PickLocationDialogViewModelOutputs)viewModel;
        // The map output is the same subject as the pick-myself click, only typed as Observable,
        // so each click reaches the view directly with no other step.
        this.mShowPickLocationMap = (Observable)this.mPickLocationMyselfClicked;
        // Tracked once for each view model constructed, not on each dialog event.
        this.mAnalytics.track(Events.USER_PROFILE_SCREEN_PICK_LOCATION);
        // Local relay for the forced flag. Subscribing the user stream once and fanning out
        // through this subject lets both filters below share that one subscription instead of each
        // subscribing upstream.
        PublishSubject isForcedLocation = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(isForcedLocation, "PublishSubject.create<Boolean>()");
        // Bound reference to the private isUserWithLocationForced method; the receiver is the view
        // model handed to the constructor.
        final class IsUserWithLocationForced extends FunctionReference implements kotlin.jvm.functions.Function1 {
            public final Object invoke(Object p1) {
              return invoke((UserMe) p1);
            }

            public final Boolean invoke(UserMe p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return Boolean.valueOf(((PickLocationDialogViewModel)this.receiver).isUserWithLocationForced(p1));
            }

            public final String getName() {
                return "isUserWithLocationForced";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(PickLocationDialogViewModel.class);
            }

            public final String getSignature() {
                return "isUserWithLocationForced(Lapp/again/android/models/UserMe;)Z";
            }

            IsUserWithLocationForced(PickLocationDialogViewModel model) {
                super(1, (Object)model);
            }
        }
        kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1)(new IsUserWithLocationForced(this));
        // Emits the current user each time the location methods chooser is initialised
        Observable userOnInit = this.mCurrentUser.toObservable().compose((ObservableTransformer)Transformers.takeWhen((Observable)this.mInitLocationMethodsChooser));

        // Turns each emitted user into its forced flag, e.g. a user whose isForcedLocation() is
        // true becomes true.
        Observable forcedUser = userOnInit.map((Function)(new FunctionAdapter(function)));

        Intrinsics.checkExpressionValueIsNotNull(forcedUser, "mCurrentUser.toObservabl…isUserWithLocationForced)");
        Object autoDisposable = forcedUser.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)autoDisposable).subscribe((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)(new SubjectOnNext(isForcedLocation)))));
        function = (kotlin.jvm.functions.Function1)IsTrueFilter.INSTANCE;
        Object predicate = function;
        Observable trueForced;
        if(function != null) {
            // Wrapped so filter receives an RxJava Predicate instead of a Kotlin function.
            predicate = new PredicateAdapter(function);
        }

        trueForced = isForcedLocation.filter((io.reactivex.functions.Predicate)predicate);
        Intrinsics.checkExpressionValueIsNotNull(trueForced, "isForcedLocation\n       …ter(BooleanUtils::isTrue)");
        Object trueForcedDisposable = trueForced.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(trueForcedDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)trueForcedDisposable).subscribe(new Consumer<Boolean>() {
            public final void accept(Boolean isForced) {
                mInitViewsIsForcedLocationSelected.onNext(Irrelevant.INSTANCE);
            }
        });
        function = (kotlin.jvm.functions.Function1)IsFalseFilter.INSTANCE;
        predicate = function;
        Observable falseForced;
        if(function != null) {
            predicate = new PredicateAdapter(function);
        }

        falseForced = isForcedLocation.filter((io.reactivex.functions.Predicate)predicate);
        Intrinsics.checkExpressionValueIsNotNull(falseForced, "isForcedLocation\n       …er(BooleanUtils::isFalse)");
        Object falseForcedDisposable = falseForced.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(falseForcedDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)falseForcedDisposable).subscribe(new Consumer<Boolean>() {
            public final void accept(Boolean isForced) {
                mInitViewsIsCurrentLocationSelected.onNext(Irrelevant.INSTANCE);
            }
        });
        // A current-location tap does not fetch at once; it first asks the view to check location
        // permission, and the view's answer comes back through one of the permission inputs.
        autoDisposable = this.mPickCurrentLocationClicked.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)autoDisposable).subscribe(new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mCheckForLocationPermission.onNext(Irrelevant.INSTANCE);
            }
        });
        // Permission already held skips the dialog and goes straight to asking the view for a
        // location.
        autoDisposable = this.mLocationPermissionAlreadyGranted.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)autoDisposable).subscribe((Consumer)(new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mFetchCurrentLocationFromGoogle.onNext(Irrelevant.INSTANCE);
            }
        }));
        // A denial asks the view to show the permission dialog; the result returns through another
        // permission input.
        autoDisposable = this.mLocationPermissionDenied.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)autoDisposable).subscribe((Consumer)(new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mDisplayAskPermissionDialog.onNext(Irrelevant.INSTANCE);
            }
        }));
        // Permission granted after asking ends the same way as already granted, with a location
        // fetch request.
        autoDisposable = this.mLocationPermissionGranted.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)autoDisposable).subscribe((Consumer)(new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mFetchCurrentLocationFromGoogle.onNext(Irrelevant.INSTANCE);
            }
        }));
        // Bound reference to the private updateLocation method, turning a LatLng into the API
        // response stream.
        final class UpdateLocation extends FunctionReference implements kotlin.jvm.functions.Function1 {
            public final Object invoke(Object p1) {
              return invoke((LatLng) p1);
            }

            public final Observable<ResponseBody> invoke(LatLng p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((PickLocationDialogViewModel)this.receiver).updateLocation(p1);
            }

            public final String getName() {
                return "updateLocation";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(PickLocationDialogViewModel.class);
            }

            public final String getSignature() {
                return "updateLocation(Lcom/google/android/gms/maps/model/LatLng;)Lio/reactivex/Observable;";
            }

            UpdateLocation(PickLocationDialogViewModel model) {
                super(1, (Object)model);
            }
        }
        kotlin.jvm.functions.Function1 updateLocationFunction = (kotlin.jvm.functions.Function1)(new UpdateLocation(this));
        // Saves the location, then reloads the user after a short delay
        Observable locationSaved = this.mSaveLastKnowLocation.switchMap((Function)(new FunctionAdapter((kotlin.jvm.functions.Function1)updateLocationFunction))).doOnNext((Consumer)(new Consumer<ResponseBody>() {
            public final void accept(ResponseBody response) {
                mAnalytics.track(Events.USER_PROFILE_TRACK_PICK_CURRENT_LOCATION);
            }
        })).delay(1L, TimeUnit.SECONDS, this.environment.getScheduler()).switchMap((Function)(new Function() {
            public final Object apply(Object value) {
                return apply((ResponseBody)value);
            }

            public final Observable<UserMe> apply(ResponseBody it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return PickLocationDialogViewModel.this.fetchUserMe();
            }
        }));
        // Bound to the current-user holder, so each refetched user replaces the stored one before
        // the view is notified.
        kotlin.jvm.functions.Function1 refreshUser = (kotlin.jvm.functions.Function1)(new RefreshCurrentUser(this.mCurrentUser));
        Observable userFetched = locationSaved.doOnNext((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)refreshUser)));
        Intrinsics.checkExpressionValueIsNotNull(userFetched, "mSaveLastKnowLocation\n  …xt(mCurrentUser::refresh)");
        Object userFetchedDisposable = userFetched.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(userFetchedDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy)userFetchedDisposable).subscribe((Consumer)(new Consumer<UserMe>() {
            public final void accept(UserMe me) {
                mInitViewsIsCurrentLocationSelected.onNext(Irrelevant.INSTANCE);
            }
        }));
    }

    /**
     * Points at this view model, typed as its inputs interface.
     */
    private final PickLocationDialogViewModelInputs inputs;

    public final PickLocationDialogViewModelInputs getInputs() {
        return this.inputs;
    }

    /**
     * Points at this view model, typed as its outputs interface.
     */
    private final PickLocationDialogViewModelOutputs outputs;

    public final PickLocationDialogViewModelOutputs getOutputs() {
        return this.outputs;
    }

    private final PublishSubject<Irrelevant> mPickCurrentLocationClicked;
    private final PublishSubject<Irrelevant> mPickLocationMyselfClicked;
    private final PublishSubject<Irrelevant> mInitLocationMethodsChooser;
    private final PublishSubject<Irrelevant> mInitViewsIsForcedLocationSelected;
    private final PublishSubject<Irrelevant> mInitViewsIsCurrentLocationSelected;
    private final PublishSubject<ErrorEnvelope> mUpdateUserLocationError;
    private final PublishSubject<Irrelevant> mCheckForLocationPermission;
    private final PublishSubject<Irrelevant> mDisplayAskPermissionDialog;
    private final PublishSubject<Irrelevant> mFetchCurrentLocationFromGoogle;
    /**
     * Each location pushed here starts an update request, and any older one still in flight is
     * dropped.
     */
    private final PublishSubject<LatLng> mSaveLastKnowLocation;
    private final PublishSubject<Irrelevant> mLocationPermissionGranted;
    private final PublishSubject<Irrelevant> mLocationPermissionAlreadyGranted;
    private final PublishSubject<Irrelevant> mLocationPermissionDenied;
    private final PublishSubject<Irrelevant> mLocationPermissionPermanentlyDenied;
    private final Observable<Irrelevant> mShowPickLocationMap;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final ApiOnceType mApiOnce;

    /**
     * Each input method pushes the Irrelevant marker, as only the event's arrival matters; the
     * view model reacts in the chains wired by the constructor.
     */
    public final void onPickCurrentLocationClicked() {
        this.mPickCurrentLocationClicked.onNext(Irrelevant.INSTANCE);
    }

    public final void onPickLocationMyselfClicked() {
        this.mPickLocationMyselfClicked.onNext(Irrelevant.INSTANCE);
    }

    public final void initLocationMethodsChoose() {
        this.mInitLocationMethodsChooser.onNext(Irrelevant.INSTANCE);
    }

    /**
     * A null location throws here, before it reaches the subject and the save chain.
     */
    public final void saveLastKnowLocation(LatLng latLng) {
        Intrinsics.checkParameterIsNotNull(latLng, "latLng");
        this.mSaveLastKnowLocation.onNext(latLng);
    }

    public final void onLocationPermissionGranted() {
        this.mLocationPermissionGranted.onNext(Irrelevant.INSTANCE);
    }

    public final void onLocationPermissionAlreadyGranted() {
        this.mLocationPermissionAlreadyGranted.onNext(Irrelevant.INSTANCE);
    }

    public final void onLocationPermissionDenied() {
        this.mLocationPermissionDenied.onNext(Irrelevant.INSTANCE);
    }

    public final void onLocationPermissionPermanentlyDenied() {
        this.mLocationPermissionPermanentlyDenied.onNext(Irrelevant.INSTANCE);
    }

    public final Observable<Irrelevant> onShowPickLocationMap() {
        return this.mShowPickLocationMap;
    }

    /**
     * Outputs return the subjects typed as Observable, so the view subscribes to them rather than
     * emitting into them.
     */
    public final Observable<Irrelevant> initViewsIsForcedLocationSelected() {
        return (Observable)this.mInitViewsIsForcedLocationSelected;
    }

    public final Observable<Irrelevant> initViewsIsCurrentLocationSelected() {
        return (Observable)this.mInitViewsIsCurrentLocationSelected;
    }

    public final Observable<Irrelevant> checkForLocationPermission() {
        return (Observable)this.mCheckForLocationPermission;
    }

    public final Observable<Irrelevant> displayAskPermissionDialog() {
        return (Observable)this.mDisplayAskPermissionDialog;
    }

    public final Observable<Irrelevant> fetchCurrentLocationFromGoogle() {
        return (Observable)this.mFetchCurrentLocationFromGoogle;
    }

    /**
     * Used only through the bound reference in the constructor to map each user to a Boolean.
     */
    private final boolean isUserWithLocationForced(UserMe me) {
        return me.isForcedLocation();
    }

    /**
     * Called one second after a successful location update to reload the user for the refresh
     * step.
     */
    private final Observable<UserMe> fetchUserMe() {
        Observable userMe = this.mApiOnce.fetchUserMe().compose((ObservableTransformer)Transformers.neverError());
        Intrinsics.checkExpressionValueIsNotNull(userMe, "mApiOnce.fetchUserMe()\n …   .compose(neverError())");
        return userMe;
    }

    private final Observable<ResponseBody> updateLocation(LatLng latLng) {
        // Sends latitude and longitude with a false flag. API errors are piped into
        // mUpdateUserLocationError, and the result is composed with neverError.
        Observable response = this.mApiOnce.updateUserLocation(latLng.latitude, latLng.longitude, false).compose((ObservableTransformer)Transformers.pipeApiErrorsTo(this.mUpdateUserLocationError)).compose((ObservableTransformer)Transformers.neverError());
        Intrinsics.checkExpressionValueIsNotNull(response, "mApiOnce.updateUserLocat…   .compose(neverError())");
        return response;
    }
}
