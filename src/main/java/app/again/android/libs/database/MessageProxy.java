/*
 * Loads the last messages of one conversation, preferring local database pages and falling back to
 * OnceNetwork. getLastMessages reads in the background and accepts a local page when it is full
 * and consecutive, or when it is shorter but starts at message number 1. Otherwise, or when
 * refresh is set, it also asks the network, whose answer arrives as a MessagesEvent in onEvent.
 * Callbacks run on the main thread, and mIsLoadingMessages lets only one load run at a time.
 */
package app.again.android.libs.database;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.again.android.R;
import app.again.android.models.chat.Message;
import app.again.android.network.webservices.OnceNetwork;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MessageProxy {

  private static MessageProxy mInstance;

  /**
   * Bound to the main looper, so the callbacks run on the UI thread.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private Context mContext;
  /**
   * While set, further calls are dropped without any callback.
   */
  private boolean mIsLoadingMessages;

  private MessageProxy(Context context) {
    mContext = context.getApplicationContext();
    EventBus.getDefault().register(this);
  }

  public static synchronized MessageProxy getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new MessageProxy(context);
    }
    return mInstance;
  }

  public static MessageProxy getInstance() {
    return mInstance;
  }

  public void getLastMessages(final String matchId, final long size, final long offset,
      final boolean refresh, final OnceDBType onceDB,
      final MessageLoadingCallback messageLoadingCallback) {
    // A null matchId is ignored.
    if (!mIsLoadingMessages && matchId != null) {
      mIsLoadingMessages = true;

      new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... params) {
          List<Message> messages =
              onceDB.getLastMessagesInConversationByCreatedAt(matchId, size, offset);

          boolean consecutive = areMessagesConsecutive(messages);

          // A full page with no gaps in numbering is enough to display.
          if (messages.size() == size && consecutive) {
            onMessagesLoaded(messages, messageLoadingCallback);
            // With refresh set, the callback gets the local page and is called again once the
            // network answers.
            if (!refresh) {
              mIsLoadingMessages = false;
              return null;
            }
          } else if (messages.size() != size &&
              consecutive &&
              messages.size() > 0 &&
              messages.get(0).getNumber() == 1) {
            onMessagesLoaded(messages, messageLoadingCallback);
            if (!refresh) {
              mIsLoadingMessages = false;
              return null;
            }
          }
          // The guard stays set until onEvent receives the network answer.
          loadFromNetwork(matchId, size, offset, messageLoadingCallback);
          return null;
        }
      }.execute();
    }
  }

  private void loadFromNetwork(String matchId, long size, long offset,
      MessageLoadingCallback messageLoadingCallback) {
    OnceNetwork.getInstance().messages(size, offset, matchId, messageLoadingCallback);
  }

  public void onEvent(OnceNetwork.MessagesEvent event) {
    if (event.isSuccessfull()) {
      onMessagesLoaded(event.messages, event.messageLoadingCallback);
    } else {
      onMessagesLoadingFailed(
          mContext.getString(R.string.com_once_strings_error_network),
          event.matchId,
          event.size,
          event.offset,
          event.messages,
          event.messageLoadingCallback);
    }
    // Released on both success and failure.
    mIsLoadingMessages = false;
  }

  private void onMessagesLoaded(final List<Message> messages,
      final MessageLoadingCallback messageLoadingCallback) {
    mHandler.post(() -> {
      // A null list means the callback is never invoked, on success and on failure alike.
      if (messages != null) {
        messageLoadingCallback.onMessagesLoaded(messages);
      }
    });
  }

  private void onMessagesLoadingFailed(final String reason, final String matchId,
      final long size, final long offset, final List<Message> messages,
      final MessageLoadingCallback messageLoadingCallback) {
    mHandler.post(() -> {
      if (messages != null) {
        messageLoadingCallback.onMessagesLoadingFailed(reason, matchId, size, offset, messages);
      }
    });
  }

  /**
   * Fails on a message numbered 0 or a gap in numbering unless that message's status is 3; 5,6,8
   * fails at 8, 5,6,7 passes, and an empty list passes.
   */
  private boolean areMessagesConsecutive(List<Message> messages) {
    long lastNumber = -1;
    for (Message message : messages) {
      if (message.getNumber() == 0 && message.getStatus() != 3) {
        return false;
      }
      if (lastNumber != -1 && lastNumber + 1 != message.getNumber()
          && message.getStatus() != 3) {
        return false;
      }
      // Updated even for status-3 messages, so the next number is checked against them.
      lastNumber = message.getNumber();
    }
    return true;
  }

  public interface MessageLoadingCallback {
    void onMessagesLoaded(List<Message> messages);

    void onMessagesLoadingFailed(String reason, String matchId, long size,
        long offset, List<Message> messages);
  }
}
