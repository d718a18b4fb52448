package app.again.android.viewmodels.misc.outputs;

import app.again.android.viewmodels.misc.datas.HowToUseCrownsExtras;
import app.again.android.viewmodels.misc.datas.HowToUseCrownsLikeMessageExtras;

import io.reactivex.j;

/**
 * Outputs the crowns tutorial screen observes; each stream drives one step of the tutorial UI.
 */
public interface HowToUseCrownViewModelOutputs {

    abstract j<HowToUseCrownsExtras> displayChatRequestTutorial();

    abstract j<Boolean> displaySendChatRequestTutorial();

    abstract j<Boolean> cancel();

    j<HowToUseCrownsLikeMessageExtras> displayLikeMessageWithExtras();
}
