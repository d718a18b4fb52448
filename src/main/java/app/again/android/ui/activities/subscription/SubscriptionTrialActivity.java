/*
 * Shows the free-trial paywall. It builds its view model through the factory, subscribes to four
 * view model streams that drive the screen, and then sends the user's clicks and a trial-period
 * request back as inputs. The progress flag toggles a loading dialog. The product fills the title
 * and a circular pager of value propositions. Each pay wall state becomes an Intent that replaces
 * this activity, and billing errors show a toast. The progress and error streams wait for
 * isComeToForeground() before subscribing, every subscription is tied through AutoDispose to the
 * scope provider, and three bound function references route stream values to private methods.
 */
package app.again.android.ui.activities.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import app.again.android.ui.adapters.ValuePropositionsAdapter.ValueProposition;
import app.again.android.ui.adapters.cicularpageadapter.CircularViewPagerHandler;
import app.again.android.ui.customview.CircularCirclePageIndicator;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.subscription.SubscriptionTrialViewModel;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

/**
 * Screen for the subscription trial offer; the type argument fixes the view model class that
 * getViewModel() returns throughout this activity.
 */
public final class SubscriptionTrialActivity extends MotherActivity<SubscriptionTrialViewModel> {
    @Override
    public final void onCreate(Bundle bundle) {
        // Registers the factory singleton, which receives the environment and lifecycle scope,
        // together with the saved state; this happens before super.onCreate and before any
        // getViewModel() call below.
        attachViewModel((Function2) SubscriptionTrialViewModelFactory.INSTANCE, bundle);
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscription_trial);

        // delaySubscription holds off subscribing to inProgress until isComeToForeground() first
        // emits or completes, so nothing reaches inProgress(boolean) before then; the check that
        // follows throws if the composed Observable is null.
        Observable subscribe = getViewModel().getOutputs().inProgress().delaySubscription((ObservableSource) isComeToForeground()).compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "viewModel.outputs.inProg\u2026 .compose(observeForUI())");
        ((com.uber.autodispose.ObservableSubscribeProxy) subscribe.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer) new FunctionConsumer(new InProgressReference((SubscriptionTrialActivity)this)));

        // Same pattern without the foreground delay: each emitted SubscriptionProduct rebuilds the
        // title and pager through initTrialSubscriptionProduct, and autoDisposable disposes the
        // subscription with the scope provider's lifecycle.
        Observable subscribe2 = getViewModel().getOutputs().subscriptionProduct().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(subscribe2, "viewModel.outputs.subscr\u2026 .compose(observeForUI())");
        ((com.uber.autodispose.ObservableSubscribeProxy) subscribe2.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer) new FunctionConsumer(new InitTrialSubscriptionProductReference((SubscriptionTrialActivity)this)));

        // Turns each PayWallData into the Intent for its pay wall state; launchNextScreen then
        // starts that Intent and finishes this activity.
        Observable subscribe3 = getViewModel().getOutputs().nextPayWallState().compose((ObservableTransformer) Transformers.observeForUI()).map((Function) new Function<PayWallData, Intent>() {
            @Override
            public final Intent apply(PayWallData it) {
                Intent intent = SubscriptionIntentResolver.resolve((Activity) SubscriptionTrialActivity.this, it.getPayWallState());
                // The whole data object travels as a Parcelable extra, so the next screen can read
                // it back under the same PAY_WALL_DATA key.
                intent.putExtra("PAY_WALL_DATA", (Parcelable) it);
                return intent;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe3, "viewModel.outputs.nextPa\u2026      }\n                }");
        ((com.uber.autodispose.ObservableSubscribeProxy) subscribe3.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer) new FunctionConsumer(new LaunchNextScreenReference((SubscriptionTrialActivity)this)));

        ((com.uber.autodispose.ObservableSubscribeProxy) getViewModel()
                .getErrors()
                .showErrorBillingToast()
                .delaySubscription((ObservableSource) isComeToForeground())
                .compose((ObservableTransformer) Transformers.observeForUI())
                .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)getScopeProvider())))
                .subscribe((Consumer) new Consumer<Irrelevant>() {
                    @Override
                    public final void accept(Irrelevant irrelevant)
                    {
                        // Billing errors carry no payload (Irrelevant), so each emission only
                        // shows the short toast; like the progress stream, subscribing waits for
                        // isComeToForeground().
                        showErrorBillingToast();
                    }
                });

        // Requested only after all output subscriptions exist, so a product that the view model
        // emits in response can reach initTrialSubscriptionProduct even if the stream does not
        // replay.
        getViewModel().getInputs().fetchTrialPeriod();
        ((OnceTextCenteredButton)this.findViewById(R.id.mStartFreeTrialOnceTextCenteredButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(View view) {
                // The start click passes this activity to the view model, while the refuse click
                // below passes no argument.
                getViewModel().getInputs().onStartTrialClick(SubscriptionTrialActivity.this);
            }
        });
        ((TextView)this.findViewById(R.id.mRefuseFreeTrialTextView)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(View view) {
                getViewModel().getInputs().onRefuseTrialClick();
            }
        });
        // Needs the layout set above, because findViewById returns null before setContentView and
        // the null checks in initViews would then throw.
        initViews();
    }

    /**
     * Builds the legal text: two anchor tags, each with an href from a URL resource around a label
     * resource, fill the two arguments of the terms format string, and Html.fromHtml turns them
     * into link spans.
     */
    private final void initViews()
    {
        TextView mSubTrialTermTextView = (TextView) findViewById(R.id.mSubTrialTermTextView);
        Intrinsics.checkExpressionValueIsNotNull(mSubTrialTermTextView, "mSubTrialTermTextView");
        mSubTrialTermTextView.setText(Html.fromHtml(getString(R.string.app_again_strings_paywall_normal_sub_terms_android, new Object[]{"<a href=\"" + getString(R.string.com_once_strings_url_termsofservice) + "\">" + getString(R.string.com_once_strings_label_login_conditions_terms) + "</a>",  "<a href=\"" + getString(R.string.com_once_strings_url_privacy) + "\">" + getString(R.string.com_once_strings_label_login_conditions_privacy) + "</a>"})));
        TextView mSubTrialTermTextView2 = (TextView) findViewById(R.id.mSubTrialTermTextView);
        Intrinsics.checkExpressionValueIsNotNull(mSubTrialTermTextView2, "mSubTrialTermTextView");
        // Without LinkMovementMethod the link spans would still render, but tapping them would do
        // nothing.
        mSubTrialTermTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        TextView mSubTrialTermTextView3 = (TextView) findViewById(R.id.mSubTrialTermTextView);
        Intrinsics.checkExpressionValueIsNotNull(mSubTrialTermTextView3, "mSubTrialTermTextView");
        mSubTrialTermTextView3.setLinksClickable(true);
    }
    /**
     * Starts the resolved screen and finishes this one, so back navigation from the next screen
     * does not return to the trial offer.
     */
    private final void launchNextScreen(Intent intent)
    {
        startActivity(intent);
        finish();
    }

    /**
     * Returns TransitionUtils.slideOutDown() as this screen's pair of exit transition values.
     */
    @Override
    public final kotlin.Pair<Integer, Integer> exitTransition()
    {
        return TransitionUtils.slideOutDown();
    }

    /**
     * Driven by the inProgress stream: true shows the loading dialog with false as its argument,
     * and false dismisses it.
     */
    private final void inProgress(boolean z)
    {
        if (z) {
            showLoadingDialog(false);
        } else {
            dismissLoadingDialog();
        }
    }


    private final void showErrorBillingToast()
    {
        ToastUtils.showToastShort(this, getString(R.string.com_once_strings_label_premium_error_message_consume));
    }

    /**
     * Chooses the title format by comparing the trial period's string form to "1": a period of 1
     * uses trial_sub_title2 with "1" inserted, and a period of 7 uses the _plural format with "7".
     * Every other value, including 0, takes the plural branch.
     */
    private final void initTrialSubscriptionProduct(SubscriptionProduct subscriptionProduct)
    {

        TextView mTitleTrialSubTextView;
        Object title;
        if (Intrinsics.areEqual((Object) String.valueOf(subscriptionProduct.getTrialPeriod()), (Object) "1")) {
            mTitleTrialSubTextView = (TextView) findViewById(R.id.mTitleTrialSubTextView);
            Intrinsics.checkExpressionValueIsNotNull(mTitleTrialSubTextView, "mTitleTrialSubTextView");
            kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
            String titleFormat = getString(R.string.app_again_strings_paywall_trial_sub_title2);
            Intrinsics.checkExpressionValueIsNotNull(titleFormat, "getString(R.string.app_a\u2026paywall_trial_sub_title2)");
            Object[] formatArgs = {String.valueOf(subscriptionProduct.getTrialPeriod())};
            title = String.format(titleFormat, Arrays.copyOf(formatArgs, formatArgs.length));
        } else {
            mTitleTrialSubTextView = (TextView) findViewById(R.id.mTitleTrialSubTextView);
            Intrinsics.checkExpressionValueIsNotNull(mTitleTrialSubTextView, "mTitleTrialSubTextView");
            kotlin.jvm.internal.StringCompanionObject stringCompanion2 = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
            String pluralTitleFormat = getString(R.string.app_again_strings_paywall_trial_sub_title2_plural);
            Intrinsics.checkExpressionValueIsNotNull(pluralTitleFormat, "getString(R.string.app_a\u2026_trial_sub_title2_plural)");
            Object[] formatArgs2 = {String.valueOf(subscriptionProduct.getTrialPeriod())};
            title = String.format(pluralTitleFormat, Arrays.copyOf(formatArgs2, formatArgs2.length));
        }
        // Both branches assign title from String.format, so this single check covers either format
        // before the text is set.
        Intrinsics.checkExpressionValueIsNotNull(title, "java.lang.String.format(format, *args)");
        mTitleTrialSubTextView.setText((CharSequence) title);
        // Four pages in fixed order with the again, chat, crowns and cancel icons; only the crowns
        // text takes an argument, so a getCrownsTrial() of 50 fills it with "50".
        List valuePropositions = kotlin.collections.CollectionsKt.listOf(new ValueProposition[]{new ValueProposition(R.drawable.ic_sub_again,
                getString(R.string.app_again_strings_paywall_trial_sub_value1)), new ValueProposition(R.drawable.ic_sub_chat, getString(R.string.app_again_strings_paywall_trial_sub_value3)), new ValueProposition(R.drawable.ic_sub_crowns, getString(R.string.app_again_strings_paywall_trial_sub_value4,
                String.valueOf(subscriptionProduct.getCrownsTrial()))), new ValueProposition(R.drawable.ic_sub_cancel, getString(R.string.app_again_strings_paywall_trial_sub_value2))});

        ValuePropositionsAdapter valuePropositionsAdapter = new ValuePropositionsAdapter(getLayoutInflater(), valuePropositions);
        ViewPager viewPager = (ViewPager) findViewById(R.id.mValuePropositionsTrialViewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "mValuePropositionsTrialViewPager");
        viewPager.setAdapter(valuePropositionsAdapter);

        ((ViewPager)this.findViewById(R.id.mValuePropositionsTrialViewPager)).addOnPageChangeListener((ViewPager.OnPageChangeListener)(new CircularViewPagerHandler((ViewPager)this.findViewById(R.id.mValuePropositionsTrialViewPager))));
        CircularCirclePageIndicator circularCirclePageIndicator = (CircularCirclePageIndicator) findViewById(R.id.mValuePropositionsTrialCirclePageIndicator);
        ViewPager mValuePropositionsTrialViewPager = (ViewPager) findViewById(R.id.mValuePropositionsTrialViewPager);
        circularCirclePageIndicator.setViewPager(mValuePropositionsTrialViewPager);
    }

    // Function reference to inProgress(boolean), bound to the activity
    private static final class InProgressReference extends FunctionReference implements kotlin.jvm.functions.Function1 {
        /**
         * super(1, activity) records an arity of 1 and stores the activity as the bound receiver
         * that invoke calls into.
         */
        InProgressReference(SubscriptionTrialActivity activity) {
            super(1, activity);
        }

        /**
         * Function1 must return an Object, so the value is unboxed to a boolean, forwarded, and
         * Unit is returned; a non-Boolean value throws ClassCastException.
         */
        @Override
        public final Object invoke(Object value) {
            invoke(((Boolean) value).booleanValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(boolean z) {
            ((SubscriptionTrialActivity) receiver).inProgress(z);
        }

        /**
         * Name, owner and signature describe the target method for Kotlin reflection and reference
         * equality; the JVM descriptor uses Z for boolean and V for void.
         */
        @Override
        public final String getName() {
            return "inProgress";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionTrialActivity.class);
        }

        @Override
        public final String getSignature() {
            return "inProgress(Z)V";
        }
    }

    // Function reference to initTrialSubscriptionProduct(SubscriptionProduct), bound to the activity
    private static final class InitTrialSubscriptionProductReference extends FunctionReference implements kotlin.jvm.functions.Function1 {
        /**
         * Bound to the activity with arity 1, like the reference above, and forwarding to
         * initTrialSubscriptionProduct.
         */
        InitTrialSubscriptionProductReference(SubscriptionTrialActivity activity) {
            super(1, activity);
        }

        /**
         * Casts the stream value to SubscriptionProduct, forwards it, and returns Unit to satisfy
         * Function1.
         */
        @Override
        public final Object invoke(Object value) {
            invoke((SubscriptionProduct) value);
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(SubscriptionProduct product) {
            ((SubscriptionTrialActivity) receiver).initTrialSubscriptionProduct(product);
        }

        @Override
        public final String getName() {
            return "initTrialSubscriptionProduct";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionTrialActivity.class);
        }

        /**
         * The descriptor names the parameter by its full class path,
         * app/again/android/models/SubscriptionProduct, and ends in V for void.
         */
        @Override
        public final String getSignature() {
            return "initTrialSubscriptionProduct(Lapp/again/android/models/SubscriptionProduct;)V";
        }
    }

    // Function reference to launchNextScreen(Intent), bound to the activity
    private static final class LaunchNextScreenReference extends FunctionReference implements kotlin.jvm.functions.Function1 {
        /**
         * Bound to the activity with arity 1 and forwarding each mapped Intent to
         * launchNextScreen.
         */
        LaunchNextScreenReference(SubscriptionTrialActivity activity) {
            super(1, activity);
        }

        /**
         * Casts the value to Intent, which the map step above always produces, and returns Unit.
         */
        @Override
        public final Object invoke(Object value) {
            invoke((Intent) value);
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(Intent intent) {
            ((SubscriptionTrialActivity) receiver).launchNextScreen(intent);
        }

        @Override
        public final String getName() {
            return "launchNextScreen";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionTrialActivity.class);
        }

        @Override
        public final String getSignature() {
            return "launchNextScreen(Landroid/content/Intent;)V";
        }
    }
}
