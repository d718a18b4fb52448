/*
 * Shows a payment-error screen with a banner and a try-again button. Clicks go to the view model's
 * onTryAgainClick. On the UI thread, each PayWallData that nextPayWallState emits becomes an
 * Intent for the screen that SubscriptionIntentResolver picks from its pay-wall state, with the
 * data attached. That screen is started and this one finishes. The subscription is disposed
 * through the activity's lifecycle scope provider.
 */
package app.again.android.ui.activities.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.again.android.R;
import app.again.android.libs.PayWallData;
import app.again.android.libs.SubscriptionIntentResolver;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.SubscriptionErrorViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Function;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function2;

public final class SubscriptionErrorActivity extends MotherActivity<SubscriptionErrorViewModel> {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Attached before super.onCreate and before any getViewModel call below, because the
        // subscription and the button listener both use it.
        attachViewModel((Function2) SubscriptionErrorViewModelFactory.INSTANCE, savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_error);

        ((ObservableSubscribeProxy) getViewModel().getOutputs().nextPayWallState()
                .compose((ObservableTransformer) Transformers.observeForUI())
                .map((Function<PayWallData, Intent>) it -> {
                    Intent intent = SubscriptionIntentResolver.resolve(this, it.getPayWallState());
                    // The cast needs PayWallData to be Parcelable, or it throws ClassCastException
                    // when the first state arrives.
                    intent.putExtra("PAY_WALL_DATA", (Parcelable) it);
                    return intent;
                })
                .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider())))
                .subscribe(new SubscriptionErrorConsumer(intent -> {
                    launchNextScreen((Intent) intent);
                    return kotlin.Unit.INSTANCE;
                }));

        ((OnceTextCenteredButton) findViewById(R.id.mTryAgainButton))
                .setOnClickListener(view -> getViewModel().getInputs().onTryAgainClick());
        initViews();
    }

    private void initViews() {
        FrescoUtils.loadResource(R.drawable.banner_payment_error, (SimpleDraweeView) findViewById(R.id.mSubErrorDraweeView));
    }

    private void launchNextScreen(Intent it) {
        startActivity(it);
        // Finishing keeps Back on the next screen from returning to this error page.
        finish();
    }

    @Override
    public final kotlin.Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }
}
