/*
 * Holds the one Match returned by a match-now purchase, and is filled from JSON by
 * MatchResult$$JsonObjectMapper through setMatch.
 */
package app.again.android.models.match;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Answer of the match-now purchases (v2/premium/match_now and instant_match_now), sent as it is,
 * not wrapped in OnceResponse: {"match": {...}}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MatchResult {
    /**
     * Stays null when the answer carried no match key.
     */
    Match match;

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    @Override
    public String toString() {
        return "MatchResult{" +
                "match=" + match +
                '}';
    }
}
