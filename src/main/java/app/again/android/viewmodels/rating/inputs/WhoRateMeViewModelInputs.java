/*
 * Combines the toolbar back delegate and the who-rate-me fragment delegate into one input contract
 * that adds no members of its own.
 */
package app.again.android.viewmodels.rating.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.fragments.rating.WhoRateMeFragment;

public interface WhoRateMeViewModelInputs extends ToolbarView.BackDelegate, WhoRateMeFragment.Delegate {

}
