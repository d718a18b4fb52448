/*
 * Turns UI event bus signals into streams that the main screen observes. The constructor makes
 * five subscriptions. Four filter the remote bottom navigation stream and push true into their own
 * subject, and one filters the badge stream and pushes whether the current user has rated today.
 * Each subscription is bound through AutoDispose to the given lifecycle scope, so it ends with
 * that scope. The output methods hand back the subjects themselves.
 */
package app.again.android.viewmodels;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.predicates.EventUIPredicate;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

public class MainViewModel extends ActivityViewModel implements MainViewModelOutputs {

    /**
     * PublishSubjects replay nothing, so a subscriber only sees events emitted after it
     * subscribes.
     */
    private final PublishSubject<Boolean> mShowRateProfiles = PublishSubject.create();
    private final PublishSubject<Boolean> mShowConnections = PublishSubject.create();
    private final PublishSubject<Boolean> mShowUserDescription = PublishSubject.create();
    private final PublishSubject<Boolean> mShowProfile = PublishSubject.create();
    /**
     * Unlike the other four, this carries a real value, the user's rated-today flag, which may be
     * false.
     */
    private final PublishSubject<Boolean> mUpdateRatingNotification = PublishSubject.create();

    /**
     * Lets callers reach the outputs through the interface type only.
     */
    public final MainViewModelOutputs outputs = this;
    private final BillingType mBilling;
    private final RxEventUIBus mRxEventUIBus;
    private final CurrentUserType mCurrentUser;

    public MainViewModel(final Environment environment, final AndroidLifecycleScopeProvider scopeProvider) {
        mBilling = environment.getBilling();

        mRxEventUIBus = environment.getRxEventUIBus();
        mCurrentUser = environment.getCurrentUser();

        // Each filter subscribes to the bus separately, so one event that passes several
        // predicates fires each matching subject.
        mRxEventUIBus.remoteBottomNav().toObservable()
                .filter((Predicate<RemoteBottomNavUIEvent>) EventUIPredicate::isShowRateProfiles).as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(event -> mShowRateProfiles.onNext(true));

        mRxEventUIBus.remoteBottomNav().toObservable()
                .filter((Predicate<RemoteBottomNavUIEvent>) EventUIPredicate::isShowConnections).as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(event -> mShowConnections.onNext(true));

        mRxEventUIBus.remoteBottomNav().toObservable()
                .filter((Predicate<RemoteBottomNavUIEvent>) EventUIPredicate::isShowUserDescription).as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(event -> mShowUserDescription.onNext(true));

        mRxEventUIBus.remoteBottomNav().toObservable()
                .filter((Predicate<RemoteBottomNavUIEvent>) EventUIPredicate::isShowProfile).as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(event -> mShowProfile.onNext(true));

        // The map reads the current user at event time, so the flag reflects the state when the
        // badge event arrives, not when the view model was built.
        mRxEventUIBus.updateNotificationBadge().toObservable()
                .filter((Predicate<UpdateNotificationBadgeUIEvent>) EventUIPredicate::isUpdateRatingNotificationBadge)
                .map(event -> mCurrentUser.getUser().getHasRatedToday())
                .as(AutoDispose.autoDisposable(scopeProvider)).subscribe(mUpdateRatingNotification::onNext);
    }

    /**
     * Returned as Observable, so callers can subscribe, but the declared type offers no onNext.
     */
    @Override
    public io.reactivex.Observable<Boolean> showRateProfiles() {
        return mShowRateProfiles;
    }

    @Override
    public io.reactivex.Observable<Boolean> showConnections() {
        return mShowConnections;
    }

    @Override
    public io.reactivex.Observable<Boolean> showUserDescription() {
        return mShowUserDescription;
    }

    @Override
    public io.reactivex.Observable<Boolean> showProfile() {
        return mShowProfile;
    }

    @Override
    public io.reactivex.Observable<Boolean> updateRatingNotification() {
        return mUpdateRatingNotification;
    }
}
