package app.again.android.viewmodels.settings.outputs;

import io.reactivex.Observable;

/**
 * Streams the pick max value view subscribes to.
 */
public interface PickMaxValueViewModelOutputs {

    /**
     * @return call for back navigation
     */
    Observable<Boolean> back();

    /**
     * @return max matches message
     */
    Observable<String> maxMatches();

    /**
     * @return the seekBar current value
     */
    Observable<String> value();
}
