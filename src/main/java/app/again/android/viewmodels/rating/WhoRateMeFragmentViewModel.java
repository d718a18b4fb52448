package app.again.android.viewmodels.rating;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.models.UserRating;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.rating.errors.WhoRateMeFragmentViewModelErrors;
import app.again.android.viewmodels.rating.inputs.WhoRateMeFragmentViewModelInputs;
import app.again.android.viewmodels.rating.outputs.WhoRateMeFragmentViewModelOutputs;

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
 * Rating list screen model: three triggers (first load, refresh, next page) each fetch from the
 * offset in mOffset and feed the shared mUsers subject, with isFetching true from trigger to
 * result.
 */
public final class WhoRateMeFragmentViewModel extends FragmentViewModel implements
        WhoRateMeFragmentViewModelErrors,
        WhoRateMeFragmentViewModelInputs,
        WhoRateMeFragmentViewModelOutputs {
   private final Environment environment;

   private final com.uber.autodispose.android.lifecycle.a_2 scopeProvider;

   private final b_2<Irrelevant> mFetchUsers;

   private final b_2<Irrelevant> mRefresh;

   private final b_2<Irrelevant> mFetchNext;

   private final b_2<UserRating> mPickTomorrowClick;

   private final b_2<UserRating> mSendChatRequestClick;

   private final b_2<Boolean> mShowEmptyRatingsViews;

   private final b_2<ErrorEnvelope> mFetchUserRateMeListError;

   private final io.reactivex.h.a_2<Boolean> isFetching;

   private final io.reactivex.h.a_2<List<UserRating>> mUsers;

   private final ApiOnceType mApiOnce;

   private final Analytics mAnalytics;

   /**
    * Offset for the next request; reset to 0 on refresh and overwritten with the size of the last
    * page received, not a running total.
    */
   private int mOffset;

   private final WhoRateMeFragmentViewModelInputs inputs;

   private final WhoRateMeFragmentViewModelOutputs outputs;

   private final WhoRateMeFragmentViewModelErrors errors;

   private final j<UserRating> mShowPickTomorrowFlow;

   private final j<UserRating> mShowSendChatRequestFlow;

   public final Environment getEnvironment() {
      return this.environment;
   }

   public final com.uber.autodispose.android.lifecycle.a_2 getScopeProvider() {
      return this.scopeProvider;
   }

   public WhoRateMeFragmentViewModel(Environment environment, com.uber.autodispose.android.lifecycle.a_2 scopeProvider) {
      super();
      this.environment = environment;
      this.scopeProvider = scopeProvider;
      b_2 irrelevantSubject = b_2.c();
      h.a(irrelevantSubject, "PublishSubject.create<Irrelevant>()");
      this.mFetchUsers = irrelevantSubject;
      irrelevantSubject = b_2.c();
      h.a(irrelevantSubject, "PublishSubject.create<Irrelevant>()");
      this.mRefresh = irrelevantSubject;
      irrelevantSubject = b_2.c();
      h.a(irrelevantSubject, "PublishSubject.create<Irrelevant>()");
      this.mFetchNext = irrelevantSubject;
      b_2 subject = b_2.c();
      h.a(subject, "PublishSubject.create<UserRating>()");
      this.mPickTomorrowClick = subject;
      subject = b_2.c();
      h.a(subject, "PublishSubject.create<UserRating>()");
      this.mSendChatRequestClick = subject;
      subject = b_2.c();
      h.a(subject, "PublishSubject.create<Boolean>()");
      this.mShowEmptyRatingsViews = subject;
      subject = b_2.c();
      h.a(subject, "PublishSubject.create<ErrorEnvelope>()");
      this.mFetchUserRateMeListError = subject;
      io.reactivex.h.a_2 behaviorSubject = io.reactivex.h.a_2.c();
      h.a(behaviorSubject, "BehaviorSubject.create<Boolean>()");
      this.isFetching = behaviorSubject;
      behaviorSubject = io.reactivex.h.a_2.c();
      h.a(behaviorSubject, "BehaviorSubject.create<List<UserRating>>()");
      this.mUsers = behaviorSubject;
      this.mApiOnce = this.environment.getApiOnce();
      this.mAnalytics = this.environment.getAnalytics();
      this.inputs = (WhoRateMeFragmentViewModelInputs)this;
      this.outputs = (WhoRateMeFragmentViewModelOutputs)this;
      this.errors = (WhoRateMeFragmentViewModelErrors)this;
      // Tracked once per construction, so every new instance of this model counts as one screen
      // view.
      this.mAnalytics.track(Events.RATING_SCREEN_WHO_RATED_ME);
      // Clicks are passed straight through as the flows to show; no filtering or debounce happens
      // here.
      this.mShowPickTomorrowFlow = (j)this.mPickTomorrowClick;
      this.mShowSendChatRequestFlow = (j)this.mSendChatRequestClick;
      // First-load results go through this subject so one response can feed both the users list
      // and the empty-view flag.
      b_2 userRateMeResultInit = b_2.c();
      h.a(userRateMeResultInit, "PublishSubject.create<List<UserRating>>()");
      // isFetching is set before the offset is read, so observers see the busy state before the
      // request starts.
      j fetchUsersOffsets = this.mFetchUsers.b((e)(new e<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
         }
      })).b((f)(new f<Irrelevant, Integer>() {
         @Override
         public final Integer apply(Irrelevant it) {
            h.b(it, "it");
            return mOffset;
         }
      }));

      final class FetchUsersFunction extends g implements kotlin.c.a.b_2 {
         FetchUsersFunction(WhoRateMeFragmentViewModel model) {
            super(1, (Object)model);
         }

         public final d getOwner() {
            return (d)m.a(WhoRateMeFragmentViewModel.class);
         }

         public final String getName() {
            return "fetchUsersWhoRateMe";
         }

         public final String getSignature() {
            return "fetchUsersWhoRateMe(I)Lio/reactivex/Observable;";
         }

         public final Object invoke(Object offset) {
            return invoke(((Number)offset).intValue());
         }

         public final j invoke(int p1) {
            return ((WhoRateMeFragmentViewModel)this.receiver).fetchUsersWhoRateMe(p1);
         }
      }
      // Each trigger is mapped to a request and flattened; several quick triggers can have
      // requests in flight at once.
      j fetchUsersResults = fetchUsersOffsets.d((f)(new FunctionAdapter((kotlin.c.a.b_2)(new FetchUsersFunction(this)))));
      h.a(fetchUsersResults, "mFetchUsers\n            …his::fetchUsersWhoRateMe)");
      // Subscriptions end with the scope provider's lifecycle, so results arriving after that are
      // dropped.
      Object converted = fetchUsersResults.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
      h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      o proxy = (o)converted;
      proxy.a((e)(new ConsumerAdapter((kotlin.c.a.b_2)(new ResultInitOnNext(userRateMeResultInit)))));
      j fetchingDone = userRateMeResultInit.b((e)(new e<List<? extends UserRating>>() {
         @Override
         public final void accept(List it) {
            isFetching.onNext(false);
         }
      }));
      h.a(fetchingDone, "userRateMeResultInit\n   …sFetching.onNext(false) }");
      converted = fetchingDone.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
      h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (o)converted;
      proxy.a((e)(new ConsumerAdapter((kotlin.c.a.b_2)(new UsersOnNextInit(this.mUsers)))));
      // Only first-load results drive the empty view; refresh and next page never update it.
      j emptyResults = userRateMeResultInit.b((f)(new FunctionAdapter((kotlin.c.a.b_2)IsEmptyFunction.INSTANCE)));
      h.a(emptyResults, "userRateMeResultInit\n   … .map(ListUtils::isEmpty)");
      converted = emptyResults.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
      h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (o)converted;
      proxy.a((e)(new ConsumerAdapter((kotlin.c.a.b_2)(new ShowEmptyRatingsViewsOnNext(this.mShowEmptyRatingsViews)))));
      // The offset is reset inside the side effect, before the map reads it, so a refresh always
      // requests from 0.
      j refreshOffsets = this.mRefresh.b((e)(new e<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
            mOffset = 0;
         }
      })).b((f)(new f<Irrelevant, Integer>() {
         @Override
         public final Integer apply(Irrelevant it) {
            h.b(it, "it");
            return mOffset;
         }
      }));
      final class RefreshFetchUsersFunction extends g implements kotlin.c.a.b_2 {
         RefreshFetchUsersFunction(WhoRateMeFragmentViewModel model) {
            super(1, (Object)model);
         }

         public final d getOwner() {
            return (d)m.a(WhoRateMeFragmentViewModel.class);
         }

         public final String getName() {
            return "fetchUsersWhoRateMe";
         }

         public final String getSignature() {
            return "fetchUsersWhoRateMe(I)Lio/reactivex/Observable;";
         }

         public final Object invoke(Object offset) {
            return invoke(((Number)offset).intValue());
         }

         public final j invoke(int p1) {
            return ((WhoRateMeFragmentViewModel)this.receiver).fetchUsersWhoRateMe(p1);
         }
      }
      kotlin.c.a.b_2 fetchFunction = (kotlin.c.a.b_2)(new RefreshFetchUsersFunction(this));
      fetchingDone = refreshOffsets.d((f)(new FunctionAdapter(fetchFunction))).b((e)(new e<List<? extends UserRating>>() {
         @Override
         public final void accept(List it) {
            isFetching.onNext(false);
         }
      }));
      h.a(fetchingDone, "mRefresh\n               …sFetching.onNext(false) }");
      converted = fetchingDone.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
      h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (o)converted;
      // A refresh replaces the whole list rather than appending to it.
      proxy.a((e)(new ConsumerAdapter((kotlin.c.a.b_2)(new UsersOnNextRefresh(this.mUsers)))));
      // Next page is ignored until a first list has been emitted, which the append below relies
      // on.
      j fetchNextOffsets = this.mFetchNext.a((io.reactivex.c.j)(new io.reactivex.c.j<Irrelevant>() {
         @Override
         public final boolean test(Irrelevant it) {
            h.b(it, "it");
            return mUsers.d() != null;
         }
      })).b((e)(new e<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
         }
      })).b((f)(new f<Irrelevant, Integer>() {
         @Override
         public final Integer apply(Irrelevant it) {
            h.b(it, "it");
            return mOffset;
         }
      }));
      final class FetchNextFetchUsersFunction extends g implements kotlin.c.a.b_2 {
         FetchNextFetchUsersFunction(WhoRateMeFragmentViewModel model) {
            super(1, (Object)model);
         }

         public final d getOwner() {
            return (d)m.a(WhoRateMeFragmentViewModel.class);
         }

         public final String getName() {
            return "fetchUsersWhoRateMe";
         }

         public final String getSignature() {
            return "fetchUsersWhoRateMe(I)Lio/reactivex/Observable;";
         }

         public final Object invoke(Object offset) {
            return invoke(((Number)offset).intValue());
         }

         public final j invoke(int p1) {
            return ((WhoRateMeFragmentViewModel)this.receiver).fetchUsersWhoRateMe(p1);
         }
      }
      fetchFunction = (kotlin.c.a.b_2)(new FetchNextFetchUsersFunction(this));
      // Appends the new page to the current list; with 20 loaded and a page of 10 the result holds
      // 30.
      fetchingDone = fetchNextOffsets.d((f)(new FunctionAdapter(fetchFunction))).b((f)(new f<List<? extends UserRating>, List<UserRating>>() {
         // Appends the next page to the users already loaded.
         @Override
         public final List<UserRating> apply(List u) {
            h.b(u, "u");
            List currentUsers = mUsers.d();
            if (currentUsers == null) {
               // Unreachable while the filter above holds, since mUsers has a value before this
               // map runs.
               throw new IllegalArgumentException("Required value was null.".toString());
            } else {
               return kotlin.a.g.c((Iterable)kotlin.a.g.a((Iterable)currentUsers, (Iterable)u));
            }
         }
      })).b((e)(new e<List<? extends UserRating>>() {
         @Override
         public final void accept(List it) {
            isFetching.onNext(false);
         }
      }));
      h.a(fetchingDone, "mFetchNext\n             …sFetching.onNext(false) }");
      converted = fetchingDone.a((k)c.a((com.uber.autodispose.m)this.scopeProvider));
      h.a(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (o)converted;
      proxy.a((e)(new ConsumerAdapter((kotlin.c.a.b_2)(new UsersOnNextFetchNext(this.mUsers)))));
   }

   public final WhoRateMeFragmentViewModelInputs getInputs() {
      return this.inputs;
   }

   public final WhoRateMeFragmentViewModelOutputs getOutputs() {
      return this.outputs;
   }

   public final WhoRateMeFragmentViewModelErrors getErrors() {
      return this.errors;
   }

   /**
    * Emits one trigger; each call starts a separate request.
    */
   public final void fetchUsers() {
      this.mFetchUsers.onNext(Irrelevant.INSTANCE);
   }

   public final void refresh() {
      this.mRefresh.onNext(Irrelevant.INSTANCE);
   }

   public final void fetchNext() {
      this.mFetchNext.onNext(Irrelevant.INSTANCE);
   }

   public final void sendChatRequestClick(UserRating userRating) {
      h.b(userRating, "userRating");
      this.mSendChatRequestClick.onNext(userRating);
   }

   public final void pickTomorrowClick(UserRating userRating) {
      h.b(userRating, "userRating");
      this.mPickTomorrowClick.onNext(userRating);
   }

   /**
    * A behavior subject, so a new subscriber gets the latest list at once.
    */
   public final j<List<UserRating>> users() {
      return (j)this.mUsers;
   }

   public final j<UserRating> showPickTomorrowFlow() {
      return this.mShowPickTomorrowFlow;
   }

   public final j<UserRating> showSendChatRequestFlow() {
      return this.mShowSendChatRequestFlow;
   }

   public final j<Boolean> isFetching() {
      return (j)this.isFetching;
   }

   public final j<Boolean> showEmptyRatingsViews() {
      return (j)this.mShowEmptyRatingsViews;
   }

   /**
    * API errors are routed here instead of ending the fetch streams.
    */
   public final j<ErrorEnvelope> fetchUserRateMeListError() {
      return (j)this.mFetchUserRateMeListError;
   }

   /**
    * Errors go to mFetchUserRateMeListError and are then swallowed, so a failed call emits no list
    * and isFetching stays true.
    */
   private final j<List<UserRating>> fetchUsersWhoRateMe(int offset) {
      j result = this.mApiOnce.fetchUsersWhoRateMe(offset).a((p)Transformers.pipeApiErrorsTo(this.mFetchUserRateMeListError)).a((p)Transformers.neverError()).b((e)(new e<List<? extends UserRating>>() {
         @Override
         public final void accept(List userRatings) {
            // With a page of 10 items, mOffset becomes 10 whatever offset the request used.
            mOffset = userRatings.size();
         }
      }));
      h.a(result, "mApiOnce.fetchUsersWhoRa…fset = userRatings.size }");
      return result;
   }
}
