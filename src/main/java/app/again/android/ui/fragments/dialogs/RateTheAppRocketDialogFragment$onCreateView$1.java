package app.again.android.ui.fragments.dialogs;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.misc.RateTheAppRocketDialogViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.h;
import kotlin.c.b.i;

/**
 * Factory for RateTheAppRocketDialogViewModel, shared as one stateless instance and handed to
 * attachViewModel.
 */
final class RateTheAppRocketDialogFragment$onCreateView$1 extends i
    implements c<Environment, a_2, RateTheAppRocketDialogViewModel> {
  public static final RateTheAppRocketDialogFragment$onCreateView$1 INSTANCE = new
      RateTheAppRocketDialogFragment$onCreateView$1();

  @Override
  public final RateTheAppRocketDialogViewModel invoke(Environment environment,
                                                a_2 scope) {
    // Rejects a null environment or scope here, before the view model is built.
    h.b(environment, "environment");
    h.b(scope, "scope");
    return new RateTheAppRocketDialogViewModel(environment, scope);
  }

  RateTheAppRocketDialogFragment$onCreateView$1() {
    // Declares arity two, matching invoke's two parameters.
    super(2);
  }
}
