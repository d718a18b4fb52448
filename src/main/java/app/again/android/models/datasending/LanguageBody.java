/*
 * Holds the list sent as the languages field; the JSON name and the Java name are the same.
 */
package app.again.android.models.datasending;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Body that replaces the languages the user speaks: {"languages": ["...", ...]}. An empty list
 * clears them.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LanguageBody {
    /**
     * Null leaves the field out of the JSON, while an empty list is written as [].
     */
    @JsonField(name = "languages")
    List<String> languages;

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        // Stores the caller's list as it is, with no copy made here.
        this.languages = languages;
    }

    @Override
    public String toString() {
        return "LanguageBody{" +
                "languages=" + languages +
                '}';
    }
}
