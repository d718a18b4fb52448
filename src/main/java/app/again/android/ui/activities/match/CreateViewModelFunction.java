package app.again.android.ui.activities.match;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.match.GetAnotherMatchNowViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.h;
import kotlin.c.b.i;

/**
 * Factory given to attachViewModel that builds the view model from the environment and lifecycle
 * scope; both arguments must be non-null.
 */
final class CreateViewModelFunction extends i implements c<Environment, a_2, GetAnotherMatchNowViewModel>
{
    public final static CreateViewModelFunction INSTANCE;
    
    CreateViewModelFunction() {
        super(2);
    }
    
    @Override
    public final GetAnotherMatchNowViewModel invoke(final Environment environment, final a_2 scope) {
        h.b(environment, "environment");
        h.b(scope, "scope");
        return new GetAnotherMatchNowViewModel(environment, scope);
    }
    
    static {
        INSTANCE = new CreateViewModelFunction();
    }
}
