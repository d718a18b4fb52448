package app.again.android.viewmodels.settings.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.fragments.dialogs.AlertDialogFragment;

/**
 * Calls from the match settings view; alert dialog results arrive through the inherited delegate.
 */
public interface MatchSettingsViewModelInputs extends ToolbarView.BackDelegate, AlertDialogFragment.Delegate {

    /**
     * initiate the view
     */
    void shouldInitViews(final String enum_gender);

    /**
     * click age clicked
     */
    void ageClick();

    /**
     * click distance clicked
     */
    void distanceClick();

    /**
     * click ethnicity clicked
     */
    void ethnicityClick();

    /**
     * click religion clicked
     */
    void religionClick();
}
