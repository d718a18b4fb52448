/*
 * Provides the factory that attachViewModel calls to build an UnlockFeatureDialogViewModel from an
 * Environment and a lifecycle scope provider. The lambda captures no state, so onCreateView reuses
 * the single INSTANCE on every call.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.misc.UnlockFeatureDialogViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UnlockFeatureDialogFragment$onCreateView$1 extends Lambda<UnlockFeatureDialogViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, UnlockFeatureDialogViewModel> {
    public static final UnlockFeatureDialogFragment$onCreateView$1 INSTANCE = new UnlockFeatureDialogFragment$onCreateView$1();

    UnlockFeatureDialogFragment$onCreateView$1() {
        // The 2 passed to Lambda is its arity, which matches the two arguments of invoke.
        super(2);
    }

    public final UnlockFeatureDialogViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
        return new UnlockFeatureDialogViewModel(environment, scope);
    }
}
