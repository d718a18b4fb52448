/*
 * Holds a short review made of an int date rating, a comment and a first name. LoganSquare maps it
 * to JSON, Parceler maps it to Parcels, and it is also Serializable. toParcel and fromParcel wrap
 * and unwrap it through Parcels, and equals and hashCode compare all three fields by value.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserReview implements Parceled<UserReview>, Serializable {

    /**
     * While this value stays fixed, Java serialization accepts streams written before later edits
     * to the class. Changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1587254304065109896L;

    int date_rating;
    String comment;
    String first_name;

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    /**
     * Expects a Parcelable produced by toParcel, and returns the review it holds.
     */
    public static UserReview fromParcel(Parcelable userReview) {
        return Parcels.unwrap(userReview);
    }

    public int getDate_rating() {
        return date_rating;
    }

    public void setDate_rating(int date_rating) {
        this.date_rating = date_rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    @Override
    public String toString() {
        return "UserReview{" +
                "date_rating=" + date_rating +
                ", comment='" + comment + '\'' +
                ", first_name='" + first_name + '\'' +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final UserReview that = (UserReview) o;

        if (date_rating != that.date_rating) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        return !(first_name != null ? !first_name.equals(that.first_name) : that.first_name != null);

    }

    @Override
    public int hashCode() {
        int result = date_rating;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (first_name != null ? first_name.hashCode() : 0);
        return result;
    }
}
