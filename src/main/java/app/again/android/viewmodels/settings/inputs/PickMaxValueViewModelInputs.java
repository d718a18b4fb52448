package app.again.android.viewmodels.settings.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Calls from the pick max value view; seek bar changes arrive through the inherited listener.
 */
public interface PickMaxValueViewModelInputs extends ToolbarView.BackDelegate, DiscreteSeekBar.OnProgressChangeListener {

    /**
     * @param subTitle text entry from intent
     */
    void initMetrics(final String title, final String subTitle);

    /**
     * @param max entry from intent to set the max value of the discrete seekbar
     */
    void initMax(final int max);

}
