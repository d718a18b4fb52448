/*
 * Holds no state, so every instance is alike, and toString shows an empty body.
 */
package app.again.android.models;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Result of the calls that answer nothing but success or failure. Any content is ignored.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Empty {

    /**
     * Public no-argument constructor, which its JSON mapper calls for each parsed object.
     */
    public Empty() {
    }

    @Override
    public String toString() {
        return "Empty{}";
    }
}
