/*
 * Runs a one-to-one chat screen in one of three modes picked in onCreate from intent extras: a
 * normal match chat, an unpaid chat request the user must buy into, or a received like message the
 * user must accept. onCreate sets the mode flags and either opens the matching dialog at once or
 * starts a network request and shows a loading dialog. Results come back as EventBus events
 * handled on the main thread. Those handlers fill mMatch and mOtherUser, open the pending dialog,
 * or unlock the chat input. While a dialog is up the chat is hidden and the input controls are
 * dimmed and disabled; dialog listeners either unlock them again or finish the activity.
 */
package app.again.android.ui.activities.match;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.RemoteInput;
import androidx.core.app.SharedElementCallback;

import app.again.android.R;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.Match;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.fragments.dialogs.AcceptLikeMessageInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.BuyChatRequestInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.ChatRequestNotificationDialogFragment;
import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;
import app.again.android.viewmodels.match.ChatMatchViewModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import kotlin.Pair;
import javax.inject.Inject;

public class ChatMatchActivity extends MotherChatActivity<ChatMatchViewModel> implements ToolbarView.BackDelegate, ToolbarView.OptionMenuItemDelegate, ToolbarView.PictureDelegate {
    /**
     * Makes checkIfMatchIsNewConnection act once, even though match details are fetched again on
     * every onResume.
     */
    private boolean mCheckConnectionDone = false;
    /**
     * Copied from the KEY_NEW_CONNECTION extra and read later inside the delayed callbacks of
     * checkIfMatchIsNewConnection.
     */
    private boolean mIsNewConnection = false;
    private boolean mIsChatRequest = false;
    private boolean mIsLikeMessage = false;
    /**
     * Credits shown in the chat request dialog. Starts at 2, is replaced by the "discover" premium
     * price when one is known, and is forced to 0 when the request is marked free.
     */
    private int mPrice = 2;
    /**
     * Expiry, distance and estimated distance of a chat request, taken from the local connection
     * or the network result and passed unchanged to the buy dialog.
     */
    private Long mChatRequestExpiryTime;
    private int mChatRequestDistance;
    private String mChatRequestEstimatedDistance;
    /**
     * Kept so that displayLikeMessage shows the dialog at most once per activity instance; it is
     * reassigned from the dialog handler after recreation.
     */
    private AcceptLikeMessageInChatDialogFragment mAcceptLikeMessageInChatDialogFragment;
    @Inject
    protected Router mRouter;
    @Inject
    protected PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;

    @Override
    protected int getLayoutResourceid() {
        return R.layout.activity_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(ChatMatchViewModel::new, savedInstanceState);

        super.onCreate(savedInstanceState);
        // Sets mRouter and mPassOrLikeHandlingHelper; both stay null until this call.
        component().inject(this);

        Bundle bundle = getIntent().getExtras();
        mShowUserNameTitle = false;

        // Chat request mode needs both KEY_USER_ID and KEY_IS_CHAT_REQUEST to be present. Only the
        // presence of the keys is tested, not their values. Like message mode needs only
        // KEY_IS_LIKE_MESSAGE, and every other intent opens a normal chat that loads messages.
        if (bundle == null || !bundle.containsKey("KEY_USER_ID") || !bundle.containsKey("KEY_IS_CHAT_REQUEST")) {

            if (bundle != null && bundle.containsKey("KEY_IS_LIKE_MESSAGE")) {
                mIsLikeMessage = true;
                mMatchId = bundle.getString("KEY_MATCH_ID");
                mLoadMessages = false;
                // The loading dialog is dismissed by the MatchDetailsEvent handler once onResume
                // has requested details for this id. With a null id no request is sent.
                if (mMatchId != null) {
                    showLoadingDialog();
                }
            } else {
                mLoadMessages = true;
            }
        } else { // Is chat request
            mIsChatRequest = true;
            String userId = bundle.getString("KEY_USER_ID");
            mLoadMessages = false;
            // Scans the locally stored chat request connections. If several have this user id, the
            // last one wins; if none does, mOtherUser keeps its earlier value.
            for (Connection connection : environment().getOnceDB().getChatRequestConnections()) {
                if (connection.getUser().getId().equals(userId)) {
                    mOtherUser = connection.getUser();
                    mChatRequestExpiryTime = connection.getExpires();
                    mChatRequestDistance = connection.getDistance().getKm();
                    mChatRequestEstimatedDistance = connection.getDistance().getEstimate();
                }
            }

            if (mOtherUser == null) {
                // The ReceivedChatRequestEvent handler fills the request fields, shows the dialog
                // and dismisses this loading dialog.
                OnceNetwork.getInstance().getChatRequest(userId);
                showLoadingDialog();
            }
        }

        // A null price means none is configured for "discover", so the default of 2 is kept.
        if (environment().getCurrentPrices().creditsByPremium("discover") != null) {
            mPrice = environment().getCurrentPrices().creditsByPremium("discover");
        }

        if (bundle != null) {
            mIsNewConnection = bundle.getBoolean("KEY_NEW_CONNECTION");

            // Runs after the price lookup, so a free request always ends at 0 whatever the
            // configured price.
            if (bundle.getBoolean("KEY_CHAT_REQUEST_USER_IS_FREE", false)) {
                mPrice = 0;
            }
        }

        // After recreation the dialog handler still holds the earlier dialog. Its listener is set
        // again here so the callbacks act on this activity instance, and the chat stays hidden
        // behind it.
        if (savedInstanceState != null && mDialogHandler.getDialog() instanceof BuyChatRequestInChatDialogFragment) {
            setChatRequestDialogFragmentListener((BuyChatRequestInChatDialogFragment) mDialogHandler.getDialog());
            hideChat();
        } else if (savedInstanceState != null && mDialogHandler.getDialog() instanceof AcceptLikeMessageInChatDialogFragment) {
            mAcceptLikeMessageInChatDialogFragment = (AcceptLikeMessageInChatDialogFragment) mDialogHandler.getDialog();
            setAcceptLikeMessageDialogFragmentListener(mAcceptLikeMessageInChatDialogFragment);
            hideChat();
        } else if (mMatchId == null && mOtherUser != null && mIsChatRequest) {
            displayChatRequest();
            hideChat();
        } else if (mMatch != null && mOtherUser != null && mIsLikeMessage) {
            displayLikeMessage();
            hideChat();
        }

        if (savedInstanceState != null && mDialogHandler.getDialog() instanceof QuestionDialogFragment) {
            QuestionDialogFragment questionDialogFragment = (QuestionDialogFragment) mDialogHandler.getDialog();
            // Only the block confirmation gets its listener back after recreation; other question
            // dialog types are left without one here.
            if (questionDialogFragment.getType() == QuestionDialogFragment.TYPE.BLOCK_USER) {
                setBlockUserDialogListener(questionDialogFragment);
            }
        }

        // The shared element callback is only set when the intent sets KEY_HAS_SHARED_ELEMENT.
        if (bundle != null && bundle.getBoolean("KEY_HAS_SHARED_ELEMENT")) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    // In chat request and like message modes the menu and back icon stay hidden
                    // until a dialog listener or ReplyEvent unlocks the chat.
                    if (!mIsChatRequest && !mIsLikeMessage) {
                        showMenu();
                        showStandardBackIcon();
                    }
                }
            });
        } else {
            if (!mIsChatRequest && !mIsLikeMessage) {
                showStandardBackIcon();
            }
        }

        if (mIsChatRequest || mIsLikeMessage) {
            // showMenu is called again when a discover purchase completes or a reply succeeds.
            hideMenu();
        }

        mToolbarView.setOptionMenuItemDelegate(this);
        mToolbarView.setBackDelegate(this);
        mToolbarView.setPictureDelegate(this);
    }

    @Override
    protected void onMessagesLoaded() {

    }

    @Override
    protected void onFirstMessageClicked() {
        // Opens match details with "chat" as the source.
        mRouter.goToMatchDetails(this, "chat", mMatchId, true);
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Details are fetched again on every resume, and the MatchDetailsEvent handler is where
        // mMatch gets set. A chat request not yet bought has no id, so nothing is fetched.
        if (mMatchId != null) {
            OnceNetwork.getInstance().matchDetails(mMatchId);
        }
    }

    @Override
    protected int[] getMeBubbleResourcesId() {
        // Index order is fixed: 0 is the item layout, then 1 to 4 are the backgrounds with top and
        // bottom borders, top only, bottom only, and none.
        int[] resources = new int[5];
        resources[0] = R.layout.widget_message_me_item_dm;
        resources[1] = R.drawable.rounded_chat_blue_dm_border_top_bottom_background;
        resources[2] = R.drawable.rounded_chat_blue_dm_border_top_background;
        resources[3] = R.drawable.rounded_chat_blue_dm_border_bottom_background;
        resources[4] = R.drawable.rounded_chat_blue_dm_background;

        return resources;
    }

    @Override
    protected int[] getOtherBubbleResourcesId() {
        // Same index order as getMeBubbleResourcesId, using the other user's layout and
        // backgrounds.
        int[] resources = new int[5];
        resources[0] = R.layout.widget_message_her_item_dm;
        resources[1] = R.drawable.rounded_chat_bubble_white_border_top_bottom_background;
        resources[2] = R.drawable.rounded_chat_bubble_white_border_top_background;
        resources[3] = R.drawable.rounded_chat_bubble_white_border_bottom_background;
        resources[4] = R.drawable.rounded_chat_bubble_white_background;

        return resources;
    }

    @Override
    protected void onMessageLoadFinish() {

    }

    @Override
    void displayAndReplaceAllMessagesLoaded(List<Message> messageList, boolean shouldFastScrollToBottom) {
        super.displayAndReplaceAllMessagesLoaded(messageList, shouldFastScrollToBottom);

    }

    /**
     * Called on every successful details load. Discovered matches get the "connected through chat
     * request" dialog and other matches the new connection event. Both are posted 500 ms later on
     * the send button's handler and only if mMatch is still set and the intent flagged a new
     * connection.
     */
    private void checkIfMatchIsNewConnection() {
        if (!mCheckConnectionDone) {
            mCheckConnectionDone = true;

            if (mMatch != null && mMatch.isDiscovered()) {
                mSendMessageImageView.postDelayed(() -> {
                    if (mMatch != null && mIsNewConnection) {
                        mEventBus.post(new OnceUiEvents.ShowChatRequestDialog(ChatRequestNotificationDialogFragment.TYPE.CONNECTED_THROUGH_CHAT_REQUEST, mMatch.getUser(), false, null));
                    }
                }, 500);
            } else {
                mSendMessageImageView.postDelayed(() -> {
                    if (mMatch != null && mIsNewConnection) {
                        mEventBus.post(new OnceUiEvents.ShowNewConnectionEvent(mMatch, false, null));
                    }
                }, 500);
            }
        }
    }

    /**
     * Called only after match details have loaded. If the intent has KEY_MESSAGE_FROM_WEAR, the
     * voice reply under "extra_voice_reply" is put into the input, sent through onSendClicked, and
     * the activity finishes. With no reply text nothing is sent and the screen stays open.
     */
    protected void handleMessagesFromWear() {
        if (getIntent().hasExtra("KEY_MESSAGE_FROM_WEAR")) {
            Bundle remoteInput = RemoteInput.getResultsFromIntent(getIntent());
            if (remoteInput != null) {
                environment().getAnalytics().track(Events.CHAT_TRACK_SEND_MESSAGE_FROM_WEAR);

                CharSequence replyText = remoteInput.getCharSequence("extra_voice_reply");

                if (replyText != null) {
                    mMessageToSendEditText.setText(replyText.toString());
                    onSendClicked();
                    finish();
                }
            }
        }
    }

    /**
     * The typed input of the chosen reason is sent as the report text. The ReportMatchEvent
     * handler dismisses the loading dialog.
     */
    public void reportUser() {
        reportUser(new MultiChoiceDialogFragment.MultiChoiceDialogFragmentListener() {
            @Override
            public void onChoiceClicked(String id, String typedInput) {
                dismissMultiChoiceDialog();
                showLoadingDialog();
                OnceNetwork.getInstance().reportMatch(mMatchId, typedInput);
            }

            @Override
            public void onCanceled() {
                dismissMultiChoiceDialog();
            }
        }, "chat");
    }

    public void blockUser() {
        // Without a loaded match there is nothing to block, so the screen closes instead.
        if (mMatchId != null && mMatch != null) {
            environment().getAnalytics().track(Events.CHAT_SCREEN_UNMATCH_DIALOG);
            QuestionDialogFragment questionDialogFragment = QuestionDialogFragment.newInstance(QuestionDialogFragment.TYPE.BLOCK_USER, null);
            setBlockUserDialogListener(questionDialogFragment);
            mDialogHandler.displayDialog(questionDialogFragment);
        } else {
            supportFinishAfterTransition();
        }
    }

    public void setBlockUserDialogListener(QuestionDialogFragment questionDialogFragment) {
        // OK sends the block request, and BlockMatchEvent then closes the screen. Any other answer
        // only tracks "KO".
        questionDialogFragment.setQuestionDialogFragmentListener((isOKButton, isNoButton, options) -> {
            if (isOKButton) {
                showLoadingDialog();
                OnceNetwork.getInstance().blockMatch(mMatchId);
                environment().getAnalytics().track(Events.CHAT_TRACK_UNMATCH_CHOICE, "result", "OK");
            } else {
                environment().getAnalytics().track(Events.CHAT_TRACK_UNMATCH_CHOICE, "result", "KO");
            }
        });
    }

    /**
     * Needs mOtherUser to be non-null. The request is recorded as displayed, and the
     * DeleteDiscoverEvent handler removes that record.
     */
    public void displayChatRequest() {
        environment().getAnalytics().track(Events.PREMIUMS_SCREEN_CHAT_DISCOVER);
        OnceAppUtils.addChatRequestAsDisplayedForUserId(mOtherUser.getId());
        BuyChatRequestInChatDialogFragment buyChatRequestInChatDialogFragment = BuyChatRequestInChatDialogFragment.newInstance(mOtherUser, mPrice, mChatRequestExpiryTime, mChatRequestDistance, mChatRequestEstimatedDistance);
        setChatRequestDialogFragmentListener(buyChatRequestInChatDialogFragment);

        mDialogHandler.displayDialog(buyChatRequestInChatDialogFragment);
    }

    /**
     * The listener's own entered callback locks the input. Its button callback posts
     * StartDiscoverFlow for a discover start, or cancels the dialog for "not interested". Its
     * disappear callback decides whether the chat is unlocked or the screen closes.
     */
    private void setChatRequestDialogFragmentListener(BuyChatRequestInChatDialogFragment buyChatRequestInChatDialogFragment) {
        buyChatRequestInChatDialogFragment.setChatRequestDialogFragmentListener(new BuyChatRequestInChatDialogFragment.ChatRequestDialogFragmentListener() {
            @Override
            public void onChatRequestDialogFragmentEntered() {
                mPickImageImageView.setAlpha(0.4f);
                mSendMessageImageView.setAlpha(0.4f);
                mMessageToSendEditText.setEnabled(false);
                mPickImageImageView.setClickable(false);
                mSendMessageImageView.setClickable(false);
            }

            @Override
            public void onChatRequestDialogFragmentButtonClicked(boolean discoverStart, boolean notInterest) {
                if (discoverStart) {
                    mEventBus.post(new OnceUiEvents.StartDiscoverFlow(mOtherUser));
                } else if (notInterest) {
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_DISCOVER_NOT_INTERESTED);
                    buyChatRequestInChatDialogFragment.cancel();
                }
            }

            @Override
            public void onChatRequestDialogFragmentDisappeared(boolean discoverStart, boolean notInterest, boolean discoverDone, boolean start) {
                // "Not interested" without a finished discover deletes the request, and
                // DeleteDiscoverEvent finishes the activity. A started and finished discover
                // unlocks the chat. Every other dismissal finishes at once.
                if (!discoverDone && notInterest) {
                    showLoadingDialog();
                    OnceNetwork.getInstance().deleteDiscover(mOtherUser);
                } else if (discoverDone && discoverStart) {
                    showStandardBackIcon();
                    showMenu();
                    mPickImageImageView.setAlpha(1.0f);
                    mSendMessageImageView.setAlpha(1.0f);
                    mMessageToSendEditText.setEnabled(true);
                    mMessageToSendEditText.requestFocus();
                    mPickImageImageView.setClickable(true);
                    mSendMessageImageView.setClickable(true);
                    showChat();
                } else {
                    finish();
                }
            }
        });
    }

    public void displayLikeMessage() {
        // Both the MatchDetailsEvent handler and onCreate can call this, so the null check keeps a
        // second dialog from being stacked.
        if (mAcceptLikeMessageInChatDialogFragment == null && mMatch != null) {
            environment().getAnalytics().track(Events.PREMIUMS_SCREEN_CHAT_LIKE_MESSAGE);
            mAcceptLikeMessageInChatDialogFragment = AcceptLikeMessageInChatDialogFragment.newInstance(mMatch);
            setAcceptLikeMessageDialogFragmentListener(mAcceptLikeMessageInChatDialogFragment);
            mDialogHandler.displayDialog(mAcceptLikeMessageInChatDialogFragment);
        }
    }

    private void setAcceptLikeMessageDialogFragmentListener(final AcceptLikeMessageInChatDialogFragment acceptLikeMessageInChatDialogFragment) {
        acceptLikeMessageInChatDialogFragment.setAcceptLikeMessageDialogFragmentListener(new AcceptLikeMessageInChatDialogFragment.AcceptLikeMessageDialogFragmentListener() {
            @Override
            public void onAcceptLikeMessageDialogFragmentEntered() {
                // The like message is marked read as soon as the dialog appears, before the user
                // answers.
                OnceNetwork.getInstance().readLikeMessageSimple(mMatch);
                mMessageToSendEditText.setEnabled(false);
                mPickImageImageView.setClickable(false);
                mSendMessageImageView.setClickable(false);
                mPickImageImageView.setAlpha(0.4f);
                mSendMessageImageView.setAlpha(0.4f);
            }

            @Override
            public void onAcceptLikeMessageDialogFragmentButtonClicked(boolean startAnimation, boolean notInterest, Match match) {
                if (startAnimation) {
                    acceptLikeMessageInChatDialogFragment.startCongratzAnimation();
                } else if (notInterest) {
                    acceptLikeMessageInChatDialogFragment.cancel();
                }
            }

            @Override
            public void onAcceptLikeMessageDialogFragmentDisappeared(boolean replyAnimation, boolean notInterest, Match match) {
                if (replyAnimation) {
                    // The chat is unlocked later by the ReplyEvent handler when the reply
                    // succeeds.
                    launchReply(match, true);
                    acceptLikeMessageInChatDialogFragment.cancel();
                } else if (notInterest) {
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_NOT_INTERESTED);
                    // remove like for match

                    OnceNetwork.getInstance().dismissMatch(match);
                    // The local like is cleared and a pass recorded only when the match is among
                    // the stored last matches.
                    if (OnceAppUtils.isOneOfTheMatches(match, SharedPrefsUtils.getInstance().getLastMatches())) {
                        mMatch.setLiked(false);
                        mPassOrLikeHandlingHelper.passOrLikeAction(mMatch, false);
                    }

                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onEventMainThread(Message message) {
        super.onEventMainThread(message);
    }

    public void onEventMainThread(OnceUiEvents.PurchaseSucessFullyFinished purchaseSucessFullyFinished) {
        // After buying the "discover" premium, the purchased match id becomes this chat's id.
        // Message loading is switched on and details are fetched, which then fills mMatch.
        if (purchaseSucessFullyFinished.oncePremiumId.equals("discover")) {
            mMatchId = purchaseSucessFullyFinished.matchId;
            mLoadMessages = true;
            OnceNetwork.getInstance().matchDetails(mMatchId);
            mToolbarView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(OnceUiEvents.OnMatchClickedInEvent onMatchClickedInEvent) {
        // Reached from onPictureClicked through the event bus.
        mRouter.goToMatchDetails(this, "chat", onMatchClickedInEvent.matchId, true);
    }

    @Override
    public void onEventMainThread(OnceNetwork.ReplyEvent replyEvent) {
        // Unlocks the chat the same way a finished discover does. The loading dialog is dismissed
        // whether or not the reply succeeded.
        if (replyEvent.isSuccessfull()) {
            mLoadMessages = true;
            showStandardBackIcon();
            showMenu();
            mPickImageImageView.setAlpha(1.0f);
            mSendMessageImageView.setAlpha(1.0f);
            mMessageToSendEditText.setEnabled(true);
            mMessageToSendEditText.requestFocus();
            mPickImageImageView.setClickable(true);
            mSendMessageImageView.setClickable(true);
            showChat();
        }

        dismissLoadingDialog();
    }

    public void onEventMainThread(OnceNetwork.MatchDetailsEvent matchDetailsEvent) {
        if (matchDetailsEvent.isSuccessfull()) {
            mMatch = matchDetailsEvent.getResponse().getResult().getMatch();
            if (mMatch == null) {
                // mOtherUser may be null while building the report text, when the screen opened
                // from a like message with no known user.
                OLog.reportText("Match null in match details matchId: " + matchDetailsEvent.matchId + ", otherUser : " + (mOtherUser != null ? mOtherUser.getId() : null), Thread.currentThread().getStackTrace());
            } else {
                mOtherUser = mMatch.getUser();
                loadUserInToolbar(mOtherUser);
                checkIfMatchIsNewConnection();

                handleMessagesFromWear();
                checkPicturePickedAndUpload();

                mOnceChatAdapter.notifyDataSetChanged();

                // In like message mode the accept dialog is shown. A normal chat closes with a
                // toast when the match is no longer connected.
                if (mIsLikeMessage) {
                    displayLikeMessage();
                    hideChat();
                } else {
                    if (!mMatch.isConnected()) {
                        ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_chat_no_longer_connected));
                        supportFinishAfterTransition();
                    }
                }
            }
        } else {
            ToastUtils.showToastShort(this, matchDetailsEvent.getMessage());
        }

        dismissLoadingDialog();
    }

    public void onEventMainThread(OnceNetwork.ReportMatchEvent reportUserEvent) {
        if (reportUserEvent.isSuccessfull()) {
            ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_chat_userhasbeenreported));
            environment().getAnalytics().track(Events.MATCH_TRACK_REPORT_USER, "from", "chat", "reason", reportUserEvent.reasonKey);

        } else {
            ToastUtils.showToastShort(this, reportUserEvent.getMessage());
        }

        dismissLoadingDialog();
    }

    public void onEventMainThread(OnceNetwork.BlockMatchEvent blockMatchEvent) {
        if (blockMatchEvent.isSuccessfull()) {
            ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_chat_userhasbeenblocked));
            // The block toast is always shown, but the screen closes only while it is in the
            // foreground.
            if (isOnForeground()) {
                supportFinishAfterTransition();
            }
        } else {
            ToastUtils.showToastShort(this, blockMatchEvent.getMessage());
        }

        dismissLoadingDialog();
    }

    @Override
    public void onEventMainThread(OnceNetwork.DeleteDiscoverEvent deleteDiscoverEvent) {
        if (deleteDiscoverEvent.isSuccessfull()) {
            OnceAppUtils.removeChatRequestAsDisplayedForUserId(deleteDiscoverEvent.user.getId());
            finish();
        } else {
            ToastUtils.showToastShort(this, deleteDiscoverEvent.getMessage());
        }

        dismissLoadingDialog();
    }

    public void onEventMainThread(OnceNetwork.ReceivedChatRequestEvent receivedChatRequestEvent) {
        if (receivedChatRequestEvent.isSuccessfull()) {
            // A null result means the request no longer exists. Connections are reloaded from the
            // last loading timestamp and the screen closes with an "expired" toast.
            if (receivedChatRequestEvent.getResponse().getResult() == null) {
                OnceNetwork.getInstance().connectionsTimestamp(SharedPrefsUtils.getInstance().getLastConnectionsLoading());
                ToastUtils.showToastShort(this, getString(R.string.com_once_strings_label_chat_request_expired));
                finish();
            } else {
                if (receivedChatRequestEvent.getResponse().getResult().isFree()) {
                    // Set before displayChatRequest builds the dialog, so the free price is the
                    // one shown.
                    mPrice = 0;
                }
                mOtherUser = receivedChatRequestEvent.getResponse().getResult().getUser();
                mChatRequestExpiryTime = receivedChatRequestEvent.getResponse().getResult().getExpires();
                mChatRequestDistance = receivedChatRequestEvent.getResponse().getResult().getDistance().getKm();
                mChatRequestEstimatedDistance = receivedChatRequestEvent.getResponse().getResult().getDistance().getEstimate();
                loadUserInToolbar(mOtherUser);
                displayChatRequest();
                hideChat();
            }
        } else {
            ToastUtils.showToastShort(this, receivedChatRequestEvent.getMessage());
        }

        dismissLoadingDialog();
    }

    @Override
    public void onBackClicked() {
        back();
    }

    @Override
    public void onOptionMenuItemClicked(int itemId) {
        // Item ids other than report and block are ignored.
        switch (itemId) {
            case R.id.mReportItem:
                reportUser();
                break;
            case R.id.mBlockItem:
                blockUser();
                break;
        }
    }

    @Override
    public void onPictureClicked() {
        // Goes through the default event bus rather than calling the router directly. The
        // OnMatchClickedInEvent handler then opens match details.
        EventBus.getDefault().post(new OnceUiEvents.OnMatchClickedInEvent(mMatchId));
    }
}
