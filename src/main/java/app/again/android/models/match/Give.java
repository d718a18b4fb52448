/*
 * Holds a url, an optional message and subject, and a nested GivenBy. The Give JSON mapper fills
 * and writes this model. Its fields are package-private so that mapper can reach them, and other
 * code uses the getters and setters. toParcel and fromParcel pass it through Parcels. equals,
 * hashCode and toString cover all four fields and use GivenBy's own methods for the nested value.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Give implements Parceled<Give>, Serializable {

    private static final long serialVersionUID = -409753439268248424L;

    String url;
    /**
     * maybe null
     */
    String message;
    /**
     * maybe null
     */
    String subject;
    /**
     * Give information
     */
    GivenBy given_by;

    /**
     * The JSON mapper calls this no-argument constructor before setting any fields.
     */
    public Give(){

    }

    public static Give fromParcel(Parcelable parcelable){
        // Casts the unwrapped value, so a parcelable around another type throws a
        // ClassCastException.
        return (Give) Parcels.unwrap(parcelable);
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public String getSubject ()
    {
        return subject;
    }

    public void setSubject (String subject)
    {
        this.subject = subject;
    }

    public GivenBy getGiven_by ()
    {
        return given_by;
    }

    public void setGiven_by (GivenBy given_by)
    {
        this.given_by = given_by;
    }

    @Override
    public String toString() {
        // given_by is printed through GivenBy.toString, for example given_by=GivenBy{to='x',
        // by='y'}; a null value prints as null.
        return "Give{" +
                "url='" + url + '\'' +
                ", message='" + message + '\'' +
                ", subject='" + subject + '\'' +
                ", given_by=" + given_by +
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

        Give give = (Give) o;

        if (getUrl() != null ? !getUrl().equals(give.getUrl()) : give.getUrl() != null)
            return false;
        if (getMessage() != null ? !getMessage().equals(give.getMessage()) : give.getMessage() != null)
            return false;
        if (getSubject() != null ? !getSubject().equals(give.getSubject()) : give.getSubject() != null)
            return false;
        // GivenBy equality compares its to and by strings, so two Give objects that hold separate
        // but equal GivenBy instances are equal.
        return getGiven_by() != null ? getGiven_by().equals(give.getGiven_by()) : give.getGiven_by() == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field's hash, using
        // 0 for null; four null fields give 0.
        int result = getUrl() != null ? getUrl().hashCode() : 0;
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        result = 31 * result + (getSubject() != null ? getSubject().hashCode() : 0);
        result = 31 * result + (getGiven_by() != null ? getGiven_by().hashCode() : 0);
        return result;
    }
}
