/*
 * Runs the congratulations screen shown after a subscription. It reads paywall data from the
 * launching intent, answers requests for the plan type and days left, and steps through a
 * two-click OK flow. The stored mPayWallData is shared state: the intent subscription fills it,
 * and both the days-left handler and the first-click handler read it, so the extra must have
 * arrived before either input is used. Requests and clicks come in through PublishSubjects and
 * leave through output PublishSubjects. All of these are subscribed in the constructor under
 * AutoDispose, so they last only for the scope provider's lifecycle.
 */
package app.again.android.viewmodels.subscription;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;
import app.again.android.libs.IntentExtra;
import app.again.android.libs.PayWallData;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.viewmodels.subscription.errors.SubscriptionWelcomeViewModelErrors;
import app.again.android.viewmodels.subscription.inputs.SubscriptionWelcomeViewModelInputs;
import app.again.android.viewmodels.subscription.outputs.SubscriptionWelcomeViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.MaybeSubscribeProxy;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class SubscriptionCongratzViewModel extends ActivityViewModel implements SubscriptionWelcomeViewModelErrors, SubscriptionWelcomeViewModelInputs, SubscriptionWelcomeViewModelOutputs {
   private final SubscriptionWelcomeViewModelInputs inputs;
   private final SubscriptionWelcomeViewModelOutputs outputs;
   private final SubscriptionWelcomeViewModelErrors errors;
   /**
    * Set only by the intent extra subscription and null until then; every handler that reads it
    * throws a NullPointerException while it is still null.
    */
   private PayWallData mPayWallData;
   private final Analytics mAnalytics;
   /**
    * One subject feeds two subscriptions that pick clicks by position, the first and the second.
    */
   private final PublishSubject<Irrelevant> okButtonClick;
   private final PublishSubject<Irrelevant> mFetchSubDurationInDays;
   /**
    * Pairs the sub type string with the whole days left computed by getSubDurationInDays.
    */
   private final PublishSubject<Pair<String, Integer>> mSubInfo;
   /**
    * Carries the number of crowns given; it is also the source of the delayed
    * mShowCrownsNextWording event.
    */
   private final PublishSubject<Integer> mShowCrownsInfo;
   private final PublishSubject<Irrelevant> mShowCrownsNextWording;
   private final PublishSubject<Irrelevant> mLaunchNextActivity;

   public final SubscriptionWelcomeViewModelInputs getInputs() {
      return this.inputs;
   }

   public final SubscriptionWelcomeViewModelOutputs getOutputs() {
      return this.outputs;
   }

   public final SubscriptionWelcomeViewModelErrors getErrors() {
      return this.errors;
   }

   public final void fetchSubDurationInDays() {
      this.mFetchSubDurationInDays.onNext(Irrelevant.INSTANCE);
   }

   public final void okButtonClick() {
      this.okButtonClick.onNext(Irrelevant.INSTANCE);
   }

   public final Observable<Pair<String, Integer>> subInfo() {
      return (Observable)this.mSubInfo;
   }

   public final Observable<Integer> showCrownsInfo() {
      return (Observable)this.mShowCrownsInfo;
   }

   public final Observable<Irrelevant> showCrownsNextWording() {
      return (Observable)this.mShowCrownsNextWording;
   }

   public final Observable<Irrelevant> launchNextActivity() {
      return (Observable)this.mLaunchNextActivity;
   }

   // endOfSubDate is in seconds
   private final int getSubDurationInDays(long endOfSubDate) {
      // The current time is cut from milliseconds to seconds by integer division so both sides are
      // in seconds. Example: an end 90000 s ahead gives 90000, and toDays divides by 86400 and
      // truncates to 1. A past end gives zero or less: 3600 s ago gives 0, and 90000 s ago gives
      // -1.
      Calendar calendar = Calendar.getInstance();
      long timeLeftInSeconds = endOfSubDate - calendar.getTimeInMillis() / (long)1000;
      return (int)TimeUnit.SECONDS.toDays(timeLeftInSeconds);
   }

   public SubscriptionCongratzViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
      super();
      this.okButtonClick = PublishSubject.create();
      this.mFetchSubDurationInDays = PublishSubject.create();
      this.mSubInfo = PublishSubject.create();
      this.mShowCrownsInfo = PublishSubject.create();
      this.mShowCrownsNextWording = PublishSubject.create();
      this.mLaunchNextActivity = PublishSubject.create();
      this.mAnalytics = environment.getAnalytics();
      this.inputs = (SubscriptionWelcomeViewModelInputs)this;
      this.outputs = (SubscriptionWelcomeViewModelOutputs)this;
      this.errors = (SubscriptionWelcomeViewModelErrors)this;
      // Tracked once per construction.
      this.mAnalytics.track(Events.PAYWALL_SCREEN_CONGRATZ_SUB);
      // The intent extra comes as an observable; its value is only stored, never sent to the view
      // directly.
      Observable payWallDataExtra = IntentExtra.getParcelableFromKey(this.intent(), "PAY_WALL_DATA", true);
      LifecycleScopeProvider scope = (LifecycleScopeProvider)scopeProvider;
      ObservableSubscribeProxy payWallDataProxy = (ObservableSubscribeProxy)payWallDataExtra.as((ObservableConverter)AutoDispose.autoDisposable(scope));
      Consumer storePayWallData = (Consumer)(new Consumer<PayWallData>() {
         public final void accept(PayWallData eventData) {
            mPayWallData = eventData;
         }
      });
      payWallDataProxy.subscribe(storePayWallData);
      ObservableSubscribeProxy subDurationProxy = (ObservableSubscribeProxy)((Observable)this.mFetchSubDurationInDays).as((ObservableConverter)AutoDispose.autoDisposable(scope));
      Consumer emitSubInfo = (Consumer)(new Consumer<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            // Each request reads the stored data again. A missing data object, type or end date
            // throws a NullPointerException inside the subscriber and emits nothing.
            PayWallData payWallData = mPayWallData;
            if (payWallData == null) {
               kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            String subType = payWallData.getSubType();
            if (subType == null) {
               kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // The field is read again rather than reusing the local; both reads see the same
            // object unless the extra stream emitted in between.
            payWallData = mPayWallData;
            if (payWallData == null) {
               kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            Long endOfSubDate = payWallData.getEndOfSubDate();
            if (endOfSubDate == null) {
               kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // The boxed end date is unboxed for the day count, and the result is boxed again for
            // the Pair.
            Integer subDurationInDays = getSubDurationInDays(endOfSubDate);
            mSubInfo.onNext(new Pair<>(subType, subDurationInDays));
         }
      });
      subDurationProxy.subscribe(emitSubInfo);
      // First OK click shows the crowns info
      Maybe<Irrelevant> firstClick = this.okButtonClick.elementAt(0L);
      // elementAt(0) gives a Maybe that takes the first click and then completes, so later clicks
      // never reach this handler.
      MaybeSubscribeProxy firstClickProxy = (MaybeSubscribeProxy)firstClick.as((MaybeConverter)AutoDispose.autoDisposable(scope));
      Consumer showCrowns = (Consumer)(new Consumer<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            PayWallData payWallData = mPayWallData;
            if (payWallData == null) {
               kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // With no crown count this throws before mShowCrownsInfo emits, so the delayed wording
            // chain never starts.
            Integer numberOfCrownGiven = payWallData.getNumberOfCrownGiven();
            if (numberOfCrownGiven == null) {
               kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // This emission also drives the delayed wording chain below, which observes
            // mShowCrownsInfo.
            mShowCrownsInfo.onNext(numberOfCrownGiven);
         }
      });
      firstClickProxy.subscribe(showCrowns);
      // Second OK click moves on to the next activity
      Maybe<Irrelevant> secondClick = this.okButtonClick.elementAt(1L);
      // elementAt(1) skips the first click and completes after the second, so the third and later
      // clicks do nothing. Counting starts at construction because both subscriptions are made
      // here.
      MaybeSubscribeProxy secondClickProxy = (MaybeSubscribeProxy)secondClick.as((MaybeConverter)AutoDispose.autoDisposable(scope));
      Consumer launchNext = (Consumer)(new Consumer<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            mLaunchNextActivity.onNext(irrelevant);
         }
      });
      secondClickProxy.subscribe(launchNext);
      // Shows the next crowns wording 3.5 seconds after the crowns info
      Function toIrrelevant = (Function)(new Function<Integer, Irrelevant>() {
         public final Irrelevant apply(Integer it) {
            return Irrelevant.INSTANCE;
         }
      });
      // The delay runs on the environment's scheduler, so the wording is emitted on that
      // scheduler. mShowCrownsInfo emits only from the first-click handler, so the wording emits
      // at most once.
      Observable crownsWording = this.mShowCrownsInfo.map(toIrrelevant).delay(3500L, TimeUnit.MILLISECONDS, environment.getScheduler());
      // If the lifecycle ends inside the 3500 ms window, disposal drops the pending wording event.
      ObservableSubscribeProxy crownsWordingProxy = (ObservableSubscribeProxy)crownsWording.as((ObservableConverter)AutoDispose.autoDisposable(scope));
      Consumer showNextWording = (Consumer)(new Consumer<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            mShowCrownsNextWording.onNext(irrelevant);
         }
      });
      crownsWordingProxy.subscribe(showNextWording);
   }
}
