/*
 * Drives a screen listing favorite user profiles by turning UI calls into RxJava streams. Each
 * input method pushes into a subject. Back and the two profile clicks pass straight out as
 * outputs, while the fetch triggers run through pipelines built in the constructor. A first-page
 * fetch replaces the list held in mFavoriteUsers, and a fetch-next appends a further page to it;
 * both start at mOffset, which grows by each page's size. isFetching is set true before each
 * request and false after its result, and fetch-next requests are dropped unless it is false.
 */
package app.again.android.viewmodels.rating;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.models.UserRating;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.rating.errors.FavoriteUserProfileViewModelErrors;
import app.again.android.viewmodels.rating.inputs.FavoriteUserProfileViewModelInputs;
import app.again.android.viewmodels.rating.outputs.FavoriteUserProfileViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.List;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FavoriteUserProfileViewModel extends ActivityViewModel
    implements FavoriteUserProfileViewModelErrors, FavoriteUserProfileViewModelInputs, FavoriteUserProfileViewModelOutputs {


    private final Environment environment;
    /**
     * Lifecycle scope that both constructor subscriptions are bound to through AutoDispose, so
     * they are disposed when that scope ends.
     */
    private final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider;
    /**
     * Like the other PublishSubjects here, it delivers only to observers already subscribed, so a
     * click made before the screen subscribes to the matching output is lost.
     */
    private final PublishSubject<Irrelevant> mBackClick;

    /**
     * Trigger for a first-page fetch; the constructor maps each emission to the value mOffset
     * holds at that moment.
     */
    private final PublishSubject<Irrelevant> mFetchFavoriteProfiles;
    private final PublishSubject<Irrelevant> mFetchNext;
    /**
     * Receives the error envelopes that the pipeApiErrorsTo transformer routes from the API call
     * in fetchFavoriteProfiles(int).
     */
    private final PublishSubject<ErrorEnvelope> mFetchFavoriteUserProfilesError;
    private final PublishSubject<UserRating> mPickTomorrowClick;
    private final PublishSubject<UserRating> mSendChatRequestClick;
    /**
     * Holds no value until the first fetch starts, then is true from request start to result and
     * false afterward. The fetch-next filter treats the missing value like true.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> isFetching;
    /**
     * Latest favorite list; as a BehaviorSubject it replays that list to each new subscriber of
     * favoriteProfiles().
     */
    private final io.reactivex.subjects.BehaviorSubject<java.util.List<UserRating>> mFavoriteUsers;
    private final ApiOnceType mApiOnce;
    private final CurrentUserType mCurrentUser;
    private final Analytics mAnalytics;
    /**
     * Count of profiles received so far across all fetches, used as the offset of the next
     * request. Example: pages of 20 and then 15 items leave it at 35.
     */
    private int mOffset;

    /**
     * All three refer to this object, so inputs, outputs and errors are reached on the same view
     * model.
     */
    private final FavoriteUserProfileViewModelInputs inputs;
    private final FavoriteUserProfileViewModelOutputs outputs;
    private final FavoriteUserProfileViewModelErrors errors;
    /**
     * Aliases of the click subjects, so each click is re-emitted unchanged as the matching
     * navigation output.
     */
    private final Observable<Irrelevant> mBack;
    private final Observable<UserRating> mShowPickTomorrowFlow;
    private final Observable<UserRating> mShowSendChatRequest;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    public final FavoriteUserProfileViewModelInputs getInputs() {
        return this.inputs;
    }

    public final FavoriteUserProfileViewModelOutputs getOutputs() {
        return this.outputs;
    }

    public final FavoriteUserProfileViewModelErrors getErrors() {
        return this.errors;
    }


    @Override
    public final void onBackClicked() {
        this.mBackClick.onNext(Irrelevant.INSTANCE);
    }


    @Override
    public final void fetchFavoriteProfiles() {

        mFetchFavoriteProfiles.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void fetchNext() {
        mFetchNext.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void pickTomorrowClick(UserRating userRating) {
        Intrinsics.checkParameterIsNotNull(userRating, "userRating");
        mPickTomorrowClick.onNext(userRating);
    }

    @Override
    public final void sendChatRequestClick(UserRating userRating) {
        Intrinsics.checkParameterIsNotNull(userRating, "userRating");
        mSendChatRequestClick.onNext(userRating);
    }

    @Override
    public final Observable<java.util.List<UserRating>> favoriteProfiles() {
        return this.mFavoriteUsers;
    }

    @Override
    public final Observable<Irrelevant> back() {
        return this.mBack;
    }

    @Override
    public final Observable<UserRating> showPickTomorrowFlow() {
        return this.mShowPickTomorrowFlow;
    }

    @Override
    public final Observable<UserRating> showSendChatRequest() {
        return this.mShowSendChatRequest;
    }


    /**
     * Requests one page of favorite profiles starting at offset. API errors go into
     * mFetchFavoriteUserProfilesError through the transformer before neverError is applied. Each
     * delivered list advances mOffset by its size before it reaches either constructor pipeline,
     * so a following request starts after it.
     */
    private final Observable<List<UserRating>> fetchFavoriteProfiles(int offset) {
        final Observable<List<UserRating>> favoriteProfiles = this.mApiOnce.fetchFavoriteUserProfiles(offset)
                .compose((ObservableTransformer) Transformers.pipeApiErrorsTo(this.mFetchFavoriteUserProfilesError))
                .compose((ObservableTransformer) Transformers.neverError())
                .doOnNext(new Consumer<List<UserRating>>() {
                    @Override
                    public final void accept(List<UserRating> it) {
                        // Runs before the pipeline clears isFetching, so the new offset is already
                        // in place when a fetch-next can pass the filter again.
                        mOffset = mOffset + it.size();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(favoriteProfiles, "mApiOnce.fetchFavoriteUs…xt { mOffset += it.size }");
        return favoriteProfiles;
    }


    public FavoriteUserProfileViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
        this.mBackClick = PublishSubject.create();
        this.mFetchFavoriteProfiles = PublishSubject.create();
        this.mFetchNext = PublishSubject.create();
        this.mFetchFavoriteUserProfilesError = PublishSubject.create();
        this.mPickTomorrowClick = PublishSubject.create();
        this.mSendChatRequestClick = PublishSubject.create();
        this.isFetching = io.reactivex.subjects.BehaviorSubject.create();
        this.mFavoriteUsers = io.reactivex.subjects.BehaviorSubject.create();
        this.mApiOnce =  this.environment.getApiOnce();
        this.mCurrentUser =  this.environment.getCurrentUser();
        this.mAnalytics =  this.environment.getAnalytics();
        this.inputs = this;
        this.outputs = this;
        this.errors = this;
        this.mBack = this.mBackClick;
        this.mShowPickTomorrowFlow = this.mPickTomorrowClick;
        this.mShowSendChatRequest = this.mSendChatRequestClick;

        // Tracked once for each constructed view model, not once per fetch.
        mAnalytics.track(Events.RATING_SCREEN_WHO_I_RATED);

        // Each first-page trigger reads mOffset at emission time, which is 0 before any page has
        // arrived, and marks a fetch as in progress before the request is made.
        final Observable<Integer> fetchFavoritesObs = mFetchFavoriteProfiles
                .map(new Function<Irrelevant, Integer>() {
                    @Override
                    public final Integer apply(Irrelevant it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return mOffset;
                    }
                }).doOnNext(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer it) {
                        isFetching.onNext(true);
                    }
                });

        // Function reference to fetchFavoriteProfiles(int) bound to the given view model
        final class FavoriteProfilesFetchFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object offset) {
                // The offset arrives boxed from the map step through the RxJava Function adapter
                // and is unboxed to call the int overload.
                return invoke(((Number) offset).intValue());
            }

            public final Observable<List<UserRating>> invoke(int offset) {
                // receiver is the view model given to the constructor, so the call runs that
                // instance's fetch and updates its mOffset.
                return ((FavoriteUserProfileViewModel) receiver).fetchFavoriteProfiles(offset);
            }

            FavoriteProfilesFetchFunction(FavoriteUserProfileViewModel model) {
                // Arity 1 and the bound view model, which FunctionReference keeps as receiver.
                super(1, model);
            }

            @Override
            public final String getName() {
                return "fetchFavoriteProfiles";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(FavoriteUserProfileViewModel.class);
            }

            @Override
            public final String getSignature() {
                // JVM descriptor of the referenced method: one int argument, returning an
                // Observable.
                return "fetchFavoriteProfiles(I)Lio/reactivex/Observable;";
            }
        }

        // switchMap drops a still-running request when a new trigger arrives, so only the latest
        // first-page request delivers a list. isFetching is cleared before the list is stored, so
        // an observer reacting to the new list can already request the next page.
        Observable<List<UserRating>> favoritesResult = fetchFavoritesObs.switchMap(new FavoriteUserProfileFunction(new FavoriteProfilesFetchFunction(this)))
                .doOnNext(new Consumer<List<UserRating>>() {
                    @Override
                    public final void accept(List<UserRating> it) {
                        isFetching.onNext(false);
                    }
                });

        // The subscription below stores each page as the whole list in mFavoriteUsers, replacing
        // any earlier pages.
        Intrinsics.checkExpressionValueIsNotNull(favoritesResult, "mFetchFavoriteProfiles\n …sFetching.onNext(false) }");

        ((ObservableSubscribeProxy) favoritesResult.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
                .subscribe(new FavoriteUserProfileConsumer(new FavoriteUsersOnNextFunction(this.mFavoriteUsers)));



        //Fetch Next
        final Observable<Integer> fetchMoreObs = mFetchNext
                .filter(new io.reactivex.functions.Predicate<Irrelevant>(){
                    @Override
                    public final boolean test(Irrelevant it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Boolean.FALSE.equals also rejects the null held before any fetch, so
                        // fetch-next calls are dropped both while a request runs and before the
                        // first one. A dropped call is not queued.
                        return Boolean.FALSE.equals(isFetching.getValue());
                    }
                }).map(new Function<Irrelevant, Integer>() {
                    @Override
                    public final Integer apply(Irrelevant it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Reads mOffset at trigger time, which is the count of profiles already
                        // received.
                        return mOffset;
                    }
                }).doOnNext(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer it) {
                        // Set before switchMap subscribes to the request, so further fetch-next
                        // calls are filtered out until this result arrives.
                        isFetching.onNext(true);
                    }
                });

        // Function reference to fetchFavoriteProfiles(int) bound to the given view model
        final class FetchNextProfilesFetchFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object offset) {
                return invoke(((Number) offset).intValue());
            }

            public final Observable<List<UserRating>> invoke(int offset) {
                // The same bound call as the first-page reference, so both paths share and advance
                // one mOffset.
                return ((FavoriteUserProfileViewModel) receiver).fetchFavoriteProfiles(offset);
            }

            FetchNextProfilesFetchFunction(FavoriteUserProfileViewModel model) {
                super(1, model);
            }

            @Override
            public final String getName() {
                return "fetchFavoriteProfiles";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(FavoriteUserProfileViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "fetchFavoriteProfiles(I)Lio/reactivex/Observable;";
            }
        }


        // Appends each page to the stored list and removes duplicates by UserRating equality,
        // keeping first occurrences in order. Example: stored [A, B] and fetched [B, C] give [A,
        // B, C], while mOffset still grows by 2.
        Observable<List<UserRating>> fetchMoreResult = fetchMoreObs.switchMap(new FavoriteUserProfileFunction(new FetchNextProfilesFetchFunction(this)))
                .map(new Function<List<UserRating>, List<UserRating>>(){
                    @Override
                    public final List<UserRating> apply(List<UserRating> fetched) {
                        Intrinsics.checkParameterIsNotNull(fetched, "u");
                        Object value = mFavoriteUsers.getValue();
                        // isFetching becomes false only in the two result paths, each right before
                        // a list is stored in mFavoriteUsers, so a request that passes the filter
                        // finds a list here.
                        if (value != null) {
                            return kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.plus((Iterable) value, (Iterable<? extends UserRating>) fetched));
                        }
                        // Thrown inside map, so it reaches this stream as an error that ends it,
                        // rather than propagating to the caller of fetchNext.
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                }).doOnNext(new Consumer<List<UserRating>>(){
                    @Override
                    public final void accept(List<UserRating> it) {
                        isFetching.onNext(false);
                    }
                });

        // The subscription below pushes the merged list into mFavoriteUsers as its new value.
        Intrinsics.checkExpressionValueIsNotNull(fetchMoreResult, "mFetchNext\n             …sFetching.onNext(false) }");


        ((ObservableSubscribeProxy) fetchMoreResult.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
                .subscribe(new FavoriteUserProfileConsumer(new FetchNextFavoriteUsersOnNextFunction(this.mFavoriteUsers)));




    }


}
