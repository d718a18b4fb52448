/*
 * Two boolean flags, app and email. They are carried as JSON through the accessors, across Android
 * parcels through the package-private fields, and by Java serialization. equals and hashCode both
 * use the two flags.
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
public class AppMailNotificationSettings implements Parceled<AppMailNotificationSettings>, Serializable
{
    /**
     * A fixed id stops Java serialization from deriving one from the class shape, so already
     * serialized objects stay readable after compatible edits.
     */
    private static final long serialVersionUID = 1546656485972923264L;

    /**
     * Non-private so the Parcelable class in this package can read and set them directly.
     */
    boolean email;
    boolean app;


    public AppMailNotificationSettings()
    {
    }


    public static AppMailNotificationSettings fromParcel(Parcelable parcelable)
    {
        return Parcels.unwrap(parcelable);
    }


    public boolean isApp()
    {
        return app;
    }


    public void setApp(boolean value)
    {
        this.app = value;
    }


    public boolean isEmail()
    {
        return email;
    }


    public void setEmail(boolean email)
    {
        this.email = email;
    }


    @Override
    public String toString()
    {
        return "AppMailNotificationSettings{"
                + "email=" + email
                + ", app=" + app
                + '}';
    }


    @Override
    public Parcelable toParcel()
    {
        return Parcels.wrap(this);
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        AppMailNotificationSettings that = (AppMailNotificationSettings) o;

        // Equal only when both flags match; the order of the two checks does not change the
        // result.
        if (isEmail() != that.isEmail())
        {
            return false;
        }
        return isApp() == that.isApp();

    }


    @Override
    public int hashCode()
    {
        // email is the high term: email true and app false give 1 * 31 + 0 = 31, and both true
        // give 32.
        int result = isEmail() ? 1 : 0;
        result = 31 * result + (isApp() ? 1 : 0);
        return result;
    }
}
