/*
 * Builds a SubscriptionBlockingViewModel from an environment and a lifecycle scope provider as a
 * two-argument function. SubscriptionBlockingActivity passes the single shared INSTANCE to
 * attachViewModel, and since the creator holds no state, one object serves every activity
 * instance.
 */
package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionBlockingViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubscriptionBlockingViewModelCreator
        extends Lambda<SubscriptionBlockingViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, SubscriptionBlockingViewModel> {
    public static final SubscriptionBlockingViewModelCreator INSTANCE = new SubscriptionBlockingViewModelCreator();

    @Override
    public final SubscriptionBlockingViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        // Both arguments are checked before construction, throwing with the parameter name if
        // either is null.
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        return new SubscriptionBlockingViewModel(environment, scope);
    }

    SubscriptionBlockingViewModelCreator() {
        // Declares an arity of two, matching Function2's two parameters.
        super(2);
    }
}
