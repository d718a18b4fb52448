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

import com.uber.autodispose.c;

import io.reactivex.c.f;
import io.reactivex.h.a_2;
import io.reactivex.h.b_2;
import io.reactivex.j;

/**
 * Purchase screen: starts the billing flow and reports its progress, its failure and its success.
 */
public class InAppPickPlanViewModel extends ActivityViewModel implements InAppPickPlanViewModelErrors, InAppPickPlanViewModelInputs, InAppPickPlanViewModelOutputs {

    private final b_2<Tuple<Activity, String, String>> mBuyInAppClick = b_2.c();

    private final b_2<Boolean> mCloseClick = b_2.c();
    private final b_2<InAppExtras> mBillingResultSuccessfully = b_2.c();
    private final b_2<Boolean> mShowErrorBillingToast = b_2.c();
    private final b_2<Boolean> mInProgress = b_2.c();

    /**
     * Behavior subject keeps the last extras so the success mapping below can read them
     * synchronously.
     */
    private final a_2<InAppExtras> mInAppExtras = a_2.c();

    private final BillingType mBilling;
    private final j<Boolean> mClose;

    public InAppPickPlanViewModel(Environment environment, com.uber.autodispose.android.lifecycle.a_2 scopeProvider) {

        mBilling = environment.getBilling();

        // Intents without extras or without "KEY_EXTRAS" are dropped, leaving mInAppExtras empty.
        intent()
                .a((io.reactivex.c.j<Intent>) intent -> intent.getExtras() != null)
                .a((io.reactivex.c.j<Intent>) intent -> intent.getParcelableExtra("KEY_EXTRAS") != null)
                .b(intent -> (InAppExtras) intent.getParcelableExtra("KEY_EXTRAS"))
                .a(c.a(scopeProvider))
                .a(mInAppExtras::onNext);

        mClose = mCloseClick;

        // Each click starts a new billing flow, and nothing here blocks a second click while one
        // is running.
        mBuyInAppClick
                .a(c.a(scopeProvider))
                .a(tuple -> mBilling.launchInAppProductFlow(tuple.first, tuple.second, tuple.third));

        mBilling.inProgress()
                .a(c.a(scopeProvider))
                .a(mInProgress::onNext);

        // Any failed flow, whatever the PurchaseError, shows the same error toast.
        mBilling.onInAppFlowFinished()
                .a((io.reactivex.c.j<Either<PurchaseError, InAppPurchaseSuccess>>) Either::isLeft)
                .a(c.a(scopeProvider))
                .a(either -> mShowErrorBillingToast.onNext(true));

        // a successful purchase emits the extras the screen was opened with
        mBilling.onInAppFlowFinished()
                .a((io.reactivex.c.j<Either<PurchaseError, InAppPurchaseSuccess>>) Either::isRight)
                .b((f<Either<PurchaseError, InAppPurchaseSuccess>, InAppPurchaseSuccess>) Either::right)
                .b(success -> {
                    // Reads the current extras; if the intent carried none, this is null and
                    // RxJava fails the stream on the null mapped value.
                    return mInAppExtras.d();
                })
                .a(c.a(scopeProvider))
                .a(mBillingResultSuccessfully::onNext);
    }

    @Override
    public void onClose() {
        mCloseClick.onNext(true);
    }

    @Override
    public void onClickBuyInApp(Activity activity, String productId, String from) {
        mBuyInAppClick.onNext(new Tuple<>(activity, productId, from));
    }

    @Override
    public j<Boolean> close() {
        return mClose;
    }

    @Override
    public j<InAppExtras> billingResultSuccessfully() {
        return mBillingResultSuccessfully;
    }

    @Override
    public j<Boolean> inProgress() {
        return mInProgress;
    }

    @Override
    public j<Boolean> showErrorBillingToast() {
        return mShowErrorBillingToast;
    }

    /**
     * The same instance exposed through three narrowed views, so callers see only inputs, outputs
     * or errors.
     */
    public final InAppPickPlanViewModelInputs inputs = this;
    public final InAppPickPlanViewModelOutputs outputs = this;
    public final InAppPickPlanViewModelErrors errors = this;
}
