package app.again.android.viewmodels.profile;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

/**
 * Holds the environment and scope provider without subscribing to anything; the getters only
 * return them.
 */
public final class FillInMyProfileDialogViewModel extends FragmentViewModel {
    private final Environment environment;
    private final a_2 scopeProvider;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final a_2 getScopeProvider() {
        return this.scopeProvider;
    }

    public FillInMyProfileDialogViewModel(Environment environment, a_2 scopeProvider) {
        super();
        this.environment = environment;
        this.scopeProvider = scopeProvider;
    }
}
