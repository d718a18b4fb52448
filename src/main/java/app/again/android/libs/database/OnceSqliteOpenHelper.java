/*
 * Creates, upgrades, clears and hands out ORMLite DAOs for a SQLite database of six entity tables:
 * Message, User, Match, Connection, MatchResponse and LocalMatchHistory. An upgrade does not
 * migrate rows: onUpgrade resets a shared-preferences loading value, drops every table and re-runs
 * onCreate, so all stored data is discarded. Each DAO getter creates its DAO on first call and
 * caches it in a field, and close() clears those caches so the next getter call fetches a fresh
 * DAO. SQL failures are only logged, so a failed step can leave tables missing, and a failed
 * getDao makes the getter return null.
 */
package app.again.android.libs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.again.android.libs.OLog;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.LocalMatchHistory;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchResponse;
import app.again.android.models.match.User;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Database helper class responsible for the creation and management of the database.
 */
public class OnceSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "once.db";
    /**
     * Raising this number makes existing installs run onUpgrade on next open, which wipes all six
     * tables.
     */
    private static final int DB_VERSION = 51;

    /**
     * Cached DAOs, null until the matching getter first succeeds and null again after close().
     */
    private Dao<Message, Void> mMessagesDao;
    private Dao<User, String> mUsersDao;
    private Dao<Match, String> mMatchesDao;
    private Dao<Connection, String> mConnectionsDao;
    private Dao<MatchResponse, String> mMatchesResponsesDao;
    private Dao<LocalMatchHistory, Long> mLocalMatchHistoryDao;

    public OnceSqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    /**
     * The remaining constructors pass straight to OrmLiteSqliteOpenHelper; the configFileId, File
     * and InputStream forms also hand it a table configuration source.
     */
    public OnceSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public OnceSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
        super(context, databaseName, factory, databaseVersion, configFileId);
    }

    public OnceSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, File configFile) {
        super(context, databaseName, factory, databaseVersion, configFile);
    }

    public OnceSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, InputStream stream) {
        super(context, databaseName, factory, databaseVersion, stream);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Tables are created in this order; if one call throws, the ones after it are not
            // created and the database is left with a partial schema.
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Match.class);
            TableUtils.createTable(connectionSource, Connection.class);
            TableUtils.createTable(connectionSource, MatchResponse.class);
            TableUtils.createTable(connectionSource, LocalMatchHistory.class);
            OLog.i("Database creation OK");
        }
        catch (SQLException e) {
            // The exception is swallowed, so callers are not told that creation failed.
            OLog.e("Database creation Failed : ", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Set to 0 before the tables go, so the stored last-connections-loading value no longer
        // refers to rows that the drop removes.
        SharedPrefsUtils.getInstance().setLastConnectionsLoading(0);
        // Dropping must come first: onCreate uses createTable, which does not skip tables that
        // already exist.
        dropTables();
        onCreate(database, connectionSource);
    }

    /**
     * Passing true as ignoreErrors lets a drop go on when a table does not exist; this works on
     * getConnectionSource(), not on the connection source handed to onUpgrade.
     */
    public void dropTables() {
        try {
            TableUtils.dropTable(getConnectionSource(), Message.class, true);
            TableUtils.dropTable(getConnectionSource(), User.class, true);
            TableUtils.dropTable(getConnectionSource(), Match.class, true);
            TableUtils.dropTable(getConnectionSource(), Connection.class, true);
            TableUtils.dropTable(getConnectionSource(), MatchResponse.class, true);
            TableUtils.dropTable(getConnectionSource(), LocalMatchHistory.class, true);
            OLog.i("Database drop OK");
        }
        catch (SQLException e) {
            OLog.e("Database drop Failed : ", e);
        }
    }

    /**
     * Deletes every row but keeps the tables, unlike dropTables; a failure stops at the table that
     * threw and leaves the later ones uncleared.
     */
    public void clearDb() {
        try {
            TableUtils.clearTable(getConnectionSource(), Message.class);
            TableUtils.clearTable(getConnectionSource(), User.class);
            TableUtils.clearTable(getConnectionSource(), Match.class);
            TableUtils.clearTable(getConnectionSource(), Connection.class);
            TableUtils.clearTable(getConnectionSource(), MatchResponse.class);
            TableUtils.clearTable(getConnectionSource(), LocalMatchHistory.class);
            OLog.i("Database clear OK");
        }
        catch (SQLException e) {
            OLog.e("Database clear Failed : ", e);
        }
    }

    /**
     * Not synchronized: two threads calling at once may both reach getDao. If getDao throws, null
     * is returned and the next call tries again.
     */
    public Dao<Message, Void> getMessageDao() {
        if (mMessagesDao == null) {
            try {
                mMessagesDao = getDao(Message.class);
            }
            catch (SQLException e) {
                OLog.e(e);
            }
        }
        return mMessagesDao;
    }

    public Dao<User, String> getUsersDao() {
        if (mUsersDao == null) {
            try {
                mUsersDao = getDao(User.class);
            }
            catch (SQLException e) {
                OLog.e(e);
            }
        }
        return mUsersDao;
    }

    public Dao<Match, String> getMatchesDao() {
        if (mMatchesDao == null) {
            try {
                mMatchesDao = getDao(Match.class);
            }
            catch (SQLException e) {
                OLog.e(e);
            }
        }
        return mMatchesDao;
    }

    public Dao<MatchResponse, String> getMatchesResponsesDao() {
        if (mMatchesResponsesDao == null) {
            try {
                mMatchesResponsesDao = getDao(MatchResponse.class);
            }
            catch (SQLException e) {
                OLog.e(e);
            }
        }
        return mMatchesResponsesDao;
    }

    public Dao<Connection, String> getConnectionsDao() {
        if (mConnectionsDao == null) {
            try {
                mConnectionsDao = getDao(Connection.class);
            }
            catch (SQLException e) {
                OLog.e(e);
            }
        }
        return mConnectionsDao;
    }

    public Dao<LocalMatchHistory, Long> getLocalMatchHistoryDao() {
        if (mLocalMatchHistoryDao == null) {
            try {
                mLocalMatchHistoryDao = getDao(LocalMatchHistory.class);
            }
            catch (SQLException e) {
                OLog.e(e);
            }
        }
        return mLocalMatchHistoryDao;
    }

    @Override
    public void close() {
        // The caches are cleared after the parent closes its connection, so DAOs tied to the
        // closed source are not handed out later.
        super.close();
        mMessagesDao = null;
        mUsersDao = null;
        mMatchesDao = null;
        mConnectionsDao = null;
        mMatchesResponsesDao = null;
        mLocalMatchHistoryDao = null;
    }
}
