package app.again.android.network.websocket;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.again.android.OnceApplication;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.utils.FilesUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.chat.ChatResponse;
import app.again.android.models.chat.Message;
import app.again.android.models.chat.SendMessage;
import app.again.android.models.chat.SendMessagePicture;
import app.again.android.models.chat.SendMessageStoredInChat;
import app.again.android.models.chat.SendMessageText;
import app.again.android.network.NetworkStatusReceiver;
import app.again.android.network.push.PushType;
import app.again.android.network.webservices.OnceNetwork;

import com.bluelinelabs.logansquare.LoganSquare;
import com.koushikdutta.async.http.WebSocket;

import java.io.IOException;

/**
 * Singleton that owns at most one ReconnectingWebSocket at a time; every replacement detaches the
 * old listener before dropping it.
 */
public class ChatHelper implements ReconnectingWebSocket.ReconnectingWebSocketListener {

	private ReconnectingWebSocket mReconnectingWebSocket;
	private static ChatHelper mOnceChatService;
	private Context mContext;
	private String mToken;
	private String mUserId;

	/**
	 * Private constructor, use getInstance
	 * 
	 * @param context
	 *            application context
	 */
	private ChatHelper(Context context) {
		OLog.v("Chat service - constructor");
		mContext = context;
	}

	/**
	 * Get the single instance of the chat helper
	 */
	public static synchronized ChatHelper getInstance(Context context) {
		if (mOnceChatService == null) {
			// Only the application context is kept, so the singleton never holds an Activity
			// alive.
			mOnceChatService = new ChatHelper(context.getApplicationContext());
		}
		return mOnceChatService;
	}

	/**
	 * Get connection status
	 * 
	 * @return ReconnectingWebSocket.ConnectionStatus connection status
	 */
	public ReconnectingWebSocket.ConnectionStatus getConnectionStatus() {
		// A helper that has never connected, or was disconnected, reports DISCONNECTED rather than
		// null.
		if (mReconnectingWebSocket != null) return mReconnectingWebSocket.getConnectionStatus();
		else return ReconnectingWebSocket.ConnectionStatus.DISCONNECTED;
	}

	/**
	 * Reconnects to websocket when the app is in foreground, the user has an access token and the websocket is not connected
	 */
	public void appBroughtToForeground() {
		// All three must hold: foreground, a non-empty access token, and no socket or a
		// DISCONNECTED one. A RECONNECTING socket is left alone so its backoff keeps running.
		if (((OnceApplication) mContext).isInForeground() && !TextUtils.isEmpty(((OnceApplication) mContext).component().environment().getCurrentUser().getAccessToken())
		        && (mReconnectingWebSocket == null || mReconnectingWebSocket.getConnectionStatus() == ReconnectingWebSocket.ConnectionStatus.DISCONNECTED)) {
			OLog.d("onStartCommand and connect");
			connect();
		}
	}

	/**
	 * Disconnect from server
	 */
	public void disconnect() {
		if (mReconnectingWebSocket != null) {
			// The listener is cleared before disconnect so the closing socket cannot report status
			// changes to this helper.
			mReconnectingWebSocket.setReconnectingWebSocketListener(null);
			mReconnectingWebSocket.disconnect();
			mReconnectingWebSocket = null;
		}
		OLog.v("Chat service - disconnect");
	}

	// ***************** WEBSOCKET *******************************

	// Websocket config
	private static final String WEBSOCKET_ENDPOINT = app.again.android.network.BackendSetting.webSocketUrl("wss://ws.chat-server.example/socket?token=", "socket?token=");
	/**
	 * Reconnection starts at 1 s and grows by 1.5x per attempt, capped at 3 min: 1 s, 1.5 s, 2.25
	 * s, 3.375 s and so on up to 180 s.
	 */
	private final static int CONNECTION_TIMEOUT = 10_000;// 10 sec
	private final static int RECONNECTION_INTERVAL = 1_000;// 1 sec
	private final static int MAX_RECONNECTION_INTERVAL = 3 * 60_000;// 3 min
	private final static float RECONNECTION_DECAY = 1.5f;
	private static final boolean ACTIVATE_PING = true;
	/**
	 * When ping is on, PING_STRING is handed to the socket with a one-minute interval.
	 */
	private final static int PING_INTERVAL = 1 * 60_000;// 1 min
	private final static String PING_STRING = "{\"ping\":true}";

	/**
	 * Connect and authenticate to chat server using token user id
	 */
	public void connect() {

		// Token and user id are read fresh on every connect, so a new login is used on the next
		// connect.
		mToken = ((OnceApplication) mContext).component().environment().getCurrentUser().getAccessToken();
		mUserId = ((OnceApplication) mContext).component().environment().getCurrentUser().getUser().getId();

		// Any previous socket is detached and closed before being replaced, so only one connection
		// feeds mStringCallback.
		if (mReconnectingWebSocket != null) {
			mReconnectingWebSocket.setReconnectingWebSocketListener(null);
			mReconnectingWebSocket.disconnect();
		}

		mReconnectingWebSocket = new ReconnectingWebSocket(CONNECTION_TIMEOUT, RECONNECTION_INTERVAL, MAX_RECONNECTION_INTERVAL, RECONNECTION_DECAY, ACTIVATE_PING, PING_INTERVAL, PING_STRING, false);
		mReconnectingWebSocket.setReconnectingWebSocketListener(this);
		try {
			// The token is appended raw to the query string, so it must already be URL-safe.
			mReconnectingWebSocket.connect(WEBSOCKET_ENDPOINT + mToken, mUserId, mStringCallback, null);
		}
		catch (IOException e) {
			OLog.e(e);
		}
	}

	@Override
	public void onConnectionStatusChanged(ReconnectingWebSocket.ConnectionStatus status) {
		OLog.d("onConnectionStatusChanged : " + status.toString());
	}

	// Data callback
	private WebSocket.StringCallback mStringCallback = data -> {
		OLog.v(this, "Websocket data received : " + data);

		ChatResponse mChatResponse = null;
		try {
			// A parse failure leaves mChatResponse null and the frame is dropped after logging.
			mChatResponse = VariousUtils.parseStringWithLoganSquare(data, ChatResponse.class);
		}
		catch (IOException e) {
			OLog.e(e);
		}

		// Frames without a result, such as replies to the ping, are ignored.
		if (mChatResponse != null && mChatResponse.getResult() != null) {
			// Own messages echoed back are marked as sent (status 2)
			if (mChatResponse.getResult().getSender_id().equals(((OnceApplication) mContext).component().environment().getCurrentUser().getUser().getId())) mChatResponse.getResult().setStatus(2);

			// true marks the frame as coming from the websocket; the handler uses client_id to
			// drop duplicates of messages already saved over HTTP.
			OnceChatMessagesHandler.getInstance(mContext).handleMessage(mChatResponse.getResult(), true);
		}
	};

	// ************************************************************** SENDING MESSAGE
	private final static String CLIENT_ID_PREFIX = "Android";

	/**
	 * Send a message: text and picture messages are saved locally and sent via HTTP, other messages through websockets
	 * 
	 * @param sendMessage
	 *            a SendMessage model object
	 */
	public void sendMessage(Context context, SendMessage sendMessage) {

		// Create message and save in DB
		Message message = new Message();
		// Only stored-in-chat messages get a client_id and a local row. The client_id joins the
		// prefix, app version and a hash, and later matches the server echo to this row.
		if (sendMessage instanceof SendMessageStoredInChat) {
			SendMessageStoredInChat messageText = (SendMessageStoredInChat) sendMessage;
			messageText.setClient_id(CLIENT_ID_PREFIX + "-" + VariousUtils.getAppVersion(mContext) + "-" + VariousUtils.getStrongHash());
			message.setFrom(sendMessage.getFrom());
			message.setMatch_id(sendMessage.getMatch_id());
			message.setMatch_id(sendMessage.getMatch_id());
			message.setSender_id(sendMessage.getSender_id());
			// Text messages keep the Message default type; only pictures set MESSAGE_PICTURE
			// explicitly.
			if (sendMessage instanceof SendMessagePicture) message.setType(PushType.MESSAGE_PICTURE.getValue());
			message.setReceiver_id(sendMessage.getReceiver_id());
			message.setClient_id(messageText.getClient_id());
			if (sendMessage instanceof SendMessageText) {
				message.setMessage(((SendMessageText) sendMessage).getMessage());
			}
			else {
				// Pictures show a camera emoji as their text, and the temporary URI lets the UI
				// show the image before upload.
				message.setMessage("\ud83d\udcf7");
				message.setTempPictureUri(((SendMessagePicture) sendMessage).getUri().toString());
			}
			message.setRead(false);
			message.setCreated_at(System.currentTimeMillis() / 1000);
			// Status values used here: 1 sending, 2 sent, 3 failed, 4 waiting to resend.
			message.setStatus(1);// sending
			OnceChatMessagesHandler.getInstance(mContext).handleMessage(message, false);// save in db and push to ui
		}

		// Send to back-end
		if (sendMessage instanceof SendMessageText) {
			OLog.d("Message sending via HTTP : " + sendMessage.toString());
			OnceNetwork.getInstance().sendMessage(message, false);
		}
		else if (sendMessage instanceof SendMessagePicture) {
			OLog.d("Chat picture sending via HTTP : " + sendMessage.toString());
			final Bitmap imageToCompress = ((SendMessagePicture) sendMessage).getPicture();
			// The picture is compressed toward a 150 KiB target (153,600 bytes) in the cache dir
			// before upload. A compression error is only logged, so the row stays at status 1.
			FilesUtils.compressPicture(context.getCacheDir(), imageToCompress, 150 * 1024).subscribe(
			        compressedImageFile -> OnceNetwork.getInstance().sendMessage(compressedImageFile, message, imageToCompress, false),
			        e -> OLog.e(e));
		}
		else {
			// Messages that are neither text nor pictures, such as typing notices, are sent only
			// if the socket is CONNECTED and are dropped otherwise, with no queueing.
			if (mReconnectingWebSocket != null && mReconnectingWebSocket.getConnectionStatus() == ReconnectingWebSocket.ConnectionStatus.CONNECTED) {
				try {
					mReconnectingWebSocket.send(LoganSquare.serialize(sendMessage));
					OLog.d("Message sent via websocket : " + sendMessage.toString());
				}
				catch (IOException e) {
					OLog.e("Message couldn't be sent :", e);
				}
			}
			else {
				OLog.e("Typing Message coudln't be sent : websocket null or not connected.");
			}
		}
	}

	/**
	 * Method called when resending an already saved message
	 */
	public static void resendMessage(final Message message, Context context, Bitmap picture, Analytics analytics) {

		// The row is set to 4 first so that when the ack arrives, MessageUpdatedEvent can tell the
		// UI this was a resend.
		message.setStatus(4);// to resend
		OnceChatMessagesHandler.getInstance(context).handleMessage(message, false);
		if (picture == null) {
			analytics.track(Events.CHAT_TRACK_RESEND_MESSAGE, "type", "message");
			OnceNetwork.getInstance().sendMessage(message, true);
		}
		else {
			analytics.track(Events.CHAT_TRACK_RESEND_MESSAGE, "type", "picture");
			final Bitmap imageToCompress = picture;// If it is a resent picture message
			FilesUtils.compressPicture(context.getCacheDir(), imageToCompress, 150 * 1024).subscribe(
			        compressedPicture -> OnceNetwork.getInstance().sendMessage(compressedPicture, message, imageToCompress, true),
			        e -> OLog.e(e));
		}
	}

	/**
	 * Method to delete a message that has not been sent
	 * 
	 * @param message
	 *            created message but not sent (yet)
	 */
	public static void deleteMessage(Message message, Context context) {
		OnceChatMessagesHandler.getInstance(context).deleteMessage(message, false, null);
	}

	/**
	 * Event triggered when network connectivity is restored. Restarts the reconnection scheduling immediately if the websocket is reconnecting
	 */
	public void onEvent(NetworkStatusReceiver.ConnectionConnectivityRestoredEvent event) {
		if (mReconnectingWebSocket != null && mReconnectingWebSocket.getConnectionStatus() == ReconnectingWebSocket.ConnectionStatus.RECONNECTING) {
			OLog.d("ConnectionConnectivityRestoredEvent");
			// Restarts the backoff so the next attempt comes quickly instead of after a long
			// accumulated delay.
			mReconnectingWebSocket.resetReconnectionScheduling();
		}
	}
}
