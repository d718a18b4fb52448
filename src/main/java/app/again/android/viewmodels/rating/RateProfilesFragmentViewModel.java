/*
 * Runs a card-by-card profile rating screen as a reactive view model. View calls land on
 * PublishSubjects, chains built once in the constructor turn them into API calls, and results come
 * back on output subjects the view subscribes to. Paging rests on counters shared between those
 * chains and guarded by the model's monitor: cards left, ratings being saved, and whether a page
 * is on its way. A next page is therefore asked for only when the list runs low and every saved
 * rating has reached the server. The server's next-state string in mNextState decides between
 * fetching more, showing the empty views and showing the more-rating card. Every subscription ends
 * with the lifecycle scope passed in.
 */
package app.again.android.viewmodels.rating;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.Tuple;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.EventUIPredicate;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.bus.events.UpdateRatingNotificationUIEvent;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.Empty;
import app.again.android.models.UserRating;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.rating.errors.RateProfilesFragmentViewModelErrors;
import app.again.android.viewmodels.rating.inputs.RateProfilesFragmentViewModelInputs;
import app.again.android.viewmodels.rating.outputs.RateProfilesFragmentViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Rate profiles screen model. Profiles not yet rated come in pages from fetchNotYetRatedProfiles,
 * together with the server's next state: "rate" while more profiles may be fetched, "more_rating"
 * once today's ratings are used up. A rating removes the card at once and is saved through
 * saveUserRating; when few cards are left the next page is fetched. When none is left in the
 * "more_rating" state the more-rating card is shown; its button starts the app's own premium flow
 * (the purchase dialog, then rateMore), and only its success event unlocks the rated feature and
 * fetches again.
 */
public final class RateProfilesFragmentViewModel extends FragmentViewModel implements
        RateProfilesFragmentViewModelErrors,
        RateProfilesFragmentViewModelInputs,
        RateProfilesFragmentViewModelOutputs {

   /**
    * The rating tutorial is shown while it has been displayed fewer times than this.
    */
   private static final int MAX_RATING_TUTORIAL_DISPLAY_COUNT = 1;

   /**
    * Source of every service below; each is read from it once in the constructor.
    */
   private final Environment environment;

   /**
    * Lifecycle scope that every constructor subscription is bound to through AutoDispose, so all
    * chains stop together when that scope ends.
    */
   private final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider;

   /**
    * Trigger for a first page; fed by fetchProfiles and again after a successful more-rating
    * unlock.
    */
   private final PublishSubject<Irrelevant> mFetchProfiles;

   /**
    * Card counts reported by the view; they drive next-page requests and the end of a
    * "more_rating" session.
    */
   private final PublishSubject<Integer> mItemsLeftSize;

   /**
    * Position of the card in the view, the rated user and the rating value, in that order.
    */
   private final PublishSubject<Tuple<Integer, UserRating, Integer>> mRateProfile;

   private final PublishSubject<Pair<Integer, UserRating>> mReportProfileClick;

   /**
    * The reported card (position and user) paired with the reason picked in the report dialog.
    */
   private final PublishSubject<Pair<Pair<Integer, UserRating>, String>> mSubmitReportUser;

   private final PublishSubject<Irrelevant> mMoreRatingClick;

   private final PublishSubject<Irrelevant> mRateOurAppClick;

   private final PublishSubject<Irrelevant> mShouldDisplayTutoDialog;

   /**
    * First-page cards; besides the view, the tutorial chain waits on this subject for its first
    * list.
    */
   private final PublishSubject<List<UserRating>> mProfileNotYetRated;

   /**
    * Cards of later pages, already stripped of any card handed out before.
    */
   private final PublishSubject<List<UserRating>> mProfileNotYetRatedNext;

   /**
    * Positions of cards to drop from the view, both after a rating and after a successful report.
    */
   private final PublishSubject<Integer> mDeleteUserAtPosition;

   private final PublishSubject<UserRating> mStartChatRequestFlow;

   private final PublishSubject<Float> mUpdateQualityRatio;

   private final PublishSubject<Irrelevant> mShowEmptyListViews;

   /**
    * Loader for first pages only; next pages never show it.
    */
   private final PublishSubject<Boolean> mDisplayLoading;

   /**
    * Formatted quality ratio shown on the more-rating card.
    */
   private final PublishSubject<String> mShowMoreRatingCard;

   private final PublishSubject<Irrelevant> mHideMoreRatingCard;

   private final PublishSubject<String> mShowRateOurApp;

   private final PublishSubject<Irrelevant> mSubmitReportUserSuccessfully;

   private final PublishSubject<List<UserRating>> mShowRatingTutorial;

   private final PublishSubject<ErrorEnvelope> mApiError;

   /**
    * True from the moment a page is asked for until it arrives or an API error clears it; created
    * with a false default so getValue never returns null in fetchNextIfNeeded.
    */
   private final io.reactivex.subjects.BehaviorSubject<Boolean> isFetching;

   private final ApiOnceType mApiOnce;

   private final CurrentUserType mCurrentUser;

   private final CurrentAppConfigType mCurrentAppConfig;

   private final EventStoreType mEventStore;

   private final SharedPrefsUtils mSharedPrefsUtils;

   private final RxEventUIBus mRxEventUIBus;

   private final Analytics mAnalytics;

   /**
    * Next state given by the last page received; a next page is only asked for in the "rate"
    * state.
    */
   private String mNextState = RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_RATE;

   /**
    * Ids of the profiles already handed to the view, so a next page never shows a card twice (the
    * server still lists the cards not rated yet).
    */
   private final Set<String> mShownUserIds = new HashSet<>();

   /**
    * Cards left in the view, as the view last reported it plus the cards added since.
    */
   private int mItemsLeft;

   /**
    * Ratings saved through this model; the rate-the-app dialog waits for enough of them.
    */
   private int mRatingsCount;

   /**
    * Keeps the rate-the-app dialog to at most one offer per model.
    */
   private boolean mRateOurAppShown;

   /**
    * Next-page requests, ratings being saved, and whether a rating was given since the page on its
    * way was asked for.
    */
   private final PublishSubject<Irrelevant> mFetchNext = PublishSubject.create();

   /**
    * Saves still running; incremented in onRateProfile before the rating is emitted and
    * decremented when each save ends, whether it succeeded or not.
    */
   private int mSavingRatings;

   /**
    * Set on every rating and cleared each time a next page is asked for, so an arriving page can
    * tell whether it may already be out of date.
    */
   private boolean mRatedWhileFetching;

   private final RateProfilesFragmentViewModelInputs inputs;

   private final RateProfilesFragmentViewModelOutputs outputs;

   private final RateProfilesFragmentViewModelErrors errors;

   private final Observable<Pair<Integer, UserRating>> mShowReportUserDialog;

   private final Observable<Irrelevant> mStartPremiumMoreRatingFlow;

   private final Observable<Irrelevant> mLaunchGooglePlay;

   public final Environment getEnvironment() {
      return this.environment;
   }

   public final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider getScopeProvider() {
      return this.scopeProvider;
   }

   /**
    * Creates every subject first and then subscribes each chain. Because the inputs are
    * PublishSubjects, anything sent before a chain subscribes is lost, so all wiring happens here
    * before the view can call in.
    */
   public RateProfilesFragmentViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {
      super();
      // Throws at once when either argument is null.
      Intrinsics.checkParameterIsNotNull(environment, "environment");
      Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
      this.environment = environment;
      this.scopeProvider = scopeProvider;
      this.mFetchProfiles = PublishSubject.create();
      this.mItemsLeftSize = PublishSubject.create();
      this.mRateProfile = PublishSubject.create();
      this.mReportProfileClick = PublishSubject.create();
      this.mSubmitReportUser = PublishSubject.create();
      this.mMoreRatingClick = PublishSubject.create();
      this.mRateOurAppClick = PublishSubject.create();
      this.mShouldDisplayTutoDialog = PublishSubject.create();
      this.mProfileNotYetRated = PublishSubject.create();
      this.mProfileNotYetRatedNext = PublishSubject.create();
      this.mDeleteUserAtPosition = PublishSubject.create();
      this.mStartChatRequestFlow = PublishSubject.create();
      this.mUpdateQualityRatio = PublishSubject.create();
      this.mShowEmptyListViews = PublishSubject.create();
      this.mDisplayLoading = PublishSubject.create();
      this.mShowMoreRatingCard = PublishSubject.create();
      this.mHideMoreRatingCard = PublishSubject.create();
      this.mShowRateOurApp = PublishSubject.create();
      this.mSubmitReportUserSuccessfully = PublishSubject.create();
      this.mShowRatingTutorial = PublishSubject.create();
      this.mApiError = PublishSubject.create();
      this.isFetching = io.reactivex.subjects.BehaviorSubject.createDefault(false);
      this.mApiOnce = this.environment.getApiOnce();
      this.mCurrentUser = this.environment.getCurrentUser();
      this.mCurrentAppConfig = this.environment.getCurrentAppConfig();
      this.mEventStore = this.environment.getEventStore();
      this.mSharedPrefsUtils = this.environment.getSharedPrefsUtils();
      this.mRxEventUIBus = this.environment.getRxEventUIBus();
      this.mAnalytics = this.environment.getAnalytics();
      // The model itself implements all three interfaces, so these views all point at this same
      // object.
      this.inputs = (RateProfilesFragmentViewModelInputs) this;
      this.outputs = (RateProfilesFragmentViewModelOutputs) this;
      this.errors = (RateProfilesFragmentViewModelErrors) this;
      // Clicks are passed straight through as the flows to start.
      this.mShowReportUserDialog = this.mReportProfileClick;
      this.mStartPremiumMoreRatingFlow = this.mMoreRatingClick;
      this.mLaunchGooglePlay = this.mRateOurAppClick;

      // A failed call emits no result, so the busy state and the loader are cleared here.
      ((ObservableSubscribeProxy) this.mApiError.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<ErrorEnvelope>() {
                 @Override
                 public final void accept(ErrorEnvelope it) {
                    isFetching.onNext(false);
                    mDisplayLoading.onNext(false);
                 }
              }));

      // Function object whose invoke calls fetchNotYetRatedProfiles on the model held as its
      // receiver. The owner, name and signature methods describe that same method for reflection.
      final class FetchNotYetRatedProfilesFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
         FetchNotYetRatedProfilesFunction(RateProfilesFragmentViewModel model) {
            super(1, (Object) model);
         }

         public final KDeclarationContainer getOwner() {
            return (KDeclarationContainer) Reflection.getOrCreateKotlinClass(RateProfilesFragmentViewModel.class);
         }

         public final String getName() {
            return "fetchNotYetRatedProfiles";
         }

         public final String getSignature() {
            return "fetchNotYetRatedProfiles(Lapp/again/android/libs/rx/Irrelevant;)Lio/reactivex/Observable;";
         }

         public final Object invoke(Object trigger) {
            return ((RateProfilesFragmentViewModel) this.receiver).fetchNotYetRatedProfiles((Irrelevant) trigger);
         }
      }

      // First page: the loader shows from the trigger until the page arrives, and the page
      // replaces the cards. Its results go through this subject, which feeds both the cards and
      // the end-of-list views.
      PublishSubject<List<UserRating>> profilesResultInit = PublishSubject.create();
      // switchMap drops a page still on its way when a new trigger arrives, so only the latest
      // first page reaches the view.
      Observable firstPage = this.mFetchProfiles.doOnNext((Consumer) (new Consumer<Irrelevant>() {
         @Override
         public final void accept(Irrelevant it) {
            isFetching.onNext(true);
            mDisplayLoading.onNext(true);
         }
      })).switchMap((Function) (new RateProfilesFunction((kotlin.jvm.functions.Function1) (new FetchNotYetRatedProfilesFunction(this))))).map((Function) (new Function<Pair<String, List<UserRating>>, List<UserRating>>() {
         @Override
         public final List<UserRating> apply(Pair<String, List<UserRating>> result) {
            // Throws if the switchMap ever hands over a null page.
            Intrinsics.checkParameterIsNotNull(result, "result");
            isFetching.onNext(false);
            mDisplayLoading.onNext(false);
            // A new first page starts the list again.
            mShownUserIds.clear();
            mItemsLeft = 0;
            return result.getSecond();
         }
      }));
      ((ObservableSubscribeProxy) firstPage.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new RateProfilesConsumer((kotlin.jvm.functions.Function1) (new ResultInitOnNext(profilesResultInit)))));

      Observable firstCards = profilesResultInit.filter((io.reactivex.functions.Predicate) (new io.reactivex.functions.Predicate<List<UserRating>>() {
         @Override
         public final boolean test(List<UserRating> users) {
            // A non-empty page goes to the cards; the empty case is handled by the subscription
            // below, which reads the same subject.
            return !users.isEmpty();
         }
      })).doOnNext((Consumer) (new Consumer<List<UserRating>>() {
         @Override
         public final void accept(List<UserRating> users) {
            // Ids and count are recorded before the view gets the cards, so a next-page check
            // never sees a count missing them.
            rememberShown(users);
         }
      }));
      ((ObservableSubscribeProxy) firstCards.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<List<UserRating>>() {
                 @Override
                 public final void accept(List<UserRating> users) {
                    // This emission also completes the tutorial chain's pair once a tutorial
                    // trigger has been seen.
                    mProfileNotYetRated.onNext(users);
                 }
              }));

      // An empty first page ends the list at once.
      Observable noFirstCards = profilesResultInit.filter((io.reactivex.functions.Predicate) (new io.reactivex.functions.Predicate<List<UserRating>>() {
         @Override
         public final boolean test(List<UserRating> users) {
            return users.isEmpty();
         }
      }));
      ((ObservableSubscribeProxy) noFirstCards.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<List<UserRating>>() {
                 @Override
                 public final void accept(List<UserRating> users) {
                    showEndOfProfiles();
                 }
              }));

      // Same function object as FetchNotYetRatedProfilesFunction, used by the next-page chain so
      // both page kinds share one request and one next-state update.
      final class FetchNextProfilesFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
         FetchNextProfilesFunction(RateProfilesFragmentViewModel model) {
            super(1, (Object) model);
         }

         public final KDeclarationContainer getOwner() {
            return (KDeclarationContainer) Reflection.getOrCreateKotlinClass(RateProfilesFragmentViewModel.class);
         }

         public final String getName() {
            return "fetchNotYetRatedProfiles";
         }

         public final String getSignature() {
            return "fetchNotYetRatedProfiles(Lapp/again/android/libs/rx/Irrelevant;)Lio/reactivex/Observable;";
         }

         public final Object invoke(Object trigger) {
            return ((RateProfilesFragmentViewModel) this.receiver).fetchNotYetRatedProfiles((Irrelevant) trigger);
         }
      }

      // Next page: asked for when at most MIN_ITEMS_REQUIRED_TO_FETCH_NEXT cards are left, in the
      // "rate" state, while no page is on its way and no rating is being saved (the server counts
      // the saved ratings in the page it gives). Cards already shown are dropped from it.
      ((ObservableSubscribeProxy) this.mItemsLeftSize.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<Integer>() {
                 @Override
                 public final void accept(Integer size) {
                    // The view's count replaces the local one under the lock, because
                    // rememberShown and fetchNextIfNeeded touch it from other chains.
                    synchronized (RateProfilesFragmentViewModel.this) {
                       mItemsLeft = size;
                    }
                    // Each report of the count re-checks whether a next page is needed.
                    fetchNextIfNeeded();
                 }
              }));
      // mFetchNext only fires from fetchNextIfNeeded, which has already set isFetching, so this
      // chain does not show the loader.
      Observable nextPage = this.mFetchNext.map((Function) (new Function<Irrelevant, Irrelevant>() {
         @Override
         public final Irrelevant apply(Irrelevant it) {
            // Logged for each next-page request before the call is made.
            mAnalytics.track(Events.RATING_TRACK_LOAD_MORE_USERS);
            return Irrelevant.INSTANCE;
         }
      })).switchMap((Function) (new RateProfilesFunction((kotlin.jvm.functions.Function1) (new FetchNextProfilesFunction(this))))).map((Function) (new Function<Pair<String, List<UserRating>>, List<UserRating>>() {
         @Override
         public final List<UserRating> apply(Pair<String, List<UserRating>> result) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            // Clearing the busy flag first lets the checks triggered from the result below ask for
            // another page.
            isFetching.onNext(false);
            List<UserRating> newUsers = new ArrayList<>();
            for (UserRating user : result.getSecond()) {
               // Ids are compared against every card handed out since the last first page. For
               // example, a page of a, b and c in which a was already shown yields b and c, and
               // the count logged is 2.
               if (!mShownUserIds.contains(user.getId())) {
                  newUsers.add(user);
               }
            }
            mAnalytics.track(Events.RATING_TRACK_LOAD_MORE_USERS_RESULT, "count", String.valueOf(newUsers.size()));
            return newUsers;
         }
      }));
      ((ObservableSubscribeProxy) nextPage.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<List<UserRating>>() {
                 @Override
                 public final void accept(List<UserRating> users) {
                    boolean stale;
                    // The stale flag is read and the new cards are recorded under one lock, so a
                    // rating arriving in between cannot be missed.
                    synchronized (RateProfilesFragmentViewModel.this) {
                       stale = mRatedWhileFetching;
                       if (!users.isEmpty()) {
                          rememberShown(users);
                       }
                    }
                    // New cards are appended. An empty page that may be stale is asked for again
                    // while the state is still "rate". Otherwise the end is shown, but only when
                    // no card is left in the view.
                    if (!users.isEmpty()) {
                       mProfileNotYetRatedNext.onNext(users);
                    } else if (stale && RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_RATE.equals(mNextState)) {
                       // Ratings given while the page was on its way may have changed it; once the
                       // server says no more ratings today, the end of the profiles shows instead.
                       fetchNextIfNeeded();
                    } else if (mItemsLeft == 0) {
                       // Reached also for a stale empty page once the state has turned to
                       // "more_rating", which then shows the more-rating card.
                       showEndOfProfiles();
                    }
                 }
              }));

      // The last card rated in the "more_rating" state ends the session; no page is fetched then.
      Observable lastCardRated = this.mItemsLeftSize.filter((io.reactivex.functions.Predicate) (new io.reactivex.functions.Predicate<Integer>() {
         @Override
         public final boolean test(Integer size) {
            // In the "rate" state an empty list is left to fetchNextIfNeeded, so only a
            // "more_rating" state ends the session here.
            return size == 0 && RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_MORE.equals(mNextState);
         }
      }));
      ((ObservableSubscribeProxy) lastCardRated.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<Integer>() {
                 @Override
                 public final void accept(Integer size) {
                    showEndOfProfiles();
                 }
              }));

      // A rating removes its card at once; the saved rating then brings the new quality ratio.
      Observable savedRatings = this.mRateProfile.doOnNext((Consumer) (new Consumer<Tuple<Integer, UserRating, Integer>>() {
         @Override
         public final void accept(Tuple<Integer, UserRating, Integer> rating) {
            // The card leaves the view before the save is sent; a failed save does not bring it
            // back.
            mDeleteUserAtPosition.onNext(rating.first);
            // Logs the rating value given.
            mAnalytics.track(Events.RATING_TRACK_RATED_USER, "rating", String.valueOf(rating.third));
         }
      })).flatMap((Function) (new Function<Tuple<Integer, UserRating, Integer>, Observable<Tuple<UserRating, Integer, Float>>>() {
         @Override
         public final Observable<Tuple<UserRating, Integer, Float>> apply(final Tuple<Integer, UserRating, Integer> rating) {
            // flatMap lets several saves run at once. Because neverError swallows failures, each
            // save completes, so doFinally always runs and the counter cannot stay above zero
            // after a failed call.
            return saveUserRating(rating.second, rating.third).doFinally((io.reactivex.functions.Action) (new io.reactivex.functions.Action() {
               @Override
               public final void run() {
                  synchronized (RateProfilesFragmentViewModel.this) {
                     // A next page may be asked for only once this reaches zero, so the page the
                     // server builds already counts every saved rating.
                     mSavingRatings--;
                  }
                  fetchNextIfNeeded();
               }
            }));
         }
      }));
      ((ObservableSubscribeProxy) savedRatings.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<Tuple<UserRating, Integer, Float>>() {
                 @Override
                 public final void accept(Tuple<UserRating, Integer, Float> saved) {
                    // Only saves that succeeded get here; a failed one emitted nothing.
                    onRatingSaved(saved.first, saved.second, saved.third);
                 }
              }));

      // Reports are sent with the reason picked in the dialog; the reported card is then removed.
      Observable reports = this.mSubmitReportUser.flatMap((Function) (new Function<Pair<Pair<Integer, UserRating>, String>, Observable<Pair<Integer, UserRating>>>() {
         @Override
         public final Observable<Pair<Integer, UserRating>> apply(final Pair<Pair<Integer, UserRating>, String> report) {
            // The report is sent with the user's id and the reason. A failed call emits nothing,
            // so the card stays and no success event is sent.
            return mApiOnce.reportUser(report.getFirst().getSecond().getId(), report.getSecond())
                    .compose((ObservableTransformer) Transformers.pipeApiErrorsTo(mApiError))
                    .compose((ObservableTransformer) Transformers.neverError())
                    .map((Function) (new Function<Empty, Pair<Integer, UserRating>>() {
                       @Override
                       public final Pair<Integer, UserRating> apply(Empty empty) {
                          return report.getFirst();
                       }
                    }));
         }
      }));
      ((ObservableSubscribeProxy) reports.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<Pair<Integer, UserRating>>() {
                 @Override
                 public final void accept(Pair<Integer, UserRating> reported) {
                    // Success is signalled before the card is removed.
                    mSubmitReportUserSuccessfully.onNext(Irrelevant.INSTANCE);
                    mDeleteUserAtPosition.onNext(reported.getFirst());
                 }
              }));

      // Function object whose invoke runs EventUIPredicate.isMoreRatingSuccess on each payment
      // event, so the chain below only sees successful more-rating purchases.
      final class IsMoreRatingSuccessFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
         IsMoreRatingSuccessFunction() {
            super(1);
         }

         public final KDeclarationContainer getOwner() {
            return (KDeclarationContainer) Reflection.getOrCreateKotlinClass(EventUIPredicate.class);
         }

         public final String getName() {
            return "isMoreRatingSuccess";
         }

         public final String getSignature() {
            return "isMoreRatingSuccess(Lapp/again/android/libs/rx/bus/events/InAppPaymentUIEvent;)Z";
         }

         public final Object invoke(Object event) {
            return EventUIPredicate.isMoreRatingSuccess((InAppPaymentUIEvent) event);
         }
      }

      // The more-rating purchase is made by the host's premium flow (its purchase dialog, then
      // rateMore); only its success event gets here. The rated feature is then unlocked for the
      // state the server gave, the card is hidden and the profiles are fetched again.
      Observable unlocked = this.mRxEventUIBus.inAppPayment().toObservable()
              .filter((io.reactivex.functions.Predicate) (new RateProfilesPredicate((kotlin.jvm.functions.Function1) (new IsMoreRatingSuccessFunction()))))
              .switchMap((Function) (new Function<InAppPaymentUIEvent, Observable<Empty>>() {
                 @Override
                 public final Observable<Empty> apply(InAppPaymentUIEvent event) {
                    // switchMap drops an unlock still on its way when another success event
                    // arrives.
                    return mApiOnce.unlockRated(RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_MORE)
                            .compose((ObservableTransformer) Transformers.pipeApiErrorsTo(mApiError))
                            .compose((ObservableTransformer) Transformers.neverError());
                 }
              }));
      ((ObservableSubscribeProxy) unlocked.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<Empty>() {
                 @Override
                 public final void accept(Empty empty) {
                    // The state is reset before the refetch. The first page fetched next then
                    // stores the server's own state in its place.
                    mNextState = RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_RATE;
                    mHideMoreRatingCard.onNext(Irrelevant.INSTANCE);
                    mFetchProfiles.onNext(Irrelevant.INSTANCE);
                 }
              }));

      // The tutorial waits for the first cards, and shows them, at most once per model.
      Observable tutorial = this.mShouldDisplayTutoDialog
              .compose((ObservableTransformer) Transformers.combineLatestPair(this.mProfileNotYetRated))
              .take(1)
              .filter((io.reactivex.functions.Predicate) (new io.reactivex.functions.Predicate<Pair<Irrelevant, List<UserRating>>>() {
                 @Override
                 public final boolean test(Pair<Irrelevant, List<UserRating>> it) {
                    // The display count is only read here. For example, a stored count of 0 is
                    // below 1 and the tutorial shows, while a count of 1 never shows it; take(1)
                    // has already ended the chain, so it is never tried again.
                    return mSharedPrefsUtils.getTutoRateProfileDisplayCount() < MAX_RATING_TUTORIAL_DISPLAY_COUNT;
                 }
              }));
      ((ObservableSubscribeProxy) tutorial.as((ObservableConverter) AutoDispose.autoDisposable((com.uber.autodispose.lifecycle.LifecycleScopeProvider) this.scopeProvider)))
              .subscribe((Consumer) (new Consumer<Pair<Irrelevant, List<UserRating>>>() {
                 @Override
                 public final void accept(Pair<Irrelevant, List<UserRating>> it) {
                    // The dialog stores the users as a parcelable ArrayList.
                    mShowRatingTutorial.onNext(new ArrayList<>(it.getSecond()));
                 }
              }));
   }

   public final RateProfilesFragmentViewModelInputs getInputs() {
      return this.inputs;
   }

   public final RateProfilesFragmentViewModelOutputs getOutputs() {
      return this.outputs;
   }

   public final RateProfilesFragmentViewModelErrors getErrors() {
      return this.errors;
   }

   /*
    * Inputs
    */

   @Override
   public final void fetchProfiles() {
      // Starts a first page, which replaces the current cards and resets the shown ids and count.
      this.mFetchProfiles.onNext(Irrelevant.INSTANCE);
   }

   @Override
   public final void itemsLeftSize(int size) {
      // The view must report its count after cards change; paging and the end of a "more_rating"
      // session depend on these reports.
      this.mItemsLeftSize.onNext(size);
   }

   @Override
   public final void onMoreRatingClicked() {
      this.mMoreRatingClick.onNext(Irrelevant.INSTANCE);
   }

   @Override
   public final void rateOurAppClicked() {
      this.mRateOurAppClick.onNext(Irrelevant.INSTANCE);
   }

   @Override
   public final void shouldDisplayTutoDialog() {
      // Only the first call, joined with the first card list, can lead to a tutorial.
      this.mShouldDisplayTutoDialog.onNext(Irrelevant.INSTANCE);
   }

   @Override
   public final void submitReportUser(Pair<Integer, UserRating> pair, String email) {
      Intrinsics.checkParameterIsNotNull(pair, "pair");
      // Throws when either argument is null.
      Intrinsics.checkParameterIsNotNull(email, "email");
      // The second value is the report reason picked in the dialog.
      this.mSubmitReportUser.onNext(new Pair<>(pair, email));
   }

   @Override
   public final void onRateProfile(int position, UserRating userRating, int rating) {
      Intrinsics.checkParameterIsNotNull(userRating, "userRating");
      synchronized (this) {
         // Both are set under the lock before the rating is emitted, so a next-page check running
         // meanwhile already sees the pending save and marks any page on its way as stale.
         this.mSavingRatings++;
         this.mRatedWhileFetching = true;
      }
      this.mRateProfile.onNext(new Tuple<>(position, userRating, rating));
   }

   @Override
   public final void onReportProfile(int position, UserRating userRating) {
      Intrinsics.checkParameterIsNotNull(userRating, "userRating");
      // Passed straight out as showReportUserDialog; nothing is sent to the server until
      // submitReportUser.
      this.mReportProfileClick.onNext(new Pair<>(position, userRating));
   }

   /*
    * Outputs
    */

   @Override
   public final Observable<List<UserRating>> profileNotYetRated() {
      // Each emission is a full first page that stands for the whole list.
      return this.mProfileNotYetRated;
   }

   @Override
   public final Observable<List<UserRating>> profileNotYetRatedNext() {
      // Each emission holds only cards not handed out before, to be appended after those already
      // shown.
      return this.mProfileNotYetRatedNext;
   }

   @Override
   public final Observable<Integer> deleteUserAtPosition() {
      // Positions are those the view gave in onRateProfile or in the reported pair.
      return this.mDeleteUserAtPosition;
   }

   @Override
   public final Observable<UserRating> startChatRequestFlow() {
      // Emits the rated user when a chat request may be offered after a saved rating.
      return this.mStartChatRequestFlow;
   }

   @Override
   public final Observable<Float> updateQualityRatio() {
      // Emits the ratio returned by each successful save.
      return this.mUpdateQualityRatio;
   }

   @Override
   public final Observable<Irrelevant> showEmptyListViews() {
      return this.mShowEmptyListViews;
   }

   @Override
   public final Observable<Boolean> displayLoading() {
      // True when a first page is asked for, false when it arrives or when any API error occurs.
      return this.mDisplayLoading;
   }

   @Override
   public final Observable<String> showMoreRatingCard() {
      // Emits a text such as "73%" when a "more_rating" session ends.
      return this.mShowMoreRatingCard;
   }

   @Override
   public final Observable<Irrelevant> startPremiumMoreRatingFlow() {
      // Emits on every more-rating card click.
      return this.mStartPremiumMoreRatingFlow;
   }

   @Override
   public final Observable<Irrelevant> hideMoreRatingCard() {
      return this.mHideMoreRatingCard;
   }

   @Override
   public final Observable<String> showRateOurApp() {
      // Emits the dialog type from the app config, at most once per model.
      return this.mShowRateOurApp;
   }

   @Override
   public final Observable<Irrelevant> launchGooglePlay() {
      return this.mLaunchGooglePlay;
   }

   @Override
   public final Observable<Pair<Integer, UserRating>> showReportUserDialog() {
      return this.mShowReportUserDialog;
   }

   @Override
   public final Observable<Irrelevant> submitReportUserSuccessfully() {
      // Emits only after the report call has succeeded.
      return this.mSubmitReportUserSuccessfully;
   }

   @Override
   public final Observable<List<UserRating>> showRatingTutorial() {
      // Emits the first card list as an ArrayList, at most once per model.
      return this.mShowRatingTutorial;
   }

   /*
    * Errors
    */

   @Override
   public final Observable<ErrorEnvelope> displayApiErrorMessage() {
      // Errors from every API call in this model are sent here; the chain at the top of the
      // constructor also clears the busy flag and the loader on each one.
      return this.mApiError;
   }

   /**
    * One page of profiles not rated yet; the next state it brings is kept for the next request.
    * Errors go to mApiError and are swallowed, so the chains above never end on a failed call.
    */
   private final Observable<Pair<String, List<UserRating>>> fetchNotYetRatedProfiles(Irrelevant trigger) {
      // neverError ends the chain without an error, so a failed call emits no page and leaves the
      // switchMap above alive for the next trigger.
      Observable result = this.mApiOnce.fetchNotYetRatedProfiles()
              .compose((ObservableTransformer) Transformers.pipeApiErrorsTo(this.mApiError))
              .compose((ObservableTransformer) Transformers.neverError())
              .doOnNext((Consumer) (new Consumer<Pair<String, List<UserRating>>>() {
                 @Override
                 public final void accept(Pair<String, List<UserRating>> page) {
                    // Stored before the page reaches the map in the calling chain, so the checks
                    // that follow already use the new state.
                    mNextState = page.getFirst();
                 }
              }));
      // Throws IllegalStateException if the chain is null.
      Intrinsics.checkExpressionValueIsNotNull(result, "mApiOnce.fetchNotYetRate…nextState = it.first }");
      return result;
   }

   /**
    * Saves one rating; the saved rating comes back with the user, the rating and the new quality
    * ratio.
    */
   private final Observable<Tuple<UserRating, Integer, Float>> saveUserRating(final UserRating userRating, final int rating) {
      // The user's id and the rating value are sent; a failed save emits nothing and only
      // completes.
      return this.mApiOnce.saveUserRating(userRating.getId(), rating)
              .compose((ObservableTransformer) Transformers.pipeApiErrorsTo(this.mApiError))
              .compose((ObservableTransformer) Transformers.neverError())
              .map((Function) (new Function<Float, Tuple<UserRating, Integer, Float>>() {
                 @Override
                 public final Tuple<UserRating, Integer, Float> apply(Float qualityRatio) {
                    // The user and the rating are kept alongside the ratio, so onRatingSaved can
                    // judge the chat request offer.
                    return new Tuple<>(userRating, rating, qualityRatio);
                 }
              }));
   }

   /**
    * Stores the new quality ratio and the rated-today flag on the current user, refreshes the
    * rating badge, then offers a chat request for a rating high enough to a user who allows it,
    * and the rate-the-app dialog once enough ratings were given.
    */
   private final void onRatingSaved(UserRating userRating, int rating, float qualityRatio) {
      // Counts saved ratings only, so ratings whose save failed do not move the rate-the-app
      // check.
      this.mRatingsCount++;
      this.mCurrentUser.updateQualityRatio(qualityRatio);
      this.mCurrentUser.updateRatingStatus(true);
      // Tells the rest of the app through the UI bus to refresh the rating badge.
      this.mRxEventUIBus.updateNotificationBadge().send(new UpdateRatingNotificationUIEvent());
      this.mUpdateQualityRatio.onNext(qualityRatio);

      // A chat request is offered only when the app config allows it for this rating value and the
      // rated user's chat request allows a match.
      if (FeaturesPredicate.isChatRequestAvailable(this.mCurrentAppConfig.features(), rating)
              && userRating.getChatRequest().isMatchAllowed()) {
         this.mStartChatRequestFlow.onNext(userRating);
      }

      if (!this.mRateOurAppShown
              && FeaturesPredicate.isGooglePlayRateYourAppEnable(this.mCurrentAppConfig.features(), this.mEventStore, this.mRatingsCount)) {
         // Set before emitting, so a second saved rating cannot offer the dialog again.
         this.mRateOurAppShown = true;
         this.mShowRateOurApp.onNext(this.mCurrentAppConfig.features().getFeatureRateTheApp().getDialogType());
      }
   }

   /**
    * No card is left: in the "more_rating" state the more-rating card shows the quality ratio
    * reached, otherwise the empty views show.
    */
   private final void showEndOfProfiles() {
      // The "rate" state, or any other state, shows the empty views instead.
      if (RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_MORE.equals(this.mNextState)) {
         this.mAnalytics.track(Events.RATING_TRACK_FINISHED_RATING_SESSION);
         // Math.round drops the fraction. For example, a ratio of 72.6 prints as "73%", with
         // digits in the default locale.
         this.mShowMoreRatingCard.onNext(String.format(Locale.getDefault(), "%d%%", Math.round(this.mCurrentUser.getUser().getQualityRatio())));
      } else {
         this.mShowEmptyListViews.onNext(Irrelevant.INSTANCE);
      }
   }

   /**
    * Asks for the next page when few cards are left in the "rate" state, unless a page is on its way
    * or a rating is being saved; called from the view's count, the saved ratings and the pages.
    */
   private final void fetchNextIfNeeded() {
      // The check and the busy flag are set under one lock, so two callers at once cannot both ask
      // for a page.
      synchronized (this) {
         // Asks only when the count is at or below MIN_ITEMS_REQUIRED_TO_FETCH_NEXT: a count equal
         // to the threshold still passes, one above it returns.
         if (this.mItemsLeft > RateProfilesFragmentViewModelKt.MIN_ITEMS_REQUIRED_TO_FETCH_NEXT
                 || !RateProfilesFragmentViewModelKt.FETCH_NEXT_STATE_RATE.equals(this.mNextState)
                 || Boolean.TRUE.equals(this.isFetching.getValue()) || this.mSavingRatings > 0) {
            return;
         }
         this.isFetching.onNext(true);
         // Later ratings mark only this new request as stale.
         this.mRatedWhileFetching = false;
      }
      // Emitted outside the lock, so the request chain runs without holding the model's monitor.
      this.mFetchNext.onNext(Irrelevant.INSTANCE);
   }

   /**
    * Callers hold the model's monitor or run where no other chain changes these fields.
    */
   private final void rememberShown(List<UserRating> users) {
      for (UserRating user : users) {
         this.mShownUserIds.add(user.getId());
      }
      // Adds to the count left by the view. For example, 2 cards left plus 5 new cards gives 7,
      // until the view's next report replaces it.
      this.mItemsLeft += users.size();
   }
}
