package app.again.android.viewmodels.settings.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;

/**
 * Calls from the update mail view; the toolbar option delegate receives the save action.
 */
public interface UpdateMailViewModelInputs extends ToolbarView.BackDelegate, ToolbarView.OptionDelegate {

    /**
     * call when retrieve the current User's email
     */
    void getCurrentEmail();

    /**
     * call when email is modified
     */
    void email(final String email);
}
