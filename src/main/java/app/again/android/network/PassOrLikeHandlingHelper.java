/*
 * Records a user's like or pass on a match, both as flags on the match and as a pending
 * MatchResponse row, then sends every pending response younger than 24 hours to the server. Older
 * responses are deleted without being sent. Pending rows are removed by
 * OnceBackgroundHandledEventsHandler once the server confirms a like or pass.
 */
package app.again.android.network;

import android.content.Context;

import app.again.android.OnceApplication;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.OnceDBType;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchResponse;
import app.again.android.network.webservices.OnceNetwork;

import java.util.List;

public class PassOrLikeHandlingHelper {
    private Context mContext;
    private OnceDBType mOnceDB;

    public PassOrLikeHandlingHelper(Context context, OnceDBType onceDB) {
        mContext = context;
        mOnceDB = onceDB;
    }

    /**
     * The context is cast to OnceApplication for analytics, so it must be the application object
     * itself.
     */
    public void passOrLikeAction(Match match, boolean liked) {
        if (liked) {
            ((OnceApplication) mContext).component().environment().getAnalytics().track(Events.MATCH_TRACK_LIKE_MATCH);
            match.setLiked(true);
        } else {
            ((OnceApplication) mContext).component().environment().getAnalytics().track(Events.MATCH_TRACK_PASS_MATCH);
            match.setPassed(true);
        }

        mOnceDB.updateMatch(match);

        MatchResponse response = new MatchResponse();
        response.setMatchId(match.getId());
        response.setLiked(liked);
        response.setResponseDate(System.currentTimeMillis());
        mOnceDB.createOrUpdateMatchResponse(response);

        // Sends all pending responses, not only the new one, and marks the calls as not started
        // from the UI.
        synchronizePassOrLikeDatabase(false);
    }

    public void synchronizePassOrLikeDatabase(boolean isTriggeredByUi) {
        long matchResponsesCount = mOnceDB.countOfMatchResponses();
        if (matchResponsesCount > 0) {
            List<MatchResponse> matchResponseList = mOnceDB.queryForAllMatchResponses();
            for (MatchResponse matchResponse : matchResponseList) {
                // 24 × 3,600,000 ms is 86,400,000 ms, or 24 hours. A response recorded at time T
                // is resent on each sync until T plus 86,399,999 ms; after that it is deleted
                // instead.
                if (System.currentTimeMillis() < (matchResponse.getResponseDate() + 24 * 3600000)) {
                    if (matchResponse.isLiked()) {
                        OnceNetwork.getInstance().likeMatch(matchResponse.getMatchId(), isTriggeredByUi);
                    } else {
                        OnceNetwork.getInstance().passMatch(matchResponse.getMatchId(), isTriggeredByUi);
                    }
                } else {
                    mOnceDB.deleteMatchResponse(matchResponse);
                }
            }
        }
    }
}
