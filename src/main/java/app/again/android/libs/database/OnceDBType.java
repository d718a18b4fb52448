/*
 * Declares the local storage operations the app performs on messages, matches, match history,
 * connections, users and match responses, with OnceDB as one implementation. Several reads and
 * updates come in pairs: a blocking method returning the value directly and an Observable form for
 * RxJava callers. releaseHelper ends an instance's use of the underlying database helper.
 */
package app.again.android.libs.database;

import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchResponse;
import app.again.android.models.match.User;

import io.reactivex.Observable;

import java.util.List;

public abstract class OnceDBType {

    /**
     * Call once per instance when done; OnceDB passes it to OpenHelperManager's shared release.
     */
    public abstract void releaseHelper();

    public abstract boolean isMessageAlreadySaved(Message message);

    public abstract Observable<Boolean> isAlreadySavedMessage(Message message);

    public abstract List<Message> getPicturesMessages(String matchId);

    public abstract Observable<List<Message>> fetchPicturesMessages(String matchId);

    /**
     * The first long is the page size and the second the number of newest rows skipped, matching
     * OnceDB's limit and offset.
     */
    public abstract List<Message> getLastMessagesInConversationByCreatedAt(String matchId, long size, long from);

    public abstract Observable<List<Message>> fetchLastMessagesInConversationByCreatedAt(String matchId, long limit, long offset);

    /**
     * Both lookups take the match and client id; this one returns null when nothing is found, the
     * next returns an Observable.
     */
    public abstract Message getMessageByCliendId(String matchId, String clientId);

    public abstract Observable<Message> getMessageByClientId(String matchId, String clientId);

    public abstract void deleteMessagesByMatchId(String matchId);

    public abstract void deleteMessagesByClientId(String clientId);

    public abstract Match getMatchById(String id);

    public abstract List<Match> getAllMatchesByNumber(long number);

    /**
     * start is the number of history rows skipped and number the most returned.
     */
    public abstract List<Match> getAllMatchesByNumber(long start, long number);

    public abstract void clearHistoryMatches();

    public abstract void clearMatches();

    public abstract void createOrUpdateMessage(Message msg);

    public abstract Observable<Boolean> readMessagesRx(String matchId, boolean read);

    /**
     * senderId names the sender whose messages keep their read state.
     */
    public abstract Observable<Boolean> readMessagesNotFromMeRx(String matchId, boolean read, final String senderId);

    /*
    ** SQL Connections
    */
    public abstract List<Connection> getChatRequestConnections();

    public abstract List<Connection> getLikeMessagesConnections();

    /**
     * number is the page size and start the offset into the newest-first list.
     */
    public abstract List<Connection> getLastConnections(long number, long start);

    public abstract Match getLastMatchEnableForReview();

    public abstract long countConnections();

    public abstract List<Connection> getAllConnectionsNotRead(Connection.ConnectionType type);

    public abstract Connection getConnectionFromMatchId(final String matchId);

    public abstract void deleteConnectionById(final String id);

    public abstract void deleteConnectionByMatchId(final String matchId);

    public abstract void deleteChatRequestConnections();

    public abstract void deleteLikeMessageConnections();

    public abstract Observable<Boolean> readConnectionsRx(final String matchId, final boolean read);

    public abstract void updateConnectionMessage(final String matchId, final String message, final long message_sent_at, final boolean read, final long messageId);

    public abstract void readLikeMessageConnection(final String matchId);

    /*
    ** SQL Users
    */
    public abstract User getUserById(final String userId);

    public abstract void saveUsers(final List<User> users);

    public abstract void updateMatch(Match match);

    public abstract void deleteMatchResponseById(final String id);

    public abstract void createOrUpdateMatch(Match match);

    public abstract void putMatchInHistory(Match match);

    /**
     * OnceDB answers true when the count fails.
     */
    public abstract boolean isInMatchHistory(String matchId);

    public abstract List<MatchResponse> queryForAllMatchResponses();

    public abstract void createOrUpdateUser(final User user);

    public abstract void createOrUpdateConnection(final Connection connection);

    public abstract void createOrUpdateMatchResponse(final MatchResponse response);

    public abstract long countOfMatchResponses();

    public abstract void deleteMatchResponse(final MatchResponse response);

    public abstract void clearDb();

    public abstract long countOfMatches();

    public abstract long countOfMatchesInHistory();

    public abstract void removeDeletedMatches();

    public abstract void deleteAllConnections();
}
