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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.uber.autodispose.m;
import com.uber.autodispose.n;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.e_2;
import io.reactivex.f_2;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.h;

/**
 * View model for the congratulations screen shown after subscribing. It holds the paywall data
 * from the intent and drives a two-step OK flow.
 */
public final class SubscriptionCongratzViewModel extends ActivityViewModel implements SubscriptionWelcomeViewModelErrors, SubscriptionWelcomeViewModelInputs, SubscriptionWelcomeViewModelOutputs {
   private final SubscriptionWelcomeViewModelInputs inputs;
   private final SubscriptionWelcomeViewModelOutputs outputs;
   private final SubscriptionWelcomeViewModelErrors errors;
   /**
    * This is set only once the intent extra has been delivered. Every handler below reads it and
    * fails through the Kotlin null check if it is still null.
    */
   private PayWallData mPayWallData;
   private final Analytics mAnalytics;
   private final b_2<Irrelevant> okButtonClick;
   private final b_2<Irrelevant> mFetchSubDurationInDays;
   private final b_2<h<String, Integer>> mSubInfo;
   private final b_2<Integer> mShowCrownsInfo;
   private final b_2<Irrelevant> mShowCrownsNextWording;
   private final b_2<Irrelevant> mLaunchNextActivity;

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

   public final j<h<String, Integer>> subInfo() {
      return (j)this.mSubInfo;
   }

   public final j<Integer> showCrownsInfo() {
      return (j)this.mShowCrownsInfo;
   }

   public final j<Irrelevant> showCrownsNextWording() {
      return (j)this.mShowCrownsNextWording;
   }

   public final j<Irrelevant> launchNextActivity() {
      return (j)this.mLaunchNextActivity;
   }

   // endOfSubDate is in seconds
   private final int getSubDurationInDays(long endOfSubDate) {
      Calendar calendar = Calendar.getInstance();
      // The current time is converted from milliseconds to seconds before subtracting. For
      // example, an end date 172800 seconds ahead gives 2 days.
      long timeLeftInSeconds = endOfSubDate - calendar.getTimeInMillis() / (long)1000;
      // toDays truncates, so 1.9 days left yields 1, and a past end date yields zero or a negative
      // count.
      return (int)TimeUnit.SECONDS.toDays(timeLeftInSeconds);
   }

   public SubscriptionCongratzViewModel(Environment environment, a_2 scopeProvider) {
      super();
      this.okButtonClick = b_2.c();
      this.mFetchSubDurationInDays = b_2.c();
      this.mSubInfo = b_2.c();
      this.mShowCrownsInfo = b_2.c();
      this.mShowCrownsNextWording = b_2.c();
      this.mLaunchNextActivity = b_2.c();
      this.mAnalytics = environment.getAnalytics();
      this.inputs = (SubscriptionWelcomeViewModelInputs)this;
      this.outputs = (SubscriptionWelcomeViewModelOutputs)this;
      this.errors = (SubscriptionWelcomeViewModelErrors)this;
      this.mAnalytics.track(Events.PAYWALL_SCREEN_CONGRATZ_SUB);
      // Handlers read mPayWallData, so this subscription must be set up before any input can fire.
      j payWallDataExtra = IntentExtra.getParcelableFromKey(this.intent(), "PAY_WALL_DATA", true);
      m scope = (m)scopeProvider;
      o payWallDataProxy = (o)payWallDataExtra.a((k)c.a(scope));
      e storePayWallData = (e)(new e<PayWallData>() {
         public final void accept(PayWallData eventData) {
            mPayWallData = eventData;
         }
      });
      payWallDataProxy.a(storePayWallData);
      o subDurationProxy = (o)((j)this.mFetchSubDurationInDays).a((k)c.a(scope));
      e emitSubInfo = (e)(new e<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            // The subscription type and end date are both required. A missing value makes this
            // handler throw instead of emitting partial info.
            PayWallData payWallData = mPayWallData;
            if (payWallData == null) {
               kotlin.c.b.h.a();
            }

            String subType = payWallData.getSubType();
            if (subType == null) {
               kotlin.c.b.h.a();
            }

            payWallData = mPayWallData;
            if (payWallData == null) {
               kotlin.c.b.h.a();
            }

            Long endOfSubDate = payWallData.getEndOfSubDate();
            if (endOfSubDate == null) {
               kotlin.c.b.h.a();
            }

            Integer subDurationInDays = getSubDurationInDays(endOfSubDate);
            mSubInfo.onNext(new h<>(subType, subDurationInDays));
         }
      });
      subDurationProxy.a(emitSubInfo);
      // First OK click shows the crowns info
      e_2<Irrelevant> firstClick = this.okButtonClick.a(0L);
      n firstClickProxy = (n)firstClick.a((f_2)c.a(scope));
      e showCrowns = (e)(new e<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            PayWallData payWallData = mPayWallData;
            if (payWallData == null) {
               kotlin.c.b.h.a();
            }

            // Showing the crowns info also schedules the delayed wording below, because that chain
            // listens to mShowCrownsInfo.
            Integer numberOfCrownGiven = payWallData.getNumberOfCrownGiven();
            if (numberOfCrownGiven == null) {
               kotlin.c.b.h.a();
            }

            mShowCrownsInfo.onNext(numberOfCrownGiven);
         }
      });
      firstClickProxy.a(showCrowns);
      // Second OK click moves on to the next activity
      e_2<Irrelevant> secondClick = this.okButtonClick.a(1L);
      n secondClickProxy = (n)secondClick.a((f_2)c.a(scope));
      e launchNext = (e)(new e<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            mLaunchNextActivity.onNext(irrelevant);
         }
      });
      secondClickProxy.a(launchNext);
      // Shows the next crowns wording 3.5 seconds after the crowns info
      f toIrrelevant = (f)(new f<Integer, Irrelevant>() {
         public final Irrelevant apply(Integer it) {
            return Irrelevant.INSTANCE;
         }
      });
      // The delay runs on the environment's scheduler, so a test scheduler can advance the 3500
      // ms. Every crowns emission schedules its own wording.
      j crownsWording = this.mShowCrownsInfo.b(toIrrelevant).b(3500L, TimeUnit.MILLISECONDS, environment.getScheduler());
      o crownsWordingProxy = (o)crownsWording.a((k)c.a(scope));
      e showNextWording = (e)(new e<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            mShowCrownsNextWording.onNext(irrelevant);
         }
      });
      crownsWordingProxy.a(showNextWording);
   }
}
