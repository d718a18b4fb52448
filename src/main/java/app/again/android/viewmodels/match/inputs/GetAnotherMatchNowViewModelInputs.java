/*
 * Groups the calls a view makes into its view model: three no-argument triggers plus every
 * callback inherited from four delegate and listener interfaces belonging to the toolbar, an
 * adapter and two dialogs.
 */
package app.again.android.viewmodels.match.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.adapters.PickMatchAdapter;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;

public interface GetAnotherMatchNowViewModelInputs extends ToolbarView.BackDelegate, PickMatchAdapter.Delegate, MatchDialogFragment.MatchDialogFragmentListener, UnlockFeatureDialogFragment.Delegate {
    void couldDisplayExplainDialog();

    void fetchNext();

    void fetchUsers();
}
