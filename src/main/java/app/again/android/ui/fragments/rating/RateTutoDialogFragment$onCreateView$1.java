/*
 * Builds a RateTutoDialogViewModel from an environment and a lifecycle scope provider. Because the
 * function keeps no state, one shared INSTANCE serves as the factory the dialog passes when
 * attaching its view model.
 */
package app.again.android.ui.fragments.rating;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.misc.RateTutoDialogViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RateTutoDialogFragment$onCreateView$1 extends Lambda<RateTutoDialogViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, RateTutoDialogViewModel> {

 public static final RateTutoDialogFragment$onCreateView$1 INSTANCE = new RateTutoDialogFragment$onCreateView$1();

 RateTutoDialogFragment$onCreateView$1() {
  // The 2 is the function's arity, matching the two invoke parameters.
  super(2);
 }

 @Override
 public final RateTutoDialogViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
  return new RateTutoDialogViewModel(environment, scope);
 }

}
