/*
 * Supplies the factory that builds a RateTheAppRocketDialogViewModel from an environment and a
 * lifecycle scope provider, as one shared INSTANCE that holds no state. The rocket dialog fragment
 * passes it to attachViewModel. invoke throws on a null environment or scope before it constructs
 * the view model.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.misc.RateTheAppRocketDialogViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RateTheAppRocketDialogFragment$onCreateView$1 extends Lambda<RateTheAppRocketDialogViewModel>
    implements Function2<Environment, AndroidLifecycleScopeProvider, RateTheAppRocketDialogViewModel> {
  public static final RateTheAppRocketDialogFragment$onCreateView$1 INSTANCE = new
      RateTheAppRocketDialogFragment$onCreateView$1();

  @Override
  public final RateTheAppRocketDialogViewModel invoke(Environment environment,
                                                AndroidLifecycleScopeProvider scope) {
    Intrinsics.checkParameterIsNotNull(environment, "environment");
    Intrinsics.checkParameterIsNotNull(scope, "scope");
    return new RateTheAppRocketDialogViewModel(environment, scope);
  }

  RateTheAppRocketDialogFragment$onCreateView$1() {
    // The 2 is the function's arity, one for each parameter of invoke.
    super(2);
  }
}
