/*
 * A singleton Kotlin two-argument function that builds a SubscriptionErrorViewModel from an
 * Environment and a lifecycle scope provider. The error activity passes INSTANCE to
 * attachViewModel.
 */
package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.SubscriptionErrorViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SubscriptionErrorViewModelFactory extends Lambda<SubscriptionErrorViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, SubscriptionErrorViewModel> {
    public static final SubscriptionErrorViewModelFactory INSTANCE = new SubscriptionErrorViewModelFactory();

    @Override
    public final SubscriptionErrorViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        return new SubscriptionErrorViewModel(environment, scope);
    }

    SubscriptionErrorViewModelFactory() {
        // Arity 2, matching the two parameters of invoke.
        super(2);
    }
}
