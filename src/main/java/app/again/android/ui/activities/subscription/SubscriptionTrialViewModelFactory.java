/*
 * Singleton two-argument function that builds a SubscriptionTrialViewModel from the environment
 * and an Android lifecycle scope; SubscriptionTrialActivity passes it to attachViewModel.
 */
package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionTrialViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Creates the view model of SubscriptionTrialActivity from the environment and lifecycle scope
final class SubscriptionTrialViewModelFactory extends Lambda<SubscriptionTrialViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, SubscriptionTrialViewModel> {
    /**
     * Holds no state, so one shared instance serves every activity.
     */
    public static final SubscriptionTrialViewModelFactory INSTANCE = new SubscriptionTrialViewModelFactory();

    @Override
    public final SubscriptionTrialViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        return new SubscriptionTrialViewModel(environment, scope);
    }

    /**
     * super(2) gives the Lambda its arity of two parameters.
     */
    SubscriptionTrialViewModelFactory() {
        super(2);
    }
}
