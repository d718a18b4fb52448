/*
 * Loads the match history for the UI, taking pages from the local database and asking OnceNetwork
 * when local data runs short. Every public entry goes through loadMatches, which starts a
 * background task only when mIsLoadingMatches is clear and the request is worth making. Results
 * reach the UI as HistoryMatchesLoadedEvents on the default EventBus, either straight from the
 * database or through onEvent when a MatchHistoryEvent arrives. postMatchesToUi releases the guard
 * unless a network answer is still pending. The no-argument getInstance returns null until the
 * Context overload has run.
 */
package app.again.android.libs.database;

import android.content.Context;
import android.os.AsyncTask;

import app.again.android.OnceApplication;
import app.again.android.libs.OLog;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.models.match.Match;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchProxy {

  /**
   * FirstMatches reloads from the top, NextMatches pages past what is shown, and
   * RefreshAllMatchesLocally re-reads the shown count from the database.
   */
  enum LoadType {
    FirstMatches,
    NextMatches,
    RefreshAllMatchesLocally
  }

  private static final int NETWORK_LOAD_SIZE = 10;
  private static final int DB_LOAD_SIZE = 30;

  /**
   * 48 hours in milliseconds, 172,800,000, which still fits in int before widening to long.
   */
  private static final long CACHE_MATCH_HISTORY_DURATION = 48 * 60 * 60 * 1000;

  private static MatchProxy mInstance;

  /**
   * Set when a load starts; cleared by postMatchesToUi, by a failed network event, or when nothing
   * more is left to load.
   */
  private boolean mIsLoadingMatches = false;
  /**
   * If a load is already running, the flag stays set and is used by the next background task.
   */
  private boolean mResetHistory;

  private OnceDBType mOnceDB;

  private EventBus mEventBus = EventBus.getDefault();

  private Context mContext;

  /**
   * The registration lets EventBus deliver MatchHistoryEvent to onEvent.
   */
  private MatchProxy(Context context) {
    mEventBus.register(this);
    mContext = context.getApplicationContext();
    mOnceDB = ((OnceApplication) context.getApplicationContext()).component().environment().getOnceDB();
  }

  public static synchronized MatchProxy getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new MatchProxy(context);
    }
    return mInstance;
  }

  public static MatchProxy getInstance() {
    return mInstance;
  }

  public void resetHistory() {
    mResetHistory = true;
    loadMatches(LoadType.FirstMatches, 0, null);
  }

  public void getFirstMatches() {
    loadMatches(LoadType.FirstMatches, 0, null);
  }

  /**
   * matchesNumber is the count already displayed and serves as the database offset.
   */
  public void getNextMatches(int matchesNumber, Match lastMatch) {
    loadMatches(LoadType.NextMatches, matchesNumber, lastMatch);
  }

  public void refreshAllMatchesLocally(int lastIndex) {
    loadMatches(LoadType.RefreshAllMatchesLocally, lastIndex, null);
  }

  private void loadMatches(LoadType loadType, int realMatchesNumber, Match lastMatch) {
    // The load runs only when idle and when one of these holds: FirstMatches always; a refresh
    // only with a positive count; NextMatches when the history is not fully loaded, or when it is
    // but the database count differs from the shown count (25 stored and 25 shown means nothing to
    // do).
    if (!mIsLoadingMatches
        && (loadType == LoadType.FirstMatches
        || (loadType == LoadType.RefreshAllMatchesLocally && realMatchesNumber > 0)
        || (loadType == LoadType.NextMatches && (!SharedPrefsUtils.getInstance()
            .isHistoryFullyLoaded()
        || (SharedPrefsUtils.getInstance().isHistoryFullyLoaded()
        && mOnceDB.countOfMatchesInHistory() != realMatchesNumber))))) {

      // Set on the calling thread, so repeat calls are dropped until the task or the network
      // answer releases it.
      mIsLoadingMatches = true;

      new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... params) {

          // History is wiped when a reset was requested or the last cleanup is more than
          // 172,800,000 ms old.
          boolean needToClearHistory = (mResetHistory) || (SharedPrefsUtils.getInstance()
              .getLastLocalHistoryCleanUpTime() + CACHE_MATCH_HISTORY_DURATION < System
              .currentTimeMillis());

          if (needToClearHistory) {
            OLog.d(MatchProxy.this, "Clear match history");
            mResetHistory = false;
            SharedPrefsUtils.getInstance().setLastLocalHistoryCleanUpTime(System.currentTimeMillis());
            SharedPrefsUtils.getInstance().setHistoryFullyLoaded(false);
            mOnceDB.clearHistoryMatches();
          }

          // After a wipe, the load type is ignored: the first 10 matches come from the network as
          // a full reload, and the guard stays set until onEvent runs.
          if (needToClearHistory) {
            OLog.d(MatchProxy.this, "Local history cleared load first "
                + NETWORK_LOAD_SIZE
                + " matches from network");
            OnceNetwork.getInstance()
                .matchHistory(NETWORK_LOAD_SIZE, true);
          } else if (loadType == LoadType.FirstMatches) {
            OLog.d(MatchProxy.this, "Loading first " + NETWORK_LOAD_SIZE + " matches");
            List<Match> matches = mOnceDB.getAllMatchesByNumber(NETWORK_LOAD_SIZE);
            // A full page of 10 already stored is shown without any network call.
            if (matches.size() == NETWORK_LOAD_SIZE) {
              OLog.d(MatchProxy.this, "First " + NETWORK_LOAD_SIZE + " matches loaded from DB display");
              postMatchesToUi(matches, true, false);
            } else if (!SharedPrefsUtils.getInstance()
                .isHistoryFullyLoaded() && mOnceDB.countOfMatchesInHistory() != matches.size()) {
              OLog.d(MatchProxy.this,
                  "Display " + matches.size() + " matches right away and trying to load " + (
                      NETWORK_LOAD_SIZE - matches.size()) + " matches from network");
              // It asks for the missing rest after the last local match; with 4 stored, it
              // requests 6 after the match at index 3.
              Match match = matches.get(matches.size() - 1);
              OnceNetwork.getInstance()
                  .matchHistory(NETWORK_LOAD_SIZE - matches.size(), match.getId(),
                      matches.size() - 1, false);

              // needToNetworkLoad keeps the guard set until the network answer arrives in onEvent.
              postMatchesToUi(matches, true, true);
            } else {
              OLog.d(MatchProxy.this,
                  "History all loaded display from first matches load, displaying " + matches.size()
                      + " matches");
              postMatchesToUi(matches, true, false);
            }
          } else if (loadType == LoadType.RefreshAllMatchesLocally) {
            OLog.d(MatchProxy.this,
                "Reload all visible " + realMatchesNumber + " matches from local DB");
            List<Match> matches = mOnceDB.getAllMatchesByNumber(realMatchesNumber);
            // A full reload lets the UI replace its list with the re-read matches.
            postMatchesToUi(matches, true, false);
          } else {
            // Up to 30 matches past those already shown.
            List<Match> matches =
                mOnceDB.getAllMatchesByNumber(realMatchesNumber, DB_LOAD_SIZE);
            // Nothing is left anywhere, so the guard is released directly and no event is posted.
            if (matches.size() == 0 && SharedPrefsUtils.getInstance().isHistoryFullyLoaded()) {
              OLog.d(MatchProxy.this, "We have loaded everything from DB and network no more to load");
              mIsLoadingMatches = false;
            } else if (matches.size() > 0) {
              OLog.d(MatchProxy.this, "We have loaded "
                  + matches.size()
                  + " matches from DB display them");
              postMatchesToUi(matches, false, false);
            } else {
              // Nothing stored past the offset, so the network continues after lastMatch at index
              // realMatchesNumber - 1; lastMatch must be non-null on this path.
              OLog.d(MatchProxy.this,
                  "We have missing data load from network load from : " + lastMatch.getId() + ", index : " + (
                      realMatchesNumber - 1));
              OnceNetwork.getInstance()
                  .matchHistory(NETWORK_LOAD_SIZE, lastMatch.getId(), realMatchesNumber - 1, false);
            }
          }
          return null;
        }
      }.execute();
    }
  }

  /**
   * EventBus delivers network results here; the event's fullReload decides replace versus append.
   * An empty or missing result still posts an empty list, which also releases the guard.
   */
  public void onEvent(OnceNetwork.MatchHistoryEvent matchHistoryEvent) {
    if (matchHistoryEvent.isSuccessfull()) {
      if (matchHistoryEvent.getResponse() != null && matchHistoryEvent.getResponse().getResult() != null && matchHistoryEvent.getResponse().getResult().getMatches().size() > 0) {
        OLog.d(this, "We have loaded "
            + matchHistoryEvent.getResponse().getResult().getMatches().size()
            + " matches from network and we post to ui");
        postMatchesToUi(matchHistoryEvent.getResponse().getResult().getMatches(),
            matchHistoryEvent.fullReload, false);
      } else {
        OLog.d(this, "We have loaded 0 matches from network and we post to ui");
        postMatchesToUi(new ArrayList<>(), matchHistoryEvent.fullReload, false);
      }
    } else {
      // On failure, the UI gets a failure event and the guard is released without posting matches.
      mEventBus.post(new OnceUiEvents.HistoryMatchesLoadingFailedEvent(matchHistoryEvent.getMessage(),
          true));
      mIsLoadingMatches = false;
    }
  }

  private void postMatchesToUi(List<Match> matches, boolean fullReload, boolean needToNetworkLoad) {
    mEventBus.post(new OnceUiEvents.HistoryMatchesLoadedEvents(matches, fullReload));
    // The guard is cleared unless a network fetch is still expected.
    mIsLoadingMatches = needToNetworkLoad;
  }
}
