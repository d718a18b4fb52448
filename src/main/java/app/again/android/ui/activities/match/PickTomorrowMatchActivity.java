/*
 * Shows a paged list of users offered as tomorrow's match, above which sits a header of upcoming
 * matches. onCreate sets up the toolbar, adapter and scroll listener, and requests the first page.
 * It then shows either an unlock-feature dialog or a one-time tutorial. Each network page arrives
 * in onEventMainThread(GetPremiumPickListEvent), which rebuilds the upcoming header, merges users
 * whose ids are not yet listed and adds or removes a "more" footer. Purchase events either move a
 * bought pick into the header and reload its page, or append an extra batch at the saved scroll
 * position. The loading flag, the more-pages flag and the saved scroll position are shared between
 * the scroll listener, the footer click and these handlers.
 */
package app.again.android.ui.activities.match;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.UserDescriptionUIEvent;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.enums.InterestedIn;
import app.again.android.models.match.User;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.UserMinInfo;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.recyclerview.RecyclerViewWithHeaderArrayAdapter;
import app.again.android.ui.customview.OnceCommonFriendLinearLayout;
import app.again.android.ui.fragments.dialogs.TutoPickTomorrowDialogFragment;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;
import app.again.android.viewmodels.match.PickTomorrowMatchViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

public class PickTomorrowMatchActivity extends MotherActivity<PickTomorrowMatchViewModel> implements ToolbarView.BackDelegate {

    /**
     * Used to ask the bottom navigation to open the user description; it is set by
     * component().inject, so it is null before that call in onCreate.
     */
    @Inject
    protected RxEventUIBus mRxEventUIBus;

    @BindView(R.id.mPickTomorrowMatchRecyclerView)
    protected RecyclerView mPickTomorrowMatchRecyclerView;
    @BindView(R.id.mPickTomorrowNoUserLinearLayout)
    protected LinearLayout mPickTomorrowNoUserLinearLayout;
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;

    /**
     * Row inside the reused header block that holds one picture per upcoming match; both rebuild
     * paths add their pictures here.
     */
    private LinearLayout mUpComingMatchesLinearLayout;
    /**
     * Upcoming matches from the latest response, replaced on every successful page load and
     * extended by a purchased pick.
     */
    private List<UserMinInfo> mUpcomingUsersInfos;

    private RecyclerViewWithHeaderArrayAdapter<User> mUsersRecyclerViewArrayAdapter;

    @BindString(R.string.com_once_strings_label_navbar_next_match)
    protected String mPickTomorrowToolbarTitle;

    /**
     * Inflated once in onCreate and handed to the adapter as its header whenever upcoming matches
     * exist.
     */
    private LinearLayout mUpComingBlockLinearLayout;

    /**
     * Side length in pixels of each round picture, computed once from the screen width.
     */
    private int mCircularPictureWidth;

    /**
     * Set when a pick-list request is sent and cleared when its response arrives, so the scroll
     * listener never fires a second request while one is pending.
     */
    private boolean mIsLoadingFromNetwork = false;

    /**
     * Top pixel offset and adapter position of the first visible row, saved when the footer is
     * clicked and used to restore the scroll after a "more_pick" purchase.
     */
    private float mCurrentScrollOffset = 0;
    private int mCurrentScrollItemPosition = 0;

    /**
     * The next page is requested once fewer than this many adapter positions remain after the last
     * visible one.
     */
    private static final int NB_USERS_LOADING_CRITERIA = 7;
    /**
     * Page size: a response with exactly this many users means another page may exist, and it also
     * rounds a list position down to its page offset.
     */
    public static final int NB_OF_PICK_TOMORROW_USERS_PER_PAGE = 10;
    /**
     * Derived from the size of the last page, and read by the scroll listener before it loads
     * more.
     */
    private boolean mMorePagesAvailable = false;
    private LinearLayoutManager mLayoutManager;
    /**
     * Checked before jumping to the list bottom on open; it starts false.
     */
    private boolean mListScrolledToMorePickOnOpen = false;

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // The view model is attached before super.onCreate, so the base activity has it during its
        // own setup.
        attachViewModel(PickTomorrowMatchViewModel::new, bundle);
        super.onCreate(bundle);

        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_tomorrow_match);
        // Binding must follow setContentView, because the bound views live in the layout it
        // inflates.
        ButterKnife.bind(this);

        component().inject(this);


        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        mToolbarView.setBackDelegate(this);
        mToolbarView.setTitle(mPickTomorrowToolbarTitle);

        environment().getAnalytics().track(Events.PREMIUMS_SCREEN_PICK_TOMORROW);

        mUsersRecyclerViewArrayAdapter = new RecyclerViewWithHeaderArrayAdapter<>(R.layout.widget_pick_tomorrow_match_item, environment(), getSupportFragmentManager());
        mUsersRecyclerViewArrayAdapter.setOnItemClickListener(new RecyclerViewWithHeaderArrayAdapter.OnItemClickListener<User>() {
            @Override
            public void onItemClicked(RecyclerViewWithHeaderArrayAdapter.BindableItemView<User> view, User user, Object... infos) {
                // Opens the purchase flow for the tapped user, with a source label naming this
                // screen.
                mEventBus.post(new OnceUiEvents.StartPickTomorrowFlow(user, "pick tomorrow"));
            }

            @Override
            public void onHeaderClicked() {
            }

            @Override
            public void onFooterClicked() {
                // Saves the first visible row and its top offset before the purchase flow starts,
                // so the list can return to the same place once extra users are appended.
                mCurrentScrollItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                View currentFirstView = mLayoutManager.findViewByPosition(mCurrentScrollItemPosition);
                mCurrentScrollOffset = currentFirstView.getTop();
                mEventBus.post(new OnceUiEvents.StartMorePickTomorrowFlow());
            }
        });

        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mPickTomorrowMatchRecyclerView.setLayoutManager(mLayoutManager);
        mPickTomorrowMatchRecyclerView.setAdapter(mUsersRecyclerViewArrayAdapter);

        // Fits about five and a half pictures across the screen, for example 1080 / 5.5 = 196.36,
        // which truncates to 196 px.
        mCircularPictureWidth = (int) (getResources().getDisplayMetrics().widthPixels / 5.5);

        // Inflated with the recycler view as parent but not attached, so the adapter can later
        // place it as a header.
        mUpComingBlockLinearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.widget_upcoming, mPickTomorrowMatchRecyclerView, false);
        mUpComingMatchesLinearLayout = (LinearLayout) mUpComingBlockLinearLayout.findViewById(R.id.mUpComingMatchesLinearLayout);

        showLoadingDialog();
        // First page: offset 0, with no position to insert at. The flag is set right after, so
        // scrolling cannot trigger a duplicate request before the response arrives.
        OnceNetwork.getInstance().getPremiumPickList(0, null);
        mIsLoadingFromNetwork = true;

        // load the next page when few items remain below the visible area
        mPickTomorrowMatchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items and the last visible at position 14, 20 - 14 = 6 is under
                // 7, so the next page is requested from offset getAllItems().size(). This happens
                // only if the last page was full and nothing is loading; the item-count-above-one
                // check skips a list holding nothing but a header or footer.
                if (mUsersRecyclerViewArrayAdapter.getItemCount()>1 && mMorePagesAvailable && mUsersRecyclerViewArrayAdapter.getItemCount() - mLayoutManager.findLastVisibleItemPosition() < NB_USERS_LOADING_CRITERIA && !mIsLoadingFromNetwork) {
                    OnceNetwork.getInstance().getPremiumPickList(mUsersRecyclerViewArrayAdapter.getAllItems().size(), null);
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_PICK_TOMORROW_LOAD_MORE);
                    mIsLoadingFromNetwork = true;
                }
            }
        });

        // With feature locking enabled, a locked user gets the unlock dialog. Otherwise the
        // first-time tutorial is considered; the tutorial is never shown while locking is enabled.
        if(FeaturesPredicate.isUnlockFeatureEnable(environment().getCurrentAppConfig().features())){
            if(FeaturesPredicate.isFeaturePickTomorrowLock(environment().getCurrentAppConfig().features(),environment().getEventStore(),environment().getCurrentUser().getUser())) {
                final UnlockFeatureDialogFragment dialogFragment = UnlockFeatureDialogFragment.newInstance(1);
                dialogFragment.setDelegate(new UnlockFeatureDialogFragment.Delegate() {
                    @Override
                    public void onDialogDisappear(final boolean dismiss) {
                        // When the dialog reports false, the activity closes, so a locked user
                        // cannot stay on the list.
                        if (!dismiss) {
                            finish();
                        }
                    }

                    @Override
                    public void openProfileClicked() {
                        // Asks the bottom navigation to show the user description, then leaves
                        // this screen.
                        mRxEventUIBus.remoteBottomNav().send(new UserDescriptionUIEvent());
                        back();
                    }

                    @Override
                    public void openGetAnotherMatchClicked() {

                    }

                    @Override
                    public void openPickTomorrowClicked() {

                    }
                });
                final Handler handler = new Handler();
                // The dialog is added 500 ms later with commitAllowingStateLoss, so the commit
                // does not throw if the activity state has already been saved by then.
                handler.postDelayed(() -> {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().add(dialogFragment, "dialog-unlock-pick-tomorrow-feature").commitAllowingStateLoss();
                }, 500);
            }

        }else {
            mPickTomorrowMatchRecyclerView.postDelayed(() -> {
                // Runs 500 ms after creation, and only while the activity is still in the
                // foreground.
                if (isOnForeground()) {
                    if (SharedPrefsUtils.getInstance().getTutoPickDisplayCount() <= 0) {
                        // The counter is raised before the dialog is shown, so the tutorial
                        // appears only while the stored count is zero or less.
                        SharedPrefsUtils.getInstance().increaseTutoPickDisplayCount();

                        // The banner image is picked from the current user's interest: one image
                        // for WOMAN, the other for every other value.
                        final int pictureId = environment().getCurrentUser().getUser().getInterestedIn() == InterestedIn.WOMAN ? R.drawable.banner_pick_tomorrow_women : R.drawable.banner_pick_tomorrow_men;
                        final TutoPickTomorrowDialogFragment fragment = TutoPickTomorrowDialogFragment.newInstance(pictureId);
                        mDialogHandler.displayDialog(fragment);
                    }
                }
            }, 500);
        }
    }

    /**
     * Rebuilds the upcoming header from mUpcomingUsersInfos. A null or empty list removes the
     * header instead.
     */
    public void displayUpComingInfo() {
        if (mUpcomingUsersInfos != null && mUpcomingUsersInfos.size() > 0) {
            // Clears earlier pictures first, so repeated page loads do not stack duplicates.
            mUpComingMatchesLinearLayout.removeAllViews();
            for (UserMinInfo userMinInfo : mUpcomingUsersInfos) {
                OnceCommonFriendLinearLayout upComingFriendLinearLayout = new OnceCommonFriendLinearLayout(getApplicationContext());
                // Each picture is captioned with its formatted match date rather than a name, and
                // limited to one line.
                upComingFriendLinearLayout.setUserName(OnceAppUtils.formatMatchDate(this, userMinInfo.getMatch_date()));
                upComingFriendLinearLayout.setImageDimensions(mCircularPictureWidth, mCircularPictureWidth, getResources().getDimensionPixelSize(R.dimen.margin_tiny));
                upComingFriendLinearLayout.setPicture(UserUtils.getPictureUrl(true, environment().getCurrentAppConfig().pictureBaseUrl(), userMinInfo.getUser_id(), userMinInfo.getPicture()));
                upComingFriendLinearLayout.setMaxLines(1);
                mUpComingMatchesLinearLayout.addView(upComingFriendLinearLayout);
            }
            // The header is added after its pictures are built, and the recycler padding is then
            // reset to zero.
            mUsersRecyclerViewArrayAdapter.addHeader(mUpComingBlockLinearLayout);
            mPickTomorrowMatchRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            mUsersRecyclerViewArrayAdapter.removeHeader();
        }
    }

    /**
     * Adds one upcoming match to the header without a full rebuild. mUpcomingUsersInfos is
     * replaced by a modifiable copy before the match is added.
     */
    private void addUserMinInfoDisplay(final UserMinInfo userMinInfo) {
        // Unlike displayUpComingInfo, existing pictures are kept, so the bought match is appended
        // after them.
        mUsersRecyclerViewArrayAdapter.addHeader(mUpComingBlockLinearLayout);
        mUpcomingUsersInfos = mUpcomingUsersInfos == null ? new ArrayList<>() : new ArrayList<>(mUpcomingUsersInfos);
        mUpcomingUsersInfos.add(userMinInfo);

        OnceCommonFriendLinearLayout upComingFriendLinearLayout = new OnceCommonFriendLinearLayout(this);
        upComingFriendLinearLayout.setUserName(OnceAppUtils.formatMatchDate(this, userMinInfo.getMatch_date()));
        upComingFriendLinearLayout.setImageDimensions(mCircularPictureWidth, mCircularPictureWidth, getResources().getDimensionPixelSize(R.dimen.margin_tiny));
        upComingFriendLinearLayout.setPicture(UserUtils.getPictureUrl(true, environment().getCurrentAppConfig().pictureBaseUrl(), userMinInfo.getUser_id(), userMinInfo.getPicture()));
        upComingFriendLinearLayout.setMaxLines(1);
        mUpComingMatchesLinearLayout.addView(upComingFriendLinearLayout);
    }

    /**
     * Searches only the data items (item count minus headers and footers) for the id of the given
     * user, removes the first match and returns its index, or -1 when none matches.
     */
    private int removeUserFromInfo(final UserMinInfo userInfo) {
        int userPosition = -1;
        for (int i = 0, lim = mUsersRecyclerViewArrayAdapter.getItemCount() - mUsersRecyclerViewArrayAdapter.getHeaderAndFooterCount(); i < lim; i++) {
            User user = mUsersRecyclerViewArrayAdapter.getItem(i);
            if (user.getId().equals(userInfo.getUser_id())) {
                userPosition = i;
                break;
            }
        }
        if (userPosition != -1) {
            mUsersRecyclerViewArrayAdapter.remove(userPosition);
        }
        return userPosition;
    }

    /**
     * Appends the given users and shows the list. A null or empty argument shows the no-user
     * layout and hides the recycler view, whatever the adapter already holds.
     */
    private void updateUserList(final List<User> userList) {
        if (userList != null && userList.size() > 0) {
            mUsersRecyclerViewArrayAdapter.addAll(userList);
            mPickTomorrowNoUserLinearLayout.setVisibility(View.GONE);
            mPickTomorrowMatchRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mPickTomorrowNoUserLinearLayout.setVisibility(View.VISIBLE);
            mPickTomorrowMatchRecyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Adds the "more" footer only when none exists yet, so repeated calls keep one footer.
     */
    private void addFooterCard(List<User> nextUsers) {
        if(mUsersRecyclerViewArrayAdapter.getFooterCount() == 0) {
            View footerMoreView = getLayoutInflater().inflate(R.layout.widget_more_pick_tomorrow_footer, mPickTomorrowMatchRecyclerView, false);
            LinearLayout questionLinearLayout = (LinearLayout) footerMoreView.findViewById(R.id.mCommonFriendRecommendationsLinearLayout);
            // Lists longer than three are cut to their first four users; for example, six next
            // users give four pictures.
            if(nextUsers != null && nextUsers.size() > 3) {
                nextUsers = nextUsers.subList(0,4);
            }
            if (nextUsers != null && nextUsers.size() > 0 && questionLinearLayout != null) {
                // Pictures are added only into an empty row.
                if(questionLinearLayout.getChildCount() == 0) {
                    for (User nextUser : nextUsers) {
                        OnceCommonFriendLinearLayout commonFriendLinearLayout = new OnceCommonFriendLinearLayout(getApplicationContext());
                        commonFriendLinearLayout.setImageDimensions(mCircularPictureWidth, mCircularPictureWidth, getResources().getDimensionPixelSize(R.dimen.margin_tiny_mini));
                        commonFriendLinearLayout.setPicture(UserUtils.getSmallUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), nextUser));
                        commonFriendLinearLayout.setMaxLines(0);
                        questionLinearLayout.addView(commonFriendLinearLayout);
                    }
                }
            }
            // The inflated layout's root is cast to FooterView, so that layout must have a
            // FooterView as its root.
            mUsersRecyclerViewArrayAdapter.addFooter((RecyclerViewWithHeaderArrayAdapter.FooterView) footerMoreView);
        }
    }

    private void removeFooterCard(){
        if(mUsersRecyclerViewArrayAdapter.getFooterCount()>0) {
            mUsersRecyclerViewArrayAdapter.removeFooter();
        }
    }

    public void onEventMainThread(OnceNetwork.GetPremiumPickListEvent event) {
        // The flag is cleared before anything else on success or failure, so scrolling can request
        // again after this response.
        mIsLoadingFromNetwork = false;

        if (event.isSuccessfull()) {
            // The upcoming header is replaced on every successful response, not merged.
            mUpcomingUsersInfos = event.getResponse().getResult().getUpcoming();
            displayUpComingInfo();

            List<User> userList = event.getResponse().getResult().getUsers();
            //check duplicate
            List<User> currentList = mUsersRecyclerViewArrayAdapter.getAllItems();
            // Counts the response users whose id is not already in the adapter. Exactly one new
            // user together with a target position means a single purchased pick replaces the one
            // just removed. Any other case appends only the new users.
            if(userList.size() > 0 && currentList != null) {
                User userToAdd = null;
                int count = 0;
                List<User> newUsers = new ArrayList<>();
                for (User user : userList) {
                    boolean contains = false;
                    for (final User userCurrent : currentList) {
                        if (user.getId().equals(userCurrent.getId())) {
                            contains = true;
                        }
                    }

                    if (!contains) {
                        count += 1;
                        userToAdd = user;
                        newUsers.add(user);
                    }
                }

                // Example: a pick bought at list position 23 removes that user and reloads offset
                // 20. If the response holds one unseen user, that user is inserted back at
                // position 23.
                if(count == 1 && userToAdd != null && event.recyclerPositionToAddNewPick != null){
                    int position = event.recyclerPositionToAddNewPick;
                    mUsersRecyclerViewArrayAdapter.addItemAtPosition(userToAdd, position);
                } else if (count > 0) {
                    updateUserList(newUsers);
                }
            } else if (currentList == null || currentList.size() == 0) {
                updateUserList(userList);
            }
            if (userList.size() > 0 && event.getResponse().getResult().isNext_page()) {
                addFooterCard(event.getResponse().getResult().getNext_users());
                // When opened with the scroll-to-bottom extra, the list jumps to its last adapter
                // position once a footer is present.
                if(getIntent() != null && getIntent().getBooleanExtra("KEY_SCROLL_TO_BOTTOM_OF_LIST", false) && !mListScrolledToMorePickOnOpen){
                    mLayoutManager.scrollToPositionWithOffset(mUsersRecyclerViewArrayAdapter.getItemCount()-1, 0);
                }
            } else if(userList.size()>0){
                removeFooterCard();
            }
            // For example, a page of 7 users sets this to false, while a full page of 10 allows
            // loading more.
            mMorePagesAvailable = userList.size() == NB_OF_PICK_TOMORROW_USERS_PER_PAGE;
        } else {
            ToastUtils.showToastShort(this, event.getMessage());
        }
        // The loading dialog is dismissed after both success and failure.
        dismissLoadingDialog();
    }

    public void onEventMainThread(final OnceUiEvents.PurchaseSucessFullyFinished event) {
        // Purchase results are handled only while this screen is in the foreground.
        if (isOnForeground()) {
            if (event.oncePremiumId.equals("pick")) {
                Calendar today = Calendar.getInstance();
                today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

                // The bought pick moves from the list to the upcoming header. Its former index is
                // clamped to 0 when it is not found, then rounded down to its page start, so 23
                // becomes offset 20. That index is sent with the request for the replacement to be
                // inserted there.
                addUserMinInfoDisplay(event.userMinInfo);
                int positionInList = removeUserFromInfo(event.userMinInfo);
                positionInList = positionInList < 0 ? 0 : positionInList;
                int positionRemainder = positionInList / NB_OF_PICK_TOMORROW_USERS_PER_PAGE;
                int offset = NB_OF_PICK_TOMORROW_USERS_PER_PAGE * positionRemainder;
                OnceNetwork.getInstance().getPremiumPickList(offset, positionInList);
                mIsLoadingFromNetwork = true;
            } else if (event.oncePremiumId.equals("more_pick")) {
                environment().getAnalytics().track(Events.PREMIUMS_TRACK_PICK_TOMORROW_LOAD_MORE);
                // The extra users bought in the purchase event are appended directly, without a
                // network request.
                updateUserList(event.morePickTomorrowList.getUsers());
                // update position recyclerview
                if(mCurrentScrollItemPosition != 0 && mCurrentScrollOffset != 0) {
                    // The saved scroll is restored only when both the position and the offset are
                    // non-zero, so a save at the very top is not replayed.
                    mLayoutManager.scrollToPositionWithOffset(mCurrentScrollItemPosition, (int) mCurrentScrollOffset);
                }
                // The footer follows the purchased batch's own next-page flag.
                if(event.morePickTomorrowList.isNext_page()){
                    addFooterCard(event.morePickTomorrowList.getNext_users());
                } else{
                    removeFooterCard();
                }
            }
        }
    }

    @Override
    public void onBackClicked() {
        back();
    }
}
