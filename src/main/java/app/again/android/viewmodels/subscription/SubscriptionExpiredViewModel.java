/*
 * Drives the screen shown when a subscription has expired. The view's clicks arrive through the
 * input methods, are wired into RxJava streams in the constructor, and leave through output
 * observables that the view subscribes to. A renew click calls the API to delete the pay wall
 * state and republishes each result on nextPayWallState, while a settings click is relayed
 * straight to goToSettings. Both subscriptions are bound to the given lifecycle scope, so they
 * stop when that scope ends.
 */
package app.again.android.viewmodels.subscription;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;
import app.again.android.libs.PayWallData;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.viewmodels.subscription.errors.SubscriptionExpiredViewModelErrors;
import app.again.android.viewmodels.subscription.inputs.SubscriptionExpiredViewModelInputs;
import app.again.android.viewmodels.subscription.outputs.SubscriptionExpiredViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public final class SubscriptionExpiredViewModel extends ActivityViewModel implements
        SubscriptionExpiredViewModelErrors,
        SubscriptionExpiredViewModelInputs,
        SubscriptionExpiredViewModelOutputs {

    /**
     * Input subjects, fed only by the two click methods.
     */
    private final PublishSubject<Irrelevant> mRenewSubscriptionClick = PublishSubject.create();
    private final PublishSubject<Irrelevant> mGoToSettingsClicked = PublishSubject.create();
    /**
     * Output subjects; a PublishSubject keeps no history, so values emitted before the view
     * subscribes are lost.
     */
    private final PublishSubject<PayWallData> mNextPayWallState = PublishSubject.create();
    private final PublishSubject<Irrelevant> mGoToSettings = PublishSubject.create();

    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;

    /**
     * The view model fills all three roles itself; these fields only narrow the type the getters
     * return.
     */
    private final SubscriptionExpiredViewModelInputs inputs = this;
    private final SubscriptionExpiredViewModelOutputs outputs = this;
    private final SubscriptionExpiredViewModelErrors errors = this;

    public final SubscriptionExpiredViewModelInputs getInputs() {
        return inputs;
    }

    public final SubscriptionExpiredViewModelOutputs getOutputs() {
        return outputs;
    }

    public final SubscriptionExpiredViewModelErrors getErrors() {
        return errors;
    }

    public SubscriptionExpiredViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
        super();

        mApiOnce = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();

        // Tracked once each time a view model is constructed, before any click.
        mAnalytics.track(Events.PAYWALL_SCREEN_SUB_EXPIRED);

        // Each renew click deletes the pay wall state and tracks every resulting state.
        final Observable<PayWallData> renewFlow = mRenewSubscriptionClick
                .switchMap(irrelevant -> deletePayWallState())
                .doOnNext(data -> mAnalytics.track(Events.PAYWALL_TRACK_RENEW));

        // AndroidLifecycleScopeProvider is a LifecycleScopeProvider, so this cast only changes the
        // static type for AutoDispose.
        final LifecycleScopeProvider scope = (LifecycleScopeProvider) scopeProvider;

        // The subscription starts here, at construction. Because of switchMap, a newer click drops
        // a pending delete, so only the latest click's results reach mNextPayWallState.
        renewFlow.as(AutoDispose.autoDisposable(scope)).subscribe(new SubscriptionExpiredViewModel$sam$io_reactivex_functions_Consumer$0(
                new SubscriptionExpiredViewModel$3(mNextPayWallState)));

        mGoToSettingsClicked.as(AutoDispose.autoDisposable(scope)).subscribe(new SubscriptionExpiredViewModel$sam$io_reactivex_functions_Consumer$0(
                new SubscriptionExpiredViewModel$4(mGoToSettings)));
    }

    @Override
    public final void onRenewSubscriptionClick() {
        // Irrelevant.INSTANCE carries no data; only the click event matters.
        mRenewSubscriptionClick.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final Observable<PayWallData> nextPayWallState() {
        return mNextPayWallState;
    }

    /**
     * Both transformers run on the API result before it joins the renew flow. An error that
     * reached switchMap would end that flow, and later clicks would then do nothing.
     */
    private Observable<PayWallData> deletePayWallState() {
        return mApiOnce.deletePayWallState()
                .compose(Transformers.neverApiError())
                .compose(Transformers.neverError());
    }

    @Override
    public final void onGoToSettingsClick() {
        mGoToSettingsClicked.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final Observable<Irrelevant> goToSettings() {
        return mGoToSettings;
    }
}
