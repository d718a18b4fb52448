/*
 * Hosts the match, connections, rating and profile fragments in one container and switches between
 * them by showing the chosen one and hiding the others when the bottom navigation reports a tab.
 * Besides taps, tabs are selected through setSelectedIndex from launch or new-intent extras, saved
 * state, view model outputs and event bus messages. It also keeps the toolbar current: a
 * next-match countdown that runs only between onResume and onPause, the crown count and the
 * matching quality. Badge colours for the connections and rating tabs live in two
 * NotificationStatus fields, recomputed after network and message events. On startup it may show
 * an update dialog, and the first unauthorized network error logs the user out.
 */
package app.again.android.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import app.again.android.R;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.animations.CollapseAnimation;
import app.again.android.libs.animations.ExpandAnimation;
import app.again.android.libs.payment.InAppExtras;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.bottomnavigation.BottomNavigationView;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.MatchesList;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.network.webservices.exceptions.UnauthorizedException;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.ui.fragments.match.ConnectionsFragment;
import app.again.android.ui.fragments.match.MatchFragment;
import app.again.android.ui.fragments.profile.ProfileFragment;
import app.again.android.ui.fragments.rating.RateProfilesFragment;
import app.again.android.viewmodels.MainViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainActivity extends MotherActivity<MainViewModel> implements BottomNavigationView.Delegate, ToolbarView.OptionDelegate, ToolbarView.OptionMenuItemDelegate {

    /**
     * Bundle keys that pair putFragment in onSaveInstanceState with getFragment in onCreate; a key
     * is written only for a fragment that was added, so a missing key makes onCreate build a fresh
     * instance.
     */
    private final static String MATCH_FRAGMENT_STATE = "MATCH_FRAGMENT_STATE";
    private final static String CONNECTIONS_FRAGMENT_STATE = "CONNECTIONS_FRAGMENT_STATE";
    private final static String RATING_FRAGMENT_STATE = "RATING_FRAGMENT_STATE";
    private final static String PROFILE_FRAGMENT_STATE = "PROFILE_FRAGMENT_STATE";
    /**
     * Index of the selected bottom tab at save time; when present, onCreate uses it instead of the
     * intent's tab flags.
     */
    private static final String BOTTOM_BAR_SELECTED_INDEX_STATE = "BOTTOM_BAR_SELECTED_INDEX_STATE";

    // UI
    @BindView(R.id.mMainToolbarView) protected ToolbarView mMainToolbarView;
    @BindView(R.id.mContainerFragmentFrameLayout) protected FrameLayout mContainerFragmentFrameLayout;
    @BindView(R.id.mBottomNavigationView) protected BottomNavigationView mBottomNavigationView;
    @BindString(R.string.com_once_strings_label_profile_description) protected String mProfileDescriptionLabel;
    @BindString(R.string.com_once_strings_title_profile_description) protected String mProfileDescriptionTitle;
    @BindView(R.id.mMainContainerRelativeLayout) protected RelativeLayout mMainContainerRelativeLayout;
    @BindView(R.id.mExpandActionTabBarButtonFrameLayout) protected FrameLayout mExpandActionTabBarButtonFrameLayout;
    @BindView(R.id.mActionTabBarLinearLayout) protected LinearLayout mActionTabBarLinearLayout;

    // widgets & vars
    private CountDownTimer mCountDownTimer;
    /**
     * Colour of the badge now on the connections tab, NONE meaning no badge; it is compared with
     * each newly computed colour so the drawable is replaced only when the colour changes.
     */
    private NotificationStatus mChatsNotificationStatus = NotificationStatus.NONE;
    /**
     * Same bookkeeping for the rating tab, which only ever moves between NONE and RED.
     */
    private NotificationStatus mRatingNotificationStatus = NotificationStatus.NONE;

    // fragments
    private MatchFragment mMatchFragment;
    private ConnectionsFragment mConnectionsFragment;
    private ProfileFragment mProfileFragment;
    private RateProfilesFragment mRateProfilesFragment;

    // data
    protected long mNextMatchInValue;
    @Inject protected CurrentUserType mCurrentUser;
    @Inject protected RxEventUIBus mRxEventUIBus;
    @Inject protected PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;
    @Inject protected Router mRouter;
    @Inject protected SharedPrefsUtils mSharedPrefsUtils;
    @Inject protected Analytics mAnalytics;
    /**
     * Set when the first UnauthorizedException is handled, so further failing requests reaching
     * this instance do not log out and open the login screen again.
     */
    private boolean mIsUnauthorizedHandled = false;

    /**
     * Order matters here: views are bound after setContentView so the bound fields exist, and
     * injection happens before mAnalytics and mSharedPrefsUtils are used further down.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        attachViewModel(MainViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        component().inject(this);

        mMainToolbarView.setOptionDelegate(this);
        mMainToolbarView.setOptionMenuItemDelegate(this);
        mMainToolbarView.setCurrentMode(ToolbarView.Mode.COUNTDOWN);

        mBottomNavigationView.setDelegate(this);
        // Index 0 is the match tab, the one the ShowMatch event selects; saved state or intent
        // flags may switch to another tab afterwards.
        mBottomNavigationView.setSelectedIndex(0);

        // Hides the rating action bar toggle, since only the rating tab shows it.
        enableRatingActionBar(false);

        mAnalytics.track(Events.MATCH_SCREEN_HISTORY); // this is the first displayed page


        // count app launches
        mSharedPrefsUtils.increaseAppLaunches();

        // get fragment references if available
        if (savedInstanceState != null) {
            // A restored fragment is already attached to the fragment manager, so the isAdded
            // checks below skip adding it a second time and no duplicate ends up in the container.
            if (savedInstanceState.containsKey(MATCH_FRAGMENT_STATE)) {
                mMatchFragment = (MatchFragment) getSupportFragmentManager().getFragment(savedInstanceState, MATCH_FRAGMENT_STATE);
            }
            if (savedInstanceState.containsKey(CONNECTIONS_FRAGMENT_STATE)) {
                mConnectionsFragment = (ConnectionsFragment) getSupportFragmentManager().getFragment(savedInstanceState, CONNECTIONS_FRAGMENT_STATE);
            }
            if (savedInstanceState.containsKey(RATING_FRAGMENT_STATE)) {
                mRateProfilesFragment = (RateProfilesFragment) getSupportFragmentManager().getFragment(savedInstanceState, RATING_FRAGMENT_STATE);
            }
            if (savedInstanceState.containsKey(PROFILE_FRAGMENT_STATE)) {
                mProfileFragment = (ProfileFragment) getSupportFragmentManager().getFragment(savedInstanceState, PROFILE_FRAGMENT_STATE);
            }
            // A dialog restored after recreation gets its listener set again here, so confirming
            // it still opens the store from this activity instance.
            if (mDialogHandler.getDialog() instanceof InfoDialogFragment) {
                InfoDialogFragment dialogFragment = (InfoDialogFragment) mDialogHandler.getDialog();
                if (dialogFragment.getType() == InfoDialogFragment.TYPE.APP_UPDATE) {
                    setInfoDialogListener(dialogFragment);
                }
            }
        }

        // show the update dialog at most every 5 days when this version is below the minimum android version
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = info.versionCode;
            // For example, with a configured minimum of 120, an installed versionCode of 118 and a
            // last display more than five days ago, the dialog is shown and the current time is
            // stored first, which starts the next five-day wait.
            if (!STARTUP_DIALOG_OPENED && environment().getCurrentAppConfig().minAndroidVersionBeforeUpdate() > version && System.currentTimeMillis() > (mSharedPrefsUtils.getLastUpdateAppPopUpDisplayTime() + 432000000L)) { // 432000000=5 Days in millis
                mSharedPrefsUtils.setLastUpdateAppPopUpDisplayTime(System.currentTimeMillis());
                InfoDialogFragment fragment = InfoDialogFragment.newInstance(InfoDialogFragment.TYPE.APP_UPDATE,
                        this.getString(R.string.com_once_strings_label_dialog_update_a_new_version_available),
                        this.getString(R.string.com_once_strings_button_dialog_update_update_app),
                        R.drawable.ic_pinguin);
                setInfoDialogListener(fragment);
                mDialogHandler.displayDialog(fragment);
            }
        } catch (PackageManager.NameNotFoundException e) {
            OLog.e(e);
        }


        // The intent extras, plus the user id and picture base URL when a user is loaded, become
        // the arguments of both the connections and the match fragment; the same Bundle instance
        // is passed to both.
        Bundle arguments = this.getIntent().getExtras();
        if (arguments == null) {
            arguments = new Bundle();
        }
        if (this.environment().getCurrentUser().getUser() != null) {
            arguments.putString("KEY_USER_ID", this.environment().getCurrentUser().getUser().getId());
            arguments.putString("KEY_BASE_URL", this.environment().getCurrentAppConfig().pictureBaseUrl());
        }
        // instanciate fragment and set params
        if (mConnectionsFragment == null) {
            mConnectionsFragment = new ConnectionsFragment();
            mConnectionsFragment.setArguments(arguments);
        }
        // Each fragment is committed in its own transaction under its own tag, and none is hidden
        // here; hiding is left to the tab callbacks.
        if (!mConnectionsFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContainerFragmentFrameLayout, mConnectionsFragment, "CHATS").commit();
        }

        // pass the open-description flag from the intent to the profile fragment
        if (mProfileFragment == null) {
            // The open-description flag only reaches a newly built profile fragment; a restored
            // one keeps whatever it was created with.
            if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("KEY_OPEN_DESCRIPTION"))) {
                boolean openDescription = getIntent().getExtras().getBoolean("KEY_OPEN_DESCRIPTION");
                mProfileFragment = ProfileFragment.newInstance(openDescription);
            } else {
                mProfileFragment = ProfileFragment.newInstance();
            }
        }
        if (!mProfileFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContainerFragmentFrameLayout, mProfileFragment, "PROFILE").commit();
        }

        if (mRateProfilesFragment == null) {
            mRateProfilesFragment = RateProfilesFragment.newInstance();
        }
        if (!mRateProfilesFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContainerFragmentFrameLayout, mRateProfilesFragment, "RATE").commit();
        }
        if (mMatchFragment == null) {
            mMatchFragment = new MatchFragment();
            mMatchFragment.setArguments(arguments);
        }
        if (!mMatchFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContainerFragmentFrameLayout, mMatchFragment, "MATCHES").commit();
        }


        // Saved state wins over the intent, so a rotation keeps the tab the user was on rather
        // than the one the launch intent asked for.
        int menuItemId;
        if (savedInstanceState != null && savedInstanceState.containsKey(BOTTOM_BAR_SELECTED_INDEX_STATE)) {
            menuItemId = savedInstanceState.getInt(BOTTOM_BAR_SELECTED_INDEX_STATE);
        } else {
            menuItemId = getMenuItemIdFromIntent(getIntent());
        }
        // Zero means no tab was requested, and the match tab is already selected above, so nothing
        // needs to be posted.
        if (menuItemId != 0) {
            // Posting with a 250 ms delay runs the selection later on the main thread, after
            // onCreate has returned and the fragment add transactions above have been queued.
            mContainerFragmentFrameLayout.postDelayed(() -> {
                mBottomNavigationView.setSelectedIndex(menuItemId);
            }, 250);
        }

        // delaySubscription holds off subscribing until isComeToForeground() emits, so these view
        // model requests only change the tab once that signal arrives.
        this.viewModel.outputs.showRateProfiles().delaySubscription(isComeToForeground()).compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(b -> {
            mBottomNavigationView.setSelectedIndex(1);
        });

        this.viewModel.outputs.showConnections().delaySubscription(isComeToForeground()).compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(b -> {
            mBottomNavigationView.setSelectedIndex(2);
        });

        // Switches to the profile tab at once, then waits 200 ms before opening the description
        // editor on the profile fragment, back on the main thread.
        this.viewModel.outputs.showUserDescription().delaySubscription(isComeToForeground()).compose(Transformers.observeForUI()).doOnNext(b -> {
            mBottomNavigationView.setSelectedIndex(3);
        }).debounce(200L, TimeUnit.MILLISECONDS).compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(b -> {
            mRouter.goToMyDescription(mProfileFragment, mProfileDescriptionTitle, mProfileDescriptionLabel, "");

        });
        this.viewModel.outputs.showProfile().delaySubscription(isComeToForeground()).compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(b -> {
            mBottomNavigationView.setSelectedIndex(3);
        });
        // Unlike the tab requests, rating badge updates are not delayed and apply as soon as the
        // view model emits.
        this.viewModel.outputs.updateRatingNotification().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(b -> {
            updateRatingNotification();
        });

        // Every emission of the current user refreshes the crown count shown in the toolbar.
        this.environment().getCurrentUser().toObservable().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(me -> {
            updateWallet();
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int menuItemId = getMenuItemIdFromIntent(intent);
        if (menuItemId != 0) {
            mContainerFragmentFrameLayout.postDelayed(() -> mBottomNavigationView.setSelectedIndex(menuItemId), 250);
        }
    }

    /**
     * Maps intent flags to a bottom tab index, checked in order connections, profile, rating, so
     * if several flags are true the first one wins; with none set it returns 0.
     */
    private int getMenuItemIdFromIntent(Intent intent) {
        int menuItemId = 0;
        if (intent.getBooleanExtra("KEY_GO_TO_CONNECTIONS", false)) {
            menuItemId = 2;
        } else if (intent.getBooleanExtra("KEY_GO_TO_PROFILE", false)) {
            menuItemId = 3;
        } else if (intent.getBooleanExtra("KEY_GO_TO_RATING", false)) {
            menuItemId = 1;
        }
        return menuItemId;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateWallet();
        updateAllNotifications();
        mMainToolbarView.updateMatchingQuality(environment().getCurrentUser().getUser().getQualityRatio());

        mPassOrLikeHandlingHelper.synchronizePassOrLikeDatabase(true);
        // onPause cancels and clears the timer, so each resume builds a new countdown from the
        // latest next-match time.
        startCountDown();
        // The refresh event is posted 200 ms later on mEventBus rather than right away.
        mBottomNavigationView.postDelayed(() -> {
            mEventBus.post(new OnceUiEvents.RefreshMatchEvent());
        }, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here means no ticks update the toolbar while the activity is not in the
        // foreground.
        stopCountDown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if ((mMatchFragment != null) && (mMatchFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, MATCH_FRAGMENT_STATE, mMatchFragment);
        }
        if ((mConnectionsFragment != null) && (mConnectionsFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, CONNECTIONS_FRAGMENT_STATE, mConnectionsFragment);
        }
        if ((mRateProfilesFragment != null) && (mRateProfilesFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, RATING_FRAGMENT_STATE, mRateProfilesFragment);
        }
        if ((mProfileFragment != null) && (mProfileFragment.isAdded())) {
            getSupportFragmentManager().putFragment(outState, PROFILE_FRAGMENT_STATE, mProfileFragment);
        }
        // Read back in onCreate and re-applied after a 250 ms delay unless it is 0.
        outState.putInt(BOTTOM_BAR_SELECTED_INDEX_STATE, mBottomNavigationView.getSelectedIndex());
    }

    @Override
    public void onClickMatches() {

        // Taps or programmatic selections arriving while the activity is not in the foreground
        // change nothing and are not tracked.
        if (isOnForeground()) {

            mAnalytics.track(Events.MATCH_SCREEN_HISTORY);
            mAnalytics.track(Events.OTHERS_TRACK_TAB_CLICKED, "from", "match");
            enableRatingActionBar(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(mMatchFragment);
            // Only added fragments are hidden, so a fragment whose add has not been committed yet
            // is left alone.
            if (mConnectionsFragment.isAdded()) {
                transaction.hide(mConnectionsFragment);
            }
            if (mRateProfilesFragment.isAdded()) {
                transaction.hide(mRateProfilesFragment);
            }
            if (mProfileFragment.isAdded()) {
                transaction.hide(mProfileFragment);
            }
            mMainToolbarView.setCurrentMode(ToolbarView.Mode.COUNTDOWN);
            // commitAllowingStateLoss lets a tab switch go through even after onSaveInstanceState
            // has run, where a plain commit would throw.
            transaction.commitAllowingStateLoss();

            mMainContainerRelativeLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.com_once_color_match_dialog_grey_background));
        }
    }

    @Override
    public void onClickConnections() {

        if (isOnForeground()) {

            mAnalytics.track(Events.CHAT_SCREEN_CONNECTIONS_DISPLAYED);
            mAnalytics.track(Events.OTHERS_TRACK_TAB_CLICKED, "from", "chat");
            enableRatingActionBar(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(mConnectionsFragment);
            if (mMatchFragment.isAdded()) {
                transaction.hide(mMatchFragment);
            }
            if (mRateProfilesFragment.isAdded()) {
                transaction.hide(mRateProfilesFragment);
            }
            if (mProfileFragment.isAdded()) {
                transaction.hide(mProfileFragment);
            }
            mMainToolbarView.setCurrentMode(ToolbarView.Mode.CENTER_TITLE);
            mMainToolbarView.setTitle(R.string.com_once_strings_label_bottom_bar_title_chats);
            transaction.commitAllowingStateLoss();

            mMainContainerRelativeLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.com_once_color_white));
        }
    }

    @Override
    public void onClickRating() {

        if (isOnForeground()) {
            mAnalytics.track(Events.RATING_SCREEN_RATING, "from", "tab");
            mAnalytics.track(Events.OTHERS_TRACK_TAB_CLICKED, "from", "rating");

            enableRatingActionBar(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(mRateProfilesFragment);
            mRateProfilesFragment.setUserVisibleHint(true);

            if (mMatchFragment.isAdded()) {
                transaction.hide(mMatchFragment);
            }
            if (mConnectionsFragment.isAdded()) {
                transaction.hide(mConnectionsFragment);
            }
            if (mProfileFragment.isAdded()) {
                transaction.hide(mProfileFragment);
            }
            // The rating tab uses the toolbar's progress bar mode instead of a title.
            mMainToolbarView.setCurrentMode(ToolbarView.Mode.PROGRESS_BAR);
            transaction.commitAllowingStateLoss();

            mMainContainerRelativeLayout.setBackgroundColor(getResources().getColor(R.color.com_once_color_match_dialog_grey_background));
        }
    }

    @Override
    public void onClickProfile() {

        if (isOnForeground()) {
            mAnalytics.track(Events.USER_PROFILE_SCREEN_MY_PROFILE);
            mAnalytics.track(Events.OTHERS_TRACK_TAB_CLICKED, "from", "profile");
            enableRatingActionBar(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(mProfileFragment);
            if (mMatchFragment.isAdded()) {
                transaction.hide(mMatchFragment);
            }
            if (mConnectionsFragment.isAdded()) {
                transaction.hide(mConnectionsFragment);
            }
            if (mRateProfilesFragment.isAdded()) {
                transaction.hide(mRateProfilesFragment);
            }
            mMainToolbarView.setCurrentMode(ToolbarView.Mode.CENTER_TITLE_SETTINGS);
            mMainToolbarView.setTitle(R.string.com_once_strings_label_bottom_bar_title_profile);
            transaction.commitAllowingStateLoss();
            mMainContainerRelativeLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.com_once_color_white));
        }
    }

    /**
     * Starts a one-second countdown to the later of the two known next-match times, only if none
     * is running and at least one of them is non-zero; while a timer runs, a new time from a
     * MatchEvent is not applied until the timer is rebuilt.
     */
    private void startCountDown() {

        if ((mCountDownTimer == null) && ((environment().getCurrentUser().getUser().getNextMatchAtInSeconds() != 0) || (mNextMatchInValue != 0))) {
            // mNextMatchInValue is compared with the user's time in seconds times 1000, so both
            // are epoch milliseconds; e.g. with a next match at 1,000,000 s and now at 999,000,000
            // ms the timer runs 1,000,000 ms. A past time gives a non-positive value, and
            // CountDownTimer then calls onFinish straight away.
            long millisInFuture = Math.max(this.mNextMatchInValue, environment().getCurrentUser().getUser().getNextMatchAtInSeconds() * 1000L) - System.currentTimeMillis();
            mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Minutes and seconds are the remainders after whole hours and whole minutes;
                    // for 3,725,000 ms this gives hours 1, minutes 62 - 60 = 2, seconds 3725 -
                    // 3720 = 5, shown as "01:02:05".
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.MILLISECONDS.toMinutes(TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                    String countDown = String.format(Locale.getDefault(),
                            "%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds);
                    mMainToolbarView.setCountDown(countDown);
                }

                @Override
                public void onFinish() {
                    // Clears the text, drops the finished timer so startCountDown can build a new
                    // one, then asks the match fragment to reload.
                    mMainToolbarView.setCountDown("");
                    stopCountDown();
                    mMatchFragment.refreshMatchFragmentContent();
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Cancelling and nulling together keep the null check in startCountDown meaningful; calling
     * this with no timer does nothing.
     */
    private void stopCountDown() {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void updateAllNotifications() {

        updateMessagesNotification();
        updateRatingNotification();
    }

    /**
     * Redraws the connections badge only when no badge was shown or its colour changes, and
     * returns the status to store; e.g. RED then RED leaves the badge alone, RED then GREEN swaps
     * it to the green drawable.
     */
    private NotificationStatus showNotificationConnections(int badge, NotificationStatus chatsNotificationStatus, NotificationStatus newStatus) {

        if (chatsNotificationStatus == NotificationStatus.NONE || chatsNotificationStatus != newStatus) {
            mBottomNavigationView.showConnectionsBadge(badge);
            return newStatus;
        }
        return chatsNotificationStatus;
    }

    /**
     * Same rule for the rating badge, which has no colour variants, so in practice it is drawn
     * only when moving from NONE to RED.
     */
    private NotificationStatus showNotificationRating(NotificationStatus chatsNotificationStatus, NotificationStatus newStatus) {

        if (chatsNotificationStatus == NotificationStatus.NONE || chatsNotificationStatus != newStatus) {
            mBottomNavigationView.showRatingBadge();
            return newStatus;
        }
        return chatsNotificationStatus;
    }

    /**
     * Hides the badge only if one was shown, so repeated clears do not touch the view.
     */
    private void clearNotificationConnections(NotificationStatus chatsNotificationStatus) {

        if (chatsNotificationStatus != NotificationStatus.NONE) {
            mBottomNavigationView.hideConnectionsBadge();
        }
    }

    private void clearNotificationRating(NotificationStatus chatsNotificationStatus) {

        if (chatsNotificationStatus != NotificationStatus.NONE) {
            mBottomNavigationView.hideRatingBadge();
        }
    }

    /**
     * Chat requests take priority over like messages, which take priority over plain connections;
     * the first type with unread messages decides the badge colour, and with none the badge is
     * cleared.
     */
    private void updateMessagesNotification() {

        if (OnceAppUtils.areThereUnreadMessages(Connection.ConnectionType.CHAT_REQUEST, environment().getOnceDB())) {
            this.mChatsNotificationStatus = showNotificationConnections(R.drawable.notification_badge, mChatsNotificationStatus, NotificationStatus.RED);
        } else if (OnceAppUtils.areThereUnreadMessages(Connection.ConnectionType.LIKE_MESSAGE, environment().getOnceDB())) {
            this.mChatsNotificationStatus = showNotificationConnections(R.drawable.notification_badge_green, mChatsNotificationStatus, NotificationStatus.GREEN);
        } else if (OnceAppUtils.areThereUnreadMessages(Connection.ConnectionType.CONNECTION, environment().getOnceDB())) {
            this.mChatsNotificationStatus = showNotificationConnections(R.drawable.notification_badge_orange, mChatsNotificationStatus, NotificationStatus.ORANGE);
        } else {
            clearNotificationConnections(mChatsNotificationStatus);
            mChatsNotificationStatus = NotificationStatus.NONE;
        }
    }

    /**
     * Shows the rating badge until the user has rated today, then clears it; it assumes getUser()
     * is not null.
     */
    private void updateRatingNotification() {

        if (!this.environment().getCurrentUser().getUser().getHasRatedToday()) {
            this.mRatingNotificationStatus = showNotificationRating(mRatingNotificationStatus, NotificationStatus.RED);
        } else {
            clearNotificationRating(mRatingNotificationStatus);
            mRatingNotificationStatus = NotificationStatus.NONE;
        }
    }

    /**
     * Declining the dialog does nothing; only a confirmation leaves for the Play Store.
     */
    private void setInfoDialogListener(final InfoDialogFragment infoDialog) {

        infoDialog.setInfoDialogFragmentListener(confirmed -> {

            if (confirmed) {
                mRouter.goToGooglePlay(MainActivity.this);
            }
        });
    }

    @Override
    public void onOptionClicked() {

        mRouter.goToInAppPickPlan(this, "wallet", new InAppExtras());
    }

    @OnClick(R.id.mExpandActionTabBarButtonFrameLayout)
    protected void onClickExpandActionTabBar() {

        if (isExpanded) {
            isExpanded = false;
            CollapseAnimation.start(mActionTabBarLinearLayout);
            mAnalytics.track(Events.RATING_TRACK_RATING_ACTION_BAR, "action", "close");
        } else {
            isExpanded = true;
            ExpandAnimation.start(mActionTabBarLinearLayout);
            mAnalytics.track(Events.RATING_TRACK_RATING_ACTION_BAR, "action", "open");
        }
    }

    @OnClick(R.id.mShowFavoriteUserButton)
    protected void onClickShowFavoriteUserButton() {
        mRouter.goToFavoriteUserProfiles(this);
    }

    @OnClick(R.id.mShowWhoRatedMeButton)
    protected void onClickShowWhoRatedMeButton() {
        mRouter.goToWhoRatedMe(this);
    }

    @Override
    public void onOptionMenuItemClicked(int value) {

        mRouter.goToSettings(this);
    }

    /**
     * Reads crowns from the cached current user, so it shows whatever that object held when
     * called.
     */
    private void updateWallet() {

        mMainToolbarView.updateCrowns(this.environment().getCurrentUser().getUser().getCrowns());
    }

    /**
     * Shared by the expand toggle and enableRatingActionBar; false means the rating action bar is
     * collapsed.
     */
    private boolean isExpanded = false;

    /**
     * When disabled, an open action bar is collapsed first so isExpanded is false again and the
     * bar starts closed the next time the rating tab shows it.
     */
    private void enableRatingActionBar(boolean enable) {

        if (enable) {
            mExpandActionTabBarButtonFrameLayout.setVisibility(View.VISIBLE);
        } else {
            if (isExpanded) {
                isExpanded = false;
                CollapseAnimation.start(mActionTabBarLinearLayout);
            }
            mExpandActionTabBarButtonFrameLayout.setVisibility(View.GONE);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // EVENT TOPIC
    // ///////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(final OnceUiEvents.ShowMatch event) {

        // These event handlers select tabs by index: 0 match, 1 rating, 2 connections, 3 profile,
        // the same mapping used by the intent flags and the view model outputs.
        mBottomNavigationView.setSelectedIndex(0);
    }

    public void onEventMainThread(final OnceUiEvents.ShowConnectionsFragment event) {

        mBottomNavigationView.setSelectedIndex(2);
    }

    public void onEventMainThread(final OnceUiEvents.ShowRatingFragment event) {

        mBottomNavigationView.setSelectedIndex(1);
    }

    public void onEventMainThread(final OnceUiEvents.ShowProfileFragment event) {

        mBottomNavigationView.setSelectedIndex(3);
    }

    /**
     * Without a match, the superclass handles the event; a connected match posts a new-connection
     * display with the message text when there is one; an unconnected match shows nothing. In
     * every case a match refresh is posted.
     */
    @Override
    public void onEventMainThread(final OnceUiEvents.NewConnectionEvent event) {

        if (event.match == null) {
            super.onEventMainThread(event);
        } else if (event.message != null && event.match.isConnected()) {
            de.greenrobot.event.EventBus.getDefault().post(new OnceUiEvents.ShowNewConnectionEvent(event.match, true, event.message.getMessage()));
        } else if (event.match.isConnected()) {
            de.greenrobot.event.EventBus.getDefault().post(new OnceUiEvents.ShowNewConnectionEvent(event.match, true, null));
        }
        de.greenrobot.event.EventBus.getDefault().post(new OnceUiEvents.RefreshMatchEvent());
    }

    /**
     * Updates the toolbar's matching quality directly from the event, without reading the user
     * again.
     */
    public void onEventMainThread(final OnceUiEvents.SetMatchingQualityEvent event) {

        mMainToolbarView.updateMatchingQuality(event.qualityRatio);

    }

    /**
     * Each successful network event that may change unread state recomputes the connections badge;
     * failed ones leave it as it is.
     */
    public void onEventMainThread(OnceNetwork.ConnectionsEvent event) {

        if (event.isSuccessfull()) {
            updateMessagesNotification();
        }
    }

    public void onEventMainThread(OnceNetwork.ConnectionsTimestampEvent event) {

        super.onEventMainThread(event);
        if (event.isSuccessfull()) {
            updateMessagesNotification();
        }
    }

    /**
     * Typing indicators and empty messages do not change unread state, so only real message text
     * triggers a badge update.
     */
    @Override
    public void onEventMainThread(Message event) {

        super.onEventMainThread(event);
        if (!event.isTyping() && !TextUtils.isEmpty(event.getMessage())) {
            updateMessagesNotification();
        }
    }

    public void onEventMainThread(OnceNetwork.MatchEvent event) {

        if (event.isSuccessfull()) {
            MatchesList matchesList = event.getResponse().getResult();
            // Stores the server's next match time so the countdown can use it; startCountDown only
            // starts a timer when none is running.
            mNextMatchInValue = matchesList.getNext_match_time();

            startCountDown();
        }
    }

    public void onEventMainThread(OnceNetwork.MessagesEvent event) {

        if (event.isSuccessfull()) {
            updateMessagesNotification();
        }
    }

    public void onEventMainThread(OnceNetwork.ReadMessagesEvent event) {

        if (event.isSuccessfull()) {
            updateMessagesNotification();
        }
    }

    public void onEventMainThread(OnceNetwork.DismissMatchEvent event) {
        if (event.isSuccessfull()) {
            updateMessagesNotification();
        }
    }

    @Override
    public void onEventMainThread(OnceNetwork.ReplyEvent event) {
        super.onEventMainThread(event);
        if (event.isSuccessfull()) {
            updateMessagesNotification();
        }
    }

    @Override
    public void onEventMainThread(OnceNetwork.OnceNetworkEvent event) {
        super.onEventMainThread(event);
        // Logs the user out and opens the login screen only for the first unauthorized error; this
        // activity itself is not finished here.
        if (event.getException() != null && !mIsUnauthorizedHandled && event.getException() instanceof UnauthorizedException) {
            mIsUnauthorizedHandled = true;
            OnceAppUtils.logout(this, environment().getOnceDB());
            startActivity(new Intent(this, LoginSignupActivity.class));
        }
    }

    /**
     * Badge states for the bottom tabs: NONE means no badge, and each colour matches one badge
     * drawable used in updateMessagesNotification.
     */
    enum NotificationStatus {
        NONE,
        RED,
        GREEN,
        ORANGE
    }
}
