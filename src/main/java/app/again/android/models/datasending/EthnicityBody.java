/*
 * Holds the list sent as the ethnicity field. The JsonField annotation maps the plural Java name
 * onto the singular JSON name.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Body that replaces the user's ethnicities: {"ethnicity": ["...", ...]}. An empty list clears
 * them.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class EthnicityBody {
    /**
     * Null leaves the field out of the JSON, while an empty list is written as [].
     */
    @JsonField(name = "ethnicity")
    List<String> ethnicities;

    public List<String> getEthnicities() {
        return ethnicities;
    }

    public void setEthnicities(List<String> ethnicities) {
        // Stores the caller's list as it is, with no copy made here.
        this.ethnicities = ethnicities;
    }

    @Override
    public String toString() {
        return "EthnicityBody{" +
                "ethnicities=" + ethnicities +
                '}';
    }
}
