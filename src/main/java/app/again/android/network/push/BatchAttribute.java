/*
 * Holds the string keys for profile facts such as age, height, country and counts of pictures or
 * education entries, as static constants reached through the class name.
 */
package app.again.android.network.push;

public final class BatchAttribute {

    /**
     * A single shared instance exists because the constructor is private; the constants are
     * static, so callers can read them without touching it.
     */
    public static final BatchAttribute INSTANCE = new BatchAttribute();

    /**
     * Each value is the exact key string, so changing a value changes the key used by every
     * caller, while renaming the Java constant does not.
     */
    public static final String DESCRIPTION_SIZE = "description_size";
    public static final String SIGNUP_DATE = "signup_date";
    public static final String GENDER = "gender";
    public static final String COUNTRY = "country";
    public static final String AGE = "age";
    public static final String HAS_VALID_EMAIL = "has_valid_email";
    public static final String HAS_OCCUPATION_POSITION = "has_occupation_position";
    public static final String HAS_OCCUPATION_EMPLOYER = "has_occupation_employer";
    public static final String NB_PICTURES = "nb_pictures";
    public static final String NB_EDUCATION = "nb_education";
    public static final String NB_ETHNICITIES = "nb_ethnicities";
    public static final String KIDS = "kids";
    public static final String NB_CROWNS = "nb_crowns";
    public static final String HEIGHT = "height";
    public static final String DRINKING = "drinking";
    public static final String SMOKING = "smoking";
    public static final String RELIGION = "religion";
    public static final String POLITICS = "politics";
    public static final String SEXUALITY = "sexuality";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private BatchAttribute() {
    }
}
