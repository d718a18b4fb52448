/*
 * Holds one review as four id strings (review, reviewer, reviewed user, match), a look rating
 * string, an int date rating, an optional comment and two flags. Its annotations let LoganSquare
 * map it to JSON and Parceler move it through Parcels, and toParcel wraps it in that way. It is
 * also Serializable. equals and hashCode compare all nine fields by value, and a null field equals
 * only another null.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserGivenReview implements Parceled<UserGivenReview>, Serializable {

    /**
     * The fields are package-private, and UserGivenReview$$Parcelable in the same package reads
     * and writes them directly. The JSON mapper goes through the getters and setters instead.
     */
    String id;
    @JsonField(name = "reviewer_id")
    String reviewerId;
    @JsonField(name = "reviewed_id")
    String reviewedId;
    /**
     * Stays false when the key is absent from the JSON, because parseField sets it only when the
     * key appears.
     */
    @JsonField(name = "comment_visible")
    boolean commentVisible;
    @JsonField(name = "match_id")
    String matchId;
    @JsonField(name = "liked_conversation")
    boolean likedConversation;
    /**
     * This is text while dateRating is an int. The mapper reads look_rating as a string, so a JSON
     * number 5 arrives as "5".
     */
    @JsonField(name = "look_rating")
    String lookRating;
    /**
     * The value is 0 both when the key is absent and when the JSON value is null, so 0 cannot be
     * told apart from a real zero rating.
     */
    @JsonField(name = "date_rating")
    int dateRating;
    String comment;

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewedId() {
        return reviewedId;
    }

    public void setReviewedId(String reviewedId) {
        this.reviewedId = reviewedId;
    }

    public boolean isCommentVisible() {
        return commentVisible;
    }

    public void setCommentVisible(boolean commentVisible) {
        this.commentVisible = commentVisible;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public boolean isLikedConversation() {
        return likedConversation;
    }

    public void setLikedConversation(boolean likedConversation) {
        this.likedConversation = likedConversation;
    }

    public String getLookRating() {
        return lookRating;
    }

    public void setLookRating(String lookRating) {
        this.lookRating = lookRating;
    }

    public int getDateRating() {
        return dateRating;
    }

    public void setDateRating(int dateRating) {
        this.dateRating = dateRating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Prints every field, including the comment text. A null string field prints as 'null'
        // inside the quotes.
        return "UserGivenReview{" +
                "id='" + id + '\'' +
                ", reviewerId='" + reviewerId + '\'' +
                ", reviewedId='" + reviewedId + '\'' +
                ", commentVisible=" + commentVisible +
                ", matchId='" + matchId + '\'' +
                ", likedConversation=" + likedConversation +
                ", lookRating='" + lookRating + '\'' +
                ", dateRating=" + dateRating +
                ", comment='" + comment + '\'' +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final UserGivenReview that = (UserGivenReview) o;

        if (commentVisible != that.commentVisible) return false;
        if (likedConversation != that.likedConversation) return false;
        if (dateRating != that.dateRating) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (reviewerId != null ? !reviewerId.equals(that.reviewerId) : that.reviewerId != null)
            return false;
        if (reviewedId != null ? !reviewedId.equals(that.reviewedId) : that.reviewedId != null)
            return false;
        if (matchId != null ? !matchId.equals(that.matchId) : that.matchId != null) return false;
        if (lookRating != null ? !lookRating.equals(that.lookRating) : that.lookRating != null)
            return false;
        // The double negation yields true only when the comments match, including the case where
        // both are null.
        return !(comment != null ? !comment.equals(that.comment) : that.comment != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (reviewerId != null ? reviewerId.hashCode() : 0);
        result = 31 * result + (reviewedId != null ? reviewedId.hashCode() : 0);
        result = 31 * result + (commentVisible ? 1 : 0);
        result = 31 * result + (matchId != null ? matchId.hashCode() : 0);
        result = 31 * result + (likedConversation ? 1 : 0);
        result = 31 * result + (lookRating != null ? lookRating.hashCode() : 0);
        result = 31 * result + dateRating;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        return result;
    }
}
