/*
 * A fragment view model that stores the environment and lifecycle scope provider it was built with
 * and exposes them through final getters, without wiring any streams of its own.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public final class FillInMyProfileDialogViewModel extends FragmentViewModel {
    private final Environment environment;
    private final AndroidLifecycleScopeProvider scopeProvider;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    /**
     * Calls the FragmentViewModel constructor first, then keeps both arguments exactly as given.
     */
    public FillInMyProfileDialogViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
        super();
        this.environment = environment;
        this.scopeProvider = scopeProvider;
    }
}
