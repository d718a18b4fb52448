package app.again.android.network.websocket;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import app.again.android.libs.OLog;

import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.WebSocket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Wrapper of an android-async-websocket websocket that keeps thewebsocket connection alive by taking care of connection management (reconnection). An initializer allows to pass some parameters as connection timeout, reconnection information etc...
 */
public class ReconnectingWebSocket {
    /**
     * Status of the connection to the websocket
     */
    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        RECONNECTING,
    }

    /**
     * Listener that has to be called whenever the connection status of the websocket changed.
     */
    public interface ReconnectingWebSocketListener {
        /**
         * Called whenever the connection status of the websocket changed.
         *
         * @param iConnectionStatus The new connection status
         */
        void onConnectionStatusChanged(final ConnectionStatus iConnectionStatus);
    }

    private ConnectionStatus mConnectionStatus;                         // Connection status of the websocket
    private Timer mReconnectionTimer;                                   // timer managing the reconnection attempts
    private ReconnectingWebSocketListener mReconnectingWebSocketListener;   // Listener that has to be called whenever the connection status of the websocket changed.
    private int mReconnectAttempt;                                      // Number of reconnection attempts
    private boolean mIsForcedClose;                                     // Flag indicating if the websocket connection has been forced to close by an individual so with no sake to reconnect
    private ConnectionTimeOutTimerTask mConnectionTimeOutTimerTask;     // TimerTask to interrupt if connection couldn't be established after mConnecionTimeOut milliseconds
    private Timer mPingTimer;                                           // timer sending the pings to keep active the connection
    private ReconnectionTimerTask mLastReconnectionTask;                // Last registered reconnection task timer

    // Connection parameters
    private int mConnectionTimeOut;                     // Time before detecting that the connection can't be established
    private int mReconnectInterval;                     // Time before trying to reconnect if connection failed.
    private int mMaxReconnectInterval;                  // Time max before trying to reconnect if connection failed.
    private float mReconnectDecay;                      // Reconnection attempts coefficient bigger
    private boolean mActivatePing;                      // should we send ping every mPingInterval to keep active the connection.
    private int mPingInterval;                          // interval in milliseconds meaning after how long we have to ping the connection
    private String mPingContent;                        // Content of a ping request
    private boolean mAreLogsActivated;                  // Logs are activated or not

    // Parameters of the websocket
    private WebSocket mWebSocket;                           // Websocket handled by the ConncetionManager
    private String mConnectingUrl;                      // Url of the connection
    private String mUserId;                              // Connecting user id
    private WebSocket.StringCallback mStringCallback;         // Callback called whenever a string is received
    private DataCallback mDataCallback;             // Callback called whenever bytes are received

    /**
     * Create reconnecting websocket configure with given initial parameters
     *
     * @param iConnectionTimeOut        Time before detecting that the connection can't be established
     * @param iReconnectInterval        Time before trying to reconnect if connection failed.
     * @param iMaxReconnectInterval     Time max before trying to reconnect if connection failed.
     * @param iReconnectDecay           Reconnection attempts coefficient bigger
     * @param iActivatePing             should we send ping every mPingInterval to keep active the connection.
     * @param iPingInterval             interval in milliseconds meaning after how long we have to ping the connection
     * @param iPingContent              Content of a ping request
     * @param iAreLogsActivated         Logs are activated or not
     */
    public ReconnectingWebSocket(final int iConnectionTimeOut, final int iReconnectInterval, final int iMaxReconnectInterval, final float iReconnectDecay, final boolean iActivatePing, final int iPingInterval, final String iPingContent, final boolean iAreLogsActivated) {
        // Set connection status to DISCONNECTED
        mConnectionStatus = ConnectionStatus.DISCONNECTED;

        // Allow connection values to be configure
        mConnectionTimeOut = iConnectionTimeOut;
        mReconnectInterval = iReconnectInterval;
        mMaxReconnectInterval = iMaxReconnectInterval;
        mReconnectDecay = iReconnectDecay;

        mActivatePing = iActivatePing;
        mPingInterval = iPingInterval;
        mPingContent = iPingContent;

        mAreLogsActivated = iAreLogsActivated;

        // Create the ping timer
        mPingTimer = new Timer();
    }

    /**
     * Log the given String in the OLog with the name of this websocket if the logs are activated
     *
     * @param iLog String to log
     */
    private void log(final String iLog) {
        if (mAreLogsActivated) {
            OLog.i(ReconnectingWebSocket.class.getSimpleName() + " : " + toString() + " - Time : " + System.currentTimeMillis(), iLog);
        }
    }

    /**
     * Notify the connection status changed
     */
    private void notifyOnConnectionStatusChanged() {
        if (mReconnectingWebSocketListener != null) {
            mReconnectingWebSocketListener.onConnectionStatusChanged(mConnectionStatus);
        }
    }

    /**
     * Return the current connection status of the websocket
     *
     * @return Connection status
     */
    public ConnectionStatus getConnectionStatus() {
        return mConnectionStatus;
    }

    /**
     * Set a listener that is called whenever the connection status of the websocket changed.
     *
     * @param iReconnectingWebSocketListener The listener
     */
    public void setReconnectingWebSocketListener(final ReconnectingWebSocketListener iReconnectingWebSocketListener) {
        mReconnectingWebSocketListener = iReconnectingWebSocketListener;
    }

    /**
     * Try to connect to the given websocket address
     *
     * @param iWebSocketAddress    Connection url of the websocket server
     * @param iUserId               Id of the connection user
     * @param iStringCallback  Callback called whenever a string is received
     * @param iDataCallback    Callback called whenever bytes are received
     * @throws IOException If the parameters are not correct !
     */
    public synchronized void connect(final String iWebSocketAddress, final String iUserId, final WebSocket.StringCallback iStringCallback, final DataCallback iDataCallback) throws IOException {
        // Rejects an empty or badly formatted address up front (checked in its http form, as the
        // request below sends it) so that nothing is stored and no request, timer or status change
        // happens for it; the thrown IOException is what ReconnectionTimerTask catches and logs.
        if (TextUtils.isEmpty(iWebSocketAddress) || !Patterns.WEB_URL.matcher(iWebSocketAddress.replace("ws://", "http://").replace("wss://", "https://")).matches()) {
            log("Url is empy or badly formatted");
            throw new IOException("Url is empy or badly formatted");
        }

        // Only an idle or reconnecting socket may start a new attempt; a second call while
        // CONNECTING or CONNECTED throws instead of opening a parallel connection.
        if (mConnectionStatus != ConnectionStatus.RECONNECTING && mConnectionStatus != ConnectionStatus.DISCONNECTED) {
            log("Websocket is not disconnected or reconnecting");
            throw new IOException("Websocket is not disconnected or reconnecting");
        }

        // No reconnection attempt to websocket
        if (mReconnectAttempt == 0) {
            // mReconnectAttempt is zero only for a first connection or after disconnect() or a
            // successful connection, so listeners see CONNECTING once, while retries keep the
            // RECONNECTING status set by scheduleReconnection().
            log("Connecting");
            // Change the connection status be connecting
            mConnectionStatus = ConnectionStatus.CONNECTING;
            // Notify the listener of the new connection status
            notifyOnConnectionStatusChanged();
        } else {
            log("Reconnecting");
        }

        // Save urls, userId and callbacks
        mConnectingUrl = iWebSocketAddress;
        mUserId = iUserId;
        mStringCallback = iStringCallback;
        mDataCallback = iDataCallback;
        mIsForcedClose = false;

        // Check if should start to automatically ping the websocket each mPingInterval
        if (mActivatePing) {
            if (mPingTimer == null) {
                mPingTimer = new Timer();
            }
            // Delay and period are both mPingInterval, so the first ping goes out one interval
            // after connect() and not immediately.
            mPingTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    ping();
                }
            }, mPingInterval, mPingInterval);
        }

        // This is called when the connection to the websocket is established or not
        AsyncHttpClient.WebSocketConnectCallback completionHandler = (final Exception iEx, final WebSocket iWebSocket) -> {
            // Connection failed !
            if (iEx != null) {
                // Cancel the time out reconnection task
                cancelTimeOutTask();

                // A failed attempt clears its own timeout first so that the timeout task cannot
                // also schedule a reconnection for the same attempt.
                log("Error : websocket connection. Message : " + iEx.getMessage());
                scheduleReconnection();
            } else {
                // iWebSocket should not be null since we checked iEx, but in case
                if (iWebSocket == null) {
                    // Cancel the time out reconnection task
                    cancelTimeOutTask();

                    log("Error : websocket null authentification failed. Message  : null exception.");
                    OLog.reportText("User authentication failed on websocket. " +
                            "User id :" + mUserId + " ," +
                            "Url :" + mConnectingUrl, Thread.currentThread().getStackTrace());
                    scheduleReconnection();
                } else {
                    // The websocket now established so we can log success
                    log("Websocket connection success !");

                    // Reset the number of reconnection attempt
                    mReconnectAttempt = 0;

                    // Cancel the time out reconnection task
                    cancelTimeOutTask();
                    // Cleared so the next connect() call is allowed to create and schedule a fresh
                    // timeout task.
                    mConnectionTimeOutTimerTask = null;

                    // Purge the reconnection timer
                    mReconnectionTimer.purge();

                    // Any previous socket is dropped before the new one is installed, so at most
                    // one socket is held and receives the callbacks.
                    if (mWebSocket != null) {
                        // Close the websocket to allow reconnection
                        mWebSocket.close();
                        mWebSocket = null;
                    }

                    // Set the new websocket
                    mWebSocket = iWebSocket;

                    // Set the callback to send all received data to the given completion handler
                    if (mStringCallback != null) {
                        mWebSocket.setStringCallback(mStringCallback);
                    }

                    if (mDataCallback != null) {
                        mWebSocket.setDataCallback(mDataCallback);
                    }

                    // Listen to PONG frame
                    if (mActivatePing) {
                        mWebSocket.setPongCallback((WebSocket.PongCallback) data -> log("onPongReceived : " + data));
                    }

                    // Connection with the server has ended so we try to reconnect it
                    mWebSocket.setEndCallback(exception -> {
                        // Only a socket that was CONNECTED triggers a reconnection here; in any
                        // other status a reconnection is already pending or the close was
                        // requested.
                        if (mConnectionStatus == ConnectionStatus.CONNECTED) {
                            log("Websocket ended ! Message : " + (exception != null ? exception.getMessage() : null));
                            scheduleReconnection();
                        }
                    });

                    // Connection with the server is closed
                    mWebSocket.setClosedCallback((com.koushikdutta.async.callback.CompletedCallback) ex1 -> {
                        // A close after disconnect() (mIsForcedClose) or while not CONNECTED is
                        // final: the status becomes DISCONNECTED and no new attempt is scheduled.
                        if (mIsForcedClose || mConnectionStatus != ConnectionStatus.CONNECTED) {
                            // Connection to the websocket has been closed manually
                            mConnectionStatus = ConnectionStatus.DISCONNECTED;
                            notifyOnConnectionStatusChanged();
                        } else {
                            if (ex1 != null) {
                                log("Websocket closed ! Message : " + ex1.getMessage());
                            } else {
                                log("Websocket closed ! No error message : ");
                            }
                            scheduleReconnection();
                        }
                    });

                    // The status changes only after all callbacks are registered, so send() cannot
                    // reach a socket whose handlers are not set yet.
                    mConnectionStatus = ConnectionStatus.CONNECTED;
                    log("Connected");
                    notifyOnConnectionStatusChanged();
                }
            }
        };

        // Return a future from the connection attempt
        // Define the request to connect to the socket
        final AsyncHttpRequest request = new AsyncHttpGet(iWebSocketAddress.replace("ws://", "http://").replace("wss://", "https://"));
        // Definition of the request headers
        final Headers headers = request.getHeaders();
        // The handshake key is a 16-byte nonce: the two 64-bit halves of a random UUID are written
        // big-endian into raw, and Base64 without line wrapping turns the 16 bytes into a
        // 24-character key.
        final UUID uuid = UUID.randomUUID();
        final byte[] raw = new byte[16];
        ByteBuffer.wrap(raw).asLongBuffer().put(new long[]{uuid.getMostSignificantBits(), uuid.getLeastSignificantBits()});
        final String key = Base64.encodeToString(raw, Base64.NO_WRAP);

        // Version 13 together with the Connection and Upgrade headers are the standard WebSocket
        // handshake headers.
        headers.set("Sec-WebSocket-Version", "13");
        headers.set("Sec-WebSocket-Key", key);
        headers.set("Sec-WebSocket-Extensions", "x-webkit-deflate-frame");
        headers.set("Connection", "Upgrade");
        headers.set("Upgrade", "websocket");
        headers.set("Pragma", "no-cache");
        headers.set("Cache-Control", "no-cache");

        // A default User-Agent is added only when the request has none, so a value already set on
        // the request is kept.
        if (TextUtils.isEmpty(request.getHeaders().get("User-Agent"))) {
            request.getHeaders().set("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.15 Safari/537.36");
        }

        final AsyncHttpClient connectionManager = AsyncHttpClient.getDefaultInstance();
        final SimpleFuture<WebSocket> websocketFuture = new SimpleFuture<>();
        final com.koushikdutta.async.future.Future<WebSocket> connectingDisconnectCompletedCallback =
                connectionManager.websocket(request, (String) null, completionHandler);
        websocketFuture.setParent(connectingDisconnectCompletedCallback);

        // Create the reconnection time or use the previous created one
        if (mReconnectionTimer == null) {
            mReconnectionTimer = new Timer();
        }

        // Set a new timeout that will be reached if the connection hasn't been established after mConnectionTimeOut milliseconds
        if (mConnectionTimeOutTimerTask == null) {
            mConnectionTimeOutTimerTask = new ConnectionTimeOutTimerTask(websocketFuture);
            mReconnectionTimer.schedule(mConnectionTimeOutTimerTask, mConnectionTimeOut);
        }
    }

    /**
     * Cancel the current timer task, if there is any, of sending timeout reconnection task
     */
    private synchronized void cancelTimeOutTask() {
        // Cancel the time out reconnection task
        if (mConnectionTimeOutTimerTask != null) {
            mConnectionTimeOutTimerTask.cancel();
            mConnectionTimeOutTimerTask = null;
        }

        // Purge the reconnection timer
        if (mReconnectionTimer != null) {
            // purge() removes cancelled tasks from the timer queue so they do not stay there until
            // their scheduled time.
            mReconnectionTimer.purge();
        }
    }

    /**
     * Send Ping on the socket to keep connection open. {@link #mWebSocket} has to be initialized !
     */
    private synchronized void ping() {
        // Does nothing before the first connection or after disconnect(), since the socket is null
        // then.
        if (mWebSocket != null) {
            // Connection has been established so we can send the ping
            if (mWebSocket.isOpen()) {
                log("Send Ping !");
                mWebSocket.ping(mPingContent);
            }
        }
    }

    /**
     * Reset the reconnection scheduling to the fastest reconnection delay and reschedule it. This does NOT cancel the scheduling it reschedules it. Therefor if a reconnection takes place now it does'nt matter because it automatically reschedules the attempt.
     */
    public synchronized void resetReconnectionScheduling() {
        // We reset the reconnection attempt to send the fastest schedule time.
        mReconnectAttempt = 1;
        // Check if a reconnect attempt is already waiting
        if (mLastReconnectionTask != null) {
            // Cancel it
            mLastReconnectionTask.cancel();
            mLastReconnectionTask = null;

            // Purge it so it's not waiting anymore
            if (mReconnectionTimer != null) {
                mReconnectionTimer.purge();
            }
        }
        // Execute the new fastest reconnection attempt
        log("resetReconnectionScheduling : reconnect faster");
        scheduleReconnection();
    }

    /**
     * Schedule a reconnection according to :
     * <p>
     * * mReconnectAttempt : the number of reconnection attempts
     * * mReconnectDecay   : the coefficient exponential increase between two reconnection attempts
     * * mMaxReconnectInterval : the maximum reconnection interval
     */
    private synchronized void scheduleReconnection() {
        // Close the websocket and make it null to be able to reconnect
        if (mWebSocket != null) {
            mWebSocket.close();
        }
        mWebSocket = null;

        // Increase the number of reconnection attempt by one
        mReconnectAttempt++;

        // Get the reconnection delay to apply before going to reconnect the websocket
        final int delayReconnection = Math.min(mMaxReconnectInterval, (int) (mReconnectInterval * Math.pow(mReconnectDecay, mReconnectAttempt)));

        mConnectionStatus = ConnectionStatus.RECONNECTING;
        notifyOnConnectionStatusChanged();

        log("Reconnection attempt : " + mReconnectAttempt + " Waiting time before reconnection attempt : " + delayReconnection);
        // After disconnect() the timer is null and no attempt is scheduled, but the status is
        // still set to RECONNECTING.
        if (mReconnectionTimer != null) {
            mLastReconnectionTask = new ReconnectionTimerTask();
            mReconnectionTimer.schedule(mLastReconnectionTask, delayReconnection);
        }
    }

    /**
     * Send the given message to the websocket
     *
     * @param iMessage Message to send
     */
    public synchronized void send(final String iMessage) {
        // Messages sent while not CONNECTED are dropped without any error, not queued for later.
        if (mWebSocket != null && mConnectionStatus == ConnectionStatus.CONNECTED) {
            mWebSocket.send(iMessage);
            
            log("sent : " + iMessage);
        }
    }

    /**
     * Send the given bytes to the websocket
     *
     * @param iMessage Message bytes to send
     */
    public synchronized void send(final byte[] iMessage) {
        if (mWebSocket != null && mConnectionStatus == ConnectionStatus.CONNECTED) {
            mWebSocket.send(iMessage);
        }
    }

    /**
     * Disconnect the websocket. Close the websocket and stop the reconnection scheduling.
     */
    public synchronized void disconnect() {
        // Close the websocket
        if (mWebSocket != null) {
            // Set before closing so the close callback reports DISCONNECTED and does not schedule
            // a reconnection.
            mIsForcedClose = true;
            mWebSocket.close();
            mWebSocket = null;
        }

        // Stop the reconnection timer
        if (mReconnectionTimer != null) {
            mReconnectionTimer.cancel();
            mReconnectionTimer.purge();
            mReconnectionTimer = null;
        }

        // Stop the ping timer
        if (mPingTimer != null) {
            mPingTimer.cancel();
            mPingTimer.purge();
            mPingTimer = null;
        }

        // Back to zero so the next connect() is treated as a first connection and reports
        // CONNECTING.
        mReconnectAttempt = 0;
    }

    /**
     * TimerTask that re-try the connection with the websocket
     */
    class ReconnectionTimerTask extends TimerTask {
        @Override
        public void run() {
            // Try reconnection
            log("Try reconnection !");
            try {
                // Calls connect() again with the stored arguments; if the status changed in the
                // meantime, connect() throws and the error is only logged here.
                connect(mConnectingUrl, mUserId, mStringCallback, mDataCallback);
            } catch (final IOException e) {
                log(e.getMessage());
            }
        }
    }

    /**
     * TimerTask fired if the connection to the websocket couldn't be correctly established in mConnectionTimeOut given milliseconds
     */
    class ConnectionTimeOutTimerTask extends TimerTask {
        private com.koushikdutta.async.future.Future<WebSocket> mWebSocketFuture;

        /**
         * Creates this reconnection timer task
         *
         * @param iWebSocketFuture Future returned by the connection attempt to be canceled
         */
        ConnectionTimeOutTimerTask(final com.koushikdutta.async.future.Future<WebSocket> iWebSocketFuture) {
            mWebSocketFuture = iWebSocketFuture;
        }

        /**
         * Runs on the reconnection timer after mConnectionTimeOut ms; a successful connection
         * cancels it before then.
         */
        @Override
        public void run() {
            // Clear the fired task so the next connect() schedules a fresh timeout
            cancelTimeOutTask();

            // Check if the websocket didn't get connected before the time out
            if (mConnectionStatus != ConnectionStatus.CONNECTED) {
                // Check that log if there is a connection error
                if (mConnectionStatus == ConnectionStatus.CONNECTING) {
                    log("Couldn't connect !");
                } else if (mConnectionStatus == ConnectionStatus.RECONNECTING) {
                    log("Couldn't reconnect !");
                }

                // Cancel the Async future from the connection
                mWebSocketFuture.cancel();

                // Log that we'll re-try the connection with an automatic scheduling of a new connection attempt
                log("Try again !");

                // Re-try the connection by scheduling the new attempt
                scheduleReconnection();
            }
        }
    }
}
