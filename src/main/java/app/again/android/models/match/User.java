/*
 * Each field carries a DatabaseField annotation for its ORMLite column and a JsonField annotation
 * whose name is the snake_case JSON key, so renaming a Java field keeps JSON working but changes
 * the column name. Nested objects, lists and arrays use DataType.SERIALIZABLE and sit in one
 * column as Java-serialized bytes, which ties stored rows to those classes' serialized form.
 * Setters and getters hand over references without copying, so a list or array passed in or read
 * out stays shared with this user.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.data.TemporaryProfileOptions;
import app.again.android.models.premium.ChatRequest;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Another user as the server describes them: a match, a chat partner, a profile to pick. It is
 * stored in a local ORMLite table (Match keeps only the id and loads the rest from there), passed
 * between components as a Parcelable, kept as a serialized blob inside Match and Connection, and
 * mapped from and to JSON; each path reads and writes the package-private fields, so a new field
 * has to be added to User$$Parcelable and User$$JsonObjectMapper as well. The user of this device
 * is UserMe, not this class.
 */
@DatabaseTable
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class User implements Parceled<User>, Serializable {

    /**
     * Fixed so that the copies serialized inside stored matches and connections stay readable.
     */
    private static final long serialVersionUID = 2745618390171722604L;

    /**
     * Column name of the key, used in OnceDB's queries.
     */
    public static final String ID = "id";

    /**
     * Primary key of the users table, and the user id everywhere in the app.
     */
    @DatabaseField(id = true)
    @JsonField(name = "id")
    String id;

    /**
     * Second id of the same user, which some chats use as the receiver.
     */
    @DatabaseField
    @JsonField(name = "secondary_id")
    String secondaryId;

    /**
     * The fields below hold whatever the server sent; a missing String is null and a missing
     * number keeps its default of 0.
     */
    @DatabaseField
    @JsonField(name = "first_name")
    String firstName;

    @DatabaseField
    @JsonField(name = "last_name")
    String lastName;

    /**
     * A primitive, so a user whose age was never set reads as 0, not null.
     */
    @DatabaseField
    @JsonField(name = "age")
    int age;

    @DatabaseField
    @JsonField(name = "birthday")
    String birthday;

    @DatabaseField
    @JsonField(name = "gender")
    String gender;

    @DatabaseField
    @JsonField(name = "interested_in")
    String interestedIn;

    @DatabaseField
    @JsonField(name = "email")
    String email;

    @DatabaseField
    @JsonField(name = "phone")
    String phone;

    /**
     * The three flags keep the JSON names phone_verified, picture_verified and from, and are read
     * through isPhoneVerified(), isPictureVerified() and isFrom().
     */
    @DatabaseField
    @JsonField(name = "phone_verified")
    boolean isPhoneVerified;

    @DatabaseField
    @JsonField(name = "picture_verified")
    boolean isPictureVerified;

    @DatabaseField
    @JsonField(name = "from")
    boolean isFrom;

    /**
     * DataType.SERIALIZABLE needs PictureData to be Serializable at runtime; a change to its
     * serialized form can make existing rows unreadable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "picture")
    PictureData picture;

    /**
     * Lists are ArrayList and arrays, not List, so that ORMLite can store them as serialized
     * blobs.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "pictures")
    ArrayList<PictureData> pictures;

    @DatabaseField
    @JsonField(name = "description")
    String description;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "occupation")
    Occupation occupation;

    /**
     * The whole list becomes one blob, so replacing a single entry means writing the list again.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "education")
    ArrayList<Education> education;

    @DatabaseField
    @JsonField(name = "religion")
    String religion;

    /**
     * Arrays are Serializable in Java, so ORMLite can store them as blobs the same way as the
     * lists.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "ethnicity")
    String[] ethnicity;

    @DatabaseField
    @JsonField(name = "politics")
    String politics;

    @DatabaseField
    @JsonField(name = "kids")
    String kids;

    @DatabaseField
    @JsonField(name = "drinking")
    String drinking;

    @DatabaseField
    @JsonField(name = "smoking")
    String smoking;

    /**
     * 0 when never set, which cannot be told apart from an explicit zero.
     */
    @DatabaseField
    @JsonField(name = "height")
    int height;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "languages")
    String[] languages;

    @DatabaseField
    @JsonField(name = "location_name")
    String locationName;

    @DatabaseField
    @JsonField(name = "country_code")
    String countryCode;

    /**
     * Location declares Serializable with a fixed serialVersionUID, which keeps this blob readable
     * across builds.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "location")
    Location location;

    /**
     * Set when the user picked the location by hand instead of the device's; 0 when not.
     */
    @DatabaseField
    @JsonField(name = "forced_location")
    long forcedLocation;

    /**
     * Saved as a Serializable Distance holding km and the estimate text.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "distance")
    Distance distance;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "match_settings")
    MatchSettings matchSettings;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "temporary_profile_options")
    TemporaryProfileOptions temporaryProfileOptions;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "chat_request")
    ChatRequest chatRequest;

    /**
     * Since Reviews has no state, the stored blob only tells whether a Reviews was present or
     * null.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonField(name = "reviews")
    Reviews reviews;

    /**
     * Number of crowns.
     */
    @DatabaseField
    @JsonField(name = "wallet")
    int wallet;

    @DatabaseField
    @JsonField(name = "invite_url")
    String inviteUrl;

    /**
     * In seconds since the epoch, like lastOnline.
     */
    @DatabaseField
    @JsonField(name = "signup_finished_at")
    long signupFinishedAt;

    /**
     * 0 when the server never sent it.
     */
    @DatabaseField
    @JsonField(name = "last_online")
    long lastOnline;

    /**
     * ORMLite needs this constructor to build rows read from the table, and Parceler and
     * LoganSquare use it as well before filling the fields.
     */
    public User() {
    }

    /**
     * Unwraps a Parcelable produced by toParcel back into a User.
     */
    public static User fromParcel(Parcelable parcelable) {
        // The Parcelable must have come from wrapping a User; the generic result type is inferred
        // from the return, so any other content fails with a ClassCastException.
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        // Parcels.wrap picks the wrapper class for User at run time and keeps this instance in it,
        // so changes made before the wrapper is written are carried along.
        return Parcels.wrap(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInterestedIn() {
        return interestedIn;
    }

    public void setInterestedIn(String interestedIn) {
        this.interestedIn = interestedIn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The field names start with "is"; these accessors drop the prefix, which the JsonField names
     * do too.
     */
    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.isPhoneVerified = phoneVerified;
    }

    public boolean isPictureVerified() {
        return isPictureVerified;
    }

    public void setPictureVerified(boolean pictureVerified) {
        this.isPictureVerified = pictureVerified;
    }

    public boolean isFrom() {
        return isFrom;
    }

    public void setFrom(boolean from) {
        this.isFrom = from;
    }

    public PictureData getPicture() {
        return picture;
    }

    public void setPicture(PictureData picture) {
        this.picture = picture;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this user, and they alter the
     * row as well once the user is saved.
     */
    public ArrayList<PictureData> getPictures() {
        return pictures;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setPictures(ArrayList<PictureData> pictures) {
        this.pictures = pictures;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Occupation getOccupation() {
        return occupation;
    }

    public void setOccupation(Occupation occupation) {
        this.occupation = occupation;
    }

    public ArrayList<Education> getEducation() {
        return education;
    }

    public void setEducation(ArrayList<Education> education) {
        this.education = education;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    /**
     * The array itself is returned, so writing into it changes this user.
     */
    public String[] getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String[] ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getPolitics() {
        return politics;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    public String getKids() {
        return kids;
    }

    public void setKids(String kids) {
        this.kids = kids;
    }

    public String getDrinking() {
        return drinking;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String[] getLanguages() {
        return languages;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Returns 0 when no location was picked by hand.
     */
    public long getForcedLocation() {
        return forcedLocation;
    }

    public void setForcedLocation(long forcedLocation) {
        this.forcedLocation = forcedLocation;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public MatchSettings getMatchSettings() {
        return matchSettings;
    }

    public void setMatchSettings(MatchSettings matchSettings) {
        this.matchSettings = matchSettings;
    }

    public TemporaryProfileOptions getTemporaryProfileOptions() {
        return temporaryProfileOptions;
    }

    public void setTemporaryProfileOptions(TemporaryProfileOptions temporaryProfileOptions) {
        this.temporaryProfileOptions = temporaryProfileOptions;
    }

    public ChatRequest getChatRequest() {
        return chatRequest;
    }

    public void setChatRequest(ChatRequest chatRequest) {
        this.chatRequest = chatRequest;
    }

    public Reviews getReviews() {
        return reviews;
    }

    public void setReviews(Reviews reviews) {
        this.reviews = reviews;
    }

    public int getWallet() {
        return wallet;
    }

    /**
     * No range check: a negative count is stored as given.
     */
    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public long getSignupFinishedAt() {
        return signupFinishedAt;
    }

    public void setSignupFinishedAt(long signupFinishedAt) {
        this.signupFinishedAt = signupFinishedAt;
    }

    public long getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(long lastOnline) {
        this.lastOnline = lastOnline;
    }

    @Override
    public String toString() {
        // Lists only id, first name, age and gender, so contact details and nested objects stay
        // out of the text.
        return "User{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                '}';
    }

    /**
     * Users are the same user when their ids are; the other values are what the server said at
     * some time and may differ between copies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User that = (User) o;

        // Two users whose ids are both null count as equal, so unsaved users without ids collapse
        // into one in sets and maps.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Uses only the id, like equals, and hashes a null id to 0; changing the id of a user
        // already in a HashSet or HashMap leaves it stored under its old hash.
        return id != null ? id.hashCode() : 0;
    }
}
