/*
 * Shows the expired-subscription screen and connects it to its view model. onCreate first attaches
 * the view model, then sets the layout and injects the router. It then subscribes to two
 * view-model outputs on the UI thread, each tied to the activity lifecycle through AutoDispose.
 * Pay-wall states become intents that replace this screen, and settings events open settings
 * through the router. Two click listeners send the renew and settings inputs back to the view
 * model, and the banner image is loaded last.
 */
package app.again.android.ui.activities.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.PayWallData;
import app.again.android.libs.SubscriptionIntentResolver;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.subscription.SubscriptionExpiredViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import javax.inject.Inject;

/**
 * This class is used to show that subscription is expired
 */

public final class SubscriptionExpiredActivity extends MotherActivity<SubscriptionExpiredViewModel> {

    /**
     * Set by SubscriptionExpiredActivity_MembersInjector when component().inject(this) runs in
     * onCreate, and null before that; launchSettings dereferences it.
     */
    @Inject
    public Router mRouter;

    @Override
    public final Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    public final Router getMRouter() {
        return this.mRouter;
    }

    public final void setMRouter(Router router) {
        this.mRouter = router;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // getViewModel later in this method reads the view model attached here from the factory
        // and the saved state.
        attachViewModel(SubscriptionExpiredActivity$onCreate$1.INSTANCE, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_expired);
        // Injection must happen before any settings event reaches launchSettings, which calls
        // through mRouter.
        component().inject(this);

        SubscriptionExpiredViewModel subscriptionExpiredViewModel = getViewModel();
        // Each PayWallData becomes an intent that SubscriptionIntentResolver picks from its
        // pay-wall state, with the whole object attached as the "PAY_WALL_DATA" extra. The
        // Parcelable cast throws a ClassCastException at runtime if the object is not Parcelable.
        ObservableSubscribeProxy<Intent> nextScreenScope = subscriptionExpiredViewModel.getOutputs().nextPayWallState().compose(Transformers.observeForUI()).map(
                new Function<PayWallData, Intent>() {
                    @Override
                    public final Intent apply(PayWallData t) {
                        Intent intent = SubscriptionIntentResolver.resolve(SubscriptionExpiredActivity.this, t.getPayWallState());
                        intent.putExtra("PAY_WALL_DATA", (Parcelable) t);
                        return intent;
                    }
                }
        ).as(AutoDispose.autoDisposable(getScopeProvider()));
        // Each resolved intent opens the next screen and closes this one.
        nextScreenScope.subscribe(new Consumer<Intent>() {
            @Override
            public final void accept(Intent intent) {
                launchNextScreen(intent);
            }
        });

        // autoDisposable(getScopeProvider()) disposes the subscription with the activity's
        // lifecycle scope, so the subscription does not outlive the activity.
        getViewModel().getOutputs().goToSettings().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Irrelevant>() {
            @Override
            public final void accept(Irrelevant it) {
                launchSettings();
            }
        });

        // Clicks are only forwarded as inputs, and navigation happens when the view model emits on
        // the outputs subscribed above.
        final OnceTextCenteredButton mRenewSubscribeButton = findViewById(R.id.mRenewSubscribeButton);
        mRenewSubscribeButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View view) {
                getViewModel().getInputs().onRenewSubscriptionClick();
            }
        });

        final TextView mGoToSettingsFromExpiredTextView = findViewById(R.id.mGoToSettingsFromExpiredTextView);
        mGoToSettingsFromExpiredTextView.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View view) {
                getViewModel().getInputs().onGoToSettingsClick();
            }
        });

        initViews();
    }

    private void initViews() {
        final SimpleDraweeView mSubExpiredDraweeView = findViewById(R.id.mSubExpiredDraweeView);
        // Loads the banner_expired drawable into the drawee view through FrescoUtils.
        FrescoUtils.loadResource(R.drawable.banner_expired, mSubExpiredDraweeView);
    }

    private void launchSettings() {
        this.mRouter.goToSettings((Activity) this);
    }

    private void launchNextScreen(Intent intent) {
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
