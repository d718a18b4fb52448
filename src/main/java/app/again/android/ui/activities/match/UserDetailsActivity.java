/*
 * Shows one user's profile. The user id and distance are read from the intent extras. A copy
 * cached in the local database is shown at once, then fresh details are requested from the network
 * and drawn over it on success. The loading dialog appears only when no cached copy was found, and
 * it is dismissed when the network response arrives.
 */
package app.again.android.ui.activities.match;

import android.os.Bundle;

import app.again.android.R;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.match.User;
import app.again.android.models.user.UserDetails;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceMatchRelativeLayout;
import app.again.android.viewmodels.match.UserDetailsViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import kotlin.Pair;

public class UserDetailsActivity extends MotherActivity<UserDetailsViewModel> implements ToolbarView.BackDelegate {

    @Inject
    protected OnceDBType mOnceDB;
    @Inject
    protected RxEventUIBus mRxEventUIBus;

    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    @BindView(R.id.mOnceUserRelativeLayout)
    protected OnceMatchRelativeLayout mOnceUserRelativeLayout;

    private String mUserId;
    protected User mUser;
    /**
     * The distance passed to the profile layout; it stays 0 when the intent has no extras or lacks
     * the key.
     */
    private int mDistance;

    @Override
    public void onCreate(final Bundle bundle) {
        attachViewModel(UserDetailsViewModel::new, bundle);
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_user_details);
        ButterKnife.bind(this);
        mToolbarView.setBackDelegate(this);
        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        // Injection runs before refreshMatchFromDb, which needs mOnceDB.
        component().inject(this);

        environment().getAnalytics().track(Events.RATING_SCREEN_USER_DETAILS);
        // Without extras the id stays null, so the database lookup is skipped, while the network
        // request is still sent with that id.
        mUserId = null;
        if (getIntent().getExtras() != null) {
            mUserId = getIntent().getExtras().getString("KEY_USER_ID");
            mDistance = getIntent().getExtras().getInt("KEY_DISTANCE",0);
        }
        refreshMatchFromDb();
        // The loading dialog is shown only when no cached user could be drawn.
        if (mUser == null) {
            showLoadingDialog();
        }
        OnceNetwork.getInstance().userDetails(mUserId);
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    /**
     * Looks up the user by id in the local database and draws it if found. mUser is left null when
     * the id is null or the lookup finds nothing.
     */
    private void refreshMatchFromDb() {
        if (mUserId != null) {
            mUser = mOnceDB.getUserById(mUserId);
            // The cached user is shown as soon as it is found.
            if (mUser != null) {
                displayUser(mUser);
            }
        }
    }

    private void displayUser(final User user) {
        // Stores the user so later reads of mUser see the latest copy, whether it came from the
        // database or the network.
        mUser = user;

        mToolbarView.setTitle(mUser.getFirstName());

        // The profile layout draws the user together with the intent distance and the app
        // environment.
        mOnceUserRelativeLayout.bind(mUser, mDistance, environment());
    }

    @Override
    public void onBackClicked() {
        back();
    }

    public void onEventMainThread(final OnceNetwork.UserDetailsEvent event) {
        if (event.isSuccessfull()) {
            UserDetails userDetails = event.getResponse().getResult();
            // A successful response replaces the cached view with the server copy.
            displayUser(userDetails.getUser());
        } else {
            ToastUtils.showToastShort(this, event.getMessage());
        }
        // Dismissed after both success and failure, including when no dialog was shown because a
        // cached user existed.
        dismissLoadingDialog();
    }
}
