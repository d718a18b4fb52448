/*
 * Base activity that hosts the app-wide dialogs, the in-app notification banners and the whole
 * premium purchase cycle for every activity that extends it. Events reach it on the greenrobot
 * EventBus only between onResume and onPause. Each Start...Flow event builds an
 * InAppPaymentDialogFragment. That dialog's listener reads the purchase id and calls a consume
 * method, which calls the API through RxJava, shows a loading dialog, deducts crowns locally on
 * success and announces the result on both the EventBus and the Rx UI bus. A forbidden error opens
 * the plan screen with a request code, and onActivityResult maps that code back to the same
 * consume method; dialogs and their listeners are saved and rewired across activity recreation.
 */
package app.again.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.again.android.R;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.BaseActivity;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.payment.InAppExtras;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.rx.bus.events.GetAnotherMatchNowSuccessUIEvent;
import app.again.android.libs.rx.bus.events.MoreRatingSuccessUIEvent;
import app.again.android.libs.rx.bus.events.PickTomorrowSuccessUIEvent;
import app.again.android.libs.rx.bus.events.SendChatRequestSuccessUIEvent;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.DialogHandler;
import app.again.android.libs.utils.MessageExtraUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.UserMe;
import app.again.android.models.UserRating;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.models.chat.CrownsReceivedPushInfo;
import app.again.android.models.chat.Message;
import app.again.android.models.enums.InterestedIn;
import app.again.android.models.match.ChatRequestConditions;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;
import app.again.android.models.user.UserMinInfo;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.network.webservices.exceptions.UnauthorizedException;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.websocket.ChatHelper;
import app.again.android.network.websocket.ReconnectingWebSocket;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.customview.OnceNotificationRelativeLayout;
import app.again.android.ui.fragments.dialogs.ChatRequestNotificationDialogFragment;
import app.again.android.ui.fragments.dialogs.CongratzDialogFragment;
import app.again.android.ui.fragments.dialogs.ConnectedDialogFragment;
import app.again.android.ui.fragments.dialogs.CrownsReceivedDialogFragment;
import app.again.android.ui.fragments.dialogs.InAppPaymentDialogFragment;
import app.again.android.ui.fragments.dialogs.LoadingDialogFragment;
import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;
import app.again.android.ui.fragments.dialogs.SendLikeMessageExtrasPremiumDialogFragment;
import app.again.android.ui.fragments.dialogs.SendLikeMessagePremiumDialogFragment;
import app.again.android.ui.fragments.dialogs.basedialogs.MotherDialogFragment;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Generic over the view model type so that subclasses keep their own ActivityViewModel while
 * inheriting the dialog, banner and purchase handling; the type parameter is only forwarded to
 * BaseActivity.
 */
public class MotherActivity<ViewModelType extends ActivityViewModel>  extends BaseActivity<ViewModelType>{
    /**
     * Bundle keys under which onSaveInstanceState stores the visible fragments and onCreate reads
     * them back; a key is present only if its fragment was added when the state was saved.
     */
    private static final String LAST_DIALOG_FRAGMENT_STATE = "LAST_DIALOG_FRAGMENT_STATE";
    private static final String SEND_MESSAGE_DIALOG_FRAGMENT_STATE = "SEND_MESSAGE_DIALOG_FRAGMENT_STATE";
    private static final String SEND_MESSAGE_EXTRAS_DIALOG_FRAGMENT_STATE = "SEND_MESSAGE_EXTRAS_DIALOG_FRAGMENT_STATE";
    /**
     * Holds the process-wide default EventBus once onCreate has run; onResume and onPause
     * dereference it, so it must not be used before onCreate.
     */
    public de.greenrobot.event.EventBus mEventBus;

    /**
     * Fragment manager tags for the dialogs this activity adds itself, as opposed to the ones
     * shown through mDialogHandler.
     */
    private static final String LOADING_DIALOG_TAG = "LOADING_DIALOG_TAG";
    private static final String MULTI_CHOICE_DIALOG_TAG = "MULTI_CHOICE_DIALOG_TAG";
    private static final String CONGRATZ_DIALOG = "CONGRATZ_DIALOG";
    private static final String SEND_LIKE_MESSAGE_DIALOG = "SEND_LIKE_MESSAGE_DIALOG";
    private static final String SEND_LIKE_MESSAGE_EXTRAS_DIALOG = "SEND_LIKE_MESSAGE_EXTRAS_DIALOG";

    /**
     * Static, so one value is shared by every instance of this class and its subclasses. It is set
     * to true when a connection or chat request dialog is shown and set back to false from those
     * dialogs' listeners, which lets other code know such a popup is open.
     */
    public static boolean STARTUP_DIALOG_OPENED = false;

    /**
     * Non-null exactly while a loading dialog added by showLoadingDialog has not yet been
     * dismissed through dismissLoadingDialog; the null check in showLoadingDialog relies on this
     * to keep at most one at a time.
     */
    protected LoadingDialogFragment mLoadingDialog;
    /**
     * Keeps the last multi-choice dialog created so dismissMultiChoiceDialog can cancel it; it is
     * not cleared after cancelling.
     */
    protected MultiChoiceDialogFragment mMultiChoiceDialogFragment;

    /**
     * Exposes the same handler stored in mDialogHandler; it returns null if called before onCreate
     * has created it.
     */
    public DialogHandler getDialogFactory() {
        return mDialogHandler;
    }

    /**
     * Wraps this activity's support fragment manager and tracks the single dialog it is currently
     * displaying, which onSaveInstanceState saves and onCreate restores.
     */
    public DialogHandler mDialogHandler;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The handler must exist before the restore block below, which displays the saved dialog
        // through it.
        mDialogHandler = new DialogHandler(getSupportFragmentManager());

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(LAST_DIALOG_FRAGMENT_STATE)) {
                // Fetches the fragment instance saved under this key and shows it again through
                // the handler, so getDialog below returns it.
                MotherDialogFragment lastDialogFragmentState = (MotherDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, LAST_DIALOG_FRAGMENT_STATE);
                mDialogHandler.displayDialog(lastDialogFragmentState);
            }
            // A restored fragment comes back without the listener that was set on the previous
            // instance, so each known dialog type gets its callback attached again here; otherwise
            // its buttons would no longer reach this activity.
            if(mDialogHandler.getDialog() instanceof ChatRequestNotificationDialogFragment){
                setChatRequestNotificationDialogListener( (ChatRequestNotificationDialogFragment) mDialogHandler.getDialog());
            }

            if(mDialogHandler.getDialog() instanceof InAppPaymentDialogFragment){
                setInAppDialogFragmentListener( (InAppPaymentDialogFragment) mDialogHandler.getDialog());
            }

            if(mDialogHandler.getDialog() instanceof ConnectedDialogFragment){
                setConnectedDialogListener( (ConnectedDialogFragment) mDialogHandler.getDialog() );
            }

            // The like-message dialogs are saved separately from mDialogHandler because they are
            // shown directly on the fragment manager; the field is restored first because the
            // listener setters read it.
            if(savedInstanceState.containsKey(SEND_MESSAGE_DIALOG_FRAGMENT_STATE)){
                mSendLikeMessageDialogFragment = (SendLikeMessagePremiumDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, SEND_MESSAGE_DIALOG_FRAGMENT_STATE);
                setSendLikeMessageDialogFragmentListener();
            }

            if(savedInstanceState.containsKey(SEND_MESSAGE_EXTRAS_DIALOG_FRAGMENT_STATE)){
                mSendLikeMessageExtrasDialogFragment = (SendLikeMessageExtrasPremiumDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, SEND_MESSAGE_EXTRAS_DIALOG_FRAGMENT_STATE);
                setSendLikeMessageExtrasDialogFragmentListener();
            }
        }

        // Assigned after the restore block but before onResume, which registers this activity on
        // it.
        mEventBus = de.greenrobot.event.EventBus.getDefault();

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // The key check comes first because getIntExtra would otherwise return the fallback 0
            // and open a dialog for zero crowns on every launch.
            if(extras.containsKey("KEY_NUMBER_OF_CROWNS")){
                displayCrownsReceivedDialog(getIntent().getIntExtra("KEY_NUMBER_OF_CROWNS", 0));
            }
        }


        // A pending Batch message is popped and shown only while do-not-disturb is off; when it is
        // on, nothing is popped here and the message stays pending.
        if(!Batch.Messaging.isDoNotDisturbEnabled()) {
            if (Batch.Messaging.hasPendingMessage()) {
                BatchMessage mes = Batch.Messaging.popPendingMessage();
                if (mes != null) {
                    Batch.Messaging.show(this, mes);
                }
            }
        }

    }

    @Override
    public void onResume() {
        // Removes the system notifications for general pushes, chat messages and typing so they do
        // not linger while the app is in front.
        super.onResume();
        OnceBatchInterceptor.cleanNotification(this);
        OnceBatchInterceptor.cleanChatNotification(this);
        OnceBatchInterceptor.cleanTypingNotification(this);

        // The check avoids registering twice, which the EventBus rejects. Sticky registration also
        // delivers the last sticky event of each subscribed type right away, so events posted
        // while the activity was paused are not lost.
        if (!mEventBus.isRegistered(this)){
            mEventBus.registerSticky(this);
        }

        // connect to chat server if need
        if(ChatHelper.getInstance(this).getConnectionStatus() == ReconnectingWebSocket.ConnectionStatus.DISCONNECTED) {
            ChatHelper.getInstance(this).connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the onEventMainThread handlers below only
        // run while this activity is resumed.
        mEventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Calling super first lets the fragment manager save its own state before the fragments
        // are recorded under this activity's keys.
        super.onSaveInstanceState(outState);
        // putFragment requires the fragment to be attached to this manager, so each fragment is
        // stored only when it is visible or added; otherwise its key is omitted and onCreate skips
        // it.
        if (mDialogHandler.isDialogVisible()) {
            getSupportFragmentManager().putFragment(outState, LAST_DIALOG_FRAGMENT_STATE, mDialogHandler.getDialog());
        }
        if (mSendLikeMessageDialogFragment != null && mSendLikeMessageDialogFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SEND_MESSAGE_DIALOG_FRAGMENT_STATE, mSendLikeMessageDialogFragment);
        }
        if (mSendLikeMessageExtrasDialogFragment != null && mSendLikeMessageExtrasDialogFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, SEND_MESSAGE_EXTRAS_DIALOG_FRAGMENT_STATE, mSendLikeMessageExtrasDialogFragment);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up button closes this activity the same way as the back action, running
        // any shared element return transition instead of navigating to a parent.
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layResID) {
        super.setContentView(layResID);
    }

    /**
     * Sets the first layout as the whole content, which must contain a view with id
     * mContainerFrameLayout, then inflates the second layout and attaches it inside that
     * container. If the first layout lacks the container, findViewById returns null and the
     * inflated layout gets no parent.
     */
    public void setContentView(int layoutAddInContainer, int layResID) {
        setContentView(layoutAddInContainer);
        ViewGroup container = (ViewGroup) findViewById(R.id.mContainerFrameLayout);
        getLayoutInflater().inflate(layResID, container);
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(OnceNetwork.OnceNetworkEvent event) {
        if(event.getException() != null){
            if(event.getException() instanceof UnauthorizedException){
                supportFinishAfterTransition();
            }
        }
    }


    public void onEventMainThread(OnceUiEvents.LikePopUpDisplayMatchClicked event) {
        // Opens the match details screen for the match shown in a like popup; "likemessage" is the
        // origin label passed to the router.
        environment().getRouter().goToMatchDetails(this, "likemessage", event.match.getId(), true);
    }

    public void onEventMainThread(OnceNetwork.ReplyEvent event) {
        // Result of launchReply. A successful reply posts a NewConnectionEvent, carrying the match
        // only when the caller asked for the connection popup; a failure shows the server message
        // as a toast.
        if (event.isSuccessfull()) {
            if (event.displayConnectionPopup) {
                mEventBus.post(new OnceUiEvents.NewConnectionEvent(event.match));
            } else {
                mEventBus.post(new OnceUiEvents.NewConnectionEvent());
            }
        } else {
            ToastUtils.showToastShort(this, event.getMessage());
        }

        // Runs on both outcomes to close the loading dialog opened by launchReply.
        dismissLoadingDialog();
    }

    public void launchReply(Match match, boolean displayConnectionPopup) {
        // The loading dialog opened here stays up until the ReplyEvent handler above receives the
        // network result.
        showLoadingDialog();
        environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_REPLY);
        OnceNetwork.getInstance().reply(match, displayConnectionPopup);
    }


    /**
     * Shows an in-app banner for an incoming chat message using the sender's locally stored
     * profile. When the sender is not in the local database, it asks the network for match details
     * instead, and the MessageMatchDetailsEvent handler shows the banner later.
     */
    public void onEventMainThread(Message message) {
        // The condition passes only for a message that is not a typing indicator and whose text is
        // non-null; a typing message is rejected by the second half even though it satisfies the
        // first.
        if((message.getMessage() != null || message.isTyping()) && !message.isTyping()) {
            // Messages sent by the current user come back on the same stream and are skipped, so
            // users never get a banner for their own messages.
            if (message.getSender_id() != null && message.getSender_id().equals(environment().getCurrentUser().getUser().getId())) {
                return;
            }
            if (message.getSender_id() != null) {
                User foundUser = environment().getOnceDB().getUserById(message.getSender_id());
                if (foundUser != null) {
                    message.setFrom(foundUser.getFirstName());
                    message.setImage_url(UserUtils.getMainUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), foundUser));
                    // An empty, non-null message text is replaced by the localized "is typing"
                    // label so the banner never shows a blank line.
                    if(StringUtils.isEmpty(message.getMessage())){
                        message.setMessage(getString(R.string.com_once_strings_label_chat_istyping));
                    }
                    // A new banner view is created for each message; tapping it records the tap
                    // and opens the chat for the message's match id with origin
                    // "inappnotification".
                    OnceNotificationRelativeLayout mNotificationRelativeLayout = new OnceNotificationRelativeLayout(this);
                    mNotificationRelativeLayout.setTexts(message);
                    mNotificationRelativeLayout.show(this);
                    mNotificationRelativeLayout.setOnClickListener(view -> {
                        environment().getAnalytics().track(Events.OTHERS_TRACK_IN_APP_NOTIFICATION, "type", "message");
                        environment().getRouter().goToChatMatch(this, "inappnotification", message.getMatch_id(), null, false, false, false);
                    });
                } else {
                    // The network call fetches what is missing to fill the banner; its answer
                    // arrives as the MessageMatchDetailsEvent handled below.
                    OnceNetwork.getInstance().messageMatchDetails(message);
                }
            }
        }
    }

    /**
     * Second half of the unknown-sender path: shows the banner built from the fetched message,
     * only when the lookup succeeded; a failed lookup shows nothing.
     */
    public void onEventMainThread(OnceNetwork.MessageMatchDetailsEvent event) {
        if(event.isSuccessfull()) {
            OnceNotificationRelativeLayout mNotificationRelativeLayout = new OnceNotificationRelativeLayout(this);
            mNotificationRelativeLayout.setTexts(event.message);
            mNotificationRelativeLayout.show(this);
            mNotificationRelativeLayout.setOnClickListener(view -> {
                environment().getAnalytics().track(Events.OTHERS_TRACK_IN_APP_NOTIFICATION, "type", "message");
                environment().getRouter().goToChatMatch(this, "inappnotification", event.message.getMatch_id(), null, false, false, false);
            });
        }
    }

    /**
     * Banner for a new match. A tap opens MainActivity with the match id under "KEY_MATCH_ID"
     * rather than going through the router, then records the tap as a "match" notification.
     */
    public void onEventMainThread(OnceUiEvents.NewMatchEvent event) {
        OnceNotificationRelativeLayout mNotificationRelativeLayout = new OnceNotificationRelativeLayout(this);
        mNotificationRelativeLayout.setTexts(event.message);
        mNotificationRelativeLayout.show(this);
        mNotificationRelativeLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("KEY_MATCH_ID", event.message.getMatch_id());
            androidx.core.app.ActivityCompat.startActivity(this, intent, null);
            environment().getAnalytics().track(Events.OTHERS_TRACK_IN_APP_NOTIFICATION, "type", "match");
        });
    }

    /**
     * Informational banner with no click listener, so tapping it does nothing.
     */
    public void onEventMainThread(OnceUiEvents.SimpleMessageInAppNotifcationEvent event) {
        OnceNotificationRelativeLayout mNotificationRelativeLayout = new OnceNotificationRelativeLayout(this);
        mNotificationRelativeLayout.setTexts(event.message);
        mNotificationRelativeLayout.show(this);
    }

    /**
     * Shows a banner only when the event carries a message; a tap opens that match's chat with
     * origin "notifications".
     */
    public void onEventMainThread(OnceUiEvents.NewConnectionEvent event) {
        if (event.message != null) {
            OnceNotificationRelativeLayout mNotificationRelativeLayout = new OnceNotificationRelativeLayout(this);
            mNotificationRelativeLayout.setTexts(event.message);
            mNotificationRelativeLayout.show(this);
            mNotificationRelativeLayout.setOnClickListener(view -> {
                if (event.message != null) {
                    environment().getRouter().goToChatMatch(this, "notifications", event.message.getMatch_id(), null, true, false, false);
                } else {
                    environment().getRouter().goToChatMatch(this, "notifications", event.match.getId(), null, true, false, false);
                }
            });
        }
    }


    public void onEventMainThread(OnceUiEvents.CrownsReceivedEvent event) {
        // The event is handled when it carries either a push message or a positive crown count.
        // When a message is present, its info is cast to CrownsReceivedPushInfo and its count
        // replaces nbCrowns. For example, nbCrowns 0 with info reporting 5 shows 5, while nbCrowns
        // 0 with no message does nothing.
        if (event.message != null || event.nbCrowns > 0) {
            if (event.message != null) {
                CrownsReceivedPushInfo info = (CrownsReceivedPushInfo) event.message.getInfo();
                event.nbCrowns = info.getNb_crowns();
            }
            displayCrownsReceivedDialog(event.nbCrowns);
        }
    }


    /**
     * Shared by the crowns event and the launch intent extra; showing it through mDialogHandler
     * lets it be saved and restored like the other handler dialogs.
     */
    public void displayCrownsReceivedDialog(int nbCrowns){
        CrownsReceivedDialogFragment crownsReceivedDialogFragment = CrownsReceivedDialogFragment.newInstance(nbCrowns);
        mDialogHandler.displayDialog(crownsReceivedDialogFragment);
    }

    /**
     * Shows the "you are connected" dialog for a match, unless the dialog currently held by the
     * handler is already one for the same match id, so repeated events do not stack duplicates.
     */
    public void onEventMainThread(OnceUiEvents.ShowNewConnectionEvent event) {
        // if we have already a popup
        if(mDialogHandler.getDialog() instanceof ConnectedDialogFragment){
            if(((ConnectedDialogFragment) mDialogHandler.getDialog()).getMatch() != null){
                if(((ConnectedDialogFragment) mDialogHandler.getDialog()).getMatch().getId().equals(event.match.getId())){
                    return;
                }
            }
        }

        // Set before the dialog is created and cleared by the listener from
        // setConnectedDialogListener when the dialog reports back.
        STARTUP_DIALOG_OPENED = true;
        ConnectedDialogFragment connectedDialogFragment = ConnectedDialogFragment.newInstance(environment().getCurrentUser().getUser(), event.match, event.goToChat, event.messageReceived);
        setConnectedDialogListener(connectedDialogFragment);
        environment().getAnalytics().track(Events.MATCH_SCREEN_YOU_ARE_CONNECTED);
        mDialogHandler.displayDialog(connectedDialogFragment);
    }

    /**
     * Also called from onCreate for a restored dialog. The callback clears the startup flag, then
     * opens the chat only when both goToChat and messageReceived are true; in every other case it
     * asks screens to refresh their match display.
     */
    public void setConnectedDialogListener(ConnectedDialogFragment connectedDialogFragment) {
        connectedDialogFragment.setConnectedDialogFragmentFragmentListener( (goToChat, matchToChat,messageReceived) -> {
            STARTUP_DIALOG_OPENED = false;
            if (goToChat && messageReceived) {
                environment()
                        .getRouter()
                        .goToChatMatch(MotherActivity.this, "connections", matchToChat.getId(), null, false, false, false);
            } else {
                mEventBus.post(new OnceUiEvents.RefreshMatchDisplayEvent());
            }
        });
    }

    public void showLoadingDialog() {
        // The no-argument form makes the dialog cancelable; the consume methods pass false so the
        // user cannot dismiss it while a purchase call is running.
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        // Nothing is shown while the activity is not in the foreground, and the cancelable flag
        // passed here is then dropped too.
        if (!isOnForeground()) {
            return;
        }
        // While a loading dialog is already up, later calls do nothing, and their cancelable flag
        // is ignored. The dialog reads its cancelable setting from the "KEY_DIALOG_CANCELABLE"
        // argument. It is added with commitAllowingStateLoss so showing it after state was saved
        // does not throw; the price is that it may not be restored.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("KEY_DIALOG_CANCELABLE", cancelable);
            mLoadingDialog.setArguments(args);
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(mLoadingDialog, LOADING_DIALOG_TAG);
            t.commitAllowingStateLoss();
        }
    }


    /**
     * Replaces mMultiChoiceDialogFragment with a new dialog each time. The foreground state is
     * checked before building and again before show, which commits a transaction on the fragment
     * manager.
     */
    protected void showMultiChoiceDialog(String subject, List<MultiChoiceDialogFragment.ChoiceValue> dataToDisplay, MultiChoiceDialogFragment.MultiChoiceDialogFragmentListener listener) {
        if (!isOnForeground()) {
            return;
        }
        mMultiChoiceDialogFragment = new MultiChoiceDialogFragment();
        mMultiChoiceDialogFragment.setMultiChoiceDialogFragmentListener(listener);
        mMultiChoiceDialogFragment.addChoicesItems(dataToDisplay, subject);
        if (isOnForeground()) {
            mMultiChoiceDialogFragment.show(getSupportFragmentManager(), MULTI_CHOICE_DIALOG_TAG);
        }
    }

    /**
     * Records which screen opened the report dialog, then offers one choice per report reason in
     * the app config. Each choice uses the reason key as its id and the reason text upper-cased in
     * the device locale as its label, with no drawable (0). The dialog gets no subject (null).
     */
    public void reportUser(MultiChoiceDialogFragment.MultiChoiceDialogFragmentListener listener, String from) {
        environment().getAnalytics().track(Events.MATCH_SCREEN_REPORT_DIALOG, "from", from);

        Set<String> reportKeys = environment().getCurrentAppConfig().reportReasons().keySet();
        List<MultiChoiceDialogFragment.ChoiceValue> reportedChoices = new ArrayList<>();
        for (String key : reportKeys) {
            MultiChoiceDialogFragment.ChoiceValue choiceValue = new MultiChoiceDialogFragment.ChoiceValue();
            choiceValue.key = key;
            choiceValue.text = environment().getCurrentAppConfig().reportReasons().get(key).toUpperCase(Locale.getDefault());
            choiceValue.resourceDrawable = 0;
            reportedChoices.add(choiceValue);
        }
        showMultiChoiceDialog(null, reportedChoices, listener);
    }

    /**
     * Cancels the last multi-choice dialog if one was ever created; calling it again is harmless
     * because the field is not cleared.
     */
    public void dismissMultiChoiceDialog() {
        if (mMultiChoiceDialogFragment != null) {
            mMultiChoiceDialogFragment.cancel();
        }
    }


    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            // Dismissing allowing state loss avoids an exception when a network result arrives
            // after the state was saved. Clearing the field afterwards lets the next
            // showLoadingDialog create a fresh dialog.
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }


    /**
     * Marks the sender's id as already displayed before showing, so the dialog is recorded even if
     * it is later dismissed without an answer. It also raises the startup-dialog flag, which the
     * listener clears.
     */
    private void showChatRequestNotificationDialog(ChatRequestNotificationDialogFragment.TYPE type, User fanWhoSendRequest, boolean chatRequestIsFree, ChatRequestConditions selectedConditions) {
        OnceAppUtils.addChatRequestAsDisplayedForUserId(fanWhoSendRequest.getId());
        STARTUP_DIALOG_OPENED = true;
        ChatRequestNotificationDialogFragment chatRequestDialogFragment = ChatRequestNotificationDialogFragment.newInstance(type, fanWhoSendRequest, chatRequestIsFree, selectedConditions);
        setChatRequestNotificationDialogListener(chatRequestDialogFragment);
        mDialogHandler.displayDialog(chatRequestDialogFragment);
    }

    private void setChatRequestNotificationDialogListener(ChatRequestNotificationDialogFragment chatRequestDialogFragment) {
        // Also used by onCreate for a restored dialog. The branches are checked in order: a
        // consumed discover deletes it on the server behind a loading dialog, which the
        // DeleteDiscoverEvent handler closes. Otherwise only a positive answer with the complement
        // refreshes matches and opens the chat with that user. Every other combination just clears
        // the flag.
        chatRequestDialogFragment.setChatRequestNotificationDialogFragmentListener((user, isComplement, positiveResponseOrNotExpensive, isPositiveResponse, deleteDiscoverConsume, type) -> {
            STARTUP_DIALOG_OPENED = false;
            if (deleteDiscoverConsume) {
                showLoadingDialog();
                OnceNetwork.getInstance().deleteDiscover(user);
            } else {
                if (isPositiveResponse) {
                    if (isComplement) {
                        mEventBus.post(new OnceUiEvents.RefreshMatchDisplayEvent());
                        environment()
                                .getRouter()
                                .goToChatMatch(MotherActivity.this, "connections", null, user, false, positiveResponseOrNotExpensive, true);
                    }
                }
            }
        });
    }

    /**
     * Closes the loading dialog opened by the deleteDiscover branch of the chat request listener,
     * whatever the result.
     */
    public void onEventMainThread(OnceNetwork.DeleteDiscoverEvent event) {
        dismissLoadingDialog();
    }

    /**
     * Copies the event's fields into the dialog arguments.
     */
    public void onEventMainThread(OnceUiEvents.ShowChatRequestDialog event) {
        showChatRequestNotificationDialog(event.mType, event.mUser, event.mChatRequestIsFree, event.mChatRequestConditions);
    }

    public void onEventMainThread(OnceUiEvents.CheckResetMyRatingStatus event) {
        showLoadingDialog();
        io.reactivex.subjects.PublishSubject.<ErrorEnvelope>create()
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getError());
                });
    }

    /**
     * Opens the pick-tomorrow purchase dialog. The male wording is used when either the user or
     * the rated user is a man; the female wording is used otherwise, including when both are null.
     */
    public void onEventMainThread(OnceUiEvents.StartPickTomorrowFlow event) {
        String pickOrDismissText;
        String buttonTextPickOrDismiss;

        if ((event.user != null && GenderPredicate.isAMan(event.user)) || (event.userRating != null && GenderPredicate.isAMan(event.userRating))) {
            pickOrDismissText = getString(R.string.com_once_strings_label_premium_picktomorrow_point2_him);

            buttonTextPickOrDismiss = getString(R.string.com_once_strings_button_premium_picktomorrow_pick_him);
        } else {
            pickOrDismissText = getString(R.string.com_once_strings_label_premium_picktomorrow_point2_her);

            buttonTextPickOrDismiss = getString(R.string.com_once_strings_button_premium_picktomorrow_pick_her);
        }

        // The id "pick" given to firstButton is the inAppPurchaseId the listener receives later,
        // so it must match the "pick" branch in setInAppDialogFragmentListener. The price comes
        // from the current price list for that same id.
        InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                .openedFrom("pick")
                .largeIcon(0, R.drawable.background_round_shape_white)
                .smallIcon(R.drawable.ic_crown, R.drawable.background_round_shape_purple_fab)
                .text(null, pickOrDismissText, null)
                .firstButton(
                        "pick",
                        environment().getCurrentPrices().creditsByPremium("pick"),
                        buttonTextPickOrDismiss,
                        R.drawable.ic_crown_coin,
                        R.drawable.selector_rounded_purple_gradient)
                .user(event.user)
                .userRating(event.userRating)
                .createNewInstance();

        environment().getAnalytics().track(Events.PREMIUMS_TRACK_PICK_TOMORROW_STARTED, "from", event.from);
        setInAppDialogFragmentListener(inAppPaymentDialogFragment);
        mDialogHandler.displayDialog(inAppPaymentDialogFragment);
    }

    /**
     * Chooses one of four like-message offers, checked in order. If charms are enabled, it shows a
     * charm offer priced from the first message extra. Otherwise, if extras are enabled and the
     * gift popup has been counted more than twice, it skips the offer and opens the compose dialog
     * directly. Otherwise, if extras are enabled, it shows a free gift offer. Otherwise, it shows
     * the plain premium message offer at the catalog price.
     */
    public void onEventMainThread(OnceUiEvents.StartLikeMessageFlow event) {
        String valuesFlow = event.from;
        int backgroundColor = 0;

        if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isCharmEnable()) {
            // The charm and gift offers both bump the shared counter. For example, once it reaches
            // 3, the gift branch is no longer reached while charms stay disabled, because the ">
            // 2" test below wins first.
            SharedPrefsUtils.getInstance().increaseGiftsPopupDisplayCount();
            if (event.fromLikeFlow) {
                // The gray background is used only when the offer comes from the like flow;
                // otherwise backgroundColor stays 0.
                backgroundColor = R.color.com_once_color_chat_bubble_background_gray;
            }

            String textTitle;
            String text1;
            String button_text;
            // Only a gender string equal to "m", in any case, selects the "him" strings; any other
            // value falls to the "her" strings, and a null gender throws here.
            if (event.user.getGender().equalsIgnoreCase("m")) {
                textTitle = getString(R.string.com_once_strings_label_premium_message_grab_his_attention);
                text1 = getString(R.string.com_once_strings_label_premium_message_send_him_charm_notified);

                button_text = getString(R.string.com_once_strings_label_dialog_send_a_charm);
            } else {
                textTitle = getString(R.string.com_once_strings_label_premium_message_grab_her_attention);
                text1 = getString(R.string.com_once_strings_label_premium_message_send_her_charm_notified);

                button_text = getString(R.string.com_once_strings_label_dialog_send_a_charm);
            }

            InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                    .openedFrom(valuesFlow)
                    .backgroundScreen(backgroundColor)
                    .largeIcon(0, R.drawable.background_round_shape_white)
                    .smallIcon(R.drawable.ic_charm, R.drawable.background_round_shape_green_fab)
                    .text(textTitle, text1, null)
                    .firstButton(
                            "message",
                            environment().getCurrentAppConfig().messageExtras().get(0).getPrice(),
                            button_text,
                            R.drawable.ic_crown_coin,
                            R.drawable.selector_rounded_green_gradient)
                    .match(event.match)
                    .flow(false, event.fromLikeFlow)
                    .createNewInstance();

            environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_STARTED, "flow", event.from, "extras", "true");
            setInAppDialogFragmentListener(inAppPaymentDialogFragment);
            mDialogHandler.displayDialog(inAppPaymentDialogFragment);

        } else if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable() && SharedPrefsUtils.getInstance().getGiftsPopupDisplayCount() > 2) {
            displaySendPremiumMessage(event.match, event.fromLikeFlow, event.from);
            environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_STARTED, "flow", event.from, "extras", "" + environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable());

        } else if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
            SharedPrefsUtils.getInstance().increaseGiftsPopupDisplayCount();
            if (event.fromLikeFlow) {
                backgroundColor = R.color.com_once_color_chat_bubble_background_gray;
            }

            String textTitle;
            String text1;
            String button_title;
            if (event.user.getGender().equalsIgnoreCase("m")) {
                textTitle = getString(R.string.com_once_strings_label_premium_message_grab_his_attention);
                text1 = getString(R.string.com_once_strings_label_premium_message_send_him_gift_notified);

                button_title = getString(R.string.com_once_strings_label_premium_message_grab_his_attention);
            } else {
                textTitle = getString(R.string.com_once_strings_label_premium_message_grab_her_attention);
                text1 = getString(R.string.com_once_strings_label_premium_message_send_her_gift_notified);

                button_title = getString(R.string.com_once_strings_label_premium_message_grab_her_attention);
            }

            // Same layout as the charm offer, but with the gift icon and a price of 0 on the
            // button.
            InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                    .openedFrom(valuesFlow)
                    .backgroundScreen(backgroundColor)
                    .largeIcon(0, R.drawable.background_round_shape_white)
                    .smallIcon(R.drawable.ic_gift, R.drawable.background_round_shape_green_fab)
                    .text(textTitle, text1, null)
                    .firstButton(
                            "message",
                            0,
                            button_title,
                            R.drawable.ic_gift,
                            R.drawable.selector_rounded_green_gradient)
                    .match(event.match)
                    .flow(false, event.fromLikeFlow)
                    .createNewInstance();

            environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_STARTED, "flow", event.from, "extras", "true");
            setInAppDialogFragmentListener(inAppPaymentDialogFragment);
            mDialogHandler.displayDialog(inAppPaymentDialogFragment);

        } else {
            if (event.fromLikeFlow) {
                backgroundColor = R.color.com_once_color_chat_bubble_background_gray;
            }

            String textTitle;
            String text1;
            if (event.user.getGender().equalsIgnoreCase("m")) {
                textTitle = getString(R.string.com_once_strings_label_premium_message_explanation_title_him);
                text1 = getString(R.string.com_once_strings_label_premium_message_explanation_text_him);
            } else {
                textTitle = getString(R.string.com_once_strings_label_premium_message_explanation_title_her);
                text1 = getString(R.string.com_once_strings_label_premium_message_explanation_text_her);
            }

            // Fallback when message extras are disabled entirely. It uses the explanation texts
            // and the catalog price for "message"; the listener then opens the plain compose
            // dialog.
            InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                    .openedFrom(valuesFlow)
                    .backgroundScreen(backgroundColor)
                    .smallIcon(R.drawable.ic_send, R.drawable.background_round_shape_green_fab)
                    .largeIcon(0, R.drawable.background_round_shape_white)
                    .text(textTitle, text1, null)
                    .firstButton(
                            "message",
                            environment().getCurrentPrices().creditsByPremium("message"),
                            getString(R.string.com_once_strings_button_premium_message_default),
                            R.drawable.ic_crown_coin,
                            R.drawable.selector_rounded_green_gradient)
                    .match(event.match)
                    .flow(false, event.fromLikeFlow)
                    .createNewInstance();

            environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_STARTED, "flow", event.from, "extras", "false");
            setInAppDialogFragmentListener(inAppPaymentDialogFragment);
            mDialogHandler.displayDialog(inAppPaymentDialogFragment);
        }
    }

    /**
     * The dialog title and text use the target user's first name, so event.user must not be null.
     * The "match_now" id routes a successful purchase to consumeGetAnotherMatchNow with this
     * user's id.
     */
    public void onEventMainThread(OnceUiEvents.StartGetAnotherMatchNowFlow event) {
        InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                .openedFrom("match_now")
                .largeIcon(0, R.drawable.background_round_shape_white)
                .smallIcon(R.drawable.ic_flash_pink, 0)
                .text(
                        event.user.getFirstName(),
                        String.format(getString(R.string.com_once_strings_premium_get_another_match_now_text), event.user.getFirstName()),
                        null)
                .firstButton(
                        "match_now",
                        environment().getCurrentPrices().creditsByPremium("match_now"),
                        getString(R.string.com_once_strings_button_match_get_matched),
                        R.drawable.ic_crown_coin,
                        R.drawable.selector_rounded_red_gradient)
                .user(event.user)
                .createNewInstance();

        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NEW_GET_ANOTHER_STARTED);
        setInAppDialogFragmentListener(inAppPaymentDialogFragment);
        mDialogHandler.displayDialog(inAppPaymentDialogFragment);
    }

    /**
     * No payment dialog here: discover is consumed on the server straight away, and the server's
     * forbidden answer is what opens the plan screen when crowns are lacking.
     */
    public void onEventMainThread(OnceUiEvents.StartDiscoverFlow event) {
        OLog.d("Purchase discover Ticket. Starting discover consumption.");
        consumeDiscoverOnOnce(event.user.getId());
        environment().getAnalytics().track(Events.PREMIUMS_TRACK_DISCOVER_STARTED);
    }

    /**
     * The large illustration follows the current user's preference: the women image when they are
     * interested in women, the men image for every other value.
     */
    public void onEventMainThread(OnceUiEvents.StartMorePickTomorrowFlow event) {
        int drawable;
        if (environment().getCurrentUser().getUser().getInterestedIn() == InterestedIn.WOMAN) {
            drawable = R.drawable.more_women;
        } else {
            drawable = R.drawable.more_men;
        }

        InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                .openedFrom("more_pick")
                .largeIcon(drawable, 0, 0)
                .smallIcon(R.drawable.ic_more_pick, R.drawable.background_round_shape_purple_fab)
                .text(
                        getString(R.string.com_once_strings_label_picktomorrow_more_payment_title),
                        getString(R.string.com_once_strings_label_picktomorrow_more_payment_subtitle),
                        null)
                .firstButton(
                        "more_pick",
                        environment().getCurrentPrices().creditsByPremium("more_pick"),
                        getString(R.string.com_once_strings_button_picktomorrow_more_pick),
                        R.drawable.ic_crown_coin,
                        R.drawable.selector_rounded_purple_gradient)
                .createNewInstance();

        environment().getAnalytics().track(Events.PREMIUMS_TRACK_MORE_PICK_STARTED);
        setInAppDialogFragmentListener(inAppPaymentDialogFragment);
        mDialogHandler.displayDialog(inAppPaymentDialogFragment);
    }

    public void onEventMainThread(OnceUiEvents.StartInstantMatchNowFlow event){
        String buttonText;
        // The button text says "him" only when the current user is interested in men; every other
        // value gets the "her" text.
        if (environment().getCurrentUser().getUser().getInterestedIn() == InterestedIn.MAN) {
            buttonText = getString(R.string.com_once_strings_button_premium_instant_match_discover_him);
        } else {
            buttonText = getString(R.string.com_once_strings_button_premium_instant_match_discover_her);
        }

        InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                .openedFrom("instant_match_now")
                .smallIcon(R.drawable.ic_instant, R.drawable.background_round_shape_red_warning_fab)
                .largeIcon(R.drawable.banner_instant_match, 0)
                .text(
                        null,
                        getString(R.string.com_once_strings_label_premium_instant_match_subtitle),
                        null)
                .firstButton(
                        "instant_match_now",
                        environment().getCurrentPrices().creditsByPremium("instant_match_now"),
                        buttonText,
                        R.drawable.ic_crown_coin,
                        R.drawable.selector_rounded_red_gradient)
                .secondButton(null,
                        0,
                        getString(R.string.com_once_strings_button2_premium_instant_match_no_thanks),
                        0,
                        R.drawable.background_round_shape_transparent,
                        getResources().getColor(R.color.com_once_color_casal),
                        false)
                .createNewInstance();

        environment().getAnalytics().track(Events.PREMIUMS_TRACK_INSTANT_MATCH_NOW_STARTED);
        setInAppDialogFragmentListener(inAppPaymentDialogFragment);
        mDialogHandler.displayDialog(inAppPaymentDialogFragment);
    }

    public void onEventMainThread(OnceUiEvents.StartMoreRatingFlow event) {
        int drawable;
        if (environment().getCurrentUser().getUser().getInterestedIn() == InterestedIn.WOMAN) {
            drawable = R.drawable.more_women;
        } else {
            drawable = R.drawable.more_men;
        }

        InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                .openedFrom("more_rating")
                .largeIcon(drawable, R.drawable.background_round_shape_white)
                .smallIcon(R.drawable.ic_star_white_rating, R.drawable.background_round_shape_purple_fab)
                .text(
                        getString(R.string.com_once_strings_label_rating_more_rating_title),
                        getString(R.string.com_once_strings_label_rating_more_rating_subtitle),
                        null)
                .firstButton(
                        "more_rating",
                        environment().getCurrentPrices().creditsByPremium("more_rating"),
                        getString(R.string.com_once_strings_button_rating_more_rating),
                        R.drawable.ic_crown_coin,
                        R.drawable.selector_rounded_purple_gradient)
                .createNewInstance();

        environment().getAnalytics().track(Events.PREMIUMS_TRACK_MORE_RATING_STARTED);
        setInAppDialogFragmentListener(inAppPaymentDialogFragment);
        mDialogHandler.displayDialog(inAppPaymentDialogFragment);
    }

    /**
     * Builds the chat request offer in three steps: a distance line, an optional subcaption, and a
     * price.
     */
    public void onEventMainThread(OnceUiEvents.StartChatRequestFlow event) {
        String text1;
        String subcaption = "";
        int chatRequestPrice;

        // Estimated wording is used only when the feature is on and the event carries an estimate.
        // "close" and "mid" pick their strings, and any other value, such as "far", falls to the
        // far string.
        if(environment().getCurrentAppConfig().features().getFeatureChatRequest().isEstimateDistanceEnable() && StringUtils.isNotEmpty(event.estimatedDistance)) {
            if (GenderPredicate.isAMan(event.userRating)) {
                switch (event.estimatedDistance) {
                    case "close":
                        text1 = getString(R.string.com_once_strings_label_chat_request_close_him);
                        break;
                    case "mid":
                        text1 = getString(R.string.com_once_strings_label_chat_request_mid_him);
                        break;
                    default:
                        text1 = getString(R.string.com_once_strings_label_chat_request_far_him);
                }
            } else {
                switch (event.estimatedDistance) {
                    case "close":
                        text1 = getString(R.string.com_once_strings_label_chat_request_close_her);
                        break;
                    case "mid":
                        text1 = getString(R.string.com_once_strings_label_chat_request_mid_her);
                        break;
                    default:
                        text1 = getString(R.string.com_once_strings_label_chat_request_far_her);
                }
            }
        } else {
            String distance = null;
            // When the distance is 0 or less, distance stays null and the dialog gets no distance
            // line. For imperial units the converted value is rounded, so for example 6.2 miles
            // shows as "6 mi". Metric shows the km value as it stands.
            if (event.distanceInKm > 0) {
                if (VariousUtils.isImperialSystem()) {
                    distance = getString(R.string.com_once_strings_label_match_location_away, Math.round(VariousUtils.convertKmToMi(event.distanceInKm)) + " " + getString(R.string.com_once_strings_word_mi));
                } else {
                    distance = getString(R.string.com_once_strings_label_match_location_away, event.distanceInKm + " " + getString(R.string.com_once_strings_word_km));
                }
            }

            text1 = distance;
        }

        // Top rating flows get a "like him/her" subcaption, but the multi-price block below
        // replaces it when that block applies.
        if (event.isTopRatingFlow) {
            if (GenderPredicate.isAMan(event.userRating)) {
                subcaption = getString(R.string.com_once_strings_label_dialog_like_him);
            } else {
                subcaption = getString(R.string.com_once_strings_label_dialog_like_her);
            }
        }

        int chatRequestDefaultPrice = environment().getCurrentPrices().creditsByPremium("chat_request");
        chatRequestPrice = chatRequestDefaultPrice;

        // For a woman with multi-pricing enabled, her own chat request price replaces the catalog
        // price. The subcaption follows that price: 0 free, 1 cheap, 3 expensive, and any other
        // value, for example 2, the default text.
        if (GenderPredicate.isAWoman(event.userRating) && FeaturesPredicate.isChatRequestWithMultiPriceEnable(environment().getCurrentAppConfig().features())) {
            chatRequestPrice = event.userRating.getChatRequest().getPrice();
            int price = event.userRating.getChatRequest().getPrice();
            switch (price) {
                case 0:
                    subcaption = getString(R.string.com_once_strings_label_chatRequest_multiprice_subcaption_free);
                    break;
                case 1:
                    subcaption = getString(R.string.com_once_strings_label_chatRequest_multiprice_subcaption_cheap);
                    break;
                case 3:
                    subcaption = getString(R.string.com_once_strings_label_chatRequest_multiprice_subcaption_expensive);
                    break;
                default:
                    subcaption = getString(R.string.com_once_strings_label_chatRequest_multiprice_subcaption_default);
            }
        }

        InAppPaymentDialogFragment inAppPaymentDialogFragment = new InAppPaymentDialogFragment.Builder()
                .openedFrom("chat_request")
                .smallIcon(R.drawable.ic_chat, R.drawable.background_round_shape_orange_fab)
                .largeIcon(0, R.drawable.background_round_shape_white)
                .text(
                        event.userRating.getFirstName(),
                        text1,
                        subcaption)
                .firstButton(
                        "chat_request",
                        chatRequestPrice,
                        getString(R.string.com_once_strings_button_dialog_send_chat_request),
                        R.drawable.ic_crown_coin,
                        R.drawable.selector_rounded_orange_gradient)
                .userRating(event.userRating)
                .createNewInstance();

        // The price is recorded as a string so analytics receive the same value the button shows.
        environment().getAnalytics().track(Events.PREMIUMS_TRACK_CHAT_REQUEST_STARTED, "from", event.from, "price", String.valueOf(chatRequestPrice));

        setInAppDialogFragmentListener(inAppPaymentDialogFragment);
        mDialogHandler.displayDialog(inAppPaymentDialogFragment);
    }


    /**
     * Installed on every payment dialog, including restored ones from onCreate. onButtonClicked
     * only closes the dialog; all purchase handling happens once the dialog has disappeared.
     */
    private void setInAppDialogFragmentListener(InAppPaymentDialogFragment inAppPaymentDialogFragment) {
        inAppPaymentDialogFragment.setInAppDialogFragmentListener(
                new InAppPaymentDialogFragment.InAppPaymentDialogFragmentListener() {
                    @Override
                    public void onButtonClicked() {
                        if (inAppPaymentDialogFragment != null) {
                            inAppPaymentDialogFragment.cancel();
                        }
                    }

                    @Override
                    public void onInAppPaymentDialogFragmentDisappeared(String inAppPurchaseId, boolean purchasedOk, boolean purchasedFree, boolean atFirst, Match matchToLike, User user, UserMe userMe, UserRating userRating, boolean isComplementEnable, String from) {
                        // Nothing is consumed unless the purchase succeeded and atFirst is false.
                        // Each branch matches the id set by firstButton in the Start...Flow
                        // handlers, and an unknown or null id does nothing.
                        if (purchasedOk && !atFirst) {
                            if ("pick".equals(inAppPurchaseId)) {
                                OLog.d("Purchase is pick tomorrow. Starting pick tomorrow consumption.");
                                if (user != null) {
                                    consumePickTomorrowOnOnce(user.getId());
                                } else if (userRating != null) {
                                    consumePickTomorrowOnOnce(userRating);
                                }
                            } else if ("message".equals(inAppPurchaseId) && environment().getCurrentAppConfig().features().getFeatureMessageExtra().isCharmEnable()) {
                                OLog.d("Purchase is time machine. Starting premium like message consumption.");
                                consumeLikeMessageOnOnce(matchToLike, matchToLike.getId(), environment().getCurrentAppConfig().messageExtras().get(0).getId(), "charm", isComplementEnable);
                            } else if ("message".equals(inAppPurchaseId)) {
                                displaySendPremiumMessage(matchToLike, isComplementEnable, from);
                            } else if ("discover".equals(inAppPurchaseId)) {
                                OLog.d("Purchase discover Ticket. Starting discover consumption.");
                                consumeDiscoverOnOnce(user.getId());
                            } else if ("more_pick".equals(inAppPurchaseId)) {
                                OLog.d("Purchase is more pick. Starting more pick consumption.");
                                consumeMorePickOnOnce();
                            } else if ("more_rating".equals(inAppPurchaseId)) {
                                OLog.d("Purchase is more ratings. Starting more rating consumption.");
                                consumeMoreRatingOnOnce();
                            } else if ("chat_request".equals(inAppPurchaseId)) {
                                OLog.d("Purchase is chat request. Starting chat request consumption.");
                                consumeChatRequestOnOnce(userRating);
                            } else if ("match_now".equals(inAppPurchaseId)) {
                                OLog.d("Purchase is new get another match now. Starting new get another match now consumption.");
                                consumeGetAnotherMatchNow(user.getId());
                            } else if ("instant_match_now".equals(inAppPurchaseId)) {
                                OLog.d("Purchase is instant match now. Starting instant match now consumption.");
                                consumeInstantMatchNow();
                            }
                        }
                    }
                });
    }

    /**
     * Kept as fields, not in mDialogHandler, so onSaveInstanceState can save them and their
     * listeners can be reattached in onCreate. Each one is set to null by its own listener once
     * the user has answered.
     */
    private SendLikeMessagePremiumDialogFragment mSendLikeMessageDialogFragment;
    private SendLikeMessageExtrasPremiumDialogFragment mSendLikeMessageExtrasDialogFragment;

    /**
     * Opens the dialog where the user writes the like message. With extras enabled, it is the
     * extras variant listing only active extras; otherwise it is the plain variant priced from the
     * catalog. Both are shown directly on the fragment manager under their own tags.
     */
    public void displaySendPremiumMessage(Match matchToLike, boolean isComplementEnable, String from) {
        int canDisplayUserPicture = 0;
        // Despite its name, this holds a color resource: the gray bubble color when the complement
        // flow is active, otherwise 0. Only the plain dialog receives it.
        if (isComplementEnable) {
            canDisplayUserPicture = R.color.com_once_color_chat_bubble_background_gray;
        }

        if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
            List<MessageExtra> messageExtraList = new ArrayList<>();
            for (MessageExtra messageExtra : environment().getCurrentAppConfig().messageExtras()) {
                if (messageExtra.isActive()) {
                    messageExtraList.add(messageExtra);
                }
            }
            mSendLikeMessageExtrasDialogFragment = SendLikeMessageExtrasPremiumDialogFragment.newInstance(
                    matchToLike,
                    isComplementEnable,
                    messageExtraList);
            setSendLikeMessageExtrasDialogFragmentListener();
            mSendLikeMessageExtrasDialogFragment.show(getSupportFragmentManager(), SEND_LIKE_MESSAGE_EXTRAS_DIALOG);
        } else {
            mSendLikeMessageDialogFragment = SendLikeMessagePremiumDialogFragment.newInstance(
                    matchToLike,
                    environment().getCurrentAppConfig().pictureBaseUrl(),
                    canDisplayUserPicture,
                    isComplementEnable,
                    environment().getCurrentPrices().creditsByPremium("message"));
            setSendLikeMessageDialogFragmentListener();
            mSendLikeMessageDialogFragment.show(getSupportFragmentManager(), SEND_LIKE_MESSAGE_DIALOG);
        }
    }

    /**
     * Reads the field at call time, so mSendLikeMessageDialogFragment must be set first. A
     * positive answer consumes the like message with the typed text and the chosen extra id. The
     * field is cleared whether or not the message was sent.
     */
    private void setSendLikeMessageDialogFragmentListener() {
        mSendLikeMessageDialogFragment.setSendLikeMessageDialogFragmentListener(
                (sendMessageOk, matchToLike, message, isComplement, messageExtraId) -> {
                    if (sendMessageOk) {
                        OLog.d("Purchase is time machine. Starting premium like message consumption.");
                        consumeLikeMessageOnOnce(matchToLike, matchToLike.getId(), message, messageExtraId, isComplement);
                    }
                    mSendLikeMessageDialogFragment = null;
                });
    }

    /**
     * Extras counterpart of the listener above, with the same rules for the field it reads and
     * clears.
     */
    private void setSendLikeMessageExtrasDialogFragmentListener() {
        mSendLikeMessageExtrasDialogFragment.setSendLikeMessageDialogFragmentListener(
                (sendMessageOk, matchToLike, message, isComplement, messageExtraId) -> {
                    if (sendMessageOk) {
                        OLog.d("Purchase is time machine. Starting premium like message consumption.");
                        consumeLikeMessageOnOnce(matchToLike, matchToLike.getId(), message, messageExtraId, isComplement);
                    }
                    mSendLikeMessageExtrasDialogFragment = null;
                });
    }

    /**
     * Both wrappers end in decreaseWalletExtra; decreaseWallet passes a null extra id, so the
     * catalog price for the premium always applies to it.
     */
    public void decreaseWalletWithExtra(String premium, String extraId) {
        decreaseWalletExtra(premium, extraId);
    }

    public void decreaseWallet(String premium) {
        decreaseWalletExtra(premium, null);
    }

    public void decreaseWalletExtra(String premium, String extraId) {
        // Nothing is deducted locally when the user has no crowns left, so a balance of 0 stays 0
        // even after a successful purchase.
        if (environment().getCurrentUser().getUser().getCrowns() > 0) {
            int price = 0;

            // the extra's own price applies only when message extras are enabled and the extra is known
            if (extraId == null || !environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable() || MessageExtraUtils.getExtraById(environment().getCurrentAppConfig().messageExtras(), extraId) == null) {
                price = environment().getCurrentPrices().creditsByPremium(premium);
            } else {
                price = MessageExtraUtils.getExtraById(environment().getCurrentAppConfig().messageExtras(), extraId).getPrice();
            }

            decreaseWalletByPrice(premium, price);
        }
    }

    /**
     * Charges the given price and records it as spent credits, with no balance check; chat
     * requests use it directly with the price sent to the server.
     */
    public void decreaseWalletByPrice(String premium, int price) {
        environment().getCurrentUser().decreaseCrownsBy(price);
        environment().getAnalytics().trackSpentCredits(premium, price);
    }


    /**
     * Picks a user for tomorrow by id, which also serves the restore path for request code 33. The
     * user must be in the local database: when the lookup returns null, no request is sent.
     */
    private void consumePickTomorrowOnOnce(String userIdToPick) {
        showLoadingDialog(false);
        User foundUser = environment().getOnceDB().getUserById(userIdToPick);
        if (foundUser != null) {
            // PublishSubject does not replay past items, so the error subscriber is attached
            // before the API call below is subscribed. API errors are piped into this subject, and
            // the success subscriber only receives responses. AutoDispose ends both subscriptions
            // with this activity's scope.
            io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
            apiErrors
                    .compose(Transformers.observeForUI())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe(errorEnvelope -> {
                        dismissLoadingDialog();
                        // A forbidden answer opens the plan screen for "pick" with request code
                        // 33. onActivityResult resumes with the user id carried in InAppExtras.
                        // Other errors are tracked and shown as a toast.
                        if (errorEnvelope.isForbidden()) {
                            environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                            environment().getRouter().goToInAppPickPlan(
                                    MotherActivity.this,
                                    "pick",
                                    33,
                                    new InAppExtras(userIdToPick));
                        } else {
                            environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "pick", "result", "KO", "value", errorEnvelope.getMessage());
                            ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                        }
                    });
            environment().getApiOnce().pickUser(foundUser.getId())
                    .compose(Transformers.pipeApiErrorsTo(apiErrors))
                    .compose(Transformers.neverError())
                    .compose(Transformers.observeForUI())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe(response -> {
                        dismissLoadingDialog();
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "pick", "result", "OK");
                        decreaseWallet("pick");
                        String subtitle = getString(R.string.com_once_strings_label_dialog_youllbematch);
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_PICK_TOMORROW_SUCCESS);
                        // Uses the User overload, with no title, the "you'll be matched" subtitle
                        // and the server's match date.
                        displayCongratzDialog(foundUser, null, subtitle, response.getDateOfMatch());

                        UserMinInfo userMinInfo = new UserMinInfo();
                        userMinInfo.setUser_id(foundUser.getId());
                        // Only the first picture is used, so the picked user needs at least one
                        // picture. The summary is posted to other screens together with the match
                        // date.
                        userMinInfo.setPictureData(foundUser.getPictures().get(0));
                        userMinInfo.setMatch_date(response.getDateOfMatch());
                        mEventBus.post(new OnceUiEvents.PurchaseSucessFullyFinished("pick", userMinInfo));
                        environment().getRxEventUIBus().inAppPayment().send(new PickTomorrowSuccessUIEvent());
                    });
        }
    }

    /**
     * Same flow for a UserRating, used when the pick dialog was built from a rated user instead of
     * a stored User. No local lookup is needed, and the plan screen receives the whole rating.
     */
    private void consumePickTomorrowOnOnce(UserRating userRating) {
        showLoadingDialog(false);

        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "pick",
                                33,
                                new InAppExtras(userRating));
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "pick", "result", "KO", "value", errorEnvelope.getMessage());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                    }
                });
        environment().getApiOnce().pickUser(userRating.getId())
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(response -> {
                    dismissLoadingDialog();
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "pick", "result", "OK");
                    decreaseWallet("pick");
                    String subtitle = getString(R.string.com_once_strings_label_dialog_youllbematch);
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_PICK_TOMORROW_SUCCESS);
                    displayCongratzDialog(userRating, subtitle, response.getDateOfMatch());

                    UserMinInfo userMinInfo = new UserMinInfo();
                    userMinInfo.setUser_id(userRating.getId());
                    // The rating only provides a picture URL, so the small version of its main
                    // picture goes in place of picture data.
                    userMinInfo.setMainPictureUrl(userRating.getMainPicture().getSmall());
                    userMinInfo.setMatch_date(response.getDateOfMatch());
                    mEventBus.post(new OnceUiEvents.PurchaseSucessFullyFinished("pick", userMinInfo));
                    environment().getRxEventUIBus().inAppPayment().send(new PickTomorrowSuccessUIEvent());
                });
    }

    /**
     * Sends a premium like message. A null match, as on the restore path for request code 34, is
     * looked up by id in the local database, and nothing is sent if that lookup fails too.
     */
    private void consumeLikeMessageOnOnce(Match tmpMatchToLike, String matchIdToLike, String message, String extraId, boolean isComplementEnable) {
        showLoadingDialog(false);

        Match matchToLike;
        if (tmpMatchToLike == null) {
            matchToLike = environment().getOnceDB().getMatchById(matchIdToLike);
        } else {
            matchToLike = tmpMatchToLike;
        }
        if (matchToLike != null) {
            io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
            apiErrors
                    .compose(Transformers.observeForUI())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe(errorEnvelope -> {
                        dismissLoadingDialog();
                        if (errorEnvelope.isForbidden()) {
                            environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                            environment().getRouter().goToInAppPickPlan(
                                    MotherActivity.this,
                                    "message",
                                    34,
                                    new InAppExtras(matchIdToLike, message, extraId, isComplementEnable));
                        } else {
                            environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "message", "result", "KO", "value", errorEnvelope.getMessage());
                            ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                        }
                    });

            Match matchFinalReference = matchToLike;

            environment().getApiOnce().premiumLikeMessage(matchToLike, message, extraId)
                    .compose(Transformers.pipeApiErrorsTo(apiErrors))
                    .compose(Transformers.neverError())
                    .compose(Transformers.observeForUI())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe(likeMatch -> {
                        dismissLoadingDialog();

                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "message", "result", "OK");
                        // A message with an extra is charged the extra's price. A plain message is
                        // charged only when the price list and its "message" entry both exist;
                        // otherwise no local deduction is made.
                        if (extraId != null) {
                            decreaseWalletWithExtra("message", extraId);
                        } else {
                            if (environment().getCurrentPrices().prices() != null && environment().getCurrentPrices().creditsByPremium("message") != null) {
                                decreaseWallet("message");
                            }
                        }
                        // Updates the match locally, without reloading from the server: it is
                        // marked as liked and its messages are replaced by a single copy of what
                        // was just sent, then stored in the local database.
                        matchFinalReference.setLiked(true);

                        Message m = new Message();
                        m.setSender_id(environment().getCurrentUser().getUser().getId());
                        m.setMessage(message);
                        // created_at is in whole seconds, so the milliseconds are divided by 1000
                        // and truncated.
                        m.setCreated_at(System.currentTimeMillis() / 1000);
                        m.setRead(false);
                        if (extraId != null) {
                            // Extras are recorded as a map from extra id to count, with one use of
                            // the chosen extra.
                            HashMap<String, Integer> extras = new HashMap<>();
                            extras.put(extraId, 1);
                            m.setExtras(extras);
                        }

                        matchFinalReference.setMessage(new Message[]{m});

                        environment().getOnceDB().updateMatch(matchFinalReference);

                        String subtitle = null;
                        // Subtitle choice: without the complement and without an extra, the
                        // "message sent" text. Without the complement but with an extra, the charm
                        // or gift text, depending on whether charms are enabled. With the
                        // complement, subtitle stays null.
                        if (isComplementEnable == false && extraId == null) {
                            subtitle = getString(R.string.com_once_strings_label_premium_congratulations_messagesent);
                            environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_SUCCESS, "extras", "false");
                        } else if (isComplementEnable == false) {
                            if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isCharmEnable()) {
                                subtitle = getString(R.string.com_once_strings_label_premium_congratulations_charmsent);
                            } else {
                                subtitle = getString(R.string.com_once_strings_label_premium_congratulations_giftsent);
                            }
                            environment().getAnalytics().track(Events.PREMIUMS_TRACK_LIKE_MESSAGES_SUCCESS, "extras", "true");
                        }

                        // The congratulation dialog is skipped in the complement flow, but the
                        // purchase event is posted in every case.
                        if (isComplementEnable == false) {
                            displayCongratzDialog(matchFinalReference.getUser(), null, subtitle, null);
                        }
                        mEventBus.post(new OnceUiEvents.PurchaseSucessFullyFinished("message", matchFinalReference));
                    });
        }
    }

    /**
     * Accepts a discover on the server; it is also the restore path for request code 36, carrying
     * the user id.
     */
    private void consumeDiscoverOnOnce(String userId) {
        showLoadingDialog(false);

        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "discover",
                                36,
                                new InAppExtras(userId));
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "discover", "result", "KO", "value", errorEnvelope.getMessage());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                    }
                });

        environment().getApiOnce().acceptDiscover(userId)
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(matchId -> {
                    dismissLoadingDialog();
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "discover", "result", "OK");
                    decreaseWallet("discover");
                    // After a successful accept, connections are reloaded from the last loading
                    // timestamp, so the new match appears; the new match id is then posted to
                    // other screens.
                    OnceNetwork.getInstance().connectionsTimestamp(SharedPrefsUtils.getInstance().getLastConnectionsLoading());
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_DISCOVER_SUCCESS);
                    mEventBus.post(new OnceUiEvents.PurchaseSucessFullyFinished("discover", matchId.getMatchId()));
                });
    }

    /**
     * Buys more picks; there is no argument, so the restore path for request code 37 needs no
     * extras.
     */
    private void consumeMorePickOnOnce() {
        showLoadingDialog(false);

        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "more_pick",
                                37,
                                new InAppExtras());
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "more_pick", "result", "KO", "value", errorEnvelope.getMessage());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                    }
                });

        environment().getApiOnce().pickMore()
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(response -> {
                    dismissLoadingDialog();
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "more_pick", "result", "OK");
                    decreaseWallet("more_pick");
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_MORE_PICK_SUCCESS);
                    // The congratulation dialog and the success event appear only when the server
                    // returned users. The subtitle is formatted with their count, and the first
                    // user is shown. An empty list still charges the wallet above.
                    if (response.getUsers() != null && response.getUsers().size() > 0) {
                        String subtitle = getString(R.string.com_once_strings_label_picktomorrow_more_congratulations_title, response.getUsers().size());
                        displayCongratzDialog(response.getUsers().get(0), null, subtitle, null);
                        mEventBus.post(new OnceUiEvents.PurchaseSucessFullyFinished("more_pick", response));
                    }
                });
    }

    /**
     * Buys more ratings (request code 38 on restore). Success is announced only on the Rx UI bus,
     * with no congratulation dialog.
     */
    private void consumeMoreRatingOnOnce() {
        showLoadingDialog(false);
        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "more_rating",
                                38,
                                new InAppExtras());
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "more_rating", "result", "KO", "value", errorEnvelope.getMessage());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                    }
                });

        environment().getApiOnce().rateMore()
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(response -> {
                    dismissLoadingDialog();

                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "more_rating", "result", "OK");
                    decreaseWallet("more_rating");
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_MORE_RATING_SUCCESS);
                    environment().getRxEventUIBus().inAppPayment().send(new MoreRatingSuccessUIEvent());
                });
    }

    /**
     * Sends a chat request to the rated user at that user's own chat request price, which is used
     * both on the server and for the local deduction. The restore path for request code 39 gets
     * the rating back from InAppExtras.
     */
    private void consumeChatRequestOnOnce(UserRating userRating) {
        showLoadingDialog(false);

        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "chat_request",
                                39,
                                new InAppExtras(userRating));
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "chat_request", "result", "KO", "value", errorEnvelope.getMessage());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getMessage());
                    }
                });
        environment().getApiOnce().sendChatRequest(userRating.getId(), userRating.getChatRequest().getPrice())
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(response -> {
                    dismissLoadingDialog();

                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "chat_request", "result", "OK");
                    // The price is charged through decreaseWalletByPrice, so it bypasses the
                    // crowns-positive check in decreaseWalletExtra. The congratulation text uses
                    // the male wording only for a man.
                    decreaseWalletByPrice("chat_request", userRating.getChatRequest().getPrice());
                    displayCongratzDialog(
                            userRating,
                            GenderPredicate.isAMan(userRating) ? getString(R.string.com_once_strings_label_dialog_congratz_send_chat_request_him) : getString(R.string.com_once_strings_label_dialog_congratz_send_chat_request));

                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_CHAT_REQUEST_SUCCESS);
                    mEventBus.post(new OnceUiEvents.PurchaseSucessFullyFinished("chat_request"));
                    environment().getRxEventUIBus().inAppPayment().send(new SendChatRequestSuccessUIEvent());
                });
    }

    /**
     * Buys an immediate new match for the given user (request code 47 on restore). Error toasts
     * here use the envelope's error text rather than its message. The match from the result goes
     * out on the Rx UI bus.
     */
    private void consumeGetAnotherMatchNow(String userId) {
        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "match_now",
                                47,
                                new InAppExtras(userId));
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "match_now", "result", "KO", "value", errorEnvelope.getError());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getError());
                    }
                });

        environment().getApiOnce().buyGetAnotherMatchNow(userId)
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(matchResult -> {
                    dismissLoadingDialog();
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "match_now", "result", "OK");
                    decreaseWallet("match_now");
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_NEW_GET_ANOTHER_SUCCESS);
                    environment().getRxEventUIBus().inAppPayment().send(new GetAnotherMatchNowSuccessUIEvent(matchResult.getMatch()));
                });
    }

    /**
     * Buys an instant match (request code 48 on restore). On success it asks the network layer to
     * start matching, instead of posting a purchase event.
     */
    private void consumeInstantMatchNow() {
        io.reactivex.subjects.PublishSubject<ErrorEnvelope> apiErrors = io.reactivex.subjects.PublishSubject.create();
        apiErrors
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(errorEnvelope -> {
                    dismissLoadingDialog();
                    if (errorEnvelope.isForbidden()) {
                        environment().getAnalytics().track(Events.PREMIUMS_TRACK_NOT_ENOUGH_CROWNS_FOR_PREMIUM);
                        environment().getRouter().goToInAppPickPlan(
                                MotherActivity.this,
                                "instant_match_now",
                                48,
                                new InAppExtras());
                    } else {
                        environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "instant_match_now", "result", "KO", "value", errorEnvelope.getError());
                        ToastUtils.showToastShort(MotherActivity.this, errorEnvelope.getError());
                    }
                });

        environment().getApiOnce().buyInstantMatchNow()
                .compose(Transformers.pipeApiErrorsTo(apiErrors))
                .compose(Transformers.neverError())
                .compose(Transformers.observeForUI())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(matchResult -> {
                    dismissLoadingDialog();
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_CONSUMING_PREMIUM_RESULT, "flow", "instant_match_now", "result", "OK");
                    decreaseWallet("instant_match_now");
                    environment().getAnalytics().track(Events.PREMIUMS_TRACK_INSTANT_MATCH_NOW_SUCCESS);

                    OnceNetwork.getInstance().match();
                });
    }

    /**
     * All four overloads create a fresh dialog that closes itself on its callback and is shown
     * under the same tag. This one passes the picture base URL and an optional date for a User.
     */
    public void displayCongratzDialog(User foundUser, String title, String text, String date) {
        CongratzDialogFragment congratzDialogFragment = new CongratzDialogFragment();

        congratzDialogFragment.setUserPickedMessageAndDate(
                environment().getCurrentAppConfig().pictureBaseUrl(),
                foundUser,
                title, text,
                date,
                MotherActivity.this);

        congratzDialogFragment.setCongratzDialogFragmentListener(userRating -> congratzDialogFragment.cancel());
        congratzDialogFragment.show(getSupportFragmentManager(), CONGRATZ_DIALOG);
    }

    /**
     * Variant for a rating with only a title line, as used after a chat request.
     */
    public void displayCongratzDialog(UserRating userRating, String title) {
        CongratzDialogFragment congratzDialogFragment = new CongratzDialogFragment();
        congratzDialogFragment.setUserRating(userRating, title);
        congratzDialogFragment.setCongratzDialogFragmentListener(userRating1 -> congratzDialogFragment.cancel());
        congratzDialogFragment.show(getSupportFragmentManager(), CONGRATZ_DIALOG);
    }

    /**
     * Variant for a rating with a title and a subtitle; it also passes this activity, unlike the
     * two-argument form.
     */
    public void displayCongratzDialog(UserRating userRating, String title, String subtitle) {
        CongratzDialogFragment congratzDialogFragment = new CongratzDialogFragment();
        congratzDialogFragment.setUserRating(userRating, title, subtitle, MotherActivity.this);
        congratzDialogFragment.setCongratzDialogFragmentListener(userRating1 -> congratzDialogFragment.cancel());
        congratzDialogFragment.show(getSupportFragmentManager(), CONGRATZ_DIALOG);
    }

    /**
     * Variant for the current user's own profile.
     */
    public void displayCongratzDialog(UserMe userMe, String title, String subtitle) {
        CongratzDialogFragment congratzDialogFragment = new CongratzDialogFragment();
        congratzDialogFragment.setUserMe(userMe, title, subtitle);
        congratzDialogFragment.setCongratzDialogFragmentListener(userRating -> congratzDialogFragment.cancel());
        congratzDialogFragment.show(getSupportFragmentManager(), CONGRATZ_DIALOG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns are handled, so a cancelled plan screen drops the pending
        // purchase. Each request code is the one a consume method passed to goToInAppPickPlan, and
        // the same consume method is called again with the extras saved under "KEY_EXTRAS".
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 33:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "pick");
                    // Codes that need extras skip the retry when no data Intent came back. Codes
                    // 37, 38 and 48 carry no extras and retry unconditionally.
                    if(data != null) {
                        InAppExtras inAppExtras = data.getParcelableExtra("KEY_EXTRAS");
                        consumePickTomorrowOnOnce(inAppExtras.getUserId());
                    }
                    break;

                case 34:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "message");
                    if(data != null) {
                        InAppExtras inAppExtrasBundle = data.getParcelableExtra("KEY_EXTRAS");
                        // Passes a null match so consumeLikeMessageOnOnce looks it up by id. The
                        // saved from-like-flow flag is passed as the complement flag.
                        consumeLikeMessageOnOnce(null, inAppExtrasBundle.getMatchId(), inAppExtrasBundle.getMessage(), inAppExtrasBundle.getExtraId(), inAppExtrasBundle.isFromLikeFlow());
                    }
                    break;

                case 36:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "discover");
                    if(data != null) {
                        InAppExtras inAppExtrasDiscoverUserId = data.getParcelableExtra("KEY_EXTRAS");
                        consumeDiscoverOnOnce(inAppExtrasDiscoverUserId.getUserId());
                    }
                    break;

                case 37:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "more_pick");
                    consumeMorePickOnOnce();
                    break;

                case 38:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "more_rating");
                    consumeMoreRatingOnOnce();
                    break;

                case 39:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "chat_request");
                    if(data != null) {
                        InAppExtras exta = data.getParcelableExtra("KEY_EXTRAS");
                        consumeChatRequestOnOnce(exta.getUserRating());
                    }
                    break;

                case 47:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "match_now");
                    if(data != null) {
                        InAppExtras extra = data.getParcelableExtra("KEY_EXTRAS");
                        consumeGetAnotherMatchNow(extra.getUserId());
                    }
                    break;

                case 48:
                    environment().getAnalytics().track(Events.PAYMENT_TRACK_RESTORE_PREMIUM_FLOW, "flow", "instant_match_now");
                    consumeInstantMatchNow();
                    break;
            }
        }
    }

}
