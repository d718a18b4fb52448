/*
 * Runs the normal-subscription paywall. View calls push values into subjects, Rx chains built in
 * the constructor turn those values into billing, API and analytics actions, and results come back
 * out through output subjects. Each chain is subscribed once in the constructor and bound to the
 * given scope provider through AutoDispose, so it stops when that scope ends. The product list is
 * released by fetchPlans, a purchase needs a product click and a buy click that carries the
 * activity, a billing outcome becomes either the next paywall state or an error toast signal, and
 * a refusal calls the API before it emits the next paywall state.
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
import app.again.android.models.Prices;
import app.again.android.models.SubscriptionProduct;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.viewmodels.subscription.errors.SubscriptionPricesViewModelErrors;
import app.again.android.viewmodels.subscription.inputs.SubscriptionPricesViewModelInputs;
import app.again.android.viewmodels.subscription.outputs.SubscriptionPricesViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public final class SubscriptionPricesViewModel extends ActivityViewModel implements SubscriptionPricesViewModelErrors, SubscriptionPricesViewModelInputs, SubscriptionPricesViewModelOutputs {

    /**
     * Inputs and outputs are PublishSubjects, which keep no value, so a view that subscribes to an
     * output after it has fired never sees that emission.
     */
    private final PublishSubject<Irrelevant> mFetchPlans = PublishSubject.create();
    private final PublishSubject<SubscriptionProduct> mSubscriptionProductClicked = PublishSubject.create();
    private final PublishSubject<List<SubscriptionProduct>> mSubscriptionProducts = PublishSubject.create();
    private final PublishSubject<Boolean> mInProgress = PublishSubject.create();
    private final PublishSubject<Irrelevant> mShowErrorBillingToast = PublishSubject.create();
    private final PublishSubject<Irrelevant> mRefuseSubscriptionClicked = PublishSubject.create();
    private final PublishSubject<PayWallData> mNextPayWallState = PublishSubject.create();
    private final PublishSubject<SubscriptionProduct> mSubscriptionProductPicked = PublishSubject.create();

    /**
     * A BehaviorSubject keeps the latest activity so the purchase chain can read it with getValue
     * when a product passes through.
     */
    private final BehaviorSubject<Activity> mBuySubscriptionClicked = BehaviorSubject.create();
    private final BillingType mBilling;
    private final ApiOnceType mApiOnce;
    private final CurrentPricesType mCurrentPrices;
    private final Analytics mAnalytics;

    /**
     * All three are this object; the getters expose it through narrower interfaces.
     */
    private final SubscriptionPricesViewModelInputs inputs = this;
    private final SubscriptionPricesViewModelOutputs outputs = this;
    private final SubscriptionPricesViewModelErrors errors = this;

    public SubscriptionPricesViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {
        super();

        // Billing, API, current prices and analytics all come from the environment and stay fixed
        // for the view model's lifetime.
        mBilling = environment.getBilling();
        mApiOnce = environment.getApiOnce();
        mCurrentPrices = environment.getCurrentPrices();
        mAnalytics = environment.getAnalytics();

        // Tracked once each time a view model is built, before any chain is wired.
        mAnalytics.track(Events.PAYWALL_SCREEN_NORMAL_SUBS);

        // Emits the current prices' products each time plans are fetched
        Observable<List<SubscriptionProduct>> pricesObservable = Observable.zip((ObservableSource) this.mCurrentPrices.toObservable(), (ObservableSource) this.mFetchPlans, (io.reactivex.functions.BiFunction<Prices, Irrelevant, Prices>) (prices, irrelevant) -> prices).map((Function<Prices, List<SubscriptionProduct>>) it -> it.getSubscriptionProducts());

        ((com.uber.autodispose.ObservableSubscribeProxy) pricesObservable.as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer) new ConsumerAdapter(new ProductsOnNext(mSubscriptionProducts)));

        ((com.uber.autodispose.ObservableSubscribeProxy) ((Observable) this.mSubscriptionProductClicked).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer<SubscriptionProduct>) product -> this.mSubscriptionProductPicked.onNext(product));

        ((com.uber.autodispose.ObservableSubscribeProxy) this.mSubscriptionProductClicked.compose((ObservableTransformer) Transformers.takeWhen((Observable) mBuySubscriptionClicked)).doOnNext((Consumer<SubscriptionProduct>) it -> mAnalytics.track(Events.PAYWALL_TRACK_PICK_NORMAL_SUB_PLAN, "plan", it.getSku())).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer<SubscriptionProduct>) product -> {
                // The activity comes from the BehaviorSubject's latest value, not from the product
                // emission, and the SKU has already been tracked by this point.
                Activity activity = mBuySubscriptionClicked.getValue();
                // Null only if no activity was ever sent through onBuySubscriptionClick; the
                // exception is thrown inside a subscriber that has no error consumer, so it ends
                // this purchase subscription.
                if (activity == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // The outcome arrives later through onSubFlowFinished: right values are tracked
                // and become the next paywall state, and left values only fire the error toast
                // signal.
                mBilling.launchSubscriptionProductFlow(activity, product.getSku());
            });

        ((com.uber.autodispose.ObservableSubscribeProxy) mBilling.inProgress().as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer) new ConsumerAdapter(new InProgressOnNext(mInProgress)));

        ((com.uber.autodispose.ObservableSubscribeProxy) mBilling.onSubFlowFinished().filter((io.reactivex.functions.Predicate<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.isRight()).map((Function<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>, SubscriptionPurchaseSuccess>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.right()).doOnNext((Consumer<SubscriptionPurchaseSuccess>) subscriptionPurchaseSuccess -> mAnalytics.track(Events.PAYWALL_TRACK_SUBSCRIBE_NORMAL_SUB)).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer<SubscriptionPurchaseSuccess>) success -> mNextPayWallState.onNext(success.getPayWallData()));

        ((com.uber.autodispose.ObservableSubscribeProxy) mBilling.onSubFlowFinished().filter((io.reactivex.functions.Predicate<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.isLeft()).map((Function<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>, PurchaseError>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.left()).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer<PurchaseError>) purchaseError -> mShowErrorBillingToast.onNext(Irrelevant.INSTANCE));

        ((com.uber.autodispose.ObservableSubscribeProxy) this.mRefuseSubscriptionClicked.switchMap((Function<Irrelevant, Observable<PayWallData>>) it -> refuseSubscription()).doOnNext((Consumer<PayWallData>) it -> mAnalytics.track(Events.PAYWALL_TRACK_REFUSE_NORMAL_SUBS)).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
            .subscribe((Consumer) new ConsumerAdapter(new PayWallOnNext(mNextPayWallState)), (Consumer<Throwable>) error -> { });
    }

    /**
     * Returns this as the inputs interface; getOutputs and getErrors do the same for their own
     * interfaces.
     */
    public final SubscriptionPricesViewModelInputs getInputs() {
        return inputs;
    }

    public final SubscriptionPricesViewModelOutputs getOutputs() {
        return outputs;
    }

    public final SubscriptionPricesViewModelErrors getErrors() {
        return errors;
    }

    @Override
    public final void fetchPlans() {
        // The prices chain zips this signal one-to-one with current prices. For example, if prices
        // have emitted once and fetchPlans runs twice, only the first call yields a product list,
        // and the second waits for the next prices emission.
        mFetchPlans.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void onSubscriptionProductClick(SubscriptionProduct subscriptionProduct) {
        // Each click goes straight to subscriptionProductPicked and also into the purchase chain,
        // which launches billing only for products that Transformers.takeWhen passes along with
        // the buy-click stream.
        mSubscriptionProductClicked.onNext(subscriptionProduct);
    }

    @Override
    public final void onBuySubscriptionClick(Activity activity) {
        // Stored in the BehaviorSubject, which feeds Transformers.takeWhen and is read back when
        // billing launches.
        mBuySubscriptionClicked.onNext(activity);
    }

    @Override
    public final void onRefuseSubscriptionClick() {
        // The refuse chain switchMaps this to the API call, so a new click while a call is pending
        // drops the earlier call's result. The next paywall state and the refuse event follow only
        // when the API emits data, and errors go to an empty consumer, so they never reach
        // RxJava's global handler.
        mRefuseSubscriptionClicked.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final Observable<SubscriptionProduct> subscriptionProductPicked() {
        return mSubscriptionProductPicked;
    }

    @Override
    public final Observable<List<SubscriptionProduct>> subscriptionProducts() {
        // Emits only after a fetchPlans call has been paired with a prices emission, never on
        // construction alone.
        return mSubscriptionProducts;
    }

    @Override
    public final Observable<Boolean> inProgress() {
        // Mirrors billing's inProgress flags through InProgressOnNext.
        return mInProgress;
    }

    @Override
    public final Observable<PayWallData> nextPayWallState() {
        // Fed by both a successful purchase and a completed refusal.
        return mNextPayWallState;
    }

    @Override
    public final Observable<Irrelevant> showErrorBillingToast() {
        // Fires once for each failed billing outcome and carries none of the PurchaseError's
        // details.
        return mShowErrorBillingToast;
    }

    private Observable<PayWallData> refuseSubscription() {
        // Always passes the fixed argument "normal"; the refuse chain switchMaps to the Observable
        // returned here.
        return mApiOnce.refuseSubscription("normal");
    }
}
