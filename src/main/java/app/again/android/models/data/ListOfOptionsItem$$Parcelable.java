/*
 * Flattens ListOfOptionsItem into an Android Parcel and rebuilds it, writing the fields in a fixed
 * order that read consumes in the same order. An IdentityCollection shared across one write or
 * read pass records the instances already handled. A repeated reference is then written as its
 * index alone and comes back as the same object. Nested Option elements go through
 * Option$$Parcelable with that same collection.
 */
package app.again.android.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class ListOfOptionsItem$$Parcelable implements Parcelable, ParcelWrapper<ListOfOptionsItem> {
  private ListOfOptionsItem listOfOptionsItem$$0;
  /**
   * Each parcel is read with a fresh IdentityCollection, so back-references only resolve within
   * that one parcel.
   */
  public static final Creator<ListOfOptionsItem$$Parcelable> CREATOR = new Creator<ListOfOptionsItem$$Parcelable>() {
    public ListOfOptionsItem$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ListOfOptionsItem$$Parcelable(ListOfOptionsItem$$Parcelable.read(parcel$$3, new IdentityCollection()));
    }

    public ListOfOptionsItem$$Parcelable[] newArray(int size) {
      return new ListOfOptionsItem$$Parcelable[size];
    }
  };

  public ListOfOptionsItem$$Parcelable(ListOfOptionsItem listOfOptionsItem$$2) {
    listOfOptionsItem$$0 = listOfOptionsItem$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    ListOfOptionsItem$$Parcelable.write(listOfOptionsItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * The first int is always an identity. An instance already in the map gets only its known index.
   * A new one is registered, and its index is followed by four strings, the flag as an int, the
   * list length (or -1) with its elements, and finally max_selection_count.
   */
  public static void write(ListOfOptionsItem listOfOptionsItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(listOfOptionsItem$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(listOfOptionsItem$$1));
      parcel$$1.writeString(listOfOptionsItem$$1.profile_details_entry_icon);
      parcel$$1.writeString(listOfOptionsItem$$1.profile_item_id);
      parcel$$1.writeString(listOfOptionsItem$$1.match_section_title);
      parcel$$1.writeString(listOfOptionsItem$$1.profile_details_entry);
      // Stored as 1 or 0; read treats only 1 as true.
      parcel$$1.writeInt(listOfOptionsItem$$1.allow_multi_selection ? 1 : 0);
      if (listOfOptionsItem$$1.profile_extra_info_list == null) {
        // -1 marks a null list, which stays distinct from an empty list written as 0.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(listOfOptionsItem$$1.profile_extra_info_list.size());
        for (Option option$$0 : listOfOptionsItem$$1.profile_extra_info_list) {
          Option$$Parcelable.write(option$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeInt(listOfOptionsItem$$1.max_selection_count);
    }
  }

  public ListOfOptionsItem getParcel() {
    return listOfOptionsItem$$0;
  }

  /**
   * Reads the leading identity. A known, non-reserved identity returns the instance already built.
   * A known but reserved identity means that object is still being built, so reading stops with an
   * exception.
   */
  public static ListOfOptionsItem read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ListOfOptionsItem) identityMap$$1.get(identity$$1);
      }
    } else {
      // The new instance is registered under a reserved index before any field is read, so nested
      // reads run against a map that already holds it.
      int index$$0 = identityMap$$1.reserve();
      ListOfOptionsItem listOfOptionsItem$$3 = new ListOfOptionsItem();
      identityMap$$1.put(index$$0, listOfOptionsItem$$3);
      listOfOptionsItem$$3.profile_details_entry_icon = parcel$$2.readString();
      listOfOptionsItem$$3.profile_item_id = parcel$$2.readString();
      listOfOptionsItem$$3.match_section_title = parcel$$2.readString();
      listOfOptionsItem$$3.profile_details_entry = parcel$$2.readString();
      listOfOptionsItem$$3.allow_multi_selection = parcel$$2.readInt() == 1;
      int length$$0 = parcel$$2.readInt();
      ArrayList<Option> arrayList$$0;
      // Any negative length restores null, mirroring the -1 written for a null list.
      if (length$$0 < 0) {
        arrayList$$0 = null;
      } else {
        arrayList$$0 = new ArrayList<Option>(length$$0);
        for (int i$$0 = 0; i$$0 < length$$0; i$$0++) {
          arrayList$$0.add((Option) Option$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      listOfOptionsItem$$3.profile_extra_info_list = arrayList$$0;
      listOfOptionsItem$$3.max_selection_count = parcel$$2.readInt();
      // Also stored under the identity read from the parcel, so later references in the same
      // parcel resolve to this object.
      identityMap$$1.put(identity$$1, listOfOptionsItem$$3);
      return listOfOptionsItem$$3;
    }
  }

  /**
   * Returns 0 because no special contents such as file descriptors are written.
   */
  public int describeContents() {
    return 0;
  }
}
