/*
 * Supplies the factory that builds a RateTheAppDialogViewModel from an environment and a lifecycle
 * scope provider, as one shared INSTANCE that holds no state. The fragment passes it to
 * attachViewModel. invoke rejects a null argument with an exception before it constructs the view
 * model.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.misc.RateTheAppDialogViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RateTheAppDialogFragment$onCreateView$1 extends Lambda<RateTheAppDialogViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, RateTheAppDialogViewModel> {
  public static final RateTheAppDialogFragment$onCreateView$1 INSTANCE = new
      RateTheAppDialogFragment$onCreateView$1();

  @Override
  public final RateTheAppDialogViewModel invoke(Environment environment,
                                                AndroidLifecycleScopeProvider scope) {
    Intrinsics.checkParameterIsNotNull(environment, "environment");
    Intrinsics.checkParameterIsNotNull(scope, "scope");
    return new RateTheAppDialogViewModel(environment, scope);
  }

  RateTheAppDialogFragment$onCreateView$1() {
    // The 2 passed to the parent is the function's arity, matching the two parameters of invoke.
    super(2);
  }
}
