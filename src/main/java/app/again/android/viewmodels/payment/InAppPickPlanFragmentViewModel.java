/*
 * Turns plan-picker fragment events into output streams. The fragment arguments supply a source
 * tag, a fetch request pulls the in-app product list from the current prices, and each plan click
 * is tracked and then paired with that source tag. Input methods push into PublishSubjects, and
 * the outputs hand those subjects, or streams derived from them, to the view. Every pipeline is
 * built in the constructor and disposed through the given lifecycle scope provider.
 */
package app.again.android.viewmodels.payment;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.models.InAppProduct;
import app.again.android.models.Prices;
import app.again.android.viewmodels.payment.errors.InAppPickPlanFragmentViewModelErrors;
import app.again.android.viewmodels.payment.inputs.InAppPickPlanFragmentViewModelInputs;
import app.again.android.viewmodels.payment.outputs.InAppPickPlanFragmentViewModelOutputs;

import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public class InAppPickPlanFragmentViewModel extends FragmentViewModel implements InAppPickPlanFragmentViewModelErrors, InAppPickPlanFragmentViewModelInputs, InAppPickPlanFragmentViewModelOutputs {

    private final PublishSubject<Boolean> mFetchPlans = PublishSubject.create();
    private final PublishSubject<String> mBuyInAppClick = PublishSubject.create();
    private final PublishSubject<String> mFrom = PublishSubject.create();
    private final PublishSubject<Pair<String, String>> mBuyInApp = PublishSubject.create();
    private final PublishSubject<Boolean> mCloseInAppPickPlanButtonClick = PublishSubject.create();

    /**
     * A BehaviorSubject keeps the latest product list, so a view that subscribes after fetchPlans
     * has fired still receives it.
     */
    private final BehaviorSubject<List<InAppProduct>> mInAppProducts = BehaviorSubject.create();

    private final CurrentPricesType mCurrentPrices;
    private final Analytics mAnalytics;
    private final Observable<Boolean> mClose;

    public InAppPickPlanFragmentViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {

        mCurrentPrices = environment.getCurrentPrices();
        mAnalytics = environment.getAnalytics();

        // close() exposes the click subject itself, untransformed.
        mClose = mCloseInAppPickPlanButtonClick;

        // Reads the KEY_FROM string from the fragment arguments and republishes it on mFrom as the
        // source tag for purchases.
        arguments()
                .map(bundle -> {
                    return bundle.getString("KEY_FROM");
                })
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mFrom::onNext);

        // Prices are taken from the current-prices source when mFetchPlans emits, through
        // Transformers.takeWhen, and each one is reduced to its product list with
        // Prices.getInAppProducts.
        mCurrentPrices
                .toObservable()
                .compose(Transformers.takeWhen(mFetchPlans))
                .map(Prices::getInAppProducts)
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mInAppProducts::onNext);

        // Each clicked SKU is first tracked as a plan-picked event with the SKU under the "plan"
        // key, then combined with mFrom through Transformers.combineLatestPair and emitted on
        // buyInApp as a Pair of strings.
        mBuyInAppClick
                .doOnNext(s -> mAnalytics.track(Events.PAYMENT_TRACK_CROWN_PLAN_PICKED, "plan", s))
                .compose(Transformers.combineLatestPair(mFrom))
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mBuyInApp::onNext);
    }

    @Override
    public void fetchPlans() {
        // The value true only marks the request; it carries no other data.
        mFetchPlans.onNext(true);
    }

    @Override
    public void buyInAppClick(String buyInAppSku) {
        this.mBuyInAppClick.onNext(buyInAppSku);
    }

    @Override
    public void onCloseInAppPickPlanButtonClick() {
        mCloseInAppPickPlanButtonClick.onNext(true);
    }

    @Override
    public Observable<List<InAppProduct>> inAppProducts() {
        return this.mInAppProducts;
    }

    @Override
    public Observable<Pair<String, String>> buyInApp() {
        return mBuyInApp;
    }

    @Override
    public Observable<Boolean> close() {
        return this.mClose;
    }

    /**
     * Inputs, outputs and errors are this same instance seen through each interface, so callers
     * reach only the methods of the role they use.
     */
    public final InAppPickPlanFragmentViewModelInputs inputs = this;
    public final InAppPickPlanFragmentViewModelOutputs outputs = this;
    public final InAppPickPlanFragmentViewModelErrors errors = this;
}
