/*
 * An empty bean that can go through both Java serialization and LoganSquare JSON mapping.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * An entry of UserLocationList, a location the user picked before. Nothing in the app reads its
 * content yet, so it declares no field.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserLocation implements Serializable {

    /**
     * The UID is fixed so that a recompiled class doesn't compute a different default UID and
     * cause stored copies to be rejected.
     */
    private static final long serialVersionUID = 7739421046322150531L;

    public UserLocation() {
    }
}
