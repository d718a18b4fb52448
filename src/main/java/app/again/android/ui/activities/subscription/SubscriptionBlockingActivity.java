/*
 * Runs a screen with a banner image, a subscribe button and a settings link, driven by
 * SubscriptionBlockingViewModel. onCreate registers the view-model creator, sets the layout and
 * injects the router, then subscribes to two view-model outputs on the UI thread. Each pay-wall
 * emission becomes an Intent carrying the PayWallData under "PAY_WALL_DATA", which is started
 * before this screen finishes; each settings emission opens settings through the router. The two
 * buttons only forward clicks to the view-model inputs, and both subscriptions are tied to the
 * activity's scope provider so they end with its lifecycle.
 */
package app.again.android.ui.activities.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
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
import app.again.android.viewmodels.subscription.SubscriptionBlockingViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import javax.inject.Inject;

public final class SubscriptionBlockingActivity extends
        MotherActivity<SubscriptionBlockingViewModel> {
    /**
     * Filled by component().inject(this) in onCreate; reading it before that throws.
     */
    @Inject
    public Router mRouter;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when injection has not
     * happened yet.
     */
    public final Router getMRouter() {
        Router router = this.mRouter;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRouter");
        }
        return router;
    }

    public final void setMRouter(Router mRouter) {
        // Rejects null with an exception naming the setter parameter.
        Intrinsics.checkParameterIsNotNull(mRouter, "<set-?>");
        this.mRouter = mRouter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The creator and saved state are handed to the base class before its onCreate runs;
        // getViewModel is only called after this point.
        super.attachViewModel((Function2) SubscriptionBlockingViewModelCreator.INSTANCE,
                savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which expect these views to
        // exist.
        this.setContentView(R.layout.activity_subscription_blocking);
        // Injection runs before any subscription, so launchSettings finds mRouter set.
        this.component()
                .inject(this);
        Observable intentObservable = ((SubscriptionBlockingViewModel) this.getViewModel()).getOutputs()
                .nextPayWallState()
                .compose((ObservableTransformer) Transformers.observeForUI())
                .map((Function) (new Function() {
            @Override
            public final Object apply(Object it) {
                // Untyped entry point that casts to PayWallData and delegates to the typed
                // overload below.
                return this.apply((PayWallData) it);
            }

            public final Intent apply(PayWallData it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The resolver picks the target screen from the pay-wall state; the whole
                // PayWallData is then attached as a Parcelable extra for the started screen to
                // read.
                Intent
                        intent =
                        SubscriptionIntentResolver.resolve((Activity) SubscriptionBlockingActivity.this,
                                it.getPayWallState());
                intent.putExtra("PAY_WALL_DATA",
                        (Parcelable) it);
                return intent;
            }
        }));
        // Throws if the built chain is null; the message is only a label of the source expression.
        Intrinsics.checkExpressionValueIsNotNull(intentObservable, "viewModel.outputs.nextPa\u2026      }\n                }");
        // AutoDispose wraps the stream so its subscription is disposed when the scope provider's
        // lifecycle ends, avoiding navigation from a destroyed activity.
        Object scopedResult = intentObservable.as(((ObservableConverter) (AutoDispose.autoDisposable((ScopeProvider) this.getScopeProvider()))));
        Intrinsics.checkExpressionValueIsNotNull(scopedResult, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy
                scopedObservable
                = (ObservableSubscribeProxy) scopedResult;
        // Bound reference to launchNextScreen, used as the subscriber below
        final class NextScreenReference extends FunctionReference implements Function1 {
            /**
             * Arity 1 and the activity as receiver; invoke below calls launchNextScreen on that
             * receiver.
             */
            NextScreenReference(SubscriptionBlockingActivity activity) {
                super(1, activity);
            }

            @Override
            public final Object invoke(Object p1) {
                // The typed invoke returns nothing, so Unit is returned to satisfy Function1.
                this.invoke((Intent) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(Intent p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((SubscriptionBlockingActivity) this.receiver).launchNextScreen(p1);
            }

            /**
             * Name, owner and signature only describe launchNextScreen for Kotlin reflection; they
             * play no part in the call itself.
             */
            @Override
            public final String getName() {
                return "launchNextScreen";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SubscriptionBlockingActivity.class);
            }

            @Override
            public final String getSignature() {
                return "launchNextScreen(Landroid/content/Intent;)V";
            }
        }

        Function1 nextScreenFunction = (Function1) (new NextScreenReference((SubscriptionBlockingActivity) this));
        scopedObservable.subscribe(new Consumer() {
            @Override
            public final void accept(Object item) {
                // invoke always returns Unit.INSTANCE, so this null check never throws and each
                // Intent simply reaches launchNextScreen.
                Intrinsics.checkExpressionValueIsNotNull(nextScreenFunction.invoke(item), "invoke(...)");
            }
        });
        // Second output stream, switched to the UI thread and scoped the same way as the first.
        Observable
                goToSettingsObservable
                = ((SubscriptionBlockingViewModel) this.getViewModel()).getOutputs()
                .goToSettings()
                .compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(goToSettingsObservable, "viewModel.outputs.goToSe\u2026nsformers.observeForUI())");
        scopedResult = goToSettingsObservable.as(((ObservableConverter) (AutoDispose.autoDisposable((ScopeProvider) this.getScopeProvider()))));
        Intrinsics.checkExpressionValueIsNotNull(scopedResult, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) scopedResult).subscribe((Consumer) (new Consumer<Irrelevant>() {
            @Override
            public final void accept(Irrelevant irrelevant) {
                // The Irrelevant payload carries no data; each emission just opens settings.
                SubscriptionBlockingActivity.this.launchSettings();
            }
        }));
        ((OnceTextCenteredButton)this.findViewById(R.id.mSubscribeButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            // Clicks only notify the view model; this activity navigates only in response to the
            // output streams above.
            @Override
            public final void onClick(View clickedView) {
                ((SubscriptionBlockingViewModel) SubscriptionBlockingActivity.this.getViewModel()).getInputs()
                        .onSubscribeClick();
            }
        }));
        ((TextView)this.findViewById(R.id.mGoToSettingsTextView)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ((SubscriptionBlockingViewModel) SubscriptionBlockingActivity.this.getViewModel()).getInputs()
                        .onGoToSettingsClick();
            }
        }));
        // Runs after setContentView, since initViews looks up the banner view.
        this.initViews();
    }

    private final void initViews() {
        SimpleDraweeView draweeView = (SimpleDraweeView)this.findViewById(R.id.mBlockingDraweeView);
        // Throws if the layout has no banner view, rather than failing later inside the image
        // loader.
        Intrinsics.checkExpressionValueIsNotNull(draweeView, "mBlockingDraweeView");
        FrescoUtils.loadResource(R.drawable.banner_blocked, draweeView);
    }

    private final void launchSettings() {
        Router router = this.mRouter;
        if (router == null) {
            // Same uninitialized check as getMRouter, so a missing injection throws instead of a
            // NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("mRouter");
        }

        router.goToSettings((Activity) this);
    }

    private final void launchNextScreen(Intent intent) {
        // Finishing after starting the next activity removes this screen, so going back from the
        // next screen does not return here.
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Supplies the enter and exit animation pair from TransitionUtils in place of the base
     * class's.
     */
    @Override
    public final Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }
}
