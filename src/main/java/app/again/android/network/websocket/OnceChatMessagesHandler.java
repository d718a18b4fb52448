package app.again.android.network.websocket;

import android.content.Context;
import android.text.TextUtils;

import app.again.android.OnceApplication;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Events;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.Match;
import app.again.android.network.push.PushType;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.network.webservices.exceptions.MessageTooBigException;
import app.again.android.ui.OnceUiEvents;

import de.greenrobot.event.EventBus;

/**
 * Singleton subscribed to the event bus. It saves messages to the DB and forwards them to the chat
 * UI. handleMessage is synchronized because it is reached from the websocket callback, HTTP
 * results and local sends.
 */
public class OnceChatMessagesHandler {

	private Context mContext;
	private static OnceChatMessagesHandler mInstance;
	public final static String EXTRA_VOICE_REPLY = "extra_voice_reply";

	/**
	 * 
	 * Constructor of the class : handle messsage displayed on chat ui, registers to the event bus
	 * 
	 * @param context
	 *            Context
	 */
	private OnceChatMessagesHandler(final Context context) {
		// Registers only if not already subscribed, so a second registration cannot occur.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
		mContext = context.getApplicationContext();
	}

	/**
	 * 
	 * Get the instance of the chat messages handler
	 * 
	 * @param context
	 *            context, its application context is kept
	 * @return the instance of the object
	 */
	public static synchronized OnceChatMessagesHandler getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new OnceChatMessagesHandler(context);
		}
		return mInstance;
	}

	// *************************************** HANDLE MESSAGES
	/**
	 * Checks if a message is not already received by checking client_id, if message not received display it in chat window and save in db
	 * 
	 * @param message
	 *            received Message
	 * @param fromWebsocket
	 *            boolean representing if message was received from websocket or not
	 * @return true if the message arrived while the app is in background
	 */
	synchronized public boolean handleMessage(final Message message, boolean fromWebsocket) {
		if (fromWebsocket) OLog.v("Message received from websocket : " + message.getMessage());
		else OLog.v("Message is a sent message or received from GCM or http result : " + message.getMessage());

		// A block notice is handled only while in foreground. In background it falls through to
		// normal handling, which may return true for a notification.
		if (message.getType() == PushType.CONNECTION_BLOCKED_ME.getValue() && ((OnceApplication) mContext).isInForeground()) {
			Match match = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getMatchById(message.getMatch_id());
			if (match != null) {
				match.setBlocked_me(true);
			}
			EventBus.getDefault().post(new OnceUiEvents.ConnectionBlockedMe(message.getMatch_id()));
			return false;
		}

		// Edited messages are normalised to a picture or text type, depending on media_file,
		// before saving.
		if (message.getType() == PushType.UPDATE_MESSAGE.getValue()) {
			if (message.getMedia_file() != null) {
				message.setType(PushType.MESSAGE_PICTURE.getValue());
			}
			else {
				message.setType(PushType.MESSAGE.getValue());
			}
		}

		// Push event to ui
		if (!TextUtils.isEmpty(message.getClient_id()) && !((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().isMessageAlreadySaved(message)) {
			OLog.v("New message received : " + message.toString());
			if (message.getCreated_at() == 0) {
				OLog.v("Message created at 0 : " + message.toString());
			}

			// Update DB
			((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().createOrUpdateMessage(message);

			// Update the last message of the saved connection
			Connection connectionDB = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getConnectionFromMatchId(message.getMatch_id());
			// The connection preview is rewritten only when the text differs or no last message
			// exists yet.
			if (connectionDB != null
			        && ((connectionDB.getLast_message() != null && !connectionDB.getLast_message().equals(message.getMessage()) || connectionDB.getLast_message() == null))) {
				((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().updateConnectionMessage(message.getMatch_id(), message.getMessage(), message.getCreated_at(),
				        message.isRead(), message.getNumber());
			}

			// The user's own messages are always pushed to the UI. Messages from others in
			// background return true so the caller can show a notification.
			if (((OnceApplication) mContext).isInForeground() || message.getSender_id().equals(((OnceApplication) mContext.getApplicationContext()).component().environment().getCurrentUser().getUser().getId())) {
				EventBus.getDefault().post(message);
			}
			else {
				OLog.v("New message received app in background display notification : ");
				return true;
			}
		}
		else {
			// A non-null message that is not typing counts as a status update of a stored message.
			if (message.getMessage() != null && !message.isTyping()) {// Status update
				OLog.v("message already received, with client id: " + message.getClient_id());

				// Update message
				Message messageDB = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getMessageByCliendId(message.getMatch_id(), message.getClient_id());
				// The update is applied only when status or read state actually changed, so
				// duplicate echoes do nothing.
				if (messageDB != null && (messageDB.getStatus() != message.getStatus() || messageDB.isRead() != message.isRead())) {
					OLog.v("message Acked, with client id: " + message.getClient_id());
					Connection connectionDB = ((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().getConnectionFromMatchId(message.getMatch_id());
					if (connectionDB != null
					        && ((connectionDB.getLast_message() != null && !connectionDB.getLast_message().equals(message.getMessage()) || connectionDB.getLast_message() == null))) {
						((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().updateConnectionMessage(message.getMatch_id(), message.getMessage(), message.getCreated_at(),
						        message.isRead(), message.getNumber());
					}

					// Reuse the stored internal id and temp picture URI so the update overwrites
					// the same row and keeps the local preview.
					message.setInternalId(messageDB.getInternalId());
					// A status of 0 on an incoming update is treated as sent (2).
					if (message.getStatus() == 0) {
						message.setStatus(2);// sent
					}
					message.setTempPictureUri(messageDB.getTempPictureUri());
					((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().createOrUpdateMessage(message);
					// 4 : the stored message was waiting to be resent
					EventBus.getDefault().post(new OnceUiEvents.MessageUpdatedEvent(message, messageDB.getStatus() == 4));
				}
			}
			else {
				OLog.v("Typing message received : " + message.isTyping());
				// is typing or status update
				if (message.getMessage() == null) {
					EventBus.getDefault().post(message);
				}
				else if (!((OnceApplication) mContext).isInForeground()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Delete a message from DB and push event to chat ui (used on MessageTooBigException)
	 * 
	 * @param message
	 *            message to delete
	 * @param notify
	 *            boolean for ui display
	 */
	public void deleteMessage(Message message, boolean notify, String messageToDisplay) {
		// The client_id is the delete key, so a message without one cannot be deleted and is
		// ignored.
		if (message == null || message.getClient_id() == null) return;
		((OnceApplication) mContext.getApplicationContext()).component().environment().getOnceDB().deleteMessagesByClientId(message.getClient_id());
		EventBus.getDefault().post(new OnceUiEvents.MessageDeleteEvent(message, notify, messageToDisplay));
	}

	/**
	 * EventBus Event, result from SEND_MESSAGE http REST request
	 */
	public void onEvent(OnceNetwork.SendMessageEvent event) {
		if (event.isSuccessfull()) {
			OLog.i("OnceNetwork.SendMessageEvent successfull : " + event.toString());

			// Pass to "send" ui and save in DB
			Message responseMessage = event.getResponse().getResult();
			// The server response replaces the local row, matched by client_id, and is forced to
			// sent and unread.
			responseMessage.setStatus(2);
			responseMessage.setRead(false);
			handleMessage(responseMessage, false);

			if (event.picture == null) {
				((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().track(Events.CHAT_TRACK_SEND_MESSAGE_RESULT, "result", "OK");
			}
			else {
				((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().track(Events.CHAT_TRACK_SEND_PICTURE_RESULT, "result", "OK");
			}
		}
		else {
			// An oversized message is removed rather than marked failed, since resending it would
			// fail again.
			if (event.getException() instanceof MessageTooBigException) {
				deleteMessage(event.message, true, event.getMessage());
			}
			else {
				// Pass to "failed" UI and save in DB
				Message message = event.message;
				// Any other failure marks the row failed (3) so the UI can offer a resend.
				message.setStatus(3);
				message.setRead(false);
				handleMessage(message, false);
				OLog.w("OnceNetwork.SendMessageEvent failed : " + event.getMessage());

				if (event.picture == null) {
					((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().track(Events.CHAT_TRACK_SEND_MESSAGE_RESULT, "result", "KO", "message", event.getMessage());
				}
				else {
					((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().track(Events.CHAT_TRACK_SEND_PICTURE_RESULT, "result", "KO");
				}
			}
		}
	}
}
