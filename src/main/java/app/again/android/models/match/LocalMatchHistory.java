/*
 * Maps one row of the ORMLite table that records which matches are in the local history. Each row
 * ties a generated id to a Match through that match's key, and foreignAutoRefresh makes ORMLite
 * load the referenced Match when the row is read, so getMatch returns a filled object instead of
 * one that only has its id set.
 */
package app.again.android.models.match;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the local match history: the matches in the order they were put in history, oldest
 * first (ascending id). The match itself lives in the Match table; this row keeps only its id,
 * in the column match_id.
 */
@DatabaseTable
public class LocalMatchHistory {

    /**
     * Column names used in OnceDB's queries. A foreign field's column is its name followed by
     * "_id", so the match field is stored in match_id.
     */
    public static final String ID = "id";
    public static final String MATCH_ID = "match_id";

    /**
     * Generated on insert, so it grows with each match put in history.
     */
    @DatabaseField(generatedId = true)
    long id;
    /**
     * A match is in history at most once: putting it again fails on this unique column and leaves
     * the first row, and so its place, as it was.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, unique = true)
    Match match;

    /**
     * Needed by ORMLite to build rows read from the table.
     */
    public LocalMatchHistory() {
    }

    /**
     * Builds a row for insertion; the id stays 0 until ORMLite fills it in on create.
     */
    public LocalMatchHistory(Match match) {
        this.match = match;
    }

    public long getId() {
        return id;
    }

    public Match getMatch() {
        return match;
    }

    @Override
    public String toString() {
        // Prints only the match id, or null when the row has no match, instead of the whole Match.
        return "LocalMatchHistory{" +
                "id=" + id +
                ", match=" + (match != null ? match.getId() : null) +
                '}';
    }
}
