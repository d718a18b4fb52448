/*
 * Turns four input calls into output streams for a view. Three triggers each read the current user
 * from the environment at the moment they fire. They reduce it to a boolean through a gender or
 * sexuality predicate and publish that boolean either as it is or wrapped in an extras object; the
 * like-message extras also carry app-config feature flags. The button click is exposed unchanged
 * as cancel. Every subject is a PublishSubject with no replay, so a view must subscribe to an
 * output before calling the matching input, or it misses the value.
 */
package app.again.android.viewmodels.misc;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.predicates.SexualityPredicate;
import app.again.android.models.UserMe;
import app.again.android.viewmodels.misc.datas.HowToUseCrownsExtras;
import app.again.android.viewmodels.misc.datas.HowToUseCrownsLikeMessageExtras;
import app.again.android.viewmodels.misc.errors.HowToUseCrownViewModelErrors;
import app.again.android.viewmodels.misc.intputs.HowToUseCrownViewModelInputs;
import app.again.android.viewmodels.misc.outputs.HowToUseCrownViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class HowToUseCrownViewModel extends ActivityViewModel implements HowToUseCrownViewModelErrors, HowToUseCrownViewModelInputs, HowToUseCrownViewModelOutputs {
    /**
     * Input subjects carry only a trigger: each input method pushes true, and the chains below
     * ignore that value and read the current user instead.
     */
    private final PublishSubject<Boolean> mShouldDisplayChatRequestTutorial = PublishSubject.create();
    private final PublishSubject<Boolean> mDisplaySendChatRequestTutorial = PublishSubject.create();
    private final PublishSubject<Boolean> mButtonClick = PublishSubject.create();
    private final PublishSubject<Boolean> mFetchInterestedIn = PublishSubject.create();
    private final PublishSubject<HowToUseCrownsExtras> mDisplayChatRequestTutorial = PublishSubject.create();
    private final PublishSubject<Boolean> mShouldDisplayLikeMessageWithExtras = PublishSubject.create();
    private final PublishSubject<HowToUseCrownsLikeMessageExtras> mDisplayLikeMessageWithExtras = PublishSubject.create();
    /**
     * All three facades are this same object typed by interface, so callers can hold just the
     * inputs, outputs or errors view of it.
     */
    public final HowToUseCrownViewModelInputs inputs = this;
    public final HowToUseCrownViewModelOutputs outputs = this;
    public final HowToUseCrownViewModelErrors errors = this;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final Observable<Boolean> mCancel;

    public HowToUseCrownViewModel(Environment environment, AndroidLifecycleScopeProvider provider) {
        mAnalytics = environment.getAnalytics();
        mCurrentUser = environment.getCurrentUser();
        mCurrentAppConfig = environment.getCurrentAppConfig();

        // Tracked once per instance, when the view model is built, not once per trigger.
        mAnalytics.track(Events.SETTINGS_SCREEN_HOW_TO_USE_CROWNS);

        // cancel is the click subject itself with no subscription made here, so it is not bound to
        // the scope provider and emits on every onButtonClick.
        mCancel = mButtonClick;

        HowToUseCrownViewModel model = this;
        // Chain: trigger, then current user, then the GenderPredicate result, then
        // mDisplaySendChatRequestTutorial. AutoDispose ends the subscription when the scope ends,
        // after which triggers reach nothing. If getUser returned null, map would signal an error
        // and this chain would stop for good.
        model.mShouldDisplayChatRequestTutorial.map(__ -> {
            return model.mCurrentUser.getUser();
        }).map((Function<UserMe, Boolean>) GenderPredicate::isAMan).as(AutoDispose.autoDisposable(provider))
                .subscribe(model.mDisplaySendChatRequestTutorial::onNext);

        model.mFetchInterestedIn.map(__ -> {
            return model.mCurrentUser.getUser();
        }).map(SexualityPredicate::isInterestedInWomen).map(model::buildHowToUseCrownsExtras)
                .as(AutoDispose.autoDisposable(provider)).subscribe(model.mDisplayChatRequestTutorial::onNext);

        // Same shape as the chain above, but the extras are built at emission time and also read
        // two message-extra feature flags from the current app config.
        model.mShouldDisplayLikeMessageWithExtras.map(__ -> {
            return model.mCurrentUser.getUser();
        }).map(SexualityPredicate::isInterestedInWomen).map(model::buildHowToUseCrownsLikeMessageExtras)
                .as(AutoDispose.autoDisposable(provider)).subscribe(model.mDisplayLikeMessageWithExtras::onNext);
    }

    public void shouldDisplayChatRequestTutorial() {
        mShouldDisplayChatRequestTutorial.onNext(true);
    }

    public void shouldDisplayLikeMessageWithExtras() {
        mShouldDisplayLikeMessageWithExtras.onNext(true);
    }

    public void fetchInterestedIn() {
        mFetchInterestedIn.onNext(true);
    }

    public void onButtonClick() {
        mButtonClick.onNext(true);
    }

    public Observable<Boolean> displaySendChatRequestTutorial() {
        return mDisplaySendChatRequestTutorial;
    }

    public Observable<Boolean> cancel() {
        return mCancel;
    }

    public Observable<HowToUseCrownsExtras> displayChatRequestTutorial() {
        return mDisplayChatRequestTutorial;
    }

    public Observable<HowToUseCrownsLikeMessageExtras> displayLikeMessageWithExtras() {
        return mDisplayLikeMessageWithExtras;
    }

    /**
     * Reads the app config on every call, so a flag change between triggers shows up in the next
     * emission. For example, message extra enabled, charm disabled and interested in women give
     * (true, false, true).
     */
    private HowToUseCrownsLikeMessageExtras buildHowToUseCrownsLikeMessageExtras(boolean isInterestedInWomen) {
        return new HowToUseCrownsLikeMessageExtras(
                mCurrentAppConfig.features().getFeatureMessageExtra().isEnable(),
                mCurrentAppConfig.features().getFeatureMessageExtra().isCharmEnable(),
                isInterestedInWomen
        );
    }

    private HowToUseCrownsExtras buildHowToUseCrownsExtras(boolean isInterestedInWomen) {
        return new HowToUseCrownsExtras(
                isInterestedInWomen
        );
    }
}
