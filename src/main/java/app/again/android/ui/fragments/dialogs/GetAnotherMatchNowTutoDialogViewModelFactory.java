/*
 * Supplies the tutorial dialog's view model as a two-argument function held in a singleton. The
 * fragment passes INSTANCE to attachViewModel, and invoke builds the view model from an
 * Environment and a lifecycle scope provider.
 */
package app.again.android.ui.fragments.dialogs;

import app.again.android.libs.Environment;
import app.again.android.viewmodels.match.GetAnotherMatchNowTutoDialogViewModel;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class GetAnotherMatchNowTutoDialogViewModelFactory
 extends Lambda<GetAnotherMatchNowTutoDialogViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, GetAnotherMatchNowTutoDialogViewModel> {
 public static final GetAnotherMatchNowTutoDialogViewModelFactory INSTANCE;

 static {
  final GetAnotherMatchNowTutoDialogViewModelFactory instance = new GetAnotherMatchNowTutoDialogViewModelFactory();
  INSTANCE = instance;
 }

 GetAnotherMatchNowTutoDialogViewModelFactory() {
  // The 2 is the function's arity, matching the two parameters of invoke.
  super(2);
 }

 @Override
 public final GetAnotherMatchNowTutoDialogViewModel invoke(final Environment environment,
                                                     final AndroidLifecycleScopeProvider provider) {
  // Each call creates a fresh view model; the factory holds no state of its own.
  return new GetAnotherMatchNowTutoDialogViewModel(environment, provider);
 }
}
