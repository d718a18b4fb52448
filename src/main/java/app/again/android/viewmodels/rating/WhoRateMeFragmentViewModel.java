/*
 * Loads a paged list of the ratings of users who rated the current user and exposes it to a
 * fragment, together with loading, empty and error state. Callers trigger work through fetchUsers,
 * refresh and fetchNext. Each of these feeds its own chain, which marks isFetching, reads the
 * shared mOffset, requests a page through fetchUsersWhoRateMe and publishes a list to mUsers. The
 * initial fetch replaces the list and also sets the empty flag, refresh resets the offset to zero
 * and replaces the list, and fetchNext appends to it. Every chain is built once in the constructor
 * and disposed through the AutoDispose scope provider, while click inputs pass straight through to
 * their flow outputs.
 */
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

/**
 * The class implements its own inputs, outputs and errors interfaces, so getInputs, getOutputs and
 * getErrors all return this same instance.
 */
public final class WhoRateMeFragmentViewModel extends FragmentViewModel implements
        WhoRateMeFragmentViewModelErrors,
        WhoRateMeFragmentViewModelInputs,
        WhoRateMeFragmentViewModelOutputs {
   private final Environment environment;

   /**
    * Every subscription made in the constructor is bound to this lifecycle scope and is disposed
    * when the scope ends.
    */
   private final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider;

   /**
    * The trigger subjects carry only Irrelevant.INSTANCE. It is the emission, not the value, that
    * starts a fetch.
    */
   private final PublishSubject<Irrelevant> mFetchUsers;

   private final PublishSubject<Irrelevant> mRefresh;

   private final PublishSubject<Irrelevant> mFetchNext;

   /**
    * The click subjects are exposed unchanged as showPickTomorrowFlow and showSendChatRequestFlow.
    */
   private final PublishSubject<UserRating> mPickTomorrowClick;

   private final PublishSubject<UserRating> mSendChatRequestClick;

   /**
    * Only the initial fetch feeds this subject. It emits true when that page comes back empty and
    * false otherwise.
    */
   private final PublishSubject<Boolean> mShowEmptyRatingsViews;

   /**
    * This subject is passed to Transformers.pipeApiErrorsTo in fetchUsersWhoRateMe and is exposed
    * as fetchUserRateMeListError.
    */
   private final PublishSubject<ErrorEnvelope> mFetchUserRateMeListError;

   /**
    * Set to true when any fetch starts and to false when its result arrives. As a BehaviorSubject
    * it replays the latest state to new subscribers, and it holds nothing until the first fetch
    * starts.
    */
   private final io.reactivex.subjects.BehaviorSubject<Boolean> isFetching;

   /**
    * Holds the list currently shown. The initial fetch and refresh replace it, and fetchNext
    * extends it; fetchNext is ignored until this subject holds a value.
    */
   private final io.reactivex.subjects.BehaviorSubject<List<UserRating>> mUsers;

   private final ApiOnceType mApiOnce;

   private final Analytics mAnalytics;

   /**
    * Counts the ratings received so far and is shared by all three chains. Each emitted page adds
    * its size inside fetchUsersWhoRateMe, and refresh resets it to 0. For example, pages of 20 and
    * then 15 leave it at 35, which becomes the offset of the next request. fetchUsers does not
    * reset it.
    */
   private int mOffset;

   private final WhoRateMeFragmentViewModelInputs inputs;

   private final WhoRateMeFragmentViewModelOutputs outputs;

   private final WhoRateMeFragmentViewModelErrors errors;

   /**
    * These are the click subjects themselves, typed as Observable, so callers of the outputs are
    * given no onNext.
    */
   private final Observable<UserRating> mShowPickTomorrowFlow;

   private final Observable<UserRating> mShowSendChatRequestFlow;

   public final Environment getEnvironment() {
      return this.environment;
   }

   public final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider getScopeProvider() {
      return this.scopeProvider;
   }

   /**
    * All subjects are created first, because the chains built below subscribe to them and read
    * them inside their callbacks.
    */
   public WhoRateMeFragmentViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {
      super();
      this.environment = environment;
      this.scopeProvider = scopeProvider;
      PublishSubject irrelevantSubject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(irrelevantSubject, "PublishSubject.create<Irrelevant>()");
      this.mFetchUsers = irrelevantSubject;
      irrelevantSubject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(irrelevantSubject, "PublishSubject.create<Irrelevant>()");
      this.mRefresh = irrelevantSubject;
      irrelevantSubject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(irrelevantSubject, "PublishSubject.create<Irrelevant>()");
      this.mFetchNext = irrelevantSubject;
      PublishSubject subject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<UserRating>()");
      this.mPickTomorrowClick = subject;
      subject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<UserRating>()");
      this.mSendChatRequestClick = subject;
      subject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Boolean>()");
      this.mShowEmptyRatingsViews = subject;
      subject = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<ErrorEnvelope>()");
      this.mFetchUserRateMeListError = subject;
      io.reactivex.subjects.BehaviorSubject behaviorSubject = io.reactivex.subjects.BehaviorSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(behaviorSubject, "BehaviorSubject.create<Boolean>()");
      this.isFetching = behaviorSubject;
      behaviorSubject = io.reactivex.subjects.BehaviorSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(behaviorSubject, "BehaviorSubject.create<List<UserRating>>()");
      this.mUsers = behaviorSubject;
      // The API client and analytics are read from the environment once and kept for the life of
      // this instance.
      this.mApiOnce = this.environment.getApiOnce();
      this.mAnalytics = this.environment.getAnalytics();
      this.inputs = (WhoRateMeFragmentViewModelInputs)this;
      this.outputs = (WhoRateMeFragmentViewModelOutputs)this;
      this.errors = (WhoRateMeFragmentViewModelErrors)this;
      // The screen event is tracked once per view model instance, at construction.
      this.mAnalytics.track(Events.RATING_SCREEN_WHO_RATED_ME);
      this.mShowPickTomorrowFlow = (Observable)this.mPickTomorrowClick;
      this.mShowSendChatRequestFlow = (Observable)this.mSendChatRequestClick;
      // A local relay for initial-fetch results. The switchMap chain is subscribed only once, and
      // its pages fan out from here to two consumers. Subscribing to that chain twice would call
      // fetchUsersWhoRateMe once per subscriber for every trigger.
      PublishSubject userRateMeResultInit = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(userRateMeResultInit, "PublishSubject.create<List<UserRating>>()");
      // Initial fetch: mark loading, then request at the current mOffset, which this path does not
      // reset.
      Observable fetchUsersOffsets = this.mFetchUsers.doOnNext((Consumer)(new Consumer<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
         }
      })).map((Function)(new Function<Irrelevant, Integer>() {
         @Override
         public final Integer apply(Irrelevant it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return mOffset;
         }
      }));

      // A bound reference to this.fetchUsersWhoRateMe, so switchMap can call it through
      // FunctionAdapter. getOwner, getName and getSignature only describe the target for Kotlin
      // reflection.
      final class FetchUsersFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
         FetchUsersFunction(WhoRateMeFragmentViewModel model) {
            super(1, (Object)model);
         }

         public final KDeclarationContainer getOwner() {
            return (KDeclarationContainer)Reflection.getOrCreateKotlinClass(WhoRateMeFragmentViewModel.class);
         }

         public final String getName() {
            return "fetchUsersWhoRateMe";
         }

         public final String getSignature() {
            return "fetchUsersWhoRateMe(I)Lio/reactivex/Observable;";
         }

         /**
          * switchMap passes the offset boxed, so it is unboxed here and the int overload is
          * called.
          */
         public final Object invoke(Object offset) {
            return invoke(((Number)offset).intValue());
         }

         public final Observable invoke(int p1) {
            return ((WhoRateMeFragmentViewModel)this.receiver).fetchUsersWhoRateMe(p1);
         }
      }
      // switchMap disposes an unfinished request when a new trigger arrives, so only the latest
      // request can deliver. Two quick calls both read the same mOffset if the first has not
      // returned yet.
      Observable fetchUsersResults = fetchUsersOffsets.switchMap((Function)(new FunctionAdapter((kotlin.jvm.functions.Function1)(new FetchUsersFunction(this)))));
      Intrinsics.checkExpressionValueIsNotNull(fetchUsersResults, "mFetchUsers\n            …his::fetchUsersWhoRateMe)");
      // The subscription is tied to scopeProvider so it is disposed along with that lifecycle.
      Object converted = fetchUsersResults.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
      Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      ObservableSubscribeProxy proxy = (ObservableSubscribeProxy)converted;
      // Each page from the initial fetch goes into the local relay.
      proxy.subscribe((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)(new ResultInitOnNext(userRateMeResultInit)))));
      // The first consumer of the relay clears the loading flag and replaces mUsers with the page.
      Observable fetchingDone = userRateMeResultInit.doOnNext((Consumer)(new Consumer<List<? extends UserRating>>() {
         @Override
         public final void accept(List it) {
            isFetching.onNext(false);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(fetchingDone, "userRateMeResultInit\n   …sFetching.onNext(false) }");
      converted = fetchingDone.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
      Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (ObservableSubscribeProxy)converted;
      proxy.subscribe((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)(new UsersOnNextInit(this.mUsers)))));
      // The second consumer maps each page to whether it is empty. An empty first page emits true
      // and any other page emits false.
      Observable emptyResults = userRateMeResultInit.map((Function)(new FunctionAdapter((kotlin.jvm.functions.Function1)IsEmptyFunction.INSTANCE)));
      Intrinsics.checkExpressionValueIsNotNull(emptyResults, "userRateMeResultInit\n   … .map(ListUtils::isEmpty)");
      converted = emptyResults.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
      Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (ObservableSubscribeProxy)converted;
      proxy.subscribe((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)(new ShowEmptyRatingsViewsOnNext(this.mShowEmptyRatingsViews)))));
      // Refresh sets mOffset to 0 before the map reads it, so every refresh requests from the
      // start. The returned page then adds its size, so a refreshed page of 20 leaves mOffset at
      // 20.
      Observable refreshOffsets = this.mRefresh.doOnNext((Consumer)(new Consumer<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
            mOffset = 0;
         }
      })).map((Function)(new Function<Irrelevant, Integer>() {
         @Override
         public final Integer apply(Irrelevant it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return mOffset;
         }
      }));
      // The same bound reference to fetchUsersWhoRateMe; each chain builds its own.
      final class RefreshFetchUsersFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
         RefreshFetchUsersFunction(WhoRateMeFragmentViewModel model) {
            super(1, (Object)model);
         }

         public final KDeclarationContainer getOwner() {
            return (KDeclarationContainer)Reflection.getOrCreateKotlinClass(WhoRateMeFragmentViewModel.class);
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

         public final Observable invoke(int p1) {
            return ((WhoRateMeFragmentViewModel)this.receiver).fetchUsersWhoRateMe(p1);
         }
      }
      kotlin.jvm.functions.Function1 fetchFunction = (kotlin.jvm.functions.Function1)(new RefreshFetchUsersFunction(this));
      // Refresh results clear the loading flag and replace mUsers directly, without going through
      // the relay, so a refresh never updates showEmptyRatingsViews.
      fetchingDone = refreshOffsets.switchMap((Function)(new FunctionAdapter(fetchFunction))).doOnNext((Consumer)(new Consumer<List<? extends UserRating>>() {
         @Override
         public final void accept(List it) {
            isFetching.onNext(false);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(fetchingDone, "mRefresh\n               …sFetching.onNext(false) }");
      converted = fetchingDone.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
      Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (ObservableSubscribeProxy)converted;
      proxy.subscribe((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)(new UsersOnNextRefresh(this.mUsers)))));
      // Fetch next is dropped until mUsers holds a list, so paging cannot begin before a first
      // list has arrived.
      Observable fetchNextOffsets = this.mFetchNext.filter((io.reactivex.functions.Predicate)(new io.reactivex.functions.Predicate<Irrelevant>() {
         @Override
         public final boolean test(Irrelevant it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return mUsers.getValue() != null;
         }
      })).doOnNext((Consumer)(new Consumer<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
         }
      })).map((Function)(new Function<Irrelevant, Integer>() {
         @Override
         public final Integer apply(Irrelevant it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return mOffset;
         }
      }));
      // The same bound reference to fetchUsersWhoRateMe, used by the fetch-next chain.
      final class FetchNextFetchUsersFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
         FetchNextFetchUsersFunction(WhoRateMeFragmentViewModel model) {
            super(1, (Object)model);
         }

         public final KDeclarationContainer getOwner() {
            return (KDeclarationContainer)Reflection.getOrCreateKotlinClass(WhoRateMeFragmentViewModel.class);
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

         public final Observable invoke(int p1) {
            return ((WhoRateMeFragmentViewModel)this.receiver).fetchUsersWhoRateMe(p1);
         }
      }
      fetchFunction = (kotlin.jvm.functions.Function1)(new FetchNextFetchUsersFunction(this));
      // When this map runs, fetchUsersWhoRateMe has already advanced mOffset by the raw page size.
      fetchingDone = fetchNextOffsets.switchMap((Function)(new FunctionAdapter(fetchFunction))).map((Function)(new Function<List<? extends UserRating>, List<UserRating>>() {
         // Appends the next page to the users already loaded.
         @Override
         public final List<UserRating> apply(List u) {
            Intrinsics.checkParameterIsNotNull(u, "u");
            List currentUsers = mUsers.getValue();
            // The filter above already required a value. If this line throws, the error terminates
            // the fetch-next chain.
            if (currentUsers == null) {
               throw new IllegalArgumentException("Required value was null.".toString());
            } else {
               // Repeats are removed by equals, keeping first occurrences in order. For example,
               // current [a, b] plus page [b, c] gives [a, b, c], while mOffset still grew by 2.
               return kotlin.collections.CollectionsKt.distinct((Iterable)kotlin.collections.CollectionsKt.plus((Iterable)currentUsers, (Iterable)u));
            }
         }
      })).doOnNext((Consumer)(new Consumer<List<? extends UserRating>>() {
         // Loading is cleared only after the merge succeeds.
         @Override
         public final void accept(List it) {
            isFetching.onNext(false);
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(fetchingDone, "mFetchNext\n             …sFetching.onNext(false) }");
      converted = fetchingDone.as((ObservableConverter)AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider)this.scopeProvider));
      Intrinsics.checkExpressionValueIsNotNull(converted, "this.`as`(AutoDispose.autoDisposable(provider))");
      proxy = (ObservableSubscribeProxy)converted;
      // The merged list replaces the value held in mUsers.
      proxy.subscribe((Consumer)(new ConsumerAdapter((kotlin.jvm.functions.Function1)(new UsersOnNextFetchNext(this.mUsers)))));
   }

   /**
    * These three accessors all return this view model.
    */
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
    * Each input emits the singleton trigger value, and the chains built in the constructor do the
    * rest. An input called after the scope ends has no subscriber to reach.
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

   /**
    * A null rating throws before it reaches the click subject.
    */
   public final void sendChatRequestClick(UserRating userRating) {
      Intrinsics.checkParameterIsNotNull(userRating, "userRating");
      this.mSendChatRequestClick.onNext(userRating);
   }

   public final void pickTomorrowClick(UserRating userRating) {
      Intrinsics.checkParameterIsNotNull(userRating, "userRating");
      this.mPickTomorrowClick.onNext(userRating);
   }

   /**
    * Replays the latest list to each new subscriber and emits nothing until the first fetch
    * returns.
    */
   public final Observable<List<UserRating>> users() {
      return (Observable)this.mUsers;
   }

   public final Observable<UserRating> showPickTomorrowFlow() {
      return this.mShowPickTomorrowFlow;
   }

   public final Observable<UserRating> showSendChatRequestFlow() {
      return this.mShowSendChatRequestFlow;
   }

   /**
    * Emits the loading state that the three fetch chains set.
    */
   public final Observable<Boolean> isFetching() {
      return (Observable)this.isFetching;
   }

   public final Observable<Boolean> showEmptyRatingsViews() {
      return (Observable)this.mShowEmptyRatingsViews;
   }

   /**
    * Emits whatever pipeApiErrorsTo forwards into the error subject while a fetch is running.
    */
   public final Observable<ErrorEnvelope> fetchUserRateMeListError() {
      return (Observable)this.mFetchUserRateMeListError;
   }

   /**
    * Requests one page at the given offset. The API call is composed with pipeApiErrorsTo on the
    * error subject and with neverError before the offset is counted, and mOffset grows only when a
    * page is actually emitted.
    */
   private final Observable<List<UserRating>> fetchUsersWhoRateMe(int offset) {
      Observable result = this.mApiOnce.fetchUsersWhoRateMe(offset).compose((ObservableTransformer)Transformers.pipeApiErrorsTo(this.mFetchUserRateMeListError)).compose((ObservableTransformer)Transformers.neverError()).doOnNext((Consumer)(new Consumer<List<? extends UserRating>>() {
         @Override
         public final void accept(List userRatings) {
            // Each page moves mOffset on by its size, so the next request asks for the page after it.
            mOffset = mOffset + userRatings.size();
         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(result, "mApiOnce.fetchUsersWhoRa…fset = userRatings.size }");
      return result;
   }
}
