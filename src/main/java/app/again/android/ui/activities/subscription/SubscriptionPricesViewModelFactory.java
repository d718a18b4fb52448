package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionPricesViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.h;
import kotlin.c.b.i;

/**
 * Builds the screen's view model from the environment and the lifecycle scope; a single shared
 * INSTANCE is passed to attachViewModel.
 */
final class SubscriptionPricesViewModelFactory extends i implements c<Environment, a_2, SubscriptionPricesViewModel> {
    public static final SubscriptionPricesViewModelFactory INSTANCE = new SubscriptionPricesViewModelFactory();

    SubscriptionPricesViewModelFactory() {
        super(2);
    }

    @Override
    public final SubscriptionPricesViewModel invoke(Environment environment, a_2 scope) {
        // Both arguments are required; null fails here, before the view model is constructed.
        h.b(environment, "environment");
        h.b(scope, "scope");
        return new SubscriptionPricesViewModel(environment, scope);
    }
}
