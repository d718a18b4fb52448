package app.again.android.viewmodels;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.predicates.EventUIPredicate;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;

import io.reactivex.c.j;
import io.reactivex.h.b_2;

/**
 * Turns remote bottom-navigation and badge events from the UI bus into view outputs.
 */
public class MainViewModel extends ActivityViewModel implements MainViewModelOutputs {

    /**
     * Subjects that push navigation requests to the view; each one emits true when its event
     * arrives.
     */
    private final b_2<Boolean> mShowRateProfiles = b_2.c();
    private final b_2<Boolean> mShowConnections = b_2.c();
    private final b_2<Boolean> mShowUserDescription = b_2.c();
    private final b_2<Boolean> mShowProfile = b_2.c();
    private final b_2<Boolean> mUpdateRatingNotification = b_2.c();

    public final MainViewModelOutputs outputs = this;
    private final BillingType mBilling;
    private final RxEventUIBus mRxEventUIBus;
    private final CurrentUserType mCurrentUser;

    public MainViewModel(final Environment environment, final a_2 scopeProvider) {
        mBilling = environment.getBilling();

        mRxEventUIBus = environment.getRxEventUIBus();
        mCurrentUser = environment.getCurrentUser();

        // Each subscription filters one event kind and is disposed through the scope provider, so
        // events stop reaching the view once its scope ends.
        mRxEventUIBus.remoteBottomNav().toObservable()
                .a((j<RemoteBottomNavUIEvent>) EventUIPredicate::isShowRateProfiles).a(c.a(scopeProvider))
                .a(event -> mShowRateProfiles.onNext(true));

        mRxEventUIBus.remoteBottomNav().toObservable()
                .a((j<RemoteBottomNavUIEvent>) EventUIPredicate::isShowConnections).a(c.a(scopeProvider))
                .a(event -> mShowConnections.onNext(true));

        mRxEventUIBus.remoteBottomNav().toObservable()
                .a((j<RemoteBottomNavUIEvent>) EventUIPredicate::isShowUserDescription).a(c.a(scopeProvider))
                .a(event -> mShowUserDescription.onNext(true));

        mRxEventUIBus.remoteBottomNav().toObservable()
                .a((j<RemoteBottomNavUIEvent>) EventUIPredicate::isShowProfile).a(c.a(scopeProvider))
                .a(event -> mShowProfile.onNext(true));

        mRxEventUIBus.updateNotificationBadge().toObservable()
                .a((j<UpdateNotificationBadgeUIEvent>) EventUIPredicate::isUpdateRatingNotificationBadge)
                .b(event -> mCurrentUser.getUser().getHasRatedToday())
                .a(c.a(scopeProvider)).a(mUpdateRatingNotification::onNext);
    }

    @Override
    public io.reactivex.j<Boolean> showRateProfiles() {
        return mShowRateProfiles;
    }

    @Override
    public io.reactivex.j<Boolean> showConnections() {
        return mShowConnections;
    }

    @Override
    public io.reactivex.j<Boolean> showUserDescription() {
        return mShowUserDescription;
    }

    @Override
    public io.reactivex.j<Boolean> showProfile() {
        return mShowProfile;
    }

    @Override
    public io.reactivex.j<Boolean> updateRatingNotification() {
        return mUpdateRatingNotification;
    }
}
