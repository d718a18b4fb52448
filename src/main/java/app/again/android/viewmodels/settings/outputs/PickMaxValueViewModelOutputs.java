package app.again.android.viewmodels.settings.outputs;

import io.reactivex.j;

/**
 * Streams the pick max value view subscribes to.
 */
public interface PickMaxValueViewModelOutputs {

    /**
     * @return call for back navigation
     */
    j<Boolean> back();

    /**
     * @return max matches message
     */
    j<String> maxMatches();

    /**
     * @return the seekBar current value
     */
    j<String> value();
}
