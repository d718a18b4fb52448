/*
 * Issues the app's backend requests through a Retrofit proxy held by a lazily created singleton,
 * and reports each outcome as a typed event posted on an event bus instead of returning it. Each
 * public request method creates an event object that carries its own inputs, enqueues the call,
 * and hands the event to getCallback. The callback fills the event's envelope or exception from
 * the HTTP status or transport failure, logs a summary, and posts the event.
 * BackgroundHandledEvent subtypes go to a private bus, and all other events go to the default bus.
 * initAdapter must run before any request so the proxy exists, and the token-bearing requests also
 * need setCurrentUser first.
 */
package app.again.android.network.webservices;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import app.again.android.OnceApplication;
import app.again.android.R;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.MessageProxy;
import app.again.android.libs.utils.OnceException;
import app.again.android.models.Empty;
import app.again.android.models.chat.Message;
import app.again.android.models.chat.MessagesList;
import app.again.android.models.match.ConnectionsResult;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchDetails;
import app.again.android.models.match.MatchHistory;
import app.again.android.models.match.MatchesList;
import app.again.android.models.match.SingleChatRequestResult;
import app.again.android.models.match.User;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.FacebookAlbumPicturesResult;
import app.again.android.models.user.FacebookAlbumsResult;
import app.again.android.models.user.UserDetails;
import app.again.android.network.OnceBackgroundHandledEventsHandler;
import app.again.android.network.webservices.exceptions.MessageTooBigException;
import app.again.android.network.webservices.exceptions.PaymentFailedException;
import app.again.android.network.webservices.exceptions.UnauthorizedException;
import app.again.android.network.webservices.jsonmodels.OnceResponse;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OnceNetwork {
    private static final int USER_UNAUTHORIZED = 401;
    private static final int ERROR_400 = 400;
    private static final int PAYMENT_FAILED_STATUS = 403;
    private static final int MESSAGE_TOO_LARGE = 413;
    /**
     * Window in milliseconds, compared with differences of System.currentTimeMillis(), inside
     * which a repeated transport failure gets an empty message.
     */
    private static final int NETWORK_ERROR_IGNORE_RANGE = 1000;

    /**
     * Base URL handed to the Retrofit builder in initAdapter.
     */
    private static final String API_ENDPOINT = app.again.android.network.BackendSetting.url("https://api.example/", "");
    /**
     * Sent as the User-Agent header on every request by RetrofitInterceptor.
     */
    private static final String ANDROID_DEVICE_TYPE_STRING = "androidphone";

    /**
     * Key under which the network operator name is stored in Crashlytics when a 401 arrives.
     */
    private static final String CARRIER_NAME = "CARRIER_NAME";
    private static OnceNetwork mInstance;

    private CurrentUserType mCurrentUser;
    private OnceApi mOnceApi;
    private Context mContext;
    /**
     * Private bus separate from EventBus.getDefault(); it receives BackgroundHandledEvent
     * instances and any workers added through registerBackgroundHandler.
     */
    private EventBus mBackGroundEventBus = EventBus.builder().build();
    /**
     * Time of the last transport failure; it starts at 0, so the first failure is never treated as
     * a repeat, because now minus 0 is far above 1000.
     */
    private long mLastNetworkError;
    /**
     * Stays null until setContext reads the package version; while null, the interceptor leaves
     * out X-Agent-Version.
     */
    private String mVersionCode;

    private OnceNetwork() {
        // Registering here lets onEvent receive SubscriberExceptionEvent, which this bus posts
        // when one of its subscribers throws.
        mBackGroundEventBus.register(this);
    }

    /**
     * Only the first context is kept, as its application context. Each call still builds a new
     * client and a new API proxy, replacing the previous proxy.
     */
    public void initAdapter(Context context){
        if(mContext == null){
            mContext = context.getApplicationContext();
        }
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        RetrofitInterceptor interceptor = new RetrofitInterceptor();
        // Added as an application interceptor, so every request built by this client passes
        // through it and gets the common headers.
        okHttpClient.interceptors().add(interceptor);

        mOnceApi = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(API_ENDPOINT)
                .addConverterFactory(new com.github.aurae.retrofit2.LoganSquareConverterFactory())
                .build()
                .create(OnceApi.class);
    }

    /**
     * Synchronized so two threads calling first at the same time cannot each create an instance.
     */
    public static synchronized OnceNetwork getInstance() {
        if (mInstance == null) {
            mInstance = new OnceNetwork();
        }
        return mInstance;
    }

    public void setCurrentUser(CurrentUserType currentUser) {
        mCurrentUser = currentUser;
    }

    /**
     * Unlike initAdapter, this replaces the context on every call. For example, versionCode 42 is
     * stored as "42". If the package lookup fails, mVersionCode keeps its old value, which is null
     * on a first call.
     */
    public void setContext(Context context) {
        mContext = context;
        try {
            mVersionCode = "" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            OLog.e(mVersionCode);
        }
    }

    /**
     * The isRegistered check matters because greenrobot EventBus throws if the same subscriber is
     * registered twice.
     */
    public void registerBackgroundHandler(OnceBackgroundHandledEventsHandler.OnceAsynchronousWorker subject){
        if(!mBackGroundEventBus.isRegistered(subject)){
            mBackGroundEventBus.register(subject);
        }
    }

    /**
     * The event passed in is filled in place and posted exactly once, from either onResponse or
     * onFailure. The explicit type argument at each call site ties T to the payload type.
     */
    private <T> Callback<OnceResponse<T>> getCallback(final OnceNetworkEvent evt) {
        return new Callback<OnceResponse<T>>() {
            @Override
            public void onResponse(Call<OnceResponse<T>> call, Response<OnceResponse<T>> response) {
                logNetworkResponse(call.request(), response, evt, null);
                // For a 2xx status the parsed body becomes the envelope and the exception stays
                // null. isSuccessfull then still depends on the envelope's own success flag.
                if (response.raw().isSuccessful()) {
                    evt.onceEnvelope = response.body();
                } else if (response.raw().code() == USER_UNAUTHORIZED) {
                    if(mContext != null){
                        // The carrier name is attached to crash reports so that disconnections can
                        // be related to the network operator.
                        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        String carrierName = manager.getNetworkOperatorName();
                        // -- Add them in Crashlytics
                        Crashlytics.getInstance().core.setString(CARRIER_NAME, carrierName);
                    }
                    ((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().track(Events.OTHERS_TRACK_USER_GOT_401);
                    evt.exception = new UnauthorizedException(mContext.getString(R.string.com_once_strings_error_you_ve_been_disconnected));
                } else if (response.raw().code() == PAYMENT_FAILED_STATUS) {
                    evt.exception = new PaymentFailedException(mContext.getString(R.string.com_once_strings_label_plans_not_enough_crowns));
                } else if (response.raw().code() == MESSAGE_TOO_LARGE) {
                    // The error text comes from the envelope when a body was parsed, and from the
                    // HTTP reason phrase otherwise.
                    evt.exception = new MessageTooBigException(response.body() != null ? response.body().getError() : response.raw().message());
                } else if (response.raw().code() >= ERROR_400) {
                    ((OnceApplication) mContext.getApplicationContext()).component().environment().getAnalytics().track(Events.OTHERS_TRACK_USER_GOT_ERROR_OVER_400, "status", "" + response.raw().code());
                    evt.exception = new OnceException(response.raw().message());
                }
                // Posted on every path, including an unsuccessful status below 400 that sets
                // neither field. Subscribers must therefore check isSuccessfull instead of
                // assuming a payload.
                postToEventBus(evt);
            }

            @Override
            public void onFailure(Call<OnceResponse<T>> call, Throwable throwable) {
                // Reached only when no HTTP response exists, such as a connection, TLS or parsing
                // failure.
                logNetworkResponse(call.request(), null, evt, throwable);
                // failures following the previous one closely get an empty message
                if(System.currentTimeMillis() - mLastNetworkError < NETWORK_ERROR_IGNORE_RANGE){
                    evt.exception = new Exception("");
                }else if(throwable.getMessage() != null && throwable.getMessage().contains("certificate")){
                    evt.exception = new Exception(mContext.getString(R.string.com_once_strings_error_network_wifi));
                }else{
                    evt.exception = new Exception(mContext.getString(R.string.com_once_strings_error_network));
                }
                // Updated after the check, so each failure is measured against the one just before
                // it. A steady burst keeps producing empty messages.
                mLastNetworkError = System.currentTimeMillis();
                OLog.e(throwable);
                postToEventBus(evt);
            }
        };
    }

    /**
     * Builds one line holding the URL, then either the status code or the failure message, then
     * the milliseconds since the event was created, and the X-Runtime header when present. The
     * line is both logged and kept as the last network response.
     */
    private void logNetworkResponse(Request request, Response response, OnceNetworkEvent event, Throwable throwable)
    {
        StringBuilder responseMessage = new StringBuilder();
        responseMessage.append("Api response - url : ");

        if(request != null){
            responseMessage.append(request.url());
        }

        responseMessage.append(", status : ");
        if(response != null) {
            responseMessage.append(response.raw().code());
        }else if(throwable != null){
            responseMessage.append(throwable.getMessage());
        }

        responseMessage.append(", duration : ");
        // requestDate is set when the event object is constructed just before enqueue, so this
        // duration includes time spent waiting in the client's queue.
        responseMessage.append(System.currentTimeMillis() - event.getRequestDate());

        if(response != null && response.raw().headers() != null && response.raw().headers().size() > 0 && response.raw().headers().get("X-Runtime") != null){
            responseMessage.append(", processing time : ");
            responseMessage.append(response.raw().headers().get("X-Runtime"));
        }

        OLog.v(responseMessage.toString());
        OLog.setLastNetworkResponse(responseMessage.toString());
    }

    /**
     * Routing depends only on the event's runtime type, so declaring an event as a
     * BackgroundHandledEvent subclass is what sends it to the private bus.
     */
    private void postToEventBus(OnceNetworkEvent event) {
        if (event instanceof BackgroundHandledEvent) {
            mBackGroundEventBus.post(event);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    ///////////////////////////////////////////
    //      EVENT BUS LISTENER
    ///////////////////////////////////////////
    // Not base on an OnceNetworkEvent <=> its an exception
    public void onEvent(SubscriberExceptionEvent evt){
        // Logs the exception that a subscriber on the private bus raised; EventBus finds this
        // handler by its onEvent name and parameter type.
        OLog.e(evt.throwable);
    }

    // MATCH
    public void match() {
        // The reply arrives as a MatchEvent on the private bus.
        mOnceApi.match(mCurrentUser.getAccessToken()).enqueue(this.<MatchesList>getCallback(new MatchEvent()));
    }

    // MATCH DETAILS
    public void matchDetails(String matchId) {
        mOnceApi.match(mCurrentUser.getAccessToken(), matchId).enqueue(this.<MatchDetails>getCallback(new MatchDetailsEvent(matchId)));
    }

    public void messageMatchDetails(Message message) {
        // Uses the same endpoint as matchDetails, but the event carries the Message so the
        // receiver can associate the details with it.
        mOnceApi.match(mCurrentUser.getAccessToken(), message.getMatch_id()).enqueue(this.<MatchDetails>getCallback(new MessageMatchDetailsEvent(message)));
    }

    // USER DETAILS
    public void userDetails(String user_id) {
        mOnceApi.user(mCurrentUser.getAccessToken(), user_id).enqueue(this.<UserDetails>getCallback(new UserDetailsEvent(user_id)));
    }

    /**
     * Blocks the calling thread and skips getCallback, so no event, logging or status handling
     * happens here. Any exception returns null, and Retrofit gives no body for non-2xx replies, so
     * those also return null.
     */
    public OnceResponse<MatchDetails> matchDetailsSynchronous(String matchId){
        Call<OnceResponse<MatchDetails>> call = mOnceApi.match(mCurrentUser.getAccessToken(), matchId);
        try {
            OnceResponse<MatchDetails> envelope = call.execute().body();
            return envelope;
        } catch (Exception e) {
            OLog.e(e);
            return null;
        }
    }

    // LIKE MATCH
    public void likeMatch(String matchId, boolean isAutoSynchro) {
        // isAutoSynchro is not sent to the server; it only travels in the event for the
        // subscriber.
        mOnceApi.likeMatch(mCurrentUser.getAccessToken(), matchId).enqueue(this.<LikeMatch>getCallback(new LikeMatchEvent(isAutoSynchro, matchId)));
    }

    // PASS MATCH
    public void passMatch(String matchId, boolean isAutoSynchro) {
        mOnceApi.passMatch(mCurrentUser.getAccessToken(), matchId).enqueue(this.<Empty>getCallback(new PassMatchEvent(isAutoSynchro, matchId)));
    }

    // DISMISS MATCH
    public void dismissMatch(Match match) {
        mOnceApi.dismissMatch(mCurrentUser.getAccessToken(), match.getId()).enqueue(this.<Empty>getCallback(new DismissMatchEvent(match)));
    }

    // MATCH HISTORY
    public void matchHistory(int loadSize, boolean fullReload) {
        mOnceApi.matchHistory(mCurrentUser.getAccessToken(), loadSize).enqueue(this.<MatchHistory>getCallback(new MatchHistoryEvent(loadSize, fullReload)));
    }

    public void matchHistory(int loadSize, String matchFilter, int isUnread, boolean fullReload) {
        // The API takes isUnread before matchFilter, the reverse of this method's parameter order.
        mOnceApi.matchHistory(mCurrentUser.getAccessToken(), loadSize,isUnread, matchFilter).enqueue(this.<MatchHistory>getCallback(new MatchHistoryEvent(loadSize, fullReload)));
    }

    // CONNECTION
    public void connections(long offset) {
        // The offset and filter overloads post the same ConnectionsEvent type, so a subscriber
        // cannot tell which request produced it.
        mOnceApi.connections(mCurrentUser.getAccessToken(), offset).enqueue(this.<ConnectionsResult>getCallback(new ConnectionsEvent()));
    }

    public void connections(String matchFilter) {
        mOnceApi.connections(mCurrentUser.getAccessToken(), matchFilter).enqueue(this.<ConnectionsResult>getCallback(new ConnectionsEvent()));
    }

    public void connectionsTimestamp(long timestamp) {
        // A separate subtype of MotherConnectionsEvent, so a subscriber for the parent type
        // receives both kinds through EventBus's default event inheritance.
        mOnceApi.connectionsTimestamp(mCurrentUser.getAccessToken(), timestamp).enqueue(this.<ConnectionsResult>getCallback(new ConnectionsTimestampEvent()));
    }

    // MESSAGES
    public void messages(long size, long offset, String matchId, MessageProxy.MessageLoadingCallback loadingCallback) {
        // The loading callback does not go to the server; it rides in the event so the subscriber
        // can report back to the caller.
        mOnceApi.messages(mCurrentUser.getAccessToken(), size, offset, matchId).enqueue(this.<MessagesList>getCallback(new MessagesEvent(size, offset, matchId, loadingCallback)));
    }

    // READ MESSAGES
    public void readMessage(String matchId) {
        mOnceApi.readMessage(mCurrentUser.getAccessToken(), matchId).enqueue(this.<Empty>getCallback(new ReadMessagesEvent(matchId)));
    }

    // SEND MESSAGE
    public void sendMessage(Message message, boolean resend) {
        mOnceApi.sendMessage(mCurrentUser.getAccessToken(), message.getClient_id(), message.getMatch_id(), message.getFrom(), message.getMessage()).enqueue(this.<Message>getCallback(new SendMessageEvent(message, resend)));
    }

    public void sendMessage(File file, Message message, Bitmap picture, boolean resend) {
        // Uploads the file as a JPEG part named "picture_file", with the client id, match id and
        // sender as plain form parts. The Bitmap is not uploaded and is only kept in the event.
        RequestBody requestFile =  RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture_file", file.getName(), requestFile);

        RequestBody chatId = RequestBody.create(MultipartBody.FORM, message.getClient_id());
        RequestBody matchId = RequestBody.create(MultipartBody.FORM, message.getMatch_id());
        RequestBody from = RequestBody.create(MultipartBody.FORM, message.getFrom());

        mOnceApi.sendMessage(mCurrentUser.getAccessToken(), chatId , matchId, from, body).enqueue(this.<Message>getCallback(new SendMessageEvent(message, picture, resend)));

    }

    // feed own facebook albums
    public void userFacebookAlbums(String user_id){
        // Sent without the user's access token. FacebookAlbumsEvent is not background-handled, so
        // the result goes to the default bus.
        mOnceApi.userFacebookAlbums(user_id).enqueue(this.<FacebookAlbumsResult>getCallback(new FacebookAlbumsEvent()));
    }

    // feed external facebook albums
    public void userFacebookAlbums(String user_id, String facebook_id, String facebook_token){
        mOnceApi.userFacebookAlbums(user_id, facebook_id, facebook_token).enqueue(this.<FacebookAlbumsResult>getCallback(new FacebookAlbumsEvent()));
    }

    // feed own facebook album pictures
    public void userFacebookAlbumPictures(String album_id, String user_id){
        // This method takes the album id first, but the API receives the user id first.
        mOnceApi.userFacebookAlbumPictures(user_id, album_id).enqueue(this.<FacebookAlbumPicturesResult>getCallback(new FacebookAlbumPicturesEvent()));
    }

    // feed external facebook album pictures
    public void userFacebookAlbumPictures(String album_id, String facebook_id, String facebook_token){
        // The Facebook id fills the first API slot, where the other overload passes the user id.
        mOnceApi.userFacebookAlbumPictures(facebook_id, album_id, facebook_token).enqueue(this.<FacebookAlbumPicturesResult>getCallback(new FacebookAlbumPicturesEvent()));
    }

    public void reportMatch(String macthId, String key){
        // The event keeps only the reason key, not the match id.
        mOnceApi.reportMatch(mCurrentUser.getAccessToken(), macthId, key).enqueue(this.<Empty>getCallback(new ReportMatchEvent(key)));
    }

    public void blockMatch(String macthId){
        mOnceApi.blockMatch(mCurrentUser.getAccessToken(), macthId).enqueue(this.<Empty>getCallback(new BlockMatchEvent(macthId)));
    }

    public void getPremiumPickList(long offset, Integer recyclerPositionToAddNewPick) {
        // The Integer position may be null; it is passed through to the event unchanged.
        mOnceApi.getPremiumPickList(mCurrentUser.getAccessToken(), offset).enqueue(this.<PickListResult>getCallback(new GetPremiumPickListEvent(recyclerPositionToAddNewPick)));
    }

    public void reply(Match match, boolean showConnectionPopup) {
        mOnceApi.reply(mCurrentUser.getAccessToken(), match.getId()).enqueue(this.<Empty>getCallback(new ReplyEvent(match, showConnectionPopup)));
    }

    public void readLikeMessageSimple(Match match) {
        mOnceApi.readLikeMessageSimple(mCurrentUser.getAccessToken(), match.getId()).enqueue(this.<Empty>getCallback(new ReadLikeMessageSimpleEvent(match)));
    }

    public void deleteDiscover(User user) {
        mOnceApi.deleteDiscover(mCurrentUser.getAccessToken(), user.getId()).enqueue(this.<Empty>getCallback(new DeleteDiscoverEvent(user)));
    }

    public void getChatRequest(String matchId) {
        mOnceApi.getChatRequest(mCurrentUser.getAccessToken(), matchId).enqueue(this.<SingleChatRequestResult>getCallback(new ReceivedChatRequestEvent()));
    }

    ///////////////////////////////////////////
    //      EVENTS CLASSES
    ///////////////////////////////////////////
    public static class OnceNetworkEvent<T> {
        /**
         * Set by the callback for the 401, 403 and 413 statuses, for any other status of 400 or
         * above, and for transport failures.
         */
        private Throwable exception;
        /**
         * Set only for a 2xx response, or through setResponse.
         */
        private OnceResponse<T> onceEnvelope;
        /**
         * Captured when the event is created; logNetworkResponse subtracts it from the current
         * time to report duration.
         */
        private long requestDate = System.currentTimeMillis();

        /**
         * All three conditions must hold. A 2xx reply whose envelope reports failure therefore
         * still counts as unsuccessful.
         */
        public boolean isSuccessfull() {
            return exception == null && onceEnvelope != null && onceEnvelope.isSuccessful();
        }

        public OnceResponse<T> getResponse() {
            return onceEnvelope;
        }

        public Throwable getException() {
            return exception;
        }

        public String getMessage() {
            // The exception message takes precedence, then the envelope's error, then "". For
            // example, a 403 yields the not-enough-crowns text, and a repeated failure yields "".
            return exception != null ? exception.getMessage() : (onceEnvelope != null && onceEnvelope.getError() != null) ? onceEnvelope.getError() : "";
        }

        public long getRequestDate() {
            return requestDate;
        }

        /**
         * Lets a caller place an envelope on the event directly, without going through the
         * callback.
         */
        public void setResponse(OnceResponse<T> response) {
            onceEnvelope = response;
        }

    }

    /**
     * Adds no members; it only marks events for the private bus in postToEventBus.
     */
    public static class BackgroundHandledEvent<T> extends OnceNetworkEvent<T> {};

    // MATCHES LIST EVENT
    public static class MatchEvent extends BackgroundHandledEvent<MatchesList> {
    }

    // MATCH DETAILS EVENT
    public static class MatchDetailsEvent extends BackgroundHandledEvent<MatchDetails> {
        public String matchId;

        public MatchDetailsEvent(String matchId) {
            this.matchId = matchId;
        }
    }

    // USER DETAILS EVENT
    public static class UserDetailsEvent extends BackgroundHandledEvent<UserDetails> {
        public String userId;

        public UserDetailsEvent(String userId) {
            this.userId = userId;
        }
    }

    // MESSAGE MATCH DETAILS EVENT
    public static class MessageMatchDetailsEvent extends BackgroundHandledEvent<UserDetails> {
        public Message message;

        public MessageMatchDetailsEvent(Message message) {
            this.message = message;
        }
    }

    // LIKE MATCH EVENT
    public static class LikeMatchEvent extends BackgroundHandledEvent<LikeMatch> {
        public boolean isAutoSynchro;
        public String matchId;
        public Match match;

        public LikeMatchEvent(boolean isAutoSynchro, String matchId) {
            this.isAutoSynchro = isAutoSynchro;
            this.matchId = matchId;
        }
    }

    // PASS MATCH EVENT
    public static class PassMatchEvent extends BackgroundHandledEvent<Empty> {
        public boolean isAutoSynchro;
        public String matchId;

        public PassMatchEvent(boolean isAutoSynchro, String matchId) {
            this.isAutoSynchro = isAutoSynchro;
            this.matchId = matchId;
        }
    }

    // MATCH HISTORY EVENT
    public static class MatchHistoryEvent extends BackgroundHandledEvent<MatchHistory> {
        public int loadSize;
        public boolean fullReload;

        public MatchHistoryEvent(int loadSize, boolean fullReload) {
            this.loadSize = loadSize;
            this.fullReload = fullReload;
        }
    }


    // CONNECTION EVENT
    public static class MotherConnectionsEvent extends BackgroundHandledEvent<ConnectionsResult> {
    }

    public static class ConnectionsEvent extends MotherConnectionsEvent {
    }

    public static class ConnectionsTimestampEvent extends MotherConnectionsEvent {
    }

    //MESSAGE EVENT
    public static class MessagesEvent extends BackgroundHandledEvent<MessagesList> {
        public long size;
        public long offset;
        public String matchId;
        public List<Message> messages;
        public MessageProxy.MessageLoadingCallback messageLoadingCallback;

        public MessagesEvent(long size, long offset, String matchId, MessageProxy.MessageLoadingCallback messageLoadingCallback) {
            this.size = size;
            this.offset = offset;
            this.matchId = matchId;
            this.messageLoadingCallback = messageLoadingCallback;
        }
    }

    /**
     * Extends OnceNetworkEvent directly, so send results are posted on the default bus. picture
     * stays null for text-only messages.
     */
    public static class SendMessageEvent extends OnceNetworkEvent<Message> {
        public Message message;
        public boolean resend;
        public Bitmap picture;

        public SendMessageEvent(Message message, boolean resend){
            this.message = message;
            this.resend = resend;
        }

        public SendMessageEvent(Message message, Bitmap picture, boolean resend){
            this.message = message;
            this.picture = picture;
            this.resend = resend;
        }
    }

    public static class ReadMessagesEvent extends BackgroundHandledEvent<Empty> {
        public String matchId;

        public ReadMessagesEvent(String matchId) {
            this.matchId = matchId;
        }
    }

    public static class FacebookAlbumsEvent extends OnceNetworkEvent<FacebookAlbumsResult> {
    }

    public static class FacebookAlbumPicturesEvent extends OnceNetworkEvent<FacebookAlbumPicturesResult> {
    }

    public static class ReportMatchEvent extends OnceNetworkEvent<Empty> {
        public String reasonKey;

        public ReportMatchEvent(String reasonKey) {
            this.reasonKey = reasonKey;
        }
    }

    public static class BlockMatchEvent extends BackgroundHandledEvent<Empty> {
        public String matchId;

        public BlockMatchEvent(String matchId) {
            this.matchId = matchId;
        }
    }

    public static class GetPremiumPickListEvent extends BackgroundHandledEvent<PickListResult> {
        public Integer recyclerPositionToAddNewPick;

        public GetPremiumPickListEvent(Integer recyclerPositionToAddNewPick) {
            this.recyclerPositionToAddNewPick = recyclerPositionToAddNewPick;
        }
    }

    public static class ReplyEvent extends BackgroundHandledEvent<Empty> {

        public Match match;
        public boolean displayConnectionPopup;

        public ReplyEvent(Match match, boolean displayConnectionPopup) {
            this.match = match;
            this.displayConnectionPopup = displayConnectionPopup;
        }
    }

    public static class ReadLikeMessageSimpleEvent extends OnceNetworkEvent<Empty> {

        public Match match;

        public ReadLikeMessageSimpleEvent(Match match) {
            this.match = match;
        }
    }

    /**
     * Not static, so each instance holds its enclosing OnceNetwork and is created from it, as
     * dismissMatch does. It uses the raw type, so getResponse is untyped here.
     */
    public class DismissMatchEvent extends BackgroundHandledEvent {
        public Match match;

        public DismissMatchEvent(Match match) {
            this.match = match;
        }
    }

    public static class DeleteDiscoverEvent extends BackgroundHandledEvent<Empty> {
        public User user;
        public DeleteDiscoverEvent(User user) {
            this.user = user;
        }
    }

    /**
     * Goes to the default bus, since it is not a BackgroundHandledEvent.
     */
    public static class ReceivedChatRequestEvent extends OnceNetworkEvent<SingleChatRequestResult> {}

    ///////////////////////////////////////////
    //      INTERCEPTORS
    ///////////////////////////////////////////
    class RetrofitInterceptor implements Interceptor {
        /**
         * An inner class, so each request reads mVersionCode when the request is made. A
         * setContext call made after initAdapter still affects the headers.
         */
        private RetrofitInterceptor() {}

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder newRequestBuilder = request.newBuilder();

            // Locale.getLanguage gives the lowercase language code, for example "fr". addHeader
            // appends, so any header of the same name already present is kept as well.
            newRequestBuilder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
            newRequestBuilder.addHeader("User-Agent", ANDROID_DEVICE_TYPE_STRING);
            if(mVersionCode != null){
                newRequestBuilder.addHeader("X-Agent-Version", mVersionCode);
            }
            Request newRequest = newRequestBuilder.build();
            // The rebuilt request replaces the original for the rest of the chain.
            return chain.proceed(newRequest);
        }
    }
}
