/*
 * Holds the Environment and lifecycle scope provider for a fragment view model and hands them out
 * through getters. It defines no inputs, outputs or streams of its own.
 */
package app.again.android.viewmodels.match;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GetAnotherMatchNowTutoDialogViewModel extends FragmentViewModel {
    private final Environment environment;
    private final AndroidLifecycleScopeProvider scopeProvider;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    public GetAnotherMatchNowTutoDialogViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
        super();
        // Kotlin's parameter checks throw at once on a null argument, so both fields are non-null
        // for the whole life of the object.
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
    }
}
