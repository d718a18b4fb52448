/*
 * Drives an in-app purchase screen. It reads InAppExtras from the launching intent, forwards buy
 * clicks to the billing service, and relays billing progress and results. Billing completion
 * arrives as an Either: the left branch raises an error-toast signal, and the right branch
 * re-emits the stored extras. All subscriptions are set up in the constructor and disposed through
 * the scope provider. The extras are kept in a BehaviorSubject so that the success branch can read
 * them synchronously.
 */
package app.again.android.viewmodels.payment;

import android.app.Activity;
import android.content.Intent;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Either;
import app.again.android.libs.Environment;
import app.again.android.libs.Tuple;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.InAppExtras;
import app.again.android.libs.payment.InAppPurchaseSuccess;
import app.again.android.libs.payment.PurchaseError;
import app.again.android.viewmodels.payment.errors.InAppPickPlanViewModelErrors;
import app.again.android.viewmodels.payment.inputs.InAppPickPlanViewModelInputs;
import app.again.android.viewmodels.payment.outputs.InAppPickPlanViewModelOutputs;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class InAppPickPlanViewModel extends ActivityViewModel implements InAppPickPlanViewModelErrors, InAppPickPlanViewModelInputs, InAppPickPlanViewModelOutputs {

    /**
     * Holds the activity, product id and source tag of one buy click, in that order.
     */
    private final PublishSubject<Tuple<Activity, String, String>> mBuyInAppClick = PublishSubject.create();

    private final PublishSubject<Boolean> mCloseClick = PublishSubject.create();
    private final PublishSubject<InAppExtras> mBillingResultSuccessfully = PublishSubject.create();
    private final PublishSubject<Boolean> mShowErrorBillingToast = PublishSubject.create();
    private final PublishSubject<Boolean> mInProgress = PublishSubject.create();

    private final BehaviorSubject<InAppExtras> mInAppExtras = BehaviorSubject.create();

    private final BillingType mBilling;
    private final Observable<Boolean> mClose;

    public InAppPickPlanViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider scopeProvider) {

        mBilling = environment.getBilling();

        // Intents with no extras, or with no KEY_EXTRAS parcelable, are dropped, so mInAppExtras
        // stays empty until a qualifying intent arrives.
        intent()
                .filter((io.reactivex.functions.Predicate<Intent>) intent -> intent.getExtras() != null)
                .filter((io.reactivex.functions.Predicate<Intent>) intent -> intent.getParcelableExtra("KEY_EXTRAS") != null)
                .map(intent -> (InAppExtras) intent.getParcelableExtra("KEY_EXTRAS"))
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mInAppExtras::onNext);

        mClose = mCloseClick;

        // Each buy click starts the billing flow with the tuple's first, second and third items,
        // which are the activity, the product id and the source tag.
        mBuyInAppClick
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(tuple -> mBilling.launchInAppProductFlow(tuple.first, tuple.second, tuple.third));

        // Progress flags pass straight through from the billing service to the inProgress output.
        mBilling.inProgress()
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mInProgress::onNext);

        // A left value, a PurchaseError, only fires the error toast signal; the error itself is
        // discarded.
        mBilling.onInAppFlowFinished()
                .filter((io.reactivex.functions.Predicate<Either<PurchaseError, InAppPurchaseSuccess>>) Either::isLeft)
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(either -> mShowErrorBillingToast.onNext(true));

        // a successful purchase emits the extras the screen was opened with
        mBilling.onInAppFlowFinished()
                .filter((io.reactivex.functions.Predicate<Either<PurchaseError, InAppPurchaseSuccess>>) Either::isRight)
                .map((Function<Either<PurchaseError, InAppPurchaseSuccess>, InAppPurchaseSuccess>) Either::right)
                .map(success -> {
                    // The purchase details are ignored and the result is the extras the intent
                    // supplied. Because getValue is read at that moment, the extras must already
                    // have been read from the intent before the purchase finishes.
                    return mInAppExtras.getValue();
                })
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mBillingResultSuccessfully::onNext);
    }

    @Override
    public void onClose() {
        mCloseClick.onNext(true);
    }

    @Override
    public void onClickBuyInApp(Activity activity, String productId, String from) {
        // Bundles the three arguments into one Tuple so they travel through a single subject.
        mBuyInAppClick.onNext(new Tuple<>(activity, productId, from));
    }

    @Override
    public Observable<Boolean> close() {
        return mClose;
    }

    @Override
    public Observable<InAppExtras> billingResultSuccessfully() {
        return mBillingResultSuccessfully;
    }

    @Override
    public Observable<Boolean> inProgress() {
        return mInProgress;
    }

    @Override
    public Observable<Boolean> showErrorBillingToast() {
        return mShowErrorBillingToast;
    }

    /**
     * Inputs, outputs and errors are this same instance, each typed to one interface.
     */
    public final InAppPickPlanViewModelInputs inputs = this;
    public final InAppPickPlanViewModelOutputs outputs = this;
    public final InAppPickPlanViewModelErrors errors = this;
}
