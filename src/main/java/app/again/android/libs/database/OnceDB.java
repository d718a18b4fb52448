/*
 * Stores and queries the app's chat messages, matches, match history, connections, users and match
 * responses in a local SQLite database through ORMLite DAOs, all taken from one shared open
 * helper. The constructor acquires that helper, and releaseHelper must balance it. Most blocking
 * methods catch SQLException, log it and fall back to an empty list, null, 0 or false. Several of
 * them are paired with Observable variants that move the query onto RxJava's io scheduler. Failed
 * reads of connections also wipe the connections table before returning their fallback.
 */
package app.again.android.libs.database;

import android.content.Context;
import android.text.TextUtils;

import app.again.android.libs.OLog;
import app.again.android.libs.utils.ListUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.LocalMatchHistory;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchResponse;
import app.again.android.models.match.User;
import app.again.android.network.push.PushType;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnceDB extends OnceDBType {

    /**
     * Shared ORMLite helper that supplies every DAO used below; OpenHelperManager reference-counts
     * it across every caller that acquires it.
     */
    private final OnceSqliteOpenHelper mOnceSqliteOpenHelper;

    /**
     * Acquires the helper and raises the manager's usage count; each instance should be matched by
     * one releaseHelper call so the manager can close the database when the count drops to zero.
     */
    public OnceDB(Context context) {
        mOnceSqliteOpenHelper = OpenHelperManager.getHelper(context, OnceSqliteOpenHelper.class);
    }

    /**
     * Releases through the static manager, so the field keeps its reference after this call even
     * though the database may be closed once every acquired helper is released.
     */
    @Override
    public void releaseHelper() {
        OpenHelperManager.releaseHelper();
    }

    /**
     * A message counts as saved when any row shares both its client_id and its sender_id; match_id
     * is not part of this key. A query failure is logged and reported as not saved, which sends
     * createOrUpdateMessage down its insert branch.
     */
    @Override
    public boolean isMessageAlreadySaved(Message message) {
        try {
            List<Message> savedMessages = mOnceSqliteOpenHelper.getMessageDao()
                    .queryBuilder()
                    .where()
                    .eq("client_id", message.getClient_id())
                    .and()
                    .eq("sender_id", message.getSender_id())
                    .query();
            if (savedMessages != null && savedMessages.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
            OLog.e(e);
        }
        return false;
    }

    /**
     * Reactive form of isMessageAlreadySaved. The query is built at once, but it runs when the
     * result is subscribed to, on the scheduler.
     */
    @Override
    public Observable<Boolean> isAlreadySavedMessage(Message message) {
        try {
            return Observable.just(mOnceSqliteOpenHelper.getMessageDao()
                            .queryBuilder()
                            .where()
                            .eq("client_id", message.getClient_id())
                            .and()
                            .eq("sender_id", message.getSender_id())
                            .prepare())
                    .map(mOnceSqliteOpenHelper.getMessageDao()::query)
                    .map(ListUtils::isNotEmpty)
                    .subscribeOn(Schedulers.io());
        } catch (SQLException e) {
            // Only preparing the statement can throw here; a failure while querying after
            // subscription arrives as an error from the map step instead.
            OLog.e(e);
            return Observable.error(e);
        }
    }

    /**
     * Returns the picture messages of one match that have a non-null media_file, newest first by
     * created_at. The list starts empty, so a failed query returns an empty list rather than null.
     */
    @Override
    public List<Message> getPicturesMessages(String matchId) {
        List<Message> messages = new ArrayList<>();
        try {
            messages = mOnceSqliteOpenHelper.getMessageDao()
                    .queryBuilder()
                    .orderBy("created_at", false)
                    .where()
                    .isNotNull("media_file")
                    .and()
                    .eq("match_id", matchId)
                    .and()
                    .eq("type", PushType.MESSAGE_PICTURE.getValue())
                    .query();

        } catch (SQLException e) {
            OLog.e(e);
        }
        return messages;
    }

    /**
     * Uses the same filter and order as getPicturesMessages and emits the whole list as one item
     * once subscribed.
     */
    @Override
    public Observable<List<Message>> fetchPicturesMessages(String matchId) {
        try {
            return Observable.just(mOnceSqliteOpenHelper.getMessageDao()
                            .queryBuilder()
                            .orderBy("created_at", false)
                            .where()
                            .isNotNull("media_file")
                            .and()
                            .eq("match_id", matchId)
                            .and()
                            .eq("type", PushType.MESSAGE_PICTURE.getValue())
                            .prepare())
                    .map(mOnceSqliteOpenHelper.getMessageDao()::query)
                    .subscribeOn(Schedulers.io());
        } catch (SQLException e) {
            OLog.e(e);
            return Observable.error(e);
        }
    }

    /**
     * Pages backwards through a conversation: rows are sorted newest first, offset skips the
     * newest ones and limit caps the page, then the page is reversed to oldest first. Example:
     * with 50 messages numbered 1 (oldest) to 50, limit 20 and offset 0 return messages 31 to 50,
     * and offset 20 returns 11 to 30.
     */
    @Override
    public List<Message> getLastMessagesInConversationByCreatedAt(String matchId, long limit, long offset) {
        List<Message> messages = new ArrayList<>();
        try {
            messages = mOnceSqliteOpenHelper.getMessageDao()
                    .queryBuilder()
                    .orderBy("created_at", false)
                    .offset(offset)
                    .limit(limit)
                    .where()
                    .eq("match_id", matchId)
                    .query();
            Collections.reverse(messages);
        } catch (SQLException e) {
            OLog.e(e);
        }
        return messages;
    }

    @Override
    public Observable<List<Message>> fetchLastMessagesInConversationByCreatedAt(String matchId, long limit, long offset) {
        try {
            // Same paging and reversal as getLastMessagesInConversationByCreatedAt, but the query
            // runs on the scheduler when subscribed to and its failure is sent as an error signal.
            return Observable.just(mOnceSqliteOpenHelper.getMessageDao()
                            .queryBuilder()
                            .orderBy("created_at", false)
                            .offset(offset)
                            .limit(limit)
                            .where()
                            .eq("match_id", matchId)
                            .prepare())
                    .map(mOnceSqliteOpenHelper.getMessageDao()::query)
                    .map(ListUtils::reverse)
                    .subscribeOn(Schedulers.io());
        } catch (SQLException e) {
            OLog.e(e);
            return Observable.error(e);
        }
    }

    /**
     * An empty or null id on either side skips the query and returns null, the same value as a
     * miss or a failure. If several rows share the match and client id, queryForFirst returns
     * whichever the database yields first.
     */
    @Override
    public Message getMessageByCliendId(String matchId, String clientId) {
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(matchId)) return null;

        try {
            return mOnceSqliteOpenHelper.getMessageDao()
                    .queryBuilder()
                    .where()
                    .eq("match_id", matchId)
                    .and()
                    .eq("client_id", clientId)
                    .queryForFirst();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return null;
    }

    /**
     * Empty ids give an Observable that completes without emitting. When no row matches,
     * queryForFirst returns null, which RxJava 2 does not accept as an item, so the subscriber
     * receives an error rather than a plain completion.
     */
    @Override
    public Observable<Message> getMessageByClientId(String matchId, String clientId) {
        if (!StringUtils.isNotEmpty(clientId) || !StringUtils.isNotEmpty(matchId)) return Observable.empty();

        try {
            return Observable.just(mOnceSqliteOpenHelper.getMessageDao()
                            .queryBuilder()
                            .where()
                            .eq("match_id", matchId)
                            .and()
                            .eq("client_id", clientId)
                            .prepare()
                    ).map(mOnceSqliteOpenHelper.getMessageDao()::queryForFirst).subscribeOn(Schedulers.io());
        } catch (SQLException e) {
            OLog.e(e);
            return Observable.error(e);
        }
    }

    /**
     * Removes every message of the match, whoever sent it.
     */
    @Override
    public void deleteMessagesByMatchId(String matchId) {
        try {
            DeleteBuilder<Message, Void> deleteBuilder = mOnceSqliteOpenHelper.getMessageDao()
                    .deleteBuilder();
            deleteBuilder.where()
                    .eq("match_id", matchId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Deletes by client_id alone, so messages from any sender or match that share this client id
     * are removed too.
     */
    @Override
    public void deleteMessagesByClientId(String clientId) {
        try {
            DeleteBuilder<Message, Void> deleteBuilder = mOnceSqliteOpenHelper.getMessageDao()
                    .deleteBuilder();
            deleteBuilder.where()
                    .eq("client_id", clientId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Looks up one match by its id column and returns null on a miss or a SQL failure.
     */
    @Override
    public Match getMatchById(String matchId) {
        try {
            return mOnceSqliteOpenHelper.getMatchesDao()
                    .queryBuilder()
                    .where()
                    .eq("id", matchId)
                    .queryForFirst();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return null;
    }

    /**
     * Returns at most size matches from the local history table in ascending history id order,
     * unwrapping each LocalMatchHistory to its Match; a failure yields an empty list.
     */
    @Override
    public List<Match> getAllMatchesByNumber(long size) {
        List<Match> matches = new ArrayList<>();

        try {
            List<LocalMatchHistory> local_matches = mOnceSqliteOpenHelper.getLocalMatchHistoryDao()
                    .queryBuilder()
                    .orderBy("id", true)
                    .limit(size)
                    .query();
            if (local_matches != null && local_matches.size() > 0) {
                for (LocalMatchHistory match : local_matches) {
                    matches.add(match.getMatch());
                }
            }
        } catch (SQLException e) {
            OLog.e(e);
        }
        return matches;
    }

    /**
     * Same as the one-argument form but skips the first from rows; for example, from 10 and size 5
     * return the 11th to the 15th history entries by id.
     */
    @Override
    public List<Match> getAllMatchesByNumber(long from, long size) {
        List<Match> matches = new ArrayList<>();

        try {
            List<LocalMatchHistory> local_matches = mOnceSqliteOpenHelper.getLocalMatchHistoryDao()
                    .queryBuilder()
                    .orderBy("id", true)
                    .offset(from)
                    .limit(size)
                    .query();
            if (local_matches != null && local_matches.size() > 0) {
                for (LocalMatchHistory match : local_matches) {
                    matches.add(match.getMatch());
                }
            }
        } catch (SQLException e) {
            OLog.e(e);
        }
        return matches;
    }

    /**
     * Empties the whole match history table; the matches table is cleared separately by
     * clearMatches.
     */
    @Override
    public void clearHistoryMatches() {
        try {
            DeleteBuilder<LocalMatchHistory, Long> deleteBuilder = mOnceSqliteOpenHelper
                    .getLocalMatchHistoryDao()
                    .deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Deletes every row of the matches table; history rows are cleared separately by
     * clearHistoryMatches.
     */
    @Override
    public void clearMatches() {
        try {
            DeleteBuilder<Match, String> deleteBuilder = mOnceSqliteOpenHelper
                    .getMatchesDao()
                    .deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Inserts or updates a message keyed by client_id plus sender_id rather than by the DAO's own
     * id, so a later copy carrying a new id, number or status overwrites the earlier row instead
     * of adding a duplicate.
     */
    @Override
    public void createOrUpdateMessage(Message message) {
        try {
            //a message with the same client id and sender is already stored, so its fields get updated.
            if (isMessageAlreadySaved(message)) {
                UpdateBuilder<Message, Void> updateBuilder = mOnceSqliteOpenHelper.getMessageDao().updateBuilder();
                // match_id, client_id and sender_id are not in this list, so they keep their
                // stored values; every listed column takes the incoming value, nulls included.
                updateBuilder.updateColumnValue("id", message.getId())
                        .updateColumnValue("number", message.getNumber())
                        .updateColumnValue("read", message.isRead())
                        .updateColumnValue("media_file", message.getMedia_file())
                        .updateColumnValue("info", message.getInfo())
                        .updateColumnValue("type", message.getType())
                        .updateColumnValue("status", message.getStatus())
                        .updateColumnValue("created_at", message.getCreated_at())
                        .where()
                        .eq("client_id", message.getClient_id())
                        .and()
                        .eq("sender_id", message.getSender_id());

                updateBuilder.update();
            } else {
                //a new message is saved, with a missing client id or sender stored as ""
                if (message.getClient_id() == null)
                    message.setClient_id("");
                if (message.getFrom() == null)
                    message.setFrom("");

                // ORMLite's createOrUpdate looks the row up by the entity's id field and inserts
                // when none is found.
                mOnceSqliteOpenHelper.getMessageDao().createOrUpdate(message);
            }
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Sets the read flag on every message of the match, whoever sent it. It returns true even when
     * the update fails, since the exception is only logged.
     */
    private boolean readMessages(String matchId, boolean isRead) {
        try {
            UpdateBuilder<Message, Void> updateBuilder = mOnceSqliteOpenHelper.getMessageDao().updateBuilder();
            updateBuilder.updateColumnValue("read", isRead)
                    .where()
                    .eq("match_id", matchId);

            updateBuilder.update();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return true;
    }

    /**
     * The update runs at once on the calling thread while the Observable is being built;
     * subscribeOn only moves the emission of its result onto the io scheduler.
     */
    @Override
    public Observable<Boolean> readMessagesRx(String matchId, boolean isRead) {
        return Observable.just(readMessages(matchId, isRead))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Works like readMessages but skips rows whose sender_id equals senderId, so only the other
     * party's messages change.
     */
    private boolean readMessagesNotFromMe(String matchId, boolean isRead, final String senderId) {
        try {
            UpdateBuilder<Message, Void> updateBuilder = mOnceSqliteOpenHelper.getMessageDao().updateBuilder();
            updateBuilder.updateColumnValue("read", isRead)
                    .where()
                    .eq("match_id", matchId)
                    .and()
                    .ne("sender_id", senderId);

            updateBuilder.update();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return true;
    }

    /**
     * As with readMessagesRx, the update has already run before anyone subscribes.
     */
    @Override
    public Observable<Boolean> readMessagesNotFromMeRx(String matchId, boolean isRead, final String senderId) {
        return Observable.just(readMessagesNotFromMe(matchId, isRead, senderId)).subscribeOn(Schedulers.io());
    }

    @Override
    public List<Connection> getChatRequestConnections() {
        return getConnectionsByType(Connection.ConnectionType.CHAT_REQUEST);
    }

    @Override
    public List<Connection> getLikeMessagesConnections() {
        return getConnectionsByType(Connection.ConnectionType.LIKE_MESSAGE);
    }

    /**
     * Returns connections of one type, latest message_sent_at first. On a query failure the whole
     * connections table, of every type, is deleted and an empty list is returned; the connection
     * reads below use the same recovery.
     */
    private List<Connection> getConnectionsByType(Connection.ConnectionType type) {
        try {
            return mOnceSqliteOpenHelper.getConnectionsDao()
                    .queryBuilder()
                    .orderBy("message_sent_at", false)
                    .where()
                    .eq("type", type)
                    .query();
        } catch (SQLException e) {
            OLog.e(e);
            try {
                mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder().delete();
            } catch (SQLException e1) {
                OLog.e(e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Pages through connections of type CONNECTION only, newest message first, and unlike the
     * message paging it does not reverse the page. Example: limit 10 and offset 10 return the 11th
     * to the 20th most recent.
     */
    @Override
    public List<Connection> getLastConnections(long limit, long offset) {
        List<Connection> connections = new ArrayList<>();
        try {
            connections = mOnceSqliteOpenHelper.getConnectionsDao()
                    .queryBuilder()
                    .orderBy("message_sent_at", false)
                    .offset(offset)
                    .limit(limit)
                    .where()
                    .eq("type", Connection.ConnectionType.CONNECTION)
                    .query();
        } catch (SQLException e) {
            OLog.e(e);
            try {
                mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder().delete();
            } catch (SQLException e1) {
                OLog.e(e);
            }
        }
        return connections;
    }

    /**
     * Picks a match flagged allowed_to_review; no ordering is given, so when several are flagged,
     * which one comes back is up to the database.
     */
    @Override
    public Match getLastMatchEnableForReview() {
        try {
            return mOnceSqliteOpenHelper.getMatchesDao()
                    .queryBuilder()
                    .where()
                    .eq("allowed_to_review", true)
                    .queryForFirst();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return null;
    }

    /**
     * Counts only rows of type CONNECTION, the same set that getLastConnections pages over; on
     * failure it wipes the table and reports 0.
     */
    @Override
    public long countConnections() {
        try {
            return mOnceSqliteOpenHelper.getConnectionsDao()
                    .queryBuilder()
                    .where()
                    .eq("type", Connection.ConnectionType.CONNECTION)
                    .countOf();
        } catch (SQLException e) {
            OLog.e(e);
            try {
                mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder().delete();
            } catch (SQLException e1) {
                OLog.e(e);
            }
        }
        return 0;
    }

    /**
     * Returns unread connections of the given type, newest first, with the same wipe-on-failure
     * recovery.
     */
    @Override
    public List<Connection> getAllConnectionsNotRead(Connection.ConnectionType type) {
        try {
            return mOnceSqliteOpenHelper.getConnectionsDao()
                    .queryBuilder()
                    .orderBy("message_sent_at", false)
                    .where()
                    .eq("type", type)
                    .and()
                    .eq("read", false)
                    .query();
        } catch (SQLException e) {
            OLog.e(e);
            try {
                mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder().delete();
            } catch (SQLException e1) {
                OLog.e(e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first connection row for the match, whatever its type; a failure clears the
     * table and returns null.
     */
    @Override
    public Connection getConnectionFromMatchId(String matchId) {
        try {
            return mOnceSqliteOpenHelper.getConnectionsDao()
                    .queryBuilder()
                    .where()
                    .eq("match_id", matchId)
                    .queryForFirst();
        } catch (SQLException e) {
            OLog.e(e);
            try {
                mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder().delete();
            } catch (SQLException e1) {
                OLog.e(e);
            }
        }
        return null;
    }

    @Override
    public void deleteConnectionById(String id) {
        try {
            DeleteBuilder<Connection, String> deleteBuilder = mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Deletes every connection of the match, whatever its type.
     */
    @Override
    public void deleteConnectionByMatchId(String matchId) {
        try {
            DeleteBuilder<Connection, String> deleteBuilder = mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder();
            deleteBuilder.where().eq("match_id", matchId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public void deleteChatRequestConnections() {
        deleteConnectionsByType(Connection.ConnectionType.CHAT_REQUEST);
    }

    @Override
    public void deleteLikeMessageConnections() {
        deleteConnectionsByType(Connection.ConnectionType.LIKE_MESSAGE);
    }

    /**
     * Shared by the two type-specific delete methods; rows of other types remain.
     */
    private void deleteConnectionsByType(Connection.ConnectionType type) {
        try {
            DeleteBuilder<Connection, String> deleteBuilder = mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder();
            deleteBuilder.where()
                    .eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Applies the readMessages pattern to connections; the returned true does not report the
     * outcome.
     */
    private boolean readConnections(String matchId, boolean isRead) {
        try {
            UpdateBuilder<Connection, String> updateBuilder = mOnceSqliteOpenHelper.getConnectionsDao().updateBuilder();
            updateBuilder.updateColumnValue("read", isRead)
                    .where()
                    .eq("match_id", matchId);

            updateBuilder.update();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return true;
    }

    @Override
    public Observable<Boolean> readConnectionsRx(String matchId, boolean isRead) {
        return Observable.just(readConnections(matchId, isRead)).subscribeOn(Schedulers.io());
    }

    /**
     * Copies the latest message preview, its time, its id and the read flag onto every connection
     * row of the match.
     */
    @Override
    public void updateConnectionMessage(String matchId, String message, long message_sent_at, boolean read, long last_message_id) {
        try {
            UpdateBuilder<Connection, String> updateBuilder = mOnceSqliteOpenHelper.getConnectionsDao().updateBuilder();
            // SelectArg makes ORMLite bind the text as a statement argument instead of inlining it
            // into the SQL, so quotes in user text cannot break the statement.
            updateBuilder.updateColumnValue("last_message", new SelectArg(message))
                    .updateColumnValue("message_sent_at", message_sent_at)
                    .updateColumnValue("read", read)
                    .updateColumnValue("last_message_id", last_message_id)
                    .where()
                    .eq("match_id", matchId);
            updateBuilder.update();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Deletes every connection row for the match, of whatever type, rather than updating a read
     * column; its effect equals deleteConnectionByMatchId.
     */
    @Override
    public void readLikeMessageConnection(String matchId) {
        try {
            DeleteBuilder<Connection, String> deleteBuilder = mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder();
            deleteBuilder.where().eq("match_id", matchId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public User getUserById(String userId) {
        try {
            return mOnceSqliteOpenHelper.getUsersDao().queryBuilder().where().eq("id", userId).queryForFirst();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return null;
    }

    /**
     * Writes users one at a time with no enclosing transaction; the first failure ends the loop,
     * leaving earlier users saved and later ones unsaved.
     */
    @Override
    public void saveUsers(List<User> users) {
        try {
            for (User user : users) {
                mOnceSqliteOpenHelper.getUsersDao().createOrUpdate(user);
            }
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public void deleteMatchResponseById(String id) {
        try {
            mOnceSqliteOpenHelper.getMatchesResponsesDao().deleteById(id);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * ORMLite's update only changes an existing row matched by id; createOrUpdateMatch below also
     * inserts.
     */
    @Override
    public void updateMatch(Match match) {
        try {
            mOnceSqliteOpenHelper.getMatchesDao().update(match);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public void createOrUpdateMatch(Match match) {
        try {
            mOnceSqliteOpenHelper.getMatchesDao().createOrUpdate(match);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Wraps the match in a LocalMatchHistory row, the form that getAllMatchesByNumber later
     * unwraps.
     */
    @Override
    public void putMatchInHistory(Match match) {
        try {
            mOnceSqliteOpenHelper.getLocalMatchHistoryDao().createOrUpdate(new LocalMatchHistory(match));
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * A failed count is reported as true, which treats the match as already in history.
     */
    @Override
    public boolean isInMatchHistory(String matchId) {
        try {
            return mOnceSqliteOpenHelper.getLocalMatchHistoryDao()
                    .queryBuilder()
                    .where()
                    .eq("match_id", matchId)
                    .countOf() > 0;
        } catch (SQLException e) {
            OLog.e(e);
        }
        return true;
    }

    @Override
    public List<MatchResponse> queryForAllMatchResponses() {
        try {
            return mOnceSqliteOpenHelper.getMatchesResponsesDao().queryForAll();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return new ArrayList<>();
    }

    @Override
    public void createOrUpdateUser(User user) {
        try {
            mOnceSqliteOpenHelper.getUsersDao().createOrUpdate(user);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public void createOrUpdateConnection(Connection connection) {
        try {
            mOnceSqliteOpenHelper.getConnectionsDao().createOrUpdate(connection);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public void createOrUpdateMatchResponse(MatchResponse response) {
        try {
            mOnceSqliteOpenHelper.getMatchesResponsesDao().createOrUpdate(response);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    @Override
    public long countOfMatchResponses() {
        try {
            return mOnceSqliteOpenHelper.getMatchesResponsesDao().countOf();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return 0;
    }

    @Override
    public void deleteMatchResponse(MatchResponse response) {
        try {
            mOnceSqliteOpenHelper.getMatchesResponsesDao().delete(response);
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Delegates the whole reset to the helper's clearDb.
     */
    @Override
    public void clearDb() {
        mOnceSqliteOpenHelper.clearDb();
    }

    @Override
    public long countOfMatches() {
        try {
            return mOnceSqliteOpenHelper.getMatchesDao().countOf();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return 0;
    }

    @Override
    public long countOfMatchesInHistory() {
        try {
            return mOnceSqliteOpenHelper.getLocalMatchHistoryDao().countOf();
        } catch (SQLException e) {
            OLog.e(e);
        }
        return 0;
    }

    /**
     * Finds matches flagged account_deleted and, for each one, deletes its history rows. All
     * flagged matches are then removed in one statement on the same flag. Nothing is deleted when
     * no match is flagged.
     */
    @Override
    public void removeDeletedMatches() {
        List<Match> matches;
        try {
            matches = mOnceSqliteOpenHelper.getMatchesDao()
                    .queryBuilder()
                    .where()
                    .eq("account_deleted", true)
                    .query();

            if (matches != null && matches.size() > 0) {
                for (Match match : matches) {
                    DeleteBuilder<LocalMatchHistory, Long> deleteBuilder = mOnceSqliteOpenHelper.getLocalMatchHistoryDao().deleteBuilder();
                    deleteBuilder.where().eq("match_id", match);
                    deleteBuilder.delete();
                }

                DeleteBuilder<Match, String> deleteBuilder = mOnceSqliteOpenHelper.getMatchesDao().deleteBuilder();
                deleteBuilder.where().eq("account_deleted", true);
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            OLog.e(e);
        }
    }

    /**
     * Deletes connections of every type, the same reset that the connection reads apply on
     * failure.
     */
    @Override
    public void deleteAllConnections() {
        try {
            DeleteBuilder<Connection, String> builder = mOnceSqliteOpenHelper.getConnectionsDao().deleteBuilder();
            builder.delete();
        } catch (SQLException e) {
            OLog.e(e);
        }
    }
}
