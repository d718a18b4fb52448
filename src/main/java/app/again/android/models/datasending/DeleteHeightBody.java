/*
 * Holds the single height string sent to the server. Its mapper writes the field unless it is
 * null, so the empty string has to be set on purpose.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body that clears the user's height: {"height": ""}. Setting a height goes through the int
 * overload of updateUserHeight instead.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DeleteHeightBody {
    /**
     * Null until it is set; a null height is left out of the JSON entirely.
     */
    String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "DeleteHeightBody{" +
                "height='" + height + '\'' +
                '}';
    }
}
