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
import com.uber.autodispose.c;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.p;

import java.util.concurrent.TimeUnit;

import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

import okhttp3.ad;

/**
 * Turns dialog events into outputs. Every internal stream is a PublishSubject, so a view that
 * subscribes after an emission never sees it; outputs are wired before the matching input is sent.
 */
public final class PickLocationDialogViewModel extends FragmentViewModel implements PickLocationDialogViewModelInputs, PickLocationDialogViewModelOutputs {
    private final Environment environment;
    private final com.uber.autodispose.android.lifecycle.a_2 scopeProvider;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final com.uber.autodispose.android.lifecycle.a_2 getScopeProvider() {
        return this.scopeProvider;
    }

    public PickLocationDialogViewModel(Environment environment, com.uber.autodispose.android.lifecycle.a_2 scopeProvider) {
        super();
        h.b(environment, "environment");
        h.b(scopeProvider, "scopeProvider");
        PickLocationDialogViewModel viewModel = this;

        this.environment = environment;
        this.scopeProvider = scopeProvider;
        // All subjects must exist before the pipelines below subscribe to them, because the
        // subscriptions read these fields directly.
        b_2 subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mPickCurrentLocationClicked = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mPickLocationMyselfClicked = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mInitLocationMethodsChooser = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mInitViewsIsForcedLocationSelected = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mInitViewsIsCurrentLocationSelected = subject;
        b_2 errorSubject = b_2.c();
        h.a(errorSubject, "PublishSubject.create<ErrorEnvelope>()");
        this.mUpdateUserLocationError = errorSubject;
        b_2 checkPermissionSubject = b_2.c();
        h.a(checkPermissionSubject, "PublishSubject.create<Irrelevant>()");
        this.mCheckForLocationPermission = checkPermissionSubject;
        b_2 askPermissionSubject = b_2.c();
        h.a(askPermissionSubject, "PublishSubject.create<Irrelevant>()");
        this.mDisplayAskPermissionDialog = askPermissionSubject;
        b_2 fetchLocationSubject = b_2.c();
        h.a(fetchLocationSubject, "PublishSubject.create<Irrelevant>()");
        this.mFetchCurrentLocationFromGoogle = fetchLocationSubject;
        b_2 locationSubject = b_2.c();
        h.a(locationSubject, "PublishSubject.create<LatLng>()");
        this.mSaveLastKnowLocation = locationSubject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionGranted = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionAlreadyGranted = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionDenied = subject;
        subject = b_2.c();
        h.a(subject, "PublishSubject.create<Irrelevant>()");
        this.mLocationPermissionPermanentlyDenied = subject;
        this.mAnalytics = this.environment.getAnalytics();
        this.mCurrentUser = this.environment.getCurrentUser();
        this.mApiOnce = this.environment.getApiOnce();
        this.inputs = (PickLocationDialogViewModelInputs)viewModel;
        this.outputs = (PickLocationDialogViewModelOutputs)viewModel;
        // Tapping pick-location-myself is passed straight through as the map signal, with no
        // permission check or API call.
        this.mShowPickLocationMap = (j)this.mPickLocationMyselfClicked;
        // Tracked once for each view model, at construction, not each time the dialog is shown.
        this.mAnalytics.track(Events.USER_PROFILE_SCREEN_PICK_LOCATION);
        b_2 isForcedLocation = b_2.c();
        h.a(isForcedLocation, "PublishSubject.create<Boolean>()");
        // Bound reference to isUserWithLocationForced, so the pipeline calls the private method on
        // this instance.
        final class IsUserWithLocationForced extends g implements kotlin.c.a.b_2<UserMe, Boolean> {
            public final Boolean invoke(UserMe p1) {
                h.b(p1, "p1");
                return Boolean.valueOf(((PickLocationDialogViewModel)this.receiver).isUserWithLocationForced(p1));
            }

            public final String getName() {
                return "isUserWithLocationForced";
            }

            public final d getOwner() {
                return m.a(PickLocationDialogViewModel.class);
            }

            public final String getSignature() {
                return "isUserWithLocationForced(Lapp/again/android/models/UserMe;)Z";
            }

            IsUserWithLocationForced(PickLocationDialogViewModel model) {
                super(1, (Object)model);
            }
        }
        kotlin.c.a.b_2 function = (kotlin.c.a.b_2)(new IsUserWithLocationForced(this));
        // Emits the current user each time the location methods chooser is initialised
        j userOnInit = this.mCurrentUser.toObservable().a((p)Transformers.takeWhen((j)this.mInitLocationMethodsChooser));

        // Maps each user snapshot to its forced-location flag; one init yields at most one
        // Boolean, and none if the user stream has not emitted since.
        j forcedUser = userOnInit.b((f)(new FunctionAdapter(function)));

        h.a(forcedUser, "mCurrentUser.toObservabl…isUserWithLocationForced)");
        // Every subscription here is tied to scopeProvider, so it is disposed with that lifecycle
        // scope and does not outlive the fragment.
        Object autoDisposable = forcedUser.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)autoDisposable).a((e)(new ConsumerAdapter((kotlin.c.a.b_2)(new SubjectOnNext(isForcedLocation)))));
        function = (kotlin.c.a.b_2)IsTrueFilter.INSTANCE;
        Object predicate = function;
        j trueForced;
        // Always non-null here; the check only decides whether to wrap the function as an RxJava
        // predicate.
        if(function != null) {
            predicate = new PredicateAdapter(function);
        }

        // isForcedLocation fans out into two exclusive branches: true selects the forced-location
        // view, false the current-location view.
        trueForced = isForcedLocation.a((io.reactivex.c.j)predicate);
        h.a(trueForced, "isForcedLocation\n       …ter(BooleanUtils::isTrue)");
        Object trueForcedDisposable = trueForced.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(trueForcedDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)trueForcedDisposable).a(new e<Boolean>() {
            public final void accept(Boolean isForced) {
                mInitViewsIsForcedLocationSelected.onNext(Irrelevant.INSTANCE);
            }
        });
        function = (kotlin.c.a.b_2)IsFalseFilter.INSTANCE;
        predicate = function;
        j falseForced;
        if(function != null) {
            predicate = new PredicateAdapter(function);
        }

        falseForced = isForcedLocation.a((io.reactivex.c.j)predicate);
        h.a(falseForced, "isForcedLocation\n       …er(BooleanUtils::isFalse)");
        Object falseForcedDisposable = falseForced.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(falseForcedDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)falseForcedDisposable).a(new e<Boolean>() {
            public final void accept(Boolean isForced) {
                mInitViewsIsCurrentLocationSelected.onNext(Irrelevant.INSTANCE);
            }
        });
        // Picking the current location never fetches directly; it first asks the view to check the
        // runtime permission.
        autoDisposable = this.mPickCurrentLocationClicked.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)autoDisposable).a(new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mCheckForLocationPermission.onNext(Irrelevant.INSTANCE);
            }
        });
        // Already granted and newly granted both lead to the same fetch, so the location request
        // happens once per grant.
        autoDisposable = this.mLocationPermissionAlreadyGranted.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)autoDisposable).a((e)(new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mFetchCurrentLocationFromGoogle.onNext(Irrelevant.INSTANCE);
            }
        }));
        // A plain denial re-shows the ask dialog. Permanently denied is accepted as input but
        // drives no output.
        autoDisposable = this.mLocationPermissionDenied.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)autoDisposable).a((e)(new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mDisplayAskPermissionDialog.onNext(Irrelevant.INSTANCE);
            }
        }));
        autoDisposable = this.mLocationPermissionGranted.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)autoDisposable).a((e)(new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                mFetchCurrentLocationFromGoogle.onNext(Irrelevant.INSTANCE);
            }
        }));
        final class UpdateLocation extends g implements kotlin.c.a.b_2<LatLng, j<ad>> {
            public final j<ad> invoke(LatLng p1) {
                h.b(p1, "p1");
                return ((PickLocationDialogViewModel)this.receiver).updateLocation(p1);
            }

            public final String getName() {
                return "updateLocation";
            }

            public final d getOwner() {
                return m.a(PickLocationDialogViewModel.class);
            }

            public final String getSignature() {
                return "updateLocation(Lcom/google/android/gms/maps/model/LatLng;)Lio/reactivex/Observable;";
            }

            UpdateLocation(PickLocationDialogViewModel model) {
                super(1, (Object)model);
            }
        }
        kotlin.c.a.b_2 updateLocationFunction = (kotlin.c.a.b_2)(new UpdateLocation(this));
        // Saves the location, then reloads the user after a short delay
        j locationSaved = this.mSaveLastKnowLocation.d((f)(new FunctionAdapter((kotlin.c.a.b_2)updateLocationFunction))).b((e)(new e<ad>() {
            public final void accept(ad response) {
                mAnalytics.track(Events.USER_PROFILE_TRACK_PICK_CURRENT_LOCATION);
            }
        })).b(1L, TimeUnit.SECONDS, this.environment.getScheduler()).d((f)(new f() {
            public final Object apply(Object value) {
                return apply((ad)value);
            }

            public final j<UserMe> apply(ad it) {
                h.b(it, "it");
                return PickLocationDialogViewModel.this.fetchUserMe();
            }
        }));
        // Stores the refetched user in CurrentUserType before the view is told to show the
        // current-location selection.
        kotlin.c.a.b_2 refreshUser = (kotlin.c.a.b_2)(new RefreshCurrentUser(this.mCurrentUser));
        j userFetched = locationSaved.b((e)(new ConsumerAdapter((kotlin.c.a.b_2)refreshUser)));
        h.a(userFetched, "mSaveLastKnowLocation\n  …xt(mCurrentUser::refresh)");
        Object userFetchedDisposable = userFetched.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
        h.a(userFetchedDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o)userFetchedDisposable).a((e)(new e<UserMe>() {
            public final void accept(UserMe me) {
                mInitViewsIsCurrentLocationSelected.onNext(Irrelevant.INSTANCE);
            }
        }));
    }

    private final PickLocationDialogViewModelInputs inputs;

    public final PickLocationDialogViewModelInputs getInputs() {
        return this.inputs;
    }

    private final PickLocationDialogViewModelOutputs outputs;

    public final PickLocationDialogViewModelOutputs getOutputs() {
        return this.outputs;
    }

    private final b_2<Irrelevant> mPickCurrentLocationClicked;
    private final b_2<Irrelevant> mPickLocationMyselfClicked;
    private final b_2<Irrelevant> mInitLocationMethodsChooser;
    private final b_2<Irrelevant> mInitViewsIsForcedLocationSelected;
    private final b_2<Irrelevant> mInitViewsIsCurrentLocationSelected;
    private final b_2<ErrorEnvelope> mUpdateUserLocationError;
    private final b_2<Irrelevant> mCheckForLocationPermission;
    private final b_2<Irrelevant> mDisplayAskPermissionDialog;
    private final b_2<Irrelevant> mFetchCurrentLocationFromGoogle;
    private final b_2<LatLng> mSaveLastKnowLocation;
    private final b_2<Irrelevant> mLocationPermissionGranted;
    private final b_2<Irrelevant> mLocationPermissionAlreadyGranted;
    private final b_2<Irrelevant> mLocationPermissionDenied;
    private final b_2<Irrelevant> mLocationPermissionPermanentlyDenied;
    private final j<Irrelevant> mShowPickLocationMap;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final ApiOnceType mApiOnce;

    /**
     * Each input just emits into its subject; nothing happens unless the constructor wired a
     * subscriber to it.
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
     * latLng must be non-null; the check throws before anything is emitted.
     */
    public final void saveLastKnowLocation(LatLng latLng) {
        h.b(latLng, "latLng");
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

    public final j<Irrelevant> onShowPickLocationMap() {
        return this.mShowPickLocationMap;
    }

    public final j<Irrelevant> initViewsIsForcedLocationSelected() {
        return (j)this.mInitViewsIsForcedLocationSelected;
    }

    public final j<Irrelevant> initViewsIsCurrentLocationSelected() {
        return (j)this.mInitViewsIsCurrentLocationSelected;
    }

    public final j<Irrelevant> checkForLocationPermission() {
        return (j)this.mCheckForLocationPermission;
    }

    public final j<Irrelevant> displayAskPermissionDialog() {
        return (j)this.mDisplayAskPermissionDialog;
    }

    public final j<Irrelevant> fetchCurrentLocationFromGoogle() {
        return (j)this.mFetchCurrentLocationFromGoogle;
    }

    /**
     * Only reads the flag; the user object itself is taken from CurrentUserType.
     */
    private final boolean isUserWithLocationForced(UserMe me) {
        return me.isForcedLocation();
    }

    /**
     * Errors are dropped, so a failed fetch emits nothing and the user is not refreshed.
     */
    private final j<UserMe> fetchUserMe() {
        j userMe = this.mApiOnce.fetchUserMe().a((p)Transformers.neverError());
        h.a(userMe, "mApiOnce.fetchUserMe()\n …   .compose(neverError())");
        return userMe;
    }

    /**
     * The third argument is always false here. API errors go to mUpdateUserLocationError, which
     * has no public output, and the error is then suppressed, so a failed save ends silently.
     */
    private final j<ad> updateLocation(LatLng latLng) {
        j response = this.mApiOnce.updateUserLocation(latLng.latitude, latLng.longitude, false).a((p)Transformers.pipeApiErrorsTo(this.mUpdateUserLocationError)).a((p)Transformers.neverError());
        h.a(response, "mApiOnce.updateUserLocat…   .compose(neverError())");
        return response;
    }
}
