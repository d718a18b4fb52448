package app.again.android.ui.fragments.dialogs;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.misc.RateTheAppDialogViewModel;

import com.uber.autodispose.android.lifecycle.a_2;

import kotlin.c.a.c;
import kotlin.c.b.h;
import kotlin.c.b.i;

/**
 * Factory that builds RateTheAppDialogViewModel from the environment and lifecycle scope; one
 * shared stateless instance is enough.
 */
final class RateTheAppDialogFragment$onCreateView$1 extends i implements c<Environment, a_2, RateTheAppDialogViewModel> {
  public static final RateTheAppDialogFragment$onCreateView$1 INSTANCE = new
      RateTheAppDialogFragment$onCreateView$1();

  @Override
  public final RateTheAppDialogViewModel invoke(Environment environment,
                                                a_2 scope) {
    // Both arguments must be non-null; a null one fails here instead of inside the view model.
    h.b(environment, "environment");
    h.b(scope, "scope");
    return new RateTheAppDialogViewModel(environment, scope);
  }

  RateTheAppDialogFragment$onCreateView$1() {
    // Two is the arity of this two-argument function.
    super(2);
  }
}
