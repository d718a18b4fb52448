/*
 * Stands for a user's reviews block as an object without state. JSON, parcels and Java
 * serialization therefore only record whether a Reviews is present. Equality and hashing follow
 * from having no fields.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * The reviews block of a user. Nothing in the app reads its content, so it declares no field and
 * its keys are skipped when it is read.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Reviews implements Parceled<Reviews>, Serializable {

    /**
     * Kept fixed so that the Reviews serialized inside stored users can still be read after the
     * class is rebuilt.
     */
    private static final long serialVersionUID = -6542383811263311762L;

    public Reviews() {
    }

    /**
     * Unwraps a Parcelable produced by toParcel back into a Reviews.
     */
    public static Reviews fromParcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public String toString() {
        return "Reviews{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any two Reviews of exactly the same class are equal, since there is nothing to compare;
        // hashCode returns a constant to agree with this.
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
