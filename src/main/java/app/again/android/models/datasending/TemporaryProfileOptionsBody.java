/*
 * Request body holding one TemporaryProfileOptions value under the JSON key
 * "temporary_profile_options". The @Parcel and @JsonObject annotations pair it with the
 * $$Parcelable and $$JsonObjectMapper classes. Those classes reach the package-private field
 * directly or through the accessors. toParcel and fromParcel wrap and unwrap the body for Android
 * parcels.
 */
package app.again.android.models.datasending;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.data.TemporaryProfileOptions;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class TemporaryProfileOptionsBody implements Parceled<TemporaryProfileOptionsBody>
{
    /**
     * Kept non-private so the Parcelable class in this package can read and set it without
     * accessors.
     */
    TemporaryProfileOptions temporary_profile_options;


    public TemporaryProfileOptionsBody()
    {
    }


    public static TemporaryProfileOptionsBody fromParcel(Parcelable parcelable)
    {
        // Returns the body held by a wrapper made by toParcel. The result type is inferred from
        // the assignment target.
        return Parcels.unwrap(parcelable);
    }


    @Override
    public Parcelable toParcel()
    {
        return Parcels.wrap(this);
    }


    public TemporaryProfileOptions getTemporary_profile_options()
    {
        return temporary_profile_options;
    }


    public void setTemporary_profile_options(TemporaryProfileOptions temporary_profile_options)
    {
        this.temporary_profile_options = temporary_profile_options;
    }


    @Override
    public String toString()
    {
        return "TemporaryProfileOptionsBody{"
                + "temporary_profile_options=" + temporary_profile_options
                + '}';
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

        TemporaryProfileOptionsBody that = (TemporaryProfileOptionsBody) o;

        // Two bodies are equal when both options are null or the options are equal. hashCode below
        // returns 0 for null to stay consistent with this.
        return !(temporary_profile_options != null ?
                !temporary_profile_options.equals(that.temporary_profile_options) :
                that.temporary_profile_options != null);

    }


    @Override
    public int hashCode()
    {
        return temporary_profile_options != null ? temporary_profile_options.hashCode() : 0;
    }
}
