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

import com.uber.autodispose.c;
import com.uber.autodispose.m;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.a_2;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.o;
import io.reactivex.p;

import java.util.List;

public final class SubscriptionPricesViewModel extends ActivityViewModel implements SubscriptionPricesViewModelErrors, SubscriptionPricesViewModelInputs, SubscriptionPricesViewModelOutputs {

    /**
     * Each input and output is a hot subject, so values emitted before a view subscribes are lost
     * rather than replayed.
     */
    private final b_2<Irrelevant> mFetchPlans = b_2.c();
    private final b_2<SubscriptionProduct> mSubscriptionProductClicked = b_2.c();
    private final b_2<List<SubscriptionProduct>> mSubscriptionProducts = b_2.c();
    private final b_2<Boolean> mInProgress = b_2.c();
    private final b_2<Irrelevant> mShowErrorBillingToast = b_2.c();
    private final b_2<Irrelevant> mRefuseSubscriptionClicked = b_2.c();
    private final b_2<PayWallData> mNextPayWallState = b_2.c();
    private final b_2<SubscriptionProduct> mSubscriptionProductPicked = b_2.c();

    /**
     * Holds the latest activity, so a later plan click can read it back with d() when launching
     * the billing flow.
     */
    private final a_2<Activity> mBuySubscriptionClicked = a_2.c();
    private final BillingType mBilling;
    private final ApiOnceType mApiOnce;
    private final CurrentPricesType mCurrentPrices;
    private final Analytics mAnalytics;

    /**
     * Self-references so callers reach this one object through the narrower interface views.
     */
    private final SubscriptionPricesViewModelInputs inputs = this;
    private final SubscriptionPricesViewModelOutputs outputs = this;
    private final SubscriptionPricesViewModelErrors errors = this;

    /**
     * All subscriptions are bound to the scope provider and are disposed together when that
     * lifecycle scope ends.
     */
    public SubscriptionPricesViewModel(Environment environment, com.uber.autodispose.android.lifecycle.a_2 scopeProvider) {
        super();

        mBilling = environment.getBilling();
        mApiOnce = environment.getApiOnce();
        mCurrentPrices = environment.getCurrentPrices();
        mAnalytics = environment.getAnalytics();

        // Tracked once per view model construction, not per fetch or per screen resume.
        mAnalytics.track(Events.PAYWALL_SCREEN_NORMAL_SUBS);

        // Emits the current prices' products each time plans are fetched
        j<List<SubscriptionProduct>> pricesObservable = j.b((o) this.mCurrentPrices.toObservable(), (o) this.mFetchPlans, (io.reactivex.c.b_2<Prices, Irrelevant, Prices>) (prices, irrelevant) -> prices).b((f<Prices, List<SubscriptionProduct>>) it -> it.getSubscriptionProducts());

        ((com.uber.autodispose.o) pricesObservable.a((k) c.a((m) scopeProvider)))
            .a((e) new ConsumerAdapter(new ProductsOnNext(mSubscriptionProducts)));

        ((com.uber.autodispose.o) ((j) this.mSubscriptionProductClicked).a((k) c.a((m) scopeProvider)))
            .a((e<SubscriptionProduct>) product -> this.mSubscriptionProductPicked.onNext(product));

        ((com.uber.autodispose.o) this.mSubscriptionProductClicked.a((p) Transformers.takeWhen((j) mBuySubscriptionClicked)).b((e<SubscriptionProduct>) it -> mAnalytics.track(Events.PAYWALL_TRACK_PICK_NORMAL_SUB_PLAN, "plan", it.getSku())).a((k) c.a((m) scopeProvider)))
            .a((e<SubscriptionProduct>) product -> {
                // The buy click must have stored an activity first; a plan click before any buy
                // click is filtered out upstream, so null here means the ordering broke.
                Activity activity = mBuySubscriptionClicked.d();
                if (activity == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // The SKU of the clicked product is what billing receives; the clicked product
                // itself is not passed on.
                mBilling.launchSubscriptionProductFlow(activity, product.getSku());
            });

        ((com.uber.autodispose.o) mBilling.inProgress().a((k) c.a((m) scopeProvider)))
            .a((e) new ConsumerAdapter(new InProgressOnNext(mInProgress)));

        ((com.uber.autodispose.o) mBilling.onSubFlowFinished().a((io.reactivex.c.j<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.isRight()).b((f<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>, SubscriptionPurchaseSuccess>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.right()).b((e<SubscriptionPurchaseSuccess>) subscriptionPurchaseSuccess -> mAnalytics.track(Events.PAYWALL_TRACK_SUBSCRIBE_NORMAL_SUB)).a((k) c.a((m) scopeProvider)))
            .a((e<SubscriptionPurchaseSuccess>) success -> mNextPayWallState.onNext(success.getPayWallData()));

        ((com.uber.autodispose.o) mBilling.onSubFlowFinished().a((io.reactivex.c.j<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.isLeft()).b((f<Either<? extends PurchaseError, ? extends SubscriptionPurchaseSuccess>, PurchaseError>) eventualSubscriptionPurchaseSuccess -> eventualSubscriptionPurchaseSuccess.left()).a((k) c.a((m) scopeProvider)))
            .a((e<PurchaseError>) purchaseError -> mShowErrorBillingToast.onNext(Irrelevant.INSTANCE));

        ((com.uber.autodispose.o) this.mRefuseSubscriptionClicked.d((f<Irrelevant, j<PayWallData>>) it -> refuseSubscription()).b((e<PayWallData>) it -> mAnalytics.track(Events.PAYWALL_TRACK_REFUSE_NORMAL_SUBS)).a((k) c.a((m) scopeProvider)))
            .a((e) new ConsumerAdapter(new PayWallOnNext(mNextPayWallState)));
    }

    /**
     * Exposes the inputs view; it is the same instance as this view model.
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

    /**
     * Each call makes the prices stream re-emit the latest known prices' products, even if the
     * prices have not changed.
     */
    @Override
    public final void fetchPlans() {
        mFetchPlans.onNext(Irrelevant.INSTANCE);
    }

    /**
     * A click both marks the product as picked for display and becomes the pending plan for the
     * next buy click.
     */
    @Override
    public final void onSubscriptionProductClick(SubscriptionProduct subscriptionProduct) {
        mSubscriptionProductClicked.onNext(subscriptionProduct);
    }

    /**
     * Only the most recent activity is kept; it is handed to billing when a plan click is paired
     * with it.
     */
    @Override
    public final void onBuySubscriptionClick(Activity activity) {
        mBuySubscriptionClicked.onNext(activity);
    }

    /**
     * Each click issues a separate API request; overlapping requests are merged, so several
     * paywall states can arrive.
     */
    @Override
    public final void onRefuseSubscriptionClick() {
        mRefuseSubscriptionClicked.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final j<SubscriptionProduct> subscriptionProductPicked() {
        return mSubscriptionProductPicked;
    }

    @Override
    public final j<List<SubscriptionProduct>> subscriptionProducts() {
        return mSubscriptionProducts;
    }

    @Override
    public final j<Boolean> inProgress() {
        return mInProgress;
    }

    @Override
    public final j<PayWallData> nextPayWallState() {
        return mNextPayWallState;
    }

    @Override
    public final j<Irrelevant> showErrorBillingToast() {
        return mShowErrorBillingToast;
    }

    /**
     * Always reports the refusal under the "normal" paywall type, matching the normal-subscription
     * events tracked here.
     */
    private j<PayWallData> refuseSubscription() {
        return mApiOnce.refuseSubscription("normal");
    }
}
