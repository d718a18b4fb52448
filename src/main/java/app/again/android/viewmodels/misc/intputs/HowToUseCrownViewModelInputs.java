/*
 * This is the input contract for the HowToUseCrown view model. It extends
 * HowToUseCrownsFragment.HowToUseCrownsInterface, so implementers must provide those methods as
 * well.
 */
package app.again.android.viewmodels.misc.intputs;

import app.again.android.ui.fragments.misc.HowToUseCrownsFragment;

public interface HowToUseCrownViewModelInputs extends HowToUseCrownsFragment.HowToUseCrownsInterface {

    void fetchInterestedIn();

    void shouldDisplayLikeMessageWithExtras();

    void shouldDisplayChatRequestTutorial();
}
