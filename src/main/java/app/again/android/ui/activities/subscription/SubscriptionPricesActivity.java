/*
 * Shows a subscription paywall: a plan picker filled from the view model, a paging carousel of
 * value propositions, subscribe and refuse controls, and a terms line with clickable links.
 * onCreate attaches the view model and then subscribes to five of its streams. Each stream is
 * observed on the UI thread, tied to the screen's scope provider through AutoDispose, and routed
 * to a private handler by wrapping a function reference in SubscriptionPricesConsumer. User
 * actions go back through the view model's inputs. Each next paywall state becomes an Intent that
 * starts the following screen and closes this one.
 */
package app.again.android.ui.activities.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.PayWallData;
import app.again.android.libs.SubscriptionIntentResolver;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.SubscriptionProduct;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.ValuePropositionsAdapter;
import app.again.android.ui.adapters.cicularpageadapter.CircularViewPagerHandler;
import app.again.android.ui.customview.CircularCirclePageIndicator;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.customview.SubscriptionPlanView;
import app.again.android.viewmodels.subscription.SubscriptionPricesViewModel;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

public final class SubscriptionPricesActivity extends MotherActivity<SubscriptionPricesViewModel> {
    /**
     * Kept so subscriptionProductPicked can replace the list the pager shows. It is null until
     * onCreate builds it, and that handler checks for null.
     */
    private ValuePropositionsAdapter mValuePropositionsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Attached before the base onCreate runs, using the shared factory instance; every
        // getViewModel() call below depends on it.
        attachViewModel(SubscriptionPricesViewModelFactory.INSTANCE, savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById here. The plan view then reports its
        // events straight to the view model's inputs, which are cast to the view's delegate type.
        setContentView((int) R.layout.activity_subscription_prices);
        ((SubscriptionPlanView) findViewById(R.id.mSubscriptionPlanView)).setDelegate((SubscriptionPlanView.Delegate) getViewModel().getInputs());
        // Every stream below has the same shape: compose onto the UI thread, convert with
        // AutoDispose so the subscription ends with the scope provider's lifecycle, then subscribe
        // a consumer wrapping a bound handler.
        Observable productsObservable = getViewModel().getOutputs().subscriptionProducts().compose((ObservableTransformer) Transformers.observeForUI());
        // Throws at once if composition or conversion yielded null, rather than failing later at
        // subscribe.
        Intrinsics.checkExpressionValueIsNotNull(productsObservable, "viewModel.outputs.subscr\u2026 .compose(observeForUI())");
        Object productsConverted = productsObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(productsConverted, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy subscriptionProductsAutoDisposable = (ObservableSubscribeProxy) productsConverted;
        Function1 subscriptionProductsFunction = new SubscriptionProductsFunction(this);
        subscriptionProductsAutoDisposable.subscribe((Consumer) new SubscriptionPricesConsumer(subscriptionProductsFunction));
        // delaySubscription holds off subscribing to the progress stream until
        // isComeToForeground() emits an item or completes, so the loading dialog is only driven
        // after that point.
        Observable inProgressObservable = getViewModel().getOutputs().inProgress().delaySubscription((io.reactivex.ObservableSource) isComeToForeground()).compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(inProgressObservable, "viewModel.outputs.inProg\u2026 .compose(observeForUI())");
        Object inProgressConverted = inProgressObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(inProgressConverted, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy inProgressAutoDisposable = (ObservableSubscribeProxy) inProgressConverted;
        Function1 inProgressFunction = new InProgressFunction(this);
        inProgressAutoDisposable.subscribe((Consumer) new SubscriptionPricesConsumer(inProgressFunction));
        // Each next paywall state is turned into an Intent on the UI thread before it reaches
        // launchNextScreen.
        Observable payWallIntentObservable = getViewModel().getOutputs().nextPayWallState().compose((ObservableTransformer) Transformers.observeForUI()).map((Function) new Function() {
            @Override
            public final Object apply(Object payWallData) {
                // Bridges the untyped Rx signature to the typed overload below.
                return apply((PayWallData) payWallData);
            }

            public final Intent apply(PayWallData it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The resolver builds the destination Intent from the paywall state. The whole
                // PayWallData rides along as a Parcelable extra under PAY_WALL_DATA so the next
                // screen receives it.
                Intent intent = SubscriptionIntentResolver.resolve((Activity) SubscriptionPricesActivity.this, it.getPayWallState());
                intent.putExtra("PAY_WALL_DATA", (Parcelable) it);
                return intent;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(payWallIntentObservable, "viewModel.outputs.nextPa\u2026      }\n                }");
        Object payWallIntentConverted = payWallIntentObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(payWallIntentConverted, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy payWallIntentAutoDisposable = (ObservableSubscribeProxy) payWallIntentConverted;
        // launchNextScreen starts the Intent and finishes this activity, so any emission here
        // replaces the paywall.
        Function1 launchNextScreenFunction = new LaunchNextScreenFunction(this);
        payWallIntentAutoDisposable.subscribe((Consumer) new SubscriptionPricesConsumer(launchNextScreenFunction));
        // A picked product rewrites the crowns proposition with that product's monthly crowns.
        Observable productPickedObservable = getViewModel().getOutputs().subscriptionProductPicked().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(productPickedObservable, "viewModel.outputs.subscr\u2026 .compose(observeForUI())");
        Object productPickedConverted = productPickedObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(productPickedConverted, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy productPickedAutoDisposable = (ObservableSubscribeProxy) productPickedConverted;
        Function1 productPickedFunction = new ProductPickedFunction(this);
        productPickedAutoDisposable.subscribe((Consumer) new SubscriptionPricesConsumer(productPickedFunction));
        // Billing errors arrive as Irrelevant signals that carry no data, and each one shows a
        // short toast.
        Observable billingErrorObservable = getViewModel().getErrors().showErrorBillingToast().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(billingErrorObservable, "viewModel.errors.showErr\u2026 .compose(observeForUI())");
        Object billingErrorConverted = billingErrorObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(billingErrorConverted, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) billingErrorConverted).subscribe((Consumer) new Consumer<Irrelevant>() {
            @Override
            public final void accept(Irrelevant it) {
                SubscriptionPricesActivity.this.showErrorBillingToast();
            }
        });
        ((OnceTextCenteredButton) findViewById(R.id.mSubscribeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Forwards the tap to the buy input, together with this activity as the argument
                // that input takes.
                SubscriptionPricesActivity.this.getViewModel().getInputs().onBuySubscriptionClick((Activity) SubscriptionPricesActivity.this);
            }
        });
        ((TextView) findViewById(R.id.mSubscribeRefuseTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Refusal carries no data; what follows is decided in the view model.
                SubscriptionPricesActivity.this.getViewModel().getInputs().onRefuseSubscriptionClick();
            }
        });
        // Initial carousel content is chat, love, matches and crowns, in that order, using strings
        // value3, value2, value1 and value4. The crowns text is formatted with no arguments here.
        // subscriptionProductPicked rebuilds the same four entries in the same order and fills in
        // the monthly crowns.
        List<ValuePropositionsAdapter.ValueProposition> valuePropositions = kotlin.collections.CollectionsKt.listOf(new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_chat, getString(R.string.app_again_strings_paywall_normal_sub_value3)), new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_love, getString(R.string.app_again_strings_paywall_normal_sub_value2)), new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_matches, getString(R.string.app_again_strings_paywall_normal_sub_value1)), new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_crowns, getString(R.string.app_again_strings_paywall_normal_sub_value4)));
        LayoutInflater layoutInflater = getLayoutInflater();
        // Stored in the field as well as set on the pager, so later product picks can swap its
        // contents.
        this.mValuePropositionsAdapter = new ValuePropositionsAdapter(layoutInflater, valuePropositions);
        ViewPager mValuePropositionsViewPager = (ViewPager) findViewById(R.id.mValuePropositionsViewPager);
        Intrinsics.checkExpressionValueIsNotNull(mValuePropositionsViewPager, "mValuePropositionsViewPager");
        mValuePropositionsViewPager.setAdapter(this.mValuePropositionsAdapter);
        // The handler listens to page changes on the same pager, and the indicator is bound to it
        // too, so adapter, handler and indicator all track one ViewPager.
        CircularViewPagerHandler circularPagerHandler = new CircularViewPagerHandler((ViewPager) findViewById(R.id.mValuePropositionsViewPager));
        ((ViewPager) findViewById(R.id.mValuePropositionsViewPager)).addOnPageChangeListener(circularPagerHandler);
        ((CircularCirclePageIndicator) findViewById(R.id.mValuePropositionsCirclePageIndicator)).setViewPager((ViewPager) findViewById(R.id.mValuePropositionsViewPager));
        // Plans are requested only after all outputs are subscribed, so the first products and
        // progress emissions are not missed, and after the value propositions' adapter exists: the
        // products can arrive at once, and the target plan's pick updates the crowns entry.
        getViewModel().getInputs().fetchPlans();
        // Only sets up the terms text, which no stream touches.
        initViews();
    }

    /**
     * Builds the terms line. The format string receives two HTML anchors, first terms of service
     * (URL and label), then privacy policy, and Html.fromHtml turns them into link spans.
     */
    private final void initViews() {
        TextView mSubTermTextView = (TextView) findViewById(R.id.mSubTermTextView);
        Intrinsics.checkExpressionValueIsNotNull(mSubTermTextView, "mSubTermTextView");
        mSubTermTextView.setText(Html.fromHtml(getString(R.string.app_again_strings_paywall_normal_sub_terms_android, new Object[]{"<a href=\"" + getString(R.string.com_once_strings_url_termsofservice) + "\">" + getString(R.string.com_once_strings_label_login_conditions_terms) + "</a>", "<a href=\"" + getString(R.string.com_once_strings_url_privacy) + "\">" + getString(R.string.com_once_strings_label_login_conditions_privacy) + "</a>"})));
        TextView mSubTermTextView2 = (TextView) findViewById(R.id.mSubTermTextView);
        Intrinsics.checkExpressionValueIsNotNull(mSubTermTextView2, "mSubTermTextView");
        // Without LinkMovementMethod the spans render as links, but tapping them does nothing.
        mSubTermTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        TextView mSubTermTextView3 = (TextView) findViewById(R.id.mSubTermTextView);
        Intrinsics.checkExpressionValueIsNotNull(mSubTermTextView3, "mSubTermTextView");
        mSubTermTextView3.setLinksClickable(true);
    }

    /**
     * Finishing right after starting removes the paywall from the back stack, so Back from the
     * next screen does not return here.
     */
    private final void launchNextScreen(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Supplies the slide-out-down animation pair used when this screen exits.
     */
    @Override
    public final kotlin.Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.slideOutDown();
    }

    private final void subscriptionProductPicked(SubscriptionProduct subscriptionProduct) {
        // Example: a product whose getCrownsPerMonth() is 30 passes "30" into the value4 format,
        // so only the fourth entry's text differs from the initial list.
        List<ValuePropositionsAdapter.ValueProposition> valuePropositions = kotlin.collections.CollectionsKt.listOf(new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_chat, getString(R.string.app_again_strings_paywall_normal_sub_value3)), new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_love, getString(R.string.app_again_strings_paywall_normal_sub_value2)), new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_matches, getString(R.string.app_again_strings_paywall_normal_sub_value1)), new ValuePropositionsAdapter.ValueProposition(R.drawable.ic_sub_crowns, getString(R.string.app_again_strings_paywall_normal_sub_value4, new Object[]{String.valueOf(subscriptionProduct.getCrownsPerMonth())})));
        ValuePropositionsAdapter valuePropositionsAdapter = this.mValuePropositionsAdapter;
        // Does nothing if the adapter has not been created yet.
        if (valuePropositionsAdapter != null) {
            valuePropositionsAdapter.setValuePropositions(valuePropositions);
        }
    }

    /**
     * On every emission this reveals the plan view (0 is View.VISIBLE) and then hands it the full
     * list. An empty list is passed through as is.
     */
    private final void subscriptionProducts(List<SubscriptionProduct> subscriptionProducts) {
        SubscriptionPlanView mSubscriptionPlanView = (SubscriptionPlanView) findViewById(R.id.mSubscriptionPlanView);
        Intrinsics.checkExpressionValueIsNotNull(mSubscriptionPlanView, "mSubscriptionPlanView");
        mSubscriptionPlanView.setVisibility(0);
        ((SubscriptionPlanView) findViewById(R.id.mSubscriptionPlanView)).setSubscriptionProducts(subscriptionProducts);
    }

    /**
     * true shows the loading dialog, passing false to showLoadingDialog; false dismisses it.
     */
    private final void inProgress(boolean inProgress) {
        if (inProgress) {
            showLoadingDialog(false);
        } else {
            dismissLoadingDialog();
        }
    }

    private final void showErrorBillingToast() {
        ToastUtils.showToastShort((Activity) this, getString(R.string.com_once_strings_label_premium_error_message_setup));
    }

    // Bound references to this activity's handlers, used as subscriber callbacks.
    private static final class SubscriptionProductsFunction extends FunctionReference implements Function1 {
        /**
         * Arity 1, with this activity as the bound receiver; invoke casts the receiver back to
         * reach the private handler.
         */
        SubscriptionProductsFunction(SubscriptionPricesActivity activity) {
            super(1, activity);
        }

        /**
         * Function1 must return a value, so the typed call is followed by Unit.
         */
        @Override
        public final Object invoke(Object products) {
            invoke((List<SubscriptionProduct>) products);
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(List<SubscriptionProduct> products) {
            // A null list throws here before it reaches the handler.
            Intrinsics.checkParameterIsNotNull(products, "p1");
            ((SubscriptionPricesActivity) receiver).subscriptionProducts(products);
        }

        /**
         * Name, owner and JVM signature describe the target method for Kotlin reflection; the
         * signature string must match the handler's descriptor.
         */
        @Override
        public final String getName() {
            return "subscriptionProducts";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionPricesActivity.class);
        }

        @Override
        public final String getSignature() {
            return "subscriptionProducts(Ljava/util/List;)V";
        }
    }

    /**
     * Same pattern for the progress handler. The item is unboxed from Boolean, so a null item
     * fails at unboxing.
     */
    private static final class InProgressFunction extends FunctionReference implements Function1 {
        InProgressFunction(SubscriptionPricesActivity activity) {
            super(1, activity);
        }

        @Override
        public final Object invoke(Object inProgress) {
            invoke(((Boolean) inProgress).booleanValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(boolean inProgress) {
            ((SubscriptionPricesActivity) receiver).inProgress(inProgress);
        }

        @Override
        public final String getName() {
            return "inProgress";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionPricesActivity.class);
        }

        @Override
        public final String getSignature() {
            return "inProgress(Z)V";
        }
    }

    /**
     * Same pattern for launchNextScreen, rejecting a null Intent.
     */
    private static final class LaunchNextScreenFunction extends FunctionReference implements Function1 {
        LaunchNextScreenFunction(SubscriptionPricesActivity activity) {
            super(1, activity);
        }

        @Override
        public final Object invoke(Object intent) {
            invoke((Intent) intent);
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "p1");
            ((SubscriptionPricesActivity) receiver).launchNextScreen(intent);
        }

        @Override
        public final String getName() {
            return "launchNextScreen";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionPricesActivity.class);
        }

        @Override
        public final String getSignature() {
            return "launchNextScreen(Landroid/content/Intent;)V";
        }
    }

    /**
     * Same pattern for subscriptionProductPicked, rejecting a null product.
     */
    private static final class ProductPickedFunction extends FunctionReference implements Function1 {
        ProductPickedFunction(SubscriptionPricesActivity activity) {
            super(1, activity);
        }

        @Override
        public final Object invoke(Object product) {
            invoke((SubscriptionProduct) product);
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(SubscriptionProduct product) {
            Intrinsics.checkParameterIsNotNull(product, "p1");
            ((SubscriptionPricesActivity) receiver).subscriptionProductPicked(product);
        }

        @Override
        public final String getName() {
            return "subscriptionProductPicked";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionPricesActivity.class);
        }

        @Override
        public final String getSignature() {
            return "subscriptionProductPicked(Lapp/again/android/models/SubscriptionProduct;)V";
        }
    }
}
