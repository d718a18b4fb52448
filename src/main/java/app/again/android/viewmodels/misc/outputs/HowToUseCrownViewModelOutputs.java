/*
 * Declares four Observable outputs that a crown tutorial view subscribes to: two carry extras
 * objects for the tutorials and the like message, two carry Boolean signals.
 */
package app.again.android.viewmodels.misc.outputs;

import app.again.android.viewmodels.misc.datas.HowToUseCrownsExtras;
import app.again.android.viewmodels.misc.datas.HowToUseCrownsLikeMessageExtras;

import io.reactivex.Observable;

public interface HowToUseCrownViewModelOutputs {

    abstract Observable<HowToUseCrownsExtras> displayChatRequestTutorial();

    abstract Observable<Boolean> displaySendChatRequestTutorial();

    abstract Observable<Boolean> cancel();

    Observable<HowToUseCrownsLikeMessageExtras> displayLikeMessageWithExtras();
}
