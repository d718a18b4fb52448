/*
 * Top-level container for a list of ListOfOptionsItem entries, mapped to JSON by LoganSquare,
 * flattened into parcels by Parceler and Java-serializable. toParcel and fromParcel wrap and
 * unwrap it through Parcels, and equality and hashing depend only on the list.
 */
package app.again.android.models.data;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.datasending.TemporaryProfileOptionsBody;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * The top level of temporary profile options.
 */

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class TemporaryProfileOptions implements Parceled<TemporaryProfileOptionsBody>, Serializable {
    private static final long serialVersionUID = 3427534387528114902L;

    /**
     * Package-private so the parcel wrapper can set it directly. A null list and an empty list
     * stay distinct in parcels and in JSON, where null leaves the key out.
     */
    ArrayList<ListOfOptionsItem> list_of_option_items;

    public ArrayList<ListOfOptionsItem> getList_of_option_items() {
        return list_of_option_items;
    }

    /**
     * Casts the unwrapped value, so a parcelable wrapping another type throws ClassCastException.
     */
    public static TemporaryProfileOptions fromParcel(Parcelable parcelable) {
        return (TemporaryProfileOptions) Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    public void setList_of_option_items(ArrayList<ListOfOptionsItem> list_of_option_items) {
        this.list_of_option_items = list_of_option_items;
    }

    @Override
    public String toString() {
        return "TemporaryProfileOptionsBody{" +
            "list_of_option_items=" + list_of_option_items +
            '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TemporaryProfileOptions that = (TemporaryProfileOptions) o;

        // Compares the lists pairwise in order through ListOfOptionsItem.equals.
        return !(list_of_option_items != null ? !list_of_option_items.equals(that.list_of_option_items) : that.list_of_option_items != null);

    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, while an empty ArrayList hashes to 1.
        return list_of_option_items != null ? list_of_option_items.hashCode() : 0;
    }
}
