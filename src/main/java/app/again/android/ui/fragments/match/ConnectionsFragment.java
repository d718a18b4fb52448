package app.again.android.ui.fragments.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.again.android.R;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.predicates.SexualityPredicate;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.ui.LoadingDialog;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.models.chat.Message;
import app.again.android.models.match.ChatRequestConditions;
import app.again.android.models.match.Connection;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.match.ChatMatchActivity;
import app.again.android.ui.adapters.ConnectionsAdapter;
import app.again.android.ui.customview.OnceConnectionItemLinearLayout;
import app.again.android.ui.fragments.MotherFragment;
import app.again.android.ui.fragments.dialogs.ChatRequestNotificationDialogFragment;
import app.again.android.viewmodels.match.ConnectionsFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import javax.inject.Inject;

/**
 * The connections (aka messages) Java fragment
 */
public class ConnectionsFragment extends MotherFragment<ConnectionsFragmentViewModel> {

    /**
     * The UI
     */
    @BindView(R.id.mConnectionsSwipeRefreshLayout)
    protected SwipeRefreshLayout mConnectionsSwipeRefreshLayout;
    /**
     * Filled in by ButterKnife.bind in onCreateView and set back to null by the view binding's
     * unbind, so these fields are only usable between those two calls.
     */
    @BindView(R.id.mConnectionsRecyclerView)
    protected RecyclerView mConnectionsRecyclerView;
    @BindView(R.id.mNoConnectionsNestedScrollView)
    protected NestedScrollView mNoConnectionsNestedScrollView;
    @BindView(R.id.mNoConnectionsPlaceholderSimpleDraweeView)
    protected SimpleDraweeView mNoConnectionsPlaceholderSimpleDraweeView;
    @BindView(R.id.mEmptyChatPictureSimpleDraweeView)
    protected SimpleDraweeView mEmptyChatPictureSimpleDraweeView;
    /**
     * Connections paging is managed here (we ask for more connections when we arrive at
     * CONNECTION_LOADING_CRITERIA items in the recycler before the end)
     */
    public static final int NB_CONNECTIONS = 30;
    /**
     * Loading starts once fewer than this many rows remain below the last visible one; with 30
     * rows loaded and row 20 last visible, 9 remain and the next page is read.
     */
    private static final int CONNECTION_LOADING_CRITERIA = 10;
    /**
     * Set from the local database count after each connections load; paging stops once the adapter
     * holds this many chat connections. Stays 0 until the first load finishes, so no paging
     * happens before it.
     */
    private long mTotalConnectionNumber;
    /**
     * Route this event where it has to go (intention associated)
     */
    @Inject
    protected Router mRouter;
    /**
     * Bound to the button in the empty-state placeholder, so it can only be clicked while no
     * connections are shown.
     */
    @OnClick(R.id.mNoConnectionsOnceTextCenteredButton)
    protected void onClickImproveMyPictures() {
        // The click can arrive after the fragment has been detached; without an activity there is
        // nothing to route from.
        if (getActivity() != null) {
            mRouter.goToMyPictures(getActivity());
        }
    }


    /**
     * The adapter
     */
    private ConnectionsAdapter mConnectionsAdapter;
    /**
     * The linear layout manager
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * The order matters: the view model is attached before super.onCreateView, ButterKnife binds
     * before any view field is touched, and injection runs before mRouter is first used. The
     * arguments bundle must be set and must contain KEY_USER_ID.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Attach the viewmodel
        attachViewModel(ConnectionsFragmentViewModel::new, savedInstanceState);

        // super
        super.onCreateView(inflater, container, savedInstanceState);

        // The fragment view
        View rootView = inflater.inflate(R.layout.fragment_connections, container, false);

        // Link views
        ButterKnife.bind(this, rootView);

        // Inject dependencies
        component().inject(this);

        // Back-end user id
        String backEndUserId = getArguments().getString("KEY_USER_ID");

        // My layout manager
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The scroll listener below reads the last visible position from this same manager, so
        // both must refer to the one instance.
        mConnectionsRecyclerView.setLayoutManager(mLayoutManager);

        // Is a share happening?
        boolean isSharing = getArguments().containsKey(Intent.EXTRA_TEXT) ||
                getArguments().containsKey(Intent.EXTRA_STREAM);

        // Connections recycler view
        mConnectionsAdapter = new ConnectionsAdapter(environment(), backEndUserId, getContext(), isSharing);
        // The sharing flag is fixed when the adapter is created; the arguments are read again when
        // a connection is opened.
        mConnectionsRecyclerView.setAdapter(mConnectionsAdapter);

        // Styling the swipe-to-refresh animation
        mConnectionsSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.com_once_color_purple));
        // Setting refreshing here keeps the spinner shown until the timestamp event handler turns
        // it off.
        mConnectionsSwipeRefreshLayout.setOnRefreshListener(() -> {
            mConnectionsSwipeRefreshLayout.setRefreshing(true);
            refreshConnections();
        });

        // Handle item clicks
        mConnectionsAdapter.setOnItemClickListener(this::onItemSelected);

        // We setup local connection loading for this recycler view
        mConnectionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Paging is checked only when the scroll state changes, not on every scrolled pixel.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // How many items do we have left?
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Example: 40 items with index 35 last visible gives 40 - 36 = 4 items left.
                long leftItemsCount = mConnectionsAdapter.getItemCount() - (lastVisibleItemPosition + 1);
                // The item count guard stops paging into an empty list; the count check stops
                // reads once every stored connection is loaded. Pages come from the local
                // database, with the offset equal to the number of chat connections already held.
                if ((mConnectionsAdapter.getItemCount() > 0) && (leftItemsCount < CONNECTION_LOADING_CRITERIA) &&
                        (mConnectionsAdapter.getChatConnectionsCount() < mTotalConnectionNumber)) {
                    // More locally?
                    List<Connection> connections = environment().getOnceDB().getLastConnections(
                            NB_CONNECTIONS, mConnectionsAdapter.getChatConnectionsCount());
                    // Add
                    mConnectionsAdapter.addChatConnections(connections);
                }
            }
        });

        return rootView;
    }

    /**
     * What happens when the activity comes back to the foreground
     */
    @Override
    public void onResume() {
        // Connections are refreshed every time the fragment returns, so changes made in a chat
        // screen show up.
        super.onResume();
        refreshConnections();
    }

    /**
     * Refreshing the connection list
     */
    private void refreshConnections() {
        // Only asks for changes since the last stored load time; the result comes back later as a
        // ConnectionsTimestampEvent.
        OnceNetwork.getInstance().connectionsTimestamp(SharedPrefsUtils.getInstance().getLastConnectionsLoading());
    }

    /**
     * Refreshes the display of conversations
     */
    private void updateConnectionsDisplay() {
        // This displays everything that is in the list (previews are done locally)
        mConnectionsAdapter.refreshAllConnections(() -> {
            // If no connections then show something else
            if (mConnectionsSwipeRefreshLayout != null) {
                // Runs in the adapter callback after its reload. The null check above skips the
                // work when the views were unbound before the callback ran.
                int nbPreviews = mConnectionsAdapter.getItemCount();
                // Exactly one of the list and the placeholder is visible at a time.
                if (nbPreviews > 0) {
                    mConnectionsSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mNoConnectionsNestedScrollView.setVisibility(View.GONE);
                } else {
                    // Display the placeholder
                    mConnectionsSwipeRefreshLayout.setVisibility(View.GONE);
                    mNoConnectionsNestedScrollView.setVisibility(View.VISIBLE);
                    // What image to display?
                    if (GenderPredicate.isAWoman(environment().getCurrentUser().getUser())) {
                        // The banner follows the user's gender; the empty-chat picture follows the
                        // gender the user is likely to chat with.
                        FrescoUtils.loadResource(R.drawable.banner_edit_my_picture_woman,
                                mNoConnectionsPlaceholderSimpleDraweeView);
                        // For a woman, straight or bisexual shows the man picture and any other
                        // case shows the woman picture.
                        if (SexualityPredicate.isStraight(environment().getCurrentUser().getUser()) ||
                                SexualityPredicate.isBiSexual(environment().getCurrentUser().getUser())) {
                            FrescoUtils.loadResource(R.drawable.placeholder_chat_man,
                                    mEmptyChatPictureSimpleDraweeView);
                        } else {
                            FrescoUtils.loadResource(R.drawable.placeholder_chat_woman,
                                    mEmptyChatPictureSimpleDraweeView);
                        }
                    } else {
                        FrescoUtils.loadResource(R.drawable.banner_edit_my_picture_man,
                                mNoConnectionsPlaceholderSimpleDraweeView);
                        // For a man, straight and bisexual both show the woman picture; only the
                        // remaining case shows the man picture.
                        if (SexualityPredicate.isStraight(environment().getCurrentUser().getUser())) {
                            FrescoUtils.loadResource(R.drawable.placeholder_chat_woman,
                                    mEmptyChatPictureSimpleDraweeView);
                        } else {
                            if (SexualityPredicate.isBiSexual(environment().getCurrentUser().getUser())) {
                                FrescoUtils.loadResource(R.drawable.placeholder_chat_woman,
                                        mEmptyChatPictureSimpleDraweeView);
                            } else {
                                FrescoUtils.loadResource(R.drawable.placeholder_chat_man,
                                        mEmptyChatPictureSimpleDraweeView);
                            }
                        }
                    }
                }
            }
        }, environment().getOnceDB());
    }

    /**
     * When a connection item is selected
     *
     * @param itemSelected   the connection item selected
     * @param connectionItem the connection to operate on
     */
    @SuppressWarnings("ConstantConditions")
    void onItemSelected(View itemSelected, Connection connectionItem) {
        // Was it a chat request connection?
        if (connectionItem.isChatRequestType() && (connectionItem.getCondition() != null) &&
                ((connectionItem.getCondition().getAge_delta() != 0) ||
                        (connectionItem.getCondition().getLocation_delta() != 0))) {
            // Free message?
            boolean isFreeMessage = connectionItem.isFree();
            // The dialog is only used when at least one delta is non-zero. When both are set, the
            // location type wins over the age type.
            ChatRequestConditions chatRequestCondition = connectionItem.getCondition();
            ChatRequestNotificationDialogFragment.TYPE dialogType = ChatRequestNotificationDialogFragment.TYPE
                    .DEFAULT_NOTIFICATION;
            if (chatRequestCondition.getLocation_delta() != 0) {
                dialogType = ChatRequestNotificationDialogFragment.TYPE.LOCATION_DELTA_NOTIFICATION;
            } else if (chatRequestCondition.getAge_delta() != 0) {
                dialogType = ChatRequestNotificationDialogFragment.TYPE.AGE_DELTA_NOTIFICATION;
            }

            // Show a separate dialog
            mEventBus.post(new OnceUiEvents.ShowChatRequestDialog((dialogType),
                    connectionItem.getUser(), isFreeMessage, chatRequestCondition));
        } else {
            // Otherwise it's for a 'normal' chat or for a chat from somebody you liked but that did not match back

            // Use the current activity
            Intent i = null;
            // The activity is null once the fragment is detached; the click is then ignored.
            if (getActivity() != null) {
                i = new Intent(getActivity(), ChatMatchActivity.class);
                // The match id to associate
                i.putExtra("KEY_MATCH_ID", connectionItem.getMatch_id());
                // Share?
                i.putExtra("KEY_SHARE_EXTRAS", getArguments());

                // Shared-element transition by default
                boolean sharedTransition = true;

                // Is it for a chat request message?
                if (connectionItem.isChatRequestType()) {
                    // the backEndUserId of the other side
                    i.putExtra("KEY_USER_ID", connectionItem.getUser().getId());
                    // Whether the requesting user is free
                    i.putExtra("KEY_CHAT_REQUEST_USER_IS_FREE", connectionItem.isFree());
                    // Flag as a chat request
                    i.putExtra("KEY_IS_CHAT_REQUEST", true);

                    // No share transition
                    sharedTransition = false;
                }
                // Like connections also turn off the shared-element transition, and they set the
                // match id again.
                if (connectionItem.isLikeType()) {
                    // the user id of the other side
                    i.putExtra("KEY_USER_ID", connectionItem.getUser().getId());
                    // The match id to associate
                    i.putExtra("KEY_MATCH_ID", connectionItem.getMatch_id());
                    // Flag as a like message
                    i.putExtra("KEY_IS_LIKE_MESSAGE", true);

                    // No share transition
                    sharedTransition = false;
                }
                // Mark that a shared element is used
                i.putExtra("KEY_HAS_SHARED_ELEMENT", sharedTransition);

                // What we need to fire off an activity
                // But we want the user picture to slide
                ActivityOptionsCompat activityOptionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                ((OnceConnectionItemLinearLayout) itemSelected).getUserPictureView(),
                                "TRANSITION_USER_PICTURE");

                // Sharing?
                if (getArguments().containsKey(Intent.EXTRA_TEXT) ||
                        getArguments().containsKey(Intent.EXTRA_STREAM)) {
                    // Wait for a result so the sharing activity can finish afterwards
                    if (sharedTransition) {
                        // Request code 6 is checked in onActivityResult, so that the sharing host
                        // closes once the chat returns.
                        ActivityCompat.startActivityForResult(getActivity(), i,
                                6,
                                activityOptionsCompat.toBundle());
                    } else {
                        // Without transition
                        ActivityCompat.startActivityForResult(getActivity(), i,
                                6, null);
                    }
                } else {
                    // Normal chat
                    if (sharedTransition) {
                        // Without a share, no result is needed, so the activity is started
                        // normally.
                        ActivityCompat.startActivity(getActivity(), i, activityOptionsCompat.toBundle());
                    } else {
                        // Without transition
                        ActivityCompat.startActivity(getActivity(), i, null);
                    }
                }
            }
        }
    }

    /**
     * Any result with request code 6 finishes the host activity, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Do we need to finish?
        // Shared from activity?
        if ((requestCode == 6) && (getActivity() != null)) {
            getActivity().finish();
        }
    }

    /**
     * Handle event user clicks
     *
     * @param connectionClickEvent the connection click event
     */
    public void onEventMainThread(OnceUiEvents.OnConnectionClickedInEvent connectionClickEvent) {
        // Match details need both a user and a match id; other events are ignored.
        if ((connectionClickEvent.connection.getUser() != null) && (connectionClickEvent.connection.getMatch_id() != null) &&
                (getActivity() != null)) {
            // Go to the match details
            mRouter.goToMatchDetails(getActivity(), "connections",
                    connectionClickEvent.connection.getMatch_id(), false);
        }
    }

    /**
     * Handle a new connection
     *
     * @param newConnection the new connection event
     */
    @SuppressWarnings("all")
    public void onEventMainThread(OnceUiEvents.NewConnectionEvent newConnection) {
        // A new connection only triggers a timestamp-based refresh; the display updates when the
        // result event arrives.
        refreshConnections();
    }

    /**
     * Handle blocking/connections refresh
     *
     * @param connectionBlocked the connection blocked event
     */
    @SuppressWarnings("all")
    public void onEventMainThread(OnceUiEvents.ConnectionBlockedMe connectionBlocked) {
        // Blocking reloads through the same timestamp refresh, so the blocked connection
        // disappears once the new data is in.
        refreshConnections();
    }

    /**
     * Show the loading dialog when a full connections refresh starts
     *
     * @param startFullConnectionsRefreshEvent the start full connections refresh
     */
    @SuppressWarnings("all")
    public void onEventMainThread(OnceUiEvents.StartFullConnectionsRefreshEvent startFullConnectionsRefreshEvent) {
        // This dialog is dismissed by the ConnectionsEvent handler or the DeleteDiscoverEvent
        // handler.
        LoadingDialog.show(getFragmentManager());
    }

    /**
     * Handling message update
     *
     * @param messageUpdatedEvent the message load event
     */
    public void onEventMainThread(OnceUiEvents.MessageUpdatedEvent messageUpdatedEvent) {
        updateConnectionsDisplay();
    }

    /**
     * When the preview reload is done
     *
     * @param connectionsEvent the connections event
     */
    public void onEventMainThread(OnceNetwork.ConnectionsEvent connectionsEvent) {
        // Total number of stored connections
        mTotalConnectionNumber = environment().getOnceDB().countConnections();
        // The total is taken again even after a failed load, so paging limits match what is stored
        // locally.
        if (!connectionsEvent.isSuccessfull()) {
            // Issue?
            ToastUtils.showToastShort(getActivity(), connectionsEvent.getMessage());
        }

        // The display is redrawn and the dialog dismissed on failure as well as on success.
        updateConnectionsDisplay();

        // Dismiss whatever was showing
        LoadingDialog.dismiss();
    }

    /**
     * When timestamp based refresh is over
     *
     * @param connectionsTimestampEvent the timestamp event
     */
    public void onEventMainThread(OnceNetwork.ConnectionsTimestampEvent connectionsTimestampEvent) {
        // Do we keep this info?
        if (connectionsTimestampEvent.isSuccessfull()) {
            // Total number of stored connections
            mTotalConnectionNumber = environment().getOnceDB().countConnections();
        } else {
            // On failure the last known total is kept, and the spinner is still stopped below.
            ToastUtils.showToastShort(getActivity(), connectionsTimestampEvent.getMessage());
        }
        // Just need to re-display
        updateConnectionsDisplay();

        // Stops the animation
        mConnectionsSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Handle a new message
     *
     * @param messageResponse the message received
     */
    public void onEventMainThread(Message messageResponse) {
        // Typing notices and empty messages leave the list unchanged.
        if (!messageResponse.isTyping() && !TextUtils.isEmpty(messageResponse.getMessage())) {
            // New update
            updateConnectionsDisplay();
        }
    }

    /**
     * When the request of chat messages is received
     *
     * @param messagesEvent the messages we have received from the backend
     */
    public void onEventMainThread(OnceNetwork.MessagesEvent messagesEvent) {
        // A failed message request leaves the display unchanged.
        if (messagesEvent.isSuccessfull()) {
            updateConnectionsDisplay();
        }
    }

    /**
     * Handle the removal of a match
     *
     * @param dismissMatchEvent the removal event
     */
    public void onEventMainThread(OnceNetwork.DismissMatchEvent dismissMatchEvent) {
        // The list is only redrawn when the backend confirmed the removal.
        if (dismissMatchEvent.isSuccessfull()) {
            // Removing the display
            updateConnectionsDisplay();
        }
    }

    /**
     * When it comes to deleting a connection or a discover preview
     *
     * @param deleteDiscoverEvent the delete event
     */
    public void onEventMainThread(OnceNetwork.DeleteDiscoverEvent deleteDiscoverEvent) {
        // If it was deleted on back-end side then it has to disappear here
        if (deleteDiscoverEvent.isSuccessfull()) {
            // Forget the chat request as displayed for this user
            OnceAppUtils.removeChatRequestAsDisplayedForUserId(deleteDiscoverEvent.user.getId());
            // Do a full reload
            updateConnectionsDisplay();
            // We need to just check that it's really done by reloading the last connections
            refreshConnections();
        } else {
            // Show the error
            ToastUtils.showToastShort(getActivity(), deleteDiscoverEvent.getMessage());
        }
        // Give up loading animation
        LoadingDialog.dismiss();
    }
}
