/*
 * Builds a SubscriptionExpiredViewModel from an Environment and an AndroidLifecycleScopeProvider,
 * as the two-argument factory that SubscriptionExpiredActivity hands to attachViewModel.
 */
package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionExpiredViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SubscriptionExpiredActivity$onCreate$1 extends Lambda<SubscriptionExpiredViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, SubscriptionExpiredViewModel> {
    /**
     * One shared instance is enough because the function holds no state, and each invoke call
     * returns a new view model.
     */
    public static final SubscriptionExpiredActivity$onCreate$1 INSTANCE = new SubscriptionExpiredActivity$onCreate$1();

    SubscriptionExpiredActivity$onCreate$1() {
        // The 2 passed to Lambda is the function's arity, matching the two parameters of
        // Function2.
        super(2);
    }

    @Override
    public final SubscriptionExpiredViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        return new SubscriptionExpiredViewModel(environment, scope);
    }
}
