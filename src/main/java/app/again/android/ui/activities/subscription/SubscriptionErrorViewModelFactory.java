package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.SubscriptionErrorViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.i;

/**
 * Builds the error view model from the environment and lifecycle scope; one shared instance serves
 * every activity.
 */
final class SubscriptionErrorViewModelFactory extends i implements c<Environment, a_2, SubscriptionErrorViewModel> {
    public static final SubscriptionErrorViewModelFactory INSTANCE = new SubscriptionErrorViewModelFactory();

    @Override
    public final SubscriptionErrorViewModel invoke(Environment environment, a_2 scope) {
        return new SubscriptionErrorViewModel(environment, scope);
    }

    SubscriptionErrorViewModelFactory() {
        // Passes 2 to the base class, matching invoke's two parameters.
        super(2);
    }
}
