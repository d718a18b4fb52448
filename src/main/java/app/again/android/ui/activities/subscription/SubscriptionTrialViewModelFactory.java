package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionTrialViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.i;

// Creates the view model of SubscriptionTrialActivity from the environment and lifecycle scope
final class SubscriptionTrialViewModelFactory extends i implements c<Environment, a_2, SubscriptionTrialViewModel> {
    /**
     * Stateless, so one shared instance serves every activity.
     */
    public static final SubscriptionTrialViewModelFactory INSTANCE = new SubscriptionTrialViewModelFactory();

    @Override
    public final SubscriptionTrialViewModel invoke(Environment environment, a_2 scope) {
        return new SubscriptionTrialViewModel(environment, scope);
    }

    SubscriptionTrialViewModelFactory() {
        // Declares arity 2, matching environment and scope.
        super(2);
    }
}
