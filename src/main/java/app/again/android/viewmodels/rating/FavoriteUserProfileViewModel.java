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

import com.uber.autodispose.c;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.p;

import java.util.List;

import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * View model for the list of rated favorite profiles; it acts as its own inputs, outputs and
 * errors, and pages results by a running offset.
 */
public final class FavoriteUserProfileViewModel extends ActivityViewModel
    implements FavoriteUserProfileViewModelErrors, FavoriteUserProfileViewModelInputs, FavoriteUserProfileViewModelOutputs {


    private final Environment environment;
    private final com.uber.autodispose.android.lifecycle.a_2 scopeProvider;
    private final b_2<Irrelevant> mBackClick;

    private final b_2<Irrelevant> mFetchFavoriteProfiles;
    private final b_2<Irrelevant> mFetchNext;
    private final b_2<ErrorEnvelope> mFetchFavoriteUserProfilesError;
    private final b_2<UserRating> mPickTomorrowClick;
    private final b_2<UserRating> mSendChatRequestClick;
    private final io.reactivex.h.a_2<Boolean> isFetching;
    private final io.reactivex.h.a_2<java.util.List<UserRating>> mFavoriteUsers;
    private final ApiOnceType mApiOnce;
    private final CurrentUserType mCurrentUser;
    private final Analytics mAnalytics;
    /**
     * Count of profiles received so far; it is passed as the offset of the next request and grows
     * by each page's size.
     */
    private int mOffset;

    private final FavoriteUserProfileViewModelInputs inputs;
    private final FavoriteUserProfileViewModelOutputs outputs;
    private final FavoriteUserProfileViewModelErrors errors;
    private final j<Irrelevant> mBack;
    private final j<UserRating> mShowPickTomorrowFlow;
    private final j<UserRating> mShowSendChatRequest;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final com.uber.autodispose.android.lifecycle.a_2 getScopeProvider() {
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
        h.b(userRating, "userRating");
        mPickTomorrowClick.onNext(userRating);
    }

    @Override
    public final void sendChatRequestClick(UserRating userRating) {
        h.b(userRating, "userRating");
        mSendChatRequestClick.onNext(userRating);
    }

    @Override
    public final j<java.util.List<UserRating>> favoriteProfiles() {
        return this.mFavoriteUsers;
    }

    @Override
    public final j<Irrelevant> back() {
        return this.mBack;
    }

    @Override
    public final j<UserRating> showPickTomorrowFlow() {
        return this.mShowPickTomorrowFlow;
    }

    @Override
    public final j<UserRating> showSendChatRequest() {
        return this.mShowSendChatRequest;
    }


    /**
     * Wraps one page request: API errors go to the error subject and are swallowed, so the chains
     * below never terminate on a failed call.
     */
    private final j<List<UserRating>> fetchFavoriteProfiles(int offset) {
        final j<List<UserRating>> favoriteProfiles = this.mApiOnce.fetchFavoriteUserProfiles(offset)
                .a((p) Transformers.pipeApiErrorsTo(this.mFetchFavoriteUserProfilesError))
                .a((p) Transformers.neverError())
                .b(new e<List<UserRating>>() {
                    @Override
                    public final void accept(List<UserRating> it) {
                        // Advances the offset before the page reaches subscribers, e.g. offset 20
                        // plus a page of 10 makes the next request use 20 and then 30.
                        mOffset = mOffset + it.size();
                    }
                });
        h.a((Object) favoriteProfiles, "mApiOnce.fetchFavoriteUs…xt { mOffset += it.size }");
        return favoriteProfiles;
    }


    public FavoriteUserProfileViewModel(Environment environment, com.uber.autodispose.android.lifecycle.a_2 scopeProvider) {
        super();
        h.b(environment, "environment");
        h.b(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
        this.mBackClick = b_2.c();
        this.mFetchFavoriteProfiles = b_2.c();
        this.mFetchNext = b_2.c();
        this.mFetchFavoriteUserProfilesError = b_2.c();
        this.mPickTomorrowClick = b_2.c();
        this.mSendChatRequestClick = b_2.c();
        this.isFetching = io.reactivex.h.a_2.c();
        this.mFavoriteUsers = io.reactivex.h.a_2.c();
        this.mApiOnce =  this.environment.getApiOnce();
        this.mCurrentUser =  this.environment.getCurrentUser();
        this.mAnalytics =  this.environment.getAnalytics();
        this.inputs = this;
        this.outputs = this;
        this.errors = this;
        this.mBack = this.mBackClick;
        this.mShowPickTomorrowFlow = this.mPickTomorrowClick;
        this.mShowSendChatRequest = this.mSendChatRequestClick;

        mAnalytics.track(Events.RATING_SCREEN_WHO_I_RATED);

        // Each fetch request reads the current offset at emission time, not at construction time,
        // and flags fetching before the call starts.
        final j<Integer> fetchFavoritesObs = mFetchFavoriteProfiles
                .b(new f<Irrelevant, Integer>() {
                    @Override
                    public final Integer apply(Irrelevant it) {
                        h.b(it, "it");
                        return mOffset;
                    }
                }).b(new e<Integer>() {
                    @Override
                    public final void accept(Integer it) {
                        isFetching.onNext(true);
                    }
                });

        // Function reference to fetchFavoriteProfiles(int) bound to the given view model
        final class FavoriteProfilesFetchFunction extends g implements kotlin.c.a.b_2 {
            @Override
            public final Object invoke(Object offset) {
                return invoke(((Number) offset).intValue());
            }

            public final j<List<UserRating>> invoke(int offset) {
                return ((FavoriteUserProfileViewModel) receiver).fetchFavoriteProfiles(offset);
            }

            FavoriteProfilesFetchFunction(FavoriteUserProfileViewModel model) {
                super(1, model);
            }

            @Override
            public final String getName() {
                return "fetchFavoriteProfiles";
            }

            @Override
            public final d getOwner() {
                return m.a(FavoriteUserProfileViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "fetchFavoriteProfiles(I)Lio/reactivex/Observable;";
            }
        }

        // Responses of the first fetch replace the list outright; fetching is cleared only on
        // success, since failed calls emit nothing here.
        j<List<UserRating>> favoritesResult = fetchFavoritesObs.d(new FavoriteUserProfileFunction(new FavoriteProfilesFetchFunction(this)))
                .b(new e<List<UserRating>>() {
                    @Override
                    public final void accept(List<UserRating> it) {
                        isFetching.onNext(false);
                    }
                });

        h.a(favoritesResult, "mFetchFavoriteProfiles\n …sFetching.onNext(false) }");

        ((o) favoritesResult.a((k) c.a((com.uber.autodispose.m) this.scopeProvider)))
                .a(new FavoriteUserProfileConsumer(new FavoriteUsersOnNextFunction(this.mFavoriteUsers)));



        //Fetch Next
        final j<Integer> fetchMoreObs = mFetchNext
                .a(new io.reactivex.c.j<Irrelevant>(){
                    @Override
                    public final boolean test(Irrelevant it) {
                        h.b(it, "it");
                        return isFetching.d() !=  null;
                    }
                }).b(new f<Irrelevant, Integer>() {
                    @Override
                    public final Integer apply(Irrelevant it) {
                        h.b(it, "it");
                        return mOffset;
                    }
                }).b(new e<Integer>() {
                    @Override
                    public final void accept(Integer it) {
                        isFetching.onNext(true);
                    }
                });

        // Function reference to fetchFavoriteProfiles(int) bound to the given view model
        final class FetchNextProfilesFetchFunction extends g implements kotlin.c.a.b_2 {
            @Override
            public final Object invoke(Object offset) {
                return invoke(((Number) offset).intValue());
            }

            public final j<List<UserRating>> invoke(int offset) {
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
            public final d getOwner() {
                return m.a(FavoriteUserProfileViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "fetchFavoriteProfiles(I)Lio/reactivex/Observable;";
            }
        }


        // Each next page is appended to the current list, so the output always carries the full
        // accumulated list.
        j<List<UserRating>> fetchMoreResult = fetchMoreObs.d(new FavoriteUserProfileFunction(new FetchNextProfilesFetchFunction(this)))
                .b(new f<List<UserRating>, List<UserRating>>(){
                    @Override
                    public final List<UserRating> apply(List<UserRating> fetched) {
                        h.b(fetched, "u");
                        // A next page that arrives before any list was published throws here, and
                        // the error ends this chain.
                        Object value = mFavoriteUsers.d();
                        if (value != null) {
                            return kotlin.a.g.c(kotlin.a.g.a((Iterable) value, (Iterable<? extends UserRating>) fetched));
                        }
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                }).b(new e<List<UserRating>>(){
                    @Override
                    public final void accept(List<UserRating> it) {
                        isFetching.onNext(false);
                    }
                });

        h.a(fetchMoreResult, "mFetchNext\n             …sFetching.onNext(false) }");


        ((o) fetchMoreResult.a((k) c.a((com.uber.autodispose.m) this.scopeProvider)))
                .a(new FavoriteUserProfileConsumer(new FetchNextFavoriteUsersOnNextFunction(this.mFavoriteUsers)));




    }


}
