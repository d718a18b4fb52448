/*
 * A singleton Kotlin two-argument function that builds a SubscriptionCongratzViewModel from an
 * Environment and an AndroidLifecycleScopeProvider. The congratulations activity hands INSTANCE to
 * attachViewModel, which supplies both arguments.
 */
package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionCongratzViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SubscriptionCongratzViewModelFactory extends Lambda<SubscriptionCongratzViewModel>
        implements Function2<Environment, AndroidLifecycleScopeProvider, SubscriptionCongratzViewModel> {
    public static final SubscriptionCongratzViewModelFactory INSTANCE = new SubscriptionCongratzViewModelFactory();

    @Override
    public final SubscriptionCongratzViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        return new SubscriptionCongratzViewModel(
                environment, scope
        );
    }

    SubscriptionCongratzViewModelFactory() {
        // The 2 is the arity that Kotlin's Lambda reports, matching the two parameters of invoke.
        super(2);
    }
}
