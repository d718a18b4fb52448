/*
 * Compact view of a match: its id, first name, age, a picture with a separate main picture URL,
 * and the match date kept as an unparsed string. The class is Serializable with a fixed
 * serialVersionUID. toParcel and fromParcel wrap and unwrap it through Parceler's Parcels, so they
 * are used as a pair. equals and hashCode cover all six fields, nulls included.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.PictureData;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserMinInfo implements Parceled<UserMinInfo>, Serializable {
    @SuppressWarnings("unused")
    public static UserMinInfo fromParcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    /**
     * The user id of the match.
     */
    private String user_id;

    /**
     * The first name of the match.
     */
    private String first_name;

    /**
     * The match's age.
     */
    private int age;

    /**
     * The match's main picture
     */
    private PictureData picture;

    /**
     * URL of the main picture.
     */
    private String mainPictureUrl;

    /**
     * The date the user and the match were matched.
     */
    private String match_date;


    /**
     * The fields are private, so the JSON mapper reaches them only through these get and set
     * pairs.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * getPictureData and setPictureData read and write the same picture field as getPicture and
     * setPicture. The JSON mapper uses the latter pair.
     */
    public PictureData getPictureData() {
        return picture;
    }

    public void setPictureData(PictureData picture) {
        this.picture = picture;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public PictureData getPicture() {
        return picture;
    }

    public void setPicture(PictureData picture) {
        this.picture = picture;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "UserMinInfo{" +
                "user_id='" + user_id + '\'' +
                ", first_name='" + first_name + '\'' +
                ", age=" + age +
                ", picture=" + picture +
                ", mainPictureUrl='" + mainPictureUrl + '\'' +
                ", match_date='" + match_date + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserMinInfo that = (UserMinInfo) o;

        // The primitive age is compared first. Each reference field then counts as equal when both
        // values are null or when equals holds, so two instances with user_id null and all else
        // matching are equal.
        if (age != that.age) return false;
        if (user_id != null ? !user_id.equals(that.user_id) : that.user_id != null) return false;
        if (first_name != null ? !first_name.equals(that.first_name) : that.first_name != null) return false;
        if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
        if (mainPictureUrl != null ? !mainPictureUrl.equals(that.mainPictureUrl) : that.mainPictureUrl != null)
            return false;
        return match_date != null ? match_date.equals(that.match_date) : that.match_date == null;

    }

    @Override
    public int hashCode() {
        // Fields are folded in a fixed order with multiplier 31, and nulls count as 0. For
        // example, all references null with age 5 gives 5 after the age step, then 155, 4805 and
        // finally 148955.
        int result = user_id != null ? user_id.hashCode() : 0;
        result = 31 * result + (first_name != null ? first_name.hashCode() : 0);
        result = 31 * result + age;
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        result = 31 * result + (mainPictureUrl != null ? mainPictureUrl.hashCode() : 0);
        result = 31 * result + (match_date != null ? match_date.hashCode() : 0);
        return result;
    }

    /**
     * Pinned so that Java serialised forms keep a stable version id across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -262553455423001845L;
}
