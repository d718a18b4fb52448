/*
 * Receives network response events on a private looper thread, writes their results into the local
 * database, then posts the same event on the default EventBus so the UI sees it after storage. The
 * constructor hands an OnceAsynchronousWorker to OnceNetwork through registerBackgroundHandler.
 * The worker's onEvent re-posts each event onto a private bus from its own thread, and that bus
 * dispatches to the onEvent overload matching the event's type. Most handlers touch storage only
 * when the event reports success. ReadMessagesEvent always runs its database updates, and a failed
 * MessagesEvent still reads cached messages. Only one instance exists, created by getInstance.
 */
package app.again.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.again.android.OnceApplication;
import app.again.android.libs.OLog;
import app.again.android.libs.database.MatchProxy;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.UserMe;
import app.again.android.models.chat.Message;
import app.again.android.models.chat.MessagesList;
import app.again.android.models.match.Connection;
import app.again.android.models.match.ConnectionsResult;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchDetails;
import app.again.android.models.match.MatchHistory;
import app.again.android.models.match.MatchResponse;
import app.again.android.models.match.MatchesList;
import app.again.android.models.match.User;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.UserDetails;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class handles all of the Network events and saves their result (if any) to the database. The results may also
 * be needed in the UI. But saving them here will enable saving the result regardless of UI flow.
 */
public class OnceBackgroundHandledEventsHandler {
    /**
     * Single shared instance, created on the first getInstance call and kept for the process
     * lifetime.
     */
    private static OnceBackgroundHandledEventsHandler mInstance;

    /**
     * Application context, not the caller's, so the long-lived singleton does not hold an
     * Activity; every handler reaches the database, current user and analytics through it.
     */
    private Context                     mContext;
    /**
     * Private bus that only this object subscribes to. Handlers re-post to EventBus.getDefault(),
     * so keeping this subscriber off the default bus stops those re-posts from looping back into
     * the handlers.
     */
    private EventBus mLocalBus;
    
    /**
     * Background thread with its own Looper; network events handed to it are processed one after
     * another there instead of on the caller's thread.
     */
    public class OnceAsynchronousWorker extends Thread {
        /**
         * Assigned inside run on the new thread, only after Looper.prepare has attached a looper
         * to it.
         */
        public Handler mHandler;

        /**
         * The thread starts as soon as it is constructed, so creating the worker is enough to get
         * the looper running.
         */
        public OnceAsynchronousWorker() {
            start();
        }

        @Override
        public void run() {
            // Set up a worker thread with a message looper
            Looper.prepare();
            mHandler = new Handler();

            // Blocks and runs posted runnables until the looper is quit; nothing here quits it, so
            // the thread lives as long as the process.
            Looper.loop();
        }

        /**
         * The runnable executes on this worker thread and posts to the local bus there. onEvent
         * subscribers are delivered on the posting thread, so the matching handler below also runs
         * on this thread, in the order events were handed in.
         */
        public void onEvent(OnceNetwork.OnceNetworkEvent event) {
            mHandler.post(() -> mLocalBus.post(event));
        }
    }

    /**
     * The local bus is built and registered before the worker is given to OnceNetwork, so any
     * event the worker forwards already has a subscriber.
     */
    private OnceBackgroundHandledEventsHandler(Context context) {
        mContext = context.getApplicationContext();
        mLocalBus = EventBus.builder().build();
        mLocalBus.register(this);
        OnceNetwork.getInstance().registerBackgroundHandler(new OnceAsynchronousWorker());
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context argument is used
     * only on that first call and ignored afterwards.
     */
    public static synchronized OnceBackgroundHandledEventsHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OnceBackgroundHandledEventsHandler(context);
        }
        return mInstance;
    }

    /**
     * The local bus posts this when one of the handlers below throws, including the SQLException
     * the connections handler declares. The error is only logged, so the failing event is not
     * re-posted to the UI.
     */
    public void onEvent(SubscriberExceptionEvent event) {
        OLog.e(event.throwable);
    }

    /**
     * Handle the event of a Like on a match.
     * @param event the Like event with the server-side response.
     */
    public void onEvent(OnceNetwork.LikeMatchEvent event) {
        if (event.isSuccessfull()) {
            // The match is read before its pending response is deleted, so it can still be updated
            // with the server's result below.
            Match match = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getMatchById(event.matchId);
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                .deleteMatchResponseById(event.matchId);
            if (match != null) {
                // The connected flag comes from the LikeMatch result. The updated match is
                // attached to the event so UI subscribers get it without another query.
                match.setConnected(((LikeMatch) event.getResponse().getResult()).isConnected());
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().updateMatch(match);
                event.match = match;

                // Analytics fire only when the like produced a connection, not for every
                // successful like.
                if (match.isConnected()) {
                    ((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().trackAchievedLevel();
                }
            }
        }
        // Re-posted whether or not the request succeeded, so the UI can react to failures as well.
        EventBus.getDefault().post(event);
    }


    /**
     * Handle the event of a Reply to a match.
     * @param event the Reply event with the server-side response.
     */
    public void onEvent(OnceNetwork.ReplyEvent event) {
        if (event.isSuccessfull()) {

                // Relies on the event already carrying its match; a reply marks it both liked and
                // connected before it is saved.
                event.match.setLiked(true);
                // After saving, readLikeMessageConnection is called with the match id to mark the
                // like-message connection for this match as read.
                event.match.setConnected(true);
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateMatch(event.match);
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .readLikeMessageConnection(event.match.getId());
            }
        EventBus.getDefault().post(event);
    }

    /**
    * Handle the dismissal of a match by marking its like-message connection as read.
    * @param event the Dismiss event with the server-side response.
    */
    public void onEvent(OnceNetwork.DismissMatchEvent event) {
        // Only the like-message connection is updated; the match row itself is not changed on
        // dismissal.
        if (event.isSuccessfull()) {
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                .readLikeMessageConnection(event.match.getId());
        }
        EventBus.getDefault().post(event);
    }

    public void onEvent(OnceNetwork.PassMatchEvent event) {
        // Once the server confirms the pass, the queued pass response is dropped so it is not
        // resent.
        if (event.isSuccessfull()) {
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                .deleteMatchResponseById(event.matchId);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handle the event of the arrival of new matches.
     * @param event the match event with the server-side response.
     */
    public void onEvent(OnceNetwork.MatchEvent event) {
        // The next-match timestamp is stored on the current user before any match is processed.
        if (event.isSuccessfull()) {
            MatchesList matchList = (MatchesList) event.getResponse().getResult();
            boolean updateHistory = false;
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getCurrentUser()
                                                                .updateNextMatchTimestamp(((MatchesList) event.getResponse()
                                                                                                    .getResult())
                                                                        .getNext_match_time());
            // Pending responses are loaded once and scanned for every match, costing matches times
            // responses comparisons.
            List<MatchResponse> storedResponsesList = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().queryForAllMatchResponses();
            for (Match match : (matchList).getMatches()) {
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateUser(match.getUser());
                // A pending local like or pass is copied onto the server's copy of the match, so a
                // match answered before the server heard about it is not stored as unanswered. For
                // example, a stored response with liked false sets passed on that match.
                for (MatchResponse response : storedResponsesList) {
                    if (response.getMatchId().equals(match.getId())) {
                        if (response.isLiked()) {
                            match.setLiked(true);
                        }else {
                            match.setPassed(true);
                        }
                    }
                }
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateMatch(match);
            }

            // This second pass runs after all matches are saved. If any single match is missing
            // from the history, the history is reset once.
            for (Match match : (matchList).getMatches()) {
                if(!(((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()).isInMatchHistory(match.getId())) {
                    updateHistory = true;
                }
            }

            if(updateHistory){
                MatchProxy.getInstance().resetHistory();
            }

        }
        EventBus.getDefault().post(event);
    }

    /**
     * Same merge with pending responses as for new matches, but every match is also put into the
     * history table.
     */
    public void onEvent(OnceNetwork.MatchHistoryEvent event) {
        if (event.isSuccessfull()) {
            List<Match> matchList = ((MatchHistory) event.getResponse().getResult()).getMatches();
            // Loaded once before the loop and reused for every match in the page.
            List<MatchResponse> storedResponsesList = (((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()).queryForAllMatchResponses();
            for (Match match : matchList) {
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateUser(match.getUser());
                for (MatchResponse response : storedResponsesList) {
                    if (response.getMatchId().equals(match.getId())) {
                        if (response.isLiked()) {
                            match.setLiked(true);
                        }else {
                            match.setPassed(true);
                        }
                    }
                }
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateMatch(match);
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .putMatchInHistory(match);
            }

            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().removeDeletedMatches();
            // A page shorter than requested means the server has no more history. For example, a
            // loadSize of 20 with 12 matches returned gives true, while exactly 20 returned gives
            // false, so another page may be asked for.
            SharedPrefsUtils.getInstance().setHistoryFullyLoaded(event.loadSize > matchList.size());
        }
        EventBus.getDefault().post(event);
    }

    public void onEvent(OnceNetwork.UserDetailsEvent event) {
        // The user from the details result replaces or creates the stored user record; nothing
        // else is written.
        if (event.isSuccessfull()) {
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateUser(((UserDetails) event.getResponse().getResult()).getUser());
        }
        EventBus.getDefault().post(event);
    }

    public void onEvent(OnceNetwork.MatchDetailsEvent event) {
        if (event.isSuccessfull()) {
            // The result may carry no match; in that case nothing is merged, but
            // removeDeletedMatches still runs after a successful response.
            Match match = ((MatchDetails) event.getResponse().getResult()).getMatch();
            List<MatchResponse> storedResponsesList = (((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()).queryForAllMatchResponses();
            if (match != null) {
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateUser(match.getUser());
                for (MatchResponse response : storedResponsesList) {
                    // Same merge as in the list handlers: a queued like or pass overrides the
                    // flags from the server.
                    if (response.getMatchId().equals(match.getId())) {
                        if (response.isLiked()) {
                            match.setLiked(true);
                        }else{
                            match.setPassed(true);
                        }
                    }
                }

                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateMatch(match);
            }
            (((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()).removeDeletedMatches();
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handle the event of the arrival of a new connection result.
     * @param event the connections event with the server-side response.
     */
    public void onEvent(OnceNetwork.MotherConnectionsEvent event) throws SQLException {
        if (event.isSuccessfull()) {
            // Chat requests and like messages are stored before regular connections, and each list
            // is replaced wholesale when present.
            updateConnectionsFromChatRequest((ConnectionsResult) event.getResponse().getResult());
            updateConnectionsFromLikeMessages((ConnectionsResult) event.getResponse().getResult());

            // The result's timestamp is saved here, before any connections are written.
            SharedPrefsUtils.getInstance().setLastConnectionsLoading(((ConnectionsResult) event.getResponse().getResult()).getTimestamp());

            for (Connection connection : ((ConnectionsResult) event.getResponse().getResult()).getConnections()) {
                // The connection id is set to the user's id, so createOrUpdateConnection keeps a
                // single row per user.
                connection.setId(connection.getUser().getId());
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateConnection(connection);
            }
            // Each deleted id is used as a match id: the match is marked not connected, and its
            // connection and messages are removed.
            if(((ConnectionsResult) event.getResponse().getResult()).getDeleted() != null && !((ConnectionsResult) event.getResponse().getResult()).getDeleted().isEmpty()) {
                for (String userId : ((ConnectionsResult)event.getResponse().getResult()).getDeleted()) {
                    Match match = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getMatchById(userId);
                    if (match != null) {
                        match.setConnected(false);
                        ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().updateMatch(match);
                    }
                    ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteConnectionByMatchId(userId);
                    ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteMessagesByMatchId(userId);
                }
            }

            // Counted after all inserts and deletions above, so it reflects this response.
            long connectionsCount = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().countConnections();
            // A paged load with connections still remaining asks for the next page with the
            // server's query id.
            if (event instanceof OnceNetwork.ConnectionsEvent
                    && ((ConnectionsResult) event.getResponse().getResult()).getRemaining_connections() > 0) {
                OnceNetwork.getInstance()
                          .connections(((ConnectionsResult) event.getResponse().getResult()).getQuery_id());
            } else if (event instanceof OnceNetwork.ConnectionsTimestampEvent
                    && connectionsCount != ((ConnectionsResult) event.getResponse().getResult()).getTotal()) {
                // A timestamp sync whose local count differs from the server total, for example 48
                // stored versus 50, tells the UI a full refresh is starting. It then clears all
                // stored connections and requests them again.
                EventBus.getDefault().post(new OnceUiEvents.StartFullConnectionsRefreshEvent());
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteAllConnections();
                OnceNetwork.getInstance().connections(30L);
            }

        }
        EventBus.getDefault().post(event);
    }

    /**
     * A null list leaves stored chat requests untouched. A non-null list, even an empty one, first
     * deletes every existing chat-request connection, so the server's list becomes the full set.
     */
    private void updateConnectionsFromChatRequest(ConnectionsResult connectionsResult){
        if (connectionsResult.getChat_requests() != null) {
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteChatRequestConnections();
            for (Connection connection : connectionsResult.getChat_requests()) {
                connection.setId(connection.getUser().getId());
                // Every chat request from the server is stored as unread, whatever its previous
                // state.
                connection.setRead(false);
                connection.setType(Connection.ConnectionType.CHAT_REQUEST);
                // A condition whose age and location deltas are both zero is stored as null.
                if(connection.getCondition().getAge_delta() == 0 && connection.getCondition().getLocation_delta() == 0)
                    connection.setCondition(null);
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateConnection(connection);
            }
        }
    }

    private void updateConnectionsFromLikeMessages(ConnectionsResult connectionsResult){
        // Same replace-all rule as for chat requests: null keeps the stored like messages, and any
        // non-null list replaces them.
        if (connectionsResult.getLike_messages() != null) {
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteLikeMessageConnections();

            for (Connection connection : connectionsResult.getLike_messages()) {
                connection.setId(connection.getUser().getId());
                connection.setType(Connection.ConnectionType.LIKE_MESSAGE);
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                    .createOrUpdateConnection(connection);

                // The match is looked up by the connection's match id, not by the user id used as
                // the connection id.
                Match match = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getMatchById(connection.getMatch_id());
                // Only a match with no message, whether null or an empty array, gets a message
                // built from the connection's last message and extras. Existing messages are never
                // overwritten.
                if(match != null && (match.getMessage() == null || match.getMessage().length == 0)) {
                    Message message = new Message();
                    message.setMessage(connection.getLast_message());
                    message.setExtras(connection.getLast_message_extras());
                    match.setMessage(new Message[]{message});
                    (((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()).createOrUpdateMatch(match);
                }
            }
        }
    }

    /**
     * Handle the deletion of a discovered user by removing its connection.
     * @param event the DeleteDiscover event with the server-side response.
     */
    public void onEvent(OnceNetwork.DeleteDiscoverEvent event) {
        // Deletes by the discovered user's id, which is the id connections are stored under.
        if (event.isSuccessfull()) {
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB()
                                                                .deleteConnectionById(event.user.getId());
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handle the event of blocking a match.
     * @param event the Block event with the server-side response.
     */
    public void onEvent(OnceNetwork.BlockMatchEvent event) {
        // Same cleanup as for deleted connections: the match stays stored but is marked not
        // connected, and its connection and messages are removed.
        if (event.isSuccessfull()) {
            Match match = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getMatchById(event.matchId);
            if(match != null) {
                match.setConnected(false);
                ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().updateMatch(match);
            }
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteConnectionByMatchId(event.matchId);
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteMessagesByMatchId(event.matchId);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handle the event of the arrival of new messages.
     * @param event the MessagesEvent with the server-side response.
     */
    public void onEvent(OnceNetwork.MessagesEvent event) {
        if (event.isSuccessfull()) {
            // The chat picture base URL from the response is saved before the messages are
            // processed.
            SharedPrefsUtils.getInstance().setPictureBaseUrl(((MessagesList) event.getResponse().getResult()).getChat_pictures_url());

            MessagesList chatRequestResult = (MessagesList) event.getResponse().getResult();

            if (chatRequestResult != null && (chatRequestResult).getMessages() != null &&
                (chatRequestResult).getMessages().size() > 0) {
                for (Message message : (chatRequestResult).getMessages()) {
                    // Messages sent by the current user are stored with status 2.
                    if (message.getSender_id().equals(((OnceApplication) mContext.getApplicationContext()).component().environment().getCurrentUser().getUser().getId())) {
                        message.setStatus(2);
                    }
                    // Typing entries are skipped, so they never reach the database.
                    if(!message.isTyping()) {
                        ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().createOrUpdateMessage(message);
                    }
                }
                // The page returned to the UI is re-read from the database by chat key, size and
                // offset, so it merges the new messages with those already stored.
                event.messages = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getLastMessagesInConversationByCreatedAt(((MessagesList) event.getResponse().getResult()).getChat_key(), event.size, event.offset);
            } else {
                event.messages = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getLastMessagesInConversationByCreatedAt(((MessagesList) event.getResponse().getResult()).getChat_key(), event.size, event.offset);
            }
        } else {
            // On failure the cached page is still loaded, using the event's match id as the
            // conversation key, so the UI can show stored messages while offline.
            event.messages = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getLastMessagesInConversationByCreatedAt(event.matchId, event.size, event.offset);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handle the arrival of the premium pick list by saving its users.
     * @param event the GetPremiumPickListEvent containing the server's response.
     */
    public void onEvent(OnceNetwork.GetPremiumPickListEvent event) {
        if (event.isSuccessfull()) {
            // Copied into a new list so saveUsers receives an empty list rather than null when the
            // result has no users.
            List<User> users = new ArrayList<>();
            if (((PickListResult) event.getResponse().getResult()).getUsers() != null) {
                for (User user : ((PickListResult) event.getResponse().getResult()).getUsers()) {
                    users.add(user);
                }
            }
            ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().saveUsers(users);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Handle the event of reading the messages from a specific match conversation by setting them as READ in the database.
     * @param event the ReadMessagesEvent with the matchId of the conversation currently opened in the foreground.
     */
    public void onEvent(OnceNetwork.ReadMessagesEvent event) {

        // Runs whether or not the request succeeded; the success flag is passed on to the database
        // calls.
        UserMe user = null;
        // Without a current user, readMessagesRx is used, which is not given a sender id to filter
        // on.
        if (SharedPrefsUtils.getInstance() != null) {
            user = ((OnceApplication) mContext.getApplicationContext())
                    .component().environment().getCurrentUser().getUser();
        }
        // With a user, the current user's id is passed to readMessagesNotFromMeRx so the update
        // can skip messages the user sent.
        if (user != null){
            ((OnceApplication) mContext.getApplicationContext())
                    .component().environment().getOnceDB()
                    .readMessagesNotFromMeRx(event.matchId, event.isSuccessfull(), user.getId()).subscribe();
        }else {
            ((OnceApplication) mContext.getApplicationContext())
                    .component().environment().getOnceDB()
                    .readMessagesRx(event.matchId, event.isSuccessfull()).subscribe();
        }

        ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().readConnectionsRx(event.matchId, event.isSuccessfull()).subscribe();

        // The Rx updates are started with subscribe() before this post and their results are
        // ignored.
        EventBus.getDefault().post(event);
    }
}
