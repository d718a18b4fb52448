/*
 * Creates the subscription prices view model from an environment and an Android lifecycle scope
 * provider, as a two-argument Kotlin function handed to attachViewModel.
 */
package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionPricesViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubscriptionPricesViewModelFactory extends Lambda<SubscriptionPricesViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, SubscriptionPricesViewModel> {
    /**
     * Holds no state, so one shared instance serves every activity.
     */
    public static final SubscriptionPricesViewModelFactory INSTANCE = new SubscriptionPricesViewModelFactory();

    SubscriptionPricesViewModelFactory() {
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public final SubscriptionPricesViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        return new SubscriptionPricesViewModel(environment, scope);
    }
}
