/*
 * Holds a person's school name and school type, the model that the JSON mapper and the parcel
 * wrapper above fill and read. Its fields are package-private so those classes, which are in the
 * same package, can set them directly; other code uses the getters and setters. toParcel and
 * fromParcel wrap and unwrap it through Parcels. equals and hashCode compare both fields and treat
 * null as a value of its own.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Person's education info
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Education implements Parceled<Education>, Serializable {

    private static final long serialVersionUID = 1704237899660279791L;
    String school_type;
    String school_name;

    public static Education fromParcel(Parcelable parcelable) {
        // Casts whatever Parcels.unwrap returns, so a parcelable that wraps some other type fails
        // with a ClassCastException.
        return (Education)Parcels.unwrap(parcelable);
    }

    public String getSchool_type ()
    {
        return school_type;
    }

    public void setSchool_type (String school_type)
    {
        this.school_type = school_type;
    }

    public String getSchool_name ()
    {
        return school_name;
    }

    public void setSchool_name (String school_name)
    {
        this.school_name = school_name;
    }

    @Override
    public String toString() {
        return "Education{" +
                "school_type='" + school_type + '\'' +
                ", school_name='" + school_name + '\'' +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Education education = (Education) o;

        // Two null school types count as equal; a null on one side only makes the objects unequal.
        if (getSchool_type() != null ? !getSchool_type().equals(education.getSchool_type()) : education.getSchool_type() != null)
            return false;
        return getSchool_name() != null ? getSchool_name().equals(education.getSchool_name()) : education.getSchool_name() == null;

    }

    @Override
    public int hashCode() {
        // Example: with school_type null and school_name "A", the result is 31*0 + "A".hashCode()
        // = 65.
        int result = getSchool_type() != null ? getSchool_type().hashCode() : 0;
        result = 31 * result + (getSchool_name() != null ? getSchool_name().hashCode() : 0);
        return result;
    }
}
