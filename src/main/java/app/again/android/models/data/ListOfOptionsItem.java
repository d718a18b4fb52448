/*
 * Model for one entry of a profile options list: string identifiers and labels, a selection policy
 * made of a multi-selection flag and a maximum count, and a list of Option values. It is
 * Java-serializable and annotated for LoganSquare JSON and Parceler parcels. Its package-private
 * fields are read and written directly by ListOfOptionsItem$$Parcelable, while the JSON mapper
 * goes through the accessors. toParcel and fromParcel wrap the model and unwrap it through
 * Parcels.
 */
package app.again.android.models.data;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Wrapper for options.
 */

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ListOfOptionsItem implements Parceled<ListOfOptionsItem>, Serializable {

    /**
     * Fixes the Java serialization version, so streams stay readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6399419938625448209L;

    /**
     * Package-private so the parcel wrapper in this package can assign the fields directly, and
     * visible to LoganSquare under the NONPRIVATE_FIELDS_AND_ACCESSORS policy.
     */
    String profile_item_id;
    String profile_details_entry;
    String profile_details_entry_icon;
    String match_section_title;
    /**
     * The defaults are multi-selection on and a cap of Integer.MAX_VALUE. They survive JSON
     * parsing only when the key is absent, because a JSON null sets false or 0.
     */
    boolean allow_multi_selection = true;
    int max_selection_count = Integer.MAX_VALUE;
    /**
     * Declared as ArrayList, matching the list type that both wrappers build and pass to the
     * setter.
     */
    ArrayList<Option> profile_extra_info_list;

    /**
     * Casts whatever Parcels.unwrap returns, so a parcelable wrapping another type fails with
     * ClassCastException.
     */
    public static ListOfOptionsItem fromParcel(Parcelable parcelable) {
        return (ListOfOptionsItem) Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        // Parcels.wrap pairs this model with ListOfOptionsItem$$Parcelable.
        return Parcels.wrap(this);
    }

    public String getProfile_details_entry() {
        return profile_details_entry;
    }

    public String getProfile_item_id() {
        return profile_item_id;
    }

    public void setProfile_item_id(String profile_item_id) {
        this.profile_item_id = profile_item_id;
    }

    public void setProfile_details_entry(String profile_details_entry) {
        this.profile_details_entry = profile_details_entry;
    }

    public String getMatch_section_title() {
        return match_section_title;
    }

    public void setMatch_section_title(String match_section_title) {
        this.match_section_title = match_section_title;
    }

    public ArrayList<Option> getProfile_extra_info_list() {
        return profile_extra_info_list;
    }

    public void setProfile_extra_info_list(ArrayList<Option> profile_extra_info_list) {
        this.profile_extra_info_list = profile_extra_info_list;
    }

    public boolean isAllow_multi_selection() {
        return allow_multi_selection;
    }

    public void setAllow_multi_selection(boolean allow_multi_selection) {
        this.allow_multi_selection = allow_multi_selection;
    }

    public int getMax_selection_count() {
        return max_selection_count;
    }

    public void setMax_selection_count(int max_selection_count) {
        this.max_selection_count = max_selection_count;
    }

    public String getProfile_details_entry_icon() {
        return profile_details_entry_icon;
    }

    public void setProfile_details_entry_icon(String profile_details_entry_icon) {
        this.profile_details_entry_icon = profile_details_entry_icon;
    }

    @Override
    public String toString() {
        // Lists all seven fields, using Option.toString for the list elements.
        return "ListOfOptionsItem{" +
            "profile_item_id='" + profile_item_id + '\'' +
            ", profile_details_entry='" + profile_details_entry + '\'' +
            ", profile_details_entry_icon='" + profile_details_entry_icon + '\'' +
            ", match_section_title='" + match_section_title + '\'' +
            ", allow_multi_selection=" + allow_multi_selection +
            ", max_selection_count=" + max_selection_count +
            ", profile_extra_info_list=" + profile_extra_info_list +
            '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ListOfOptionsItem that = (ListOfOptionsItem) o;

        if (allow_multi_selection != that.allow_multi_selection) return false;
        if (max_selection_count != that.max_selection_count) return false;
        if (profile_item_id != null ? !profile_item_id.equals(that.profile_item_id) : that.profile_item_id != null) return false;
        if (profile_details_entry != null ? !profile_details_entry.equals(that.profile_details_entry) : that.profile_details_entry != null) return false;
        if (match_section_title != null ? !match_section_title.equals(that.match_section_title) : that.match_section_title != null) return false;
        // List equality uses ArrayList.equals, which compares elements pairwise in order through
        // Option.equals.
        return !(profile_extra_info_list != null ? !profile_extra_info_list.equals(that.profile_extra_info_list) : that.profile_extra_info_list != null);

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with multiplier 31, so equal items hash equal.
        // With null strings and list, true and Integer.MAX_VALUE, the count step gives
        // 31*1+2147483647, which wraps to -2147483618; this int overflow is expected.
        int result = profile_item_id != null ? profile_item_id.hashCode() : 0;
        result = 31 * result + (profile_details_entry != null ? profile_details_entry.hashCode() : 0);
        result = 31 * result + (match_section_title != null ? match_section_title.hashCode() : 0);
        result = 31 * result + (allow_multi_selection ? 1 : 0);
        result = 31 * result + max_selection_count;
        result = 31 * result + (profile_extra_info_list != null ? profile_extra_info_list.hashCode() : 0);
        return result;
    }
}
