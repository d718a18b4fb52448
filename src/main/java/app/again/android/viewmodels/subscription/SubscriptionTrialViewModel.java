/*
 * Runs a trial-subscription paywall screen as a reactive view model. UI calls push events into
 * subjects, and pipelines built once in the constructor turn them into outputs that the screen
 * observes. A fetch request is paired with current prices and emits the first trial product. A
 * start-trial click launches the billing flow for that product's SKU using the clicked Activity.
 * Billing results split into a next-paywall state on success or an error toast on failure, and a
 * refuse click calls the API and forwards its paywall data. Every subscription is bound to the
 * supplied lifecycle scope and is disposed with it.
 */
package app.again.android.viewmodels.subscription;

import android.app.Activity;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Either;
import app.again.android.libs.Environment;
import app.again.android.libs.PayWallData;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.payment.PurchaseError;
import app.again.android.libs.payment.SubscriptionPurchaseSuccess;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ListUtils;
import app.again.android.models.Prices;
import app.again.android.models.SubscriptionProduct;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.viewmodels.subscription.errors.SubscriptionTrialViewModelErrors;
import app.again.android.viewmodels.subscription.inputs.SubscriptionTrialViewModelInputs;
import app.again.android.viewmodels.subscription.outputs.SubscriptionTrialViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionTrialViewModel
  extends ActivityViewModel
  implements SubscriptionTrialViewModelErrors, SubscriptionTrialViewModelInputs, SubscriptionTrialViewModelOutputs {

  /**
   * Trigger for the trial-product lookup; each onNext is zipped with one emission of current
   * prices, so triggers and prices pair up one to one, in order.
   */
  @NotNull
  private final PublishSubject<Irrelevant> mFetchTrialPeriod;
  @NotNull
  private final PublishSubject<SubscriptionProduct> mTrialSubscriptionProduct;
  /**
   * Relays the billing layer's progress flag unchanged; as a PublishSubject it replays nothing, so
   * a screen that subscribes late misses earlier values.
   */
  @NotNull
  private final PublishSubject<Boolean> mInProgress;
  @NotNull
  private final PublishSubject<Irrelevant> mShowErrorBillingToast;
  @NotNull
  private final PublishSubject<Irrelevant> mRefuseTrialClicked;
  /**
   * Shared by two pipelines: both the purchase-success path and the refuse path push their
   * PayWallData here.
   */
  @NotNull
  private final PublishSubject<PayWallData> mNextPayWallState;
  /**
   * A BehaviorSubject so the launch consumer can read the most recently clicked Activity with
   * getValue when the product resolves, since the launch stream itself carries only prices.
   */
  @NotNull
  private final BehaviorSubject<Activity> mStartTrialClicked;
  private final CurrentPricesType mCurrentPrices;
  private final Analytics mAnalytics;
  private final BillingType mBilling;
  private final ApiOnceType mApiOnce;
  /**
   * All three facets refer to this same instance and are assigned in the constructor.
   */
  private final SubscriptionTrialViewModelInputs inputs;
  private final SubscriptionTrialViewModelOutputs outputs;
  private final SubscriptionTrialViewModelErrors errors;


  public final SubscriptionTrialViewModelInputs getInputs() {
    return this.inputs;
  }

  public final SubscriptionTrialViewModelOutputs getOutputs() {
    return this.outputs;
  }

  public final SubscriptionTrialViewModelErrors getErrors() {
    return this.errors;
  }

  /**
   * Emits only a token; no product comes out until current prices have produced the matching
   * emission for the zip.
   */
  public final void fetchTrialPeriod() {
    this.mFetchTrialPeriod.onNext(Irrelevant.INSTANCE);
  }

  /**
   * A null Activity is rejected before emission; the stored value both triggers the launch
   * pipeline and supplies the Activity it needs.
   */
  public final void onStartTrialClick(@NotNull Activity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    this.mStartTrialClicked.onNext(activity);
  }

  /**
   * Each call starts one refusal request in the refuse pipeline built by the constructor.
   */
  public final void onRefuseTrialClick() {
    this.mRefuseTrialClicked.onNext(Irrelevant.INSTANCE);
  }

  @NotNull
  public final Observable<SubscriptionProduct> subscriptionProduct() {
    return (Observable<SubscriptionProduct>)this.mTrialSubscriptionProduct;
  }

  @NotNull
  public final Observable<Boolean> inProgress() {
    return (Observable<Boolean>)this.mInProgress;
  }

  @NotNull
  public final Observable<PayWallData> nextPayWallState() {
    return (Observable<PayWallData>)this.mNextPayWallState;
  }

  @NotNull
  public final Observable<Irrelevant> showErrorBillingToast() {
    return (Observable<Irrelevant>)this.mShowErrorBillingToast;
  }

  /**
   * Asks the API to refuse the "trial" subscription; the returned PayWallData becomes the next
   * paywall state.
   */
  @NotNull
  private final Observable<PayWallData> refuseSubscription() {
    return this.mApiOnce.refuseSubscription("trial");
  }

  /**
   * The subjects are created before any pipeline subscribes to them, and the environment's
   * services are captured once here; every pipeline is wired eagerly, so inputs work as soon as
   * construction returns.
   */
  public SubscriptionTrialViewModel(@NotNull Environment environment, @NotNull AndroidLifecycleScopeProvider scopeProvider) {
    super();
    Intrinsics.checkParameterIsNotNull(environment, "environment");
    Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
    PublishSubject fetchTrialPeriod = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(fetchTrialPeriod, "PublishSubject.create<Irrelevant>()");
    this.mFetchTrialPeriod = fetchTrialPeriod;
    PublishSubject trialSubscriptionProduct = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(trialSubscriptionProduct, "PublishSubject.create<SubscriptionProduct>()");
    this.mTrialSubscriptionProduct = trialSubscriptionProduct;
    PublishSubject inProgress = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(inProgress, "PublishSubject.create<Boolean>()");
    this.mInProgress = inProgress;
    PublishSubject showErrorBillingToast = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(showErrorBillingToast, "PublishSubject.create<Irrelevant>()");
    this.mShowErrorBillingToast = showErrorBillingToast;
    PublishSubject refuseTrialClicked = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(refuseTrialClicked, "PublishSubject.create<Irrelevant>()");
    this.mRefuseTrialClicked = refuseTrialClicked;
    PublishSubject nextPayWallState = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(nextPayWallState, "PublishSubject.create<PayWallData>()");
    this.mNextPayWallState = nextPayWallState;
    BehaviorSubject startTrialClicked = BehaviorSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(startTrialClicked, "BehaviorSubject.create<Activity>()");
    this.mStartTrialClicked = startTrialClicked;
    this.mCurrentPrices = environment.getCurrentPrices();
    this.mAnalytics = environment.getAnalytics();
    this.mBilling = environment.getBilling();
    this.mApiOnce = environment.getApiOnce();
    this.inputs = (SubscriptionTrialViewModelInputs)this;
    this.outputs = (SubscriptionTrialViewModelOutputs)this;
    this.errors = (SubscriptionTrialViewModelErrors)this;
    // The screen view is tracked once per view model, at construction.
    this.mAnalytics.track(Events.PAYWALL_SCREEN_TRIAL_SUB);
    // zip pairs the n-th prices emission with the n-th fetch call and keeps only the prices. For
    // example, if prices have emitted once and fetch is called twice, the second fetch waits until
    // prices emit again.
    Observable observable = Observable.zip((ObservableSource)this.mCurrentPrices.toObservable(), (ObservableSource)this.mFetchTrialPeriod, (BiFunction)(new BiFunction<Prices, Irrelevant, Prices>() {
      public final Prices apply(@NotNull Prices prices, @NotNull Irrelevant irrelevant) {
        Intrinsics.checkParameterIsNotNull(prices, "prices");
        Intrinsics.checkParameterIsNotNull(irrelevant, "<anonymous parameter 1>");
        return prices;
      }
    }));
    Observable productsObservable = observable.map((Function)(new Function<Prices, List<SubscriptionProduct>>() {
      public final List<SubscriptionProduct> apply(@NotNull Prices it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getSubscriptionTrialProducts();
      }
    }));
    // Takes the first entry of the trial product list; what comes back for an empty list depends
    // on ListUtils.first.
    Observable trialProduct = productsObservable.map((Function)(new Function<List<SubscriptionProduct>, SubscriptionProduct>() {
      public final SubscriptionProduct apply(@NotNull List<SubscriptionProduct> products) {
        Intrinsics.checkParameterIsNotNull(products, "p1");
        return ListUtils.first(products);
      }
    }));
    trialProduct = trialProduct.filter((Predicate)(new Predicate<SubscriptionProduct>() {
      public final boolean test(@NotNull SubscriptionProduct it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(trialProduct, "Observable.zip(mCurrentP…         .filter { true }");
    // AutoDispose ties this subscription to the lifecycle scope so it is disposed when that scope
    // ends; the same wrapping is applied to every pipeline below.
    Object trialProductProxy = trialProduct.as((ObservableConverter)AutoDispose.autoDisposable((ScopeProvider)scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(trialProductProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)trialProductProxy).subscribe((Consumer)(new Consumer<SubscriptionProduct>() {
      public final void accept(SubscriptionProduct product) {
        PublishSubject subject = SubscriptionTrialViewModel.this.mTrialSubscriptionProduct;
        // A null product throws here instead of being emitted, so the output stream carries only
        // non-null products.
        if(product == null) {
          Intrinsics.throwNpe();
        }

        subject.onNext(product);
      }
    }));
    // Re-reads current prices for start-trial clicks through takeWhen and resolves the first trial
    // product the same way as the fetch path. This path does not depend on fetchTrialPeriod having
    // been called.
    observable = this.mCurrentPrices.toObservable().compose((ObservableTransformer)Transformers.takeWhen((Observable)this.mStartTrialClicked)).map((Function)(new Function<Prices, List<SubscriptionProduct>>() {
      public final List<SubscriptionProduct> apply(@NotNull Prices it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getSubscriptionTrialProducts();
      }
    }));
    productsObservable = observable.map((Function)(new Function<List<SubscriptionProduct>, SubscriptionProduct>() {
      public final SubscriptionProduct apply(@NotNull List<SubscriptionProduct> products) {
        Intrinsics.checkParameterIsNotNull(products, "p1");
        return ListUtils.first(products);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(productsObservable, "mCurrentPrices.toObserva…   .map(ListUtils::first)");
    Object subscribeProxy = productsObservable.as((ObservableConverter)AutoDispose.autoDisposable((ScopeProvider)scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)subscribeProxy).subscribe((Consumer)(new Consumer<SubscriptionProduct>() {
      public final void accept(SubscriptionProduct product) {
        BillingType billing = SubscriptionTrialViewModel.this.mBilling;
        // A missing Activity or a null product or SKU throws IllegalArgumentException before the
        // billing flow is launched.
        Object startTrialActivity = SubscriptionTrialViewModel.this.mStartTrialClicked.getValue();
        if(startTrialActivity == null) {
          throw new IllegalArgumentException("Required value was null.".toString());
        } else {
          Activity activity = (Activity)startTrialActivity;
          String sku = product != null?product.getSku():null;
          if(sku == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
          }
          billing.launchSubscriptionProductFlow(activity, sku);
        }
      }
    }));
    // The billing layer's progress values are forwarded one for one to the inProgress output.
    subscribeProxy = this.mBilling.inProgress().as((ObservableConverter)AutoDispose.autoDisposable((ScopeProvider)scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)subscribeProxy).subscribe((Consumer<Boolean>)this.mInProgress::onNext);
    // Success branch: only Right results pass and are unwrapped. Each is tracked as an accepted
    // trial before its PayWallData is pushed to the next paywall state.
    observable = this.mBilling.onSubFlowFinished().filter((Predicate)(new Predicate<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>>() {
      public final boolean test(@NotNull Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isRight();
      }
    })).map((Function)(new Function<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>, SubscriptionPurchaseSuccess>() {
      public final SubscriptionPurchaseSuccess apply(@NotNull Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.right();
      }
    })).doOnNext((Consumer)(new Consumer<SubscriptionPurchaseSuccess>() {
      public final void accept(SubscriptionPurchaseSuccess it) {
        SubscriptionTrialViewModel.this.mAnalytics.track(Events.PAYWALL_TRACK_ACCEPT_TRIAL_SUB);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(observable, "mBilling.onSubFlowFinish…TRACK_ACCEPT_TRIAL_SUB) }");
    Object successProxy = observable.as((ObservableConverter)AutoDispose.autoDisposable((ScopeProvider)scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(successProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)successProxy).subscribe((Consumer)(new Consumer<SubscriptionPurchaseSuccess>() {
      public final void accept(SubscriptionPurchaseSuccess it) {
        PublishSubject subject = SubscriptionTrialViewModel.this.mNextPayWallState;
        // A null success value throws here rather than pushing missing paywall data.
        if(it == null) {
          Intrinsics.throwNpe();
        }

        subject.onNext(it.getPayWallData());
      }
    }));
    // The failure branch subscribes to the finished-flow stream separately. Each Left result
    // becomes one error-toast signal, and the PurchaseError itself is dropped.
    observable = this.mBilling.onSubFlowFinished().filter((Predicate)(new Predicate<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>>() {
      public final boolean test(@NotNull Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isLeft();
      }
    })).map((Function)(new Function<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>, PurchaseError>() {
      public final PurchaseError apply(@NotNull Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.left();
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(observable, "mBilling.onSubFlowFinish…       .map { it.left() }");
    Object errorProxy = observable.as((ObservableConverter)AutoDispose.autoDisposable((ScopeProvider)scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(errorProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)errorProxy).subscribe((Consumer)(new Consumer<PurchaseError>() {
      public final void accept(PurchaseError it) {
        SubscriptionTrialViewModel.this.mShowErrorBillingToast.onNext(Irrelevant.INSTANCE);
      }
    }));
    // Each refuse click starts one API call through flatMap, so overlapping clicks run concurrent
    // calls whose results are merged. The refusal is tracked once per PayWallData received, not
    // per click.
    observable = this.mRefuseTrialClicked.flatMap((Function)(new Function<Irrelevant, Observable<PayWallData>>() {
      public final Observable<PayWallData> apply(@NotNull Irrelevant it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return SubscriptionTrialViewModel.this.refuseSubscription();
      }
    })).doOnNext((Consumer)(new Consumer<PayWallData>() {
      public final void accept(PayWallData it) {
        SubscriptionTrialViewModel.this.mAnalytics.track(Events.PAYWALL_TRACK_REFUSE_TRIAL_SUB);
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(observable, "mRefuseTrialClicked\n    …TRACK_REFUSE_TRIAL_SUB) }");
    // The empty error consumer means a failing refusal call terminates this subscription and is
    // otherwise ignored, instead of being reported to RxJava's default error handler.
    Object refuseProxy = observable.as((ObservableConverter)AutoDispose.autoDisposable((ScopeProvider)scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(refuseProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
    ((ObservableSubscribeProxy)refuseProxy).subscribe((Consumer<PayWallData>)this.mNextPayWallState::onNext, (Consumer<Throwable>)error -> { });
  }
}
