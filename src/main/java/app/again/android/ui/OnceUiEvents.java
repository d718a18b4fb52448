/*
 * Groups the app's UI event types as static nested classes of one final holder that cannot be
 * instantiated. Each event is a small data carrier whose public fields are filled from its
 * constructor arguments, and most fields stay mutable afterwards. Classes without fields carry
 * meaning only through their type. Where a class has several constructors, each one fills a subset
 * of the fields and leaves the rest at their defaults (null or false). A few constructors derive
 * fields by calling getters on an argument, so that argument must be non-null when the event is
 * built.
 */
package app.again.android.ui;

import app.again.android.models.Education;
import app.again.android.models.UserRating;
import app.again.android.models.chat.Message;
import app.again.android.models.match.ChatRequestConditions;
import app.again.android.models.match.Connection;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;
import app.again.android.models.premium.PickListResult;
import app.again.android.models.user.PictureItemContent;
import app.again.android.models.user.UserMinInfo;
import app.again.android.ui.fragments.dialogs.ChatRequestNotificationDialogFragment;

import java.util.List;

public final class OnceUiEvents {

    /**
     * The private constructor keeps the holder from being instantiated, so it acts only as a
     * namespace for the nested event types.
     */
    private OnceUiEvents() {
    }

    public static class ProfilePassedEvent {

        /**
         * Stored as given with no check, so it may be null or empty.
         */
        public String reason;

        public ProfilePassedEvent(String reason) {
            this.reason = reason;
        }
    }

    public static class ConnectionBlockedMe {

        public String matchId;

        public ConnectionBlockedMe(String matchId) {
            this.matchId = matchId;
        }
    }


    /**
     * Has no fields, so an instance can signal only by its class.
     */
    public static class StartFullConnectionsRefreshEvent {

        public StartFullConnectionsRefreshEvent() {
        }
    }

    public static class SetMatchingQualityEvent {

        /**
         * Final, so it is fixed once built; no range is enforced on the float.
         */
        public final float qualityRatio;

        public SetMatchingQualityEvent(float qualityRatio) {
            this.qualityRatio = qualityRatio;
        }
    }

    public static class ShowProfileFragment {

        public ShowProfileFragment() {
        }
    }

    public static class ShowRatingFragment {

        public ShowRatingFragment() {

        }
    }

    public static class ShowConnectionsFragment {
        public ShowConnectionsFragment() {
        }
    }

    /**
     * All four fields are copied straight from the constructor with no validation and remain
     * assignable afterwards.
     */
    public static class ShowChatRequestDialog {

        public ChatRequestNotificationDialogFragment.TYPE mType;
        public User mUser;
        public boolean mChatRequestIsFree;
        public ChatRequestConditions mChatRequestConditions;

        public ShowChatRequestDialog(ChatRequestNotificationDialogFragment.TYPE type, User user,
                                     boolean chatRequestIsFree, ChatRequestConditions chatRequestConditions) {
            mType = type;
            mUser = user;
            mChatRequestIsFree = chatRequestIsFree;
            mChatRequestConditions = chatRequestConditions;
        }
    }

    public static class MessageDeleteEvent {

        /**
         * The three fields are final, so a delete event cannot be changed after construction,
         * unlike most siblings here.
         */
        public final Message message;
        public final boolean refillTextView;
        public final String errorMessage;

        public MessageDeleteEvent(Message message, boolean refillTextView, String errorMessage) {
            this.message = message;
            this.refillTextView = refillTextView;
            this.errorMessage = errorMessage;
        }
    }

    public static class CrownsReceivedEvent {

        /**
         * Never set by the constructor, so it stays null unless a caller assigns it after
         * construction.
         */
        public Message message;
        public int nbCrowns;

        public CrownsReceivedEvent(int nbCrowns) {
            this.nbCrowns = nbCrowns;
        }
    }

    public static class LikePopUpDisplayMatchClicked {

        public Match match;

        public LikePopUpDisplayMatchClicked(Match match) {
            this.match = match;
        }
    }

    public static class RefreshMatchDisplayEvent {

        /**
         * Starts false; the no-argument constructor keeps it false and only the other constructor
         * can set it.
         */
        public boolean force = false;

        public RefreshMatchDisplayEvent() {
        }

        public RefreshMatchDisplayEvent(boolean force) {
            this.force = force;
        }
    }

    /**
     * Every constructor sets oncePremiumId plus at most one other field, leaving the others null.
     * For example, new PurchaseSucessFullyFinished("p", "m1") sets matchId to "m1" while match,
     * userMinInfo and morePickTomorrowList stay null.
     */
    public static class PurchaseSucessFullyFinished {
        public String oncePremiumId;
        public PickListResult morePickTomorrowList;
        public Match match;
        public UserMinInfo userMinInfo;
        public String matchId;

        public PurchaseSucessFullyFinished(String oncePremiumId) {
            this.oncePremiumId = oncePremiumId;
        }

        public PurchaseSucessFullyFinished(String oncePremiumId, Match match) {
            this.oncePremiumId = oncePremiumId;
            this.match = match;
        }

        /**
         * A bare null second argument matches the Match, String, PickListResult and UserMinInfo
         * overloads alike, so Java rejects it as ambiguous unless it is cast to one type.
         */
        public PurchaseSucessFullyFinished(String oncePremiumId, String matchId) {
            this.oncePremiumId = oncePremiumId;
            this.matchId = matchId;
        }

        public PurchaseSucessFullyFinished(String oncePremiumId, PickListResult morePickTomorrowList) {
            this.oncePremiumId = oncePremiumId;
            this.morePickTomorrowList = morePickTomorrowList;
        }

        public PurchaseSucessFullyFinished(String oncePremiumId, UserMinInfo userMinInfo) {
            this.oncePremiumId = oncePremiumId;
            this.userMinInfo = userMinInfo;
        }
    }

    public static class HistoryMatchesLoadingFailedEvent {

        public String message;
        public boolean isFromNetwork;

        /**
         * isFromNetwork only records the flag passed in; nothing here interprets it.
         */
        public HistoryMatchesLoadingFailedEvent(String message, boolean isFromNetwork) {
            this.message = message;
            this.isFromNetwork = isFromNetwork;
        }
    }


    public static class HistoryMatchesLoadedEvents {

        public List<Match> matches;
        public boolean isFullReload;

        /**
         * Stores the caller's list reference instead of a copy, so later changes to that list show
         * through this event.
         */
        public HistoryMatchesLoadedEvents(List<Match> matches, boolean isFullReload) {
            this.matches = matches;
            this.isFullReload = isFullReload;
        }
    }

    public static class StartInstantMatchNowFlow {
        public StartInstantMatchNowFlow() {
        }
    }

    public static class StartGetAnotherMatchNowFlow {

        public User user;

        public StartGetAnotherMatchNowFlow(User user) {
            this.user = user;
        }
    }

    public static class CheckResetMyRatingStatus {

        public CheckResetMyRatingStatus() {
        }
    }

    public static class StartChatRequestFlow {

        public Integer distanceInKm;
        public String estimatedDistance;
        public UserRating userRating;
        public boolean isTopRatingFlow;
        public String from;

        public StartChatRequestFlow(UserRating userRating, boolean isTopRatingFlow, String from) {
            // Reads both distance values from userRating at construction, so a null userRating
            // throws NullPointerException. Because the copied values are an Integer and a String,
            // later changes on userRating do not reach these two fields.
            this.distanceInKm = userRating.getDistanceInKilometers();
            this.estimatedDistance = userRating.getDistanceEstimate();
            this.userRating = userRating;
            this.isTopRatingFlow = isTopRatingFlow;
            this.from = from;
        }
    }

    public static class StartMoreRatingFlow {
        public StartMoreRatingFlow() {
        }
    }

    public static class StartMorePickTomorrowFlow {
        public StartMorePickTomorrowFlow() {
        }
    }

    public static class StartDiscoverFlow {
        public User user;

        public StartDiscoverFlow(User user) {
            this.user = user;
        }
    }

    public static class StartLikeMessageFlow {
        public Match match;
        public User user;
        public boolean fromLikeFlow;
        public String from;

        public StartLikeMessageFlow(Match match, boolean fromLikeFlow, String from) {
            this.match = match;
            // user is taken from match.getUser() once at construction, so a null match throws
            // NullPointerException. Reassigning match afterwards does not update user.
            this.user = match.getUser();
            this.fromLikeFlow = fromLikeFlow;
            this.from = from;
        }

    }

    /**
     * Each constructor fills only one of user or userRating, and the other stays null.
     */
    public static class StartPickTomorrowFlow {
        public UserRating userRating;
        public String from;
        public User user;

        public StartPickTomorrowFlow(User user, String from) {
            this.user = user;
            this.from = from;
        }

        public StartPickTomorrowFlow(UserRating userRating, String from) {
            this.userRating = userRating;
            this.from = from;
        }
    }

    public static class BuyFreeCrownsWithFBLike {

        public BuyFreeCrownsWithFBLike() {
        }
    }

    public static class MessageUpdatedEvent {
        public Message message;
        public boolean wasResending;

        public MessageUpdatedEvent(Message message, boolean wasResending) {
            this.message = message;
            this.wasResending = wasResending;
        }
    }

    public static class ShowMatch {

        public ShowMatch() {
        }
    }

    public static class RefreshMatchEvent {

        public RefreshMatchEvent() {
        }
    }

    /**
     * Both strings are stored as given; the constructor parameter url fills mPictureUrl.
     */
    public static class PictureClicked {
        public String mPictureUrl;
        public String mSource;

        public PictureClicked(String url, String source) {
            mPictureUrl = url;
            mSource = source;
        }
    }

    public static class OnMyPictureItemBackgroundClicked {

        /**
         * Package-private, unlike the public fields of the sibling picture events, so code outside
         * app.again.android.ui cannot read it directly.
         */
        PictureItemContent pictureItemContent;

        public OnMyPictureItemBackgroundClicked(PictureItemContent pictureItemContent) {
            this.pictureItemContent = pictureItemContent;
        }
    }

    public static class OnMyPictureMakeFirstClicked {

        public PictureItemContent pictureItemContent;

        public OnMyPictureMakeFirstClicked(PictureItemContent pictureItemContent) {
            this.pictureItemContent = pictureItemContent;
        }
    }

    public static class OnMyPictureDeleteClicked {

        public PictureItemContent pictureItemContent;

        public OnMyPictureDeleteClicked(PictureItemContent pictureItemContent) {
            this.pictureItemContent = pictureItemContent;
        }
    }

    /**
     * position is stored without any bounds check.
     */
    public static class UpdateEducationEvent {

        public int position;
        public Education education;

        public UpdateEducationEvent(int position, Education education) {
            this.position = position;
            this.education = education;
        }
    }

    public static class RemoveEducationEvent {

        /**
         * Holds two Education values side by side, with no check that they differ or are non-null.
         */
        public Education originalEducation;
        public Education newEducation;

        public RemoveEducationEvent(Education originalEducation, Education newEducation) {
            this.originalEducation = originalEducation;
            this.newEducation = newEducation;
        }
    }

    public static class SimpleMessageInAppNotifcationEvent {
        public Message message;

        public SimpleMessageInAppNotifcationEvent(Message message) {
            this.message = message;
        }
    }

    public static class ShowNewConnectionEvent {
        public Match match;
        public boolean goToChat;
        public String messageReceived;

        /**
         * The three values are stored as passed; a null messageReceived is accepted.
         */
        public ShowNewConnectionEvent(Match match, boolean goToChat, String messageReceived) {
            this.match = match;
            this.goToChat = goToChat;
            this.messageReceived = messageReceived;
        }
    }

    /**
     * Has four constructors, and whichever of message or match is not passed stays null; the
     * no-argument form leaves both null.
     */
    public static class NewConnectionEvent {

        public Message message;
        public Match match;

        public NewConnectionEvent() {

        }

        /**
         * Calling new NewConnectionEvent(null) matches both this constructor and the Match one, so
         * Java rejects it as ambiguous without a cast.
         */
        public NewConnectionEvent(Message message) {
            this.message = message;
        }

        public NewConnectionEvent(Match match) {
            this.match = match;
        }

        public NewConnectionEvent(Match match, Message message) {
            this.match = match;
            this.message = message;
        }
    }


    public static class NewMatchEvent {
        public Message message;

        public NewMatchEvent(Message message) {
            this.message = message;
        }
    }

    public static class OnMatchClickedInEvent {
        public String matchId;

        public OnMatchClickedInEvent(String matchId) {
            this.matchId = matchId;
        }
    }

    /**
     * Declares no fields or constructor, so Java supplies a public no-argument constructor and an
     * instance carries only its type.
     */
    public static class DummyEvent {

    }

    public static class OnConnectionClickedInEvent {
        public Connection connection;

        /**
         * The connection reference is stored as passed, with no null check.
         */
        public OnConnectionClickedInEvent(Connection connection) {
            this.connection = connection;
        }
    }
}
