package app.again.android.viewmodels.match;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.b.h;

/**
 * Keeps its Environment and scope provider only so callers can read them back; it sets up no
 * streams of its own.
 */
public final class GetAnotherMatchNowTutoDialogViewModel extends FragmentViewModel {
    private final Environment environment;
    private final a_2 scopeProvider;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final a_2 getScopeProvider() {
        return this.scopeProvider;
    }

    /**
     * Both arguments are checked with h.b before being stored, so neither field is ever left unset
     * by this constructor.
     */
    public GetAnotherMatchNowTutoDialogViewModel(Environment environment, a_2 scopeProvider) {
        super();
        h.b(environment, "environment");
        h.b(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
    }
}
