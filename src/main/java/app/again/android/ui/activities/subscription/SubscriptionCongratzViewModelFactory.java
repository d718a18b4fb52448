package app.again.android.ui.activities.subscription;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.subscription.SubscriptionCongratzViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.i;

/**
 * Builds the congratulation view model from the environment and lifecycle scope; a single shared
 * instance is enough because it holds no state.
 */
final class SubscriptionCongratzViewModelFactory extends i
        implements c<Environment, a_2, SubscriptionCongratzViewModel> {
    public static final SubscriptionCongratzViewModelFactory INSTANCE = new SubscriptionCongratzViewModelFactory();

    @Override
    public final SubscriptionCongratzViewModel invoke(Environment environment, a_2 scope) {
        return new SubscriptionCongratzViewModel(
                environment, scope
        );
    }

    SubscriptionCongratzViewModelFactory() {
        // Passes 2 to the base class, matching the two arguments invoke takes.
        super(2);
    }
}
