/*
 * Singleton two-argument function that builds a GetAnotherMatchNowViewModel from an Environment
 * and a lifecycle scope provider; the activity passes INSTANCE to attachViewModel as its
 * view-model factory.
 */
package app.again.android.ui.activities.match;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.match.GetAnotherMatchNowViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreateViewModelFunction extends Lambda<GetAnotherMatchNowViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, GetAnotherMatchNowViewModel>
{
    public final static CreateViewModelFunction INSTANCE;
    
    CreateViewModelFunction() {
        // Arity 2 matches the two parameters that invoke takes.
        super(2);
    }
    
    @Override
    public final GetAnotherMatchNowViewModel invoke(final Environment environment, final AndroidLifecycleScopeProvider scope) {
        // Both arguments are checked before construction, so a null throws before any view model
        // exists.
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        return new GetAnotherMatchNowViewModel(environment, scope);
    }
    
    static {
        INSTANCE = new CreateViewModelFunction();
    }
}
