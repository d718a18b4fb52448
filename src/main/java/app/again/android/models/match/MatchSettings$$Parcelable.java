/*
 * Lets a MatchSettings travel in an Android Parcel through Parceler. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and call the static write and read. These share a fixed
 * layout: identity key, distance, ethnicity length and elements, max_good_matches, age_min,
 * religion length and elements, then age_max. Object identity is tracked, so an instance already
 * written to the same parcel is sent as just its key and read back as the same object.
 */
package app.again.android.models.match;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchSettings$$Parcelable implements Parcelable, ParcelWrapper<MatchSettings> {
  private MatchSettings matchSettings;

  public MatchSettings$$Parcelable(MatchSettings matchSettings) {
    this.matchSettings = matchSettings;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(matchSettings, parcel, flags, new IdentityCollection());
  }

  public static void write(MatchSettings settings, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // A result of -1 marks an instance not yet written to this parcel. Otherwise only the key is
    // written and no fields follow.
    int identity = identityMap.getKey(settings);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(settings));
      parcel.writeDouble(settings.distance);
      // A length of -1 stands for a null array and keeps it distinct from an empty array, which
      // writes 0 and no elements.
      if (settings.ethnicity == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(settings.ethnicity.length);
        // Elements go through writeString, which keeps null entries, unlike the JSON form, which
        // drops them.
        for (String value : settings.ethnicity) {
          parcel.writeString(value);
        }
      }
      parcel.writeInt(settings.max_good_matches);
      parcel.writeInt(settings.age_min);
      if (settings.religion == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(settings.religion.length);
        for (String value : settings.religion) {
          parcel.writeString(value);
        }
      }
      parcel.writeInt(settings.age_max);
    }
  }

  @Override
  public MatchSettings getParcel() {
    return matchSettings;
  }

  public static final Parcelable.Creator<MatchSettings$$Parcelable> CREATOR =
      new Parcelable.Creator<MatchSettings$$Parcelable>() {
        @Override
        public MatchSettings$$Parcelable createFromParcel(Parcel parcel) {
          return new MatchSettings$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MatchSettings$$Parcelable[] newArray(int size) {
          return new MatchSettings$$Parcelable[size];
        }
      };

  public static MatchSettings read(Parcel parcel, IdentityCollection identityMap) {
    MatchSettings settings;
    int identity = parcel.readInt();
    // A known key is a back-reference to an object already rebuilt in this parcel. That object is
    // returned without reading anything further.
    if (identityMap.containsKey(identity)) {
      // A key that is still reserved means the stream points back to an object that isn't finished
      // yet, and this reader rejects that case.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      settings = (MatchSettings) identityMap.get(identity);
    } else {
      // The new object occupies a reserved token before its fields are read. At the end it is
      // stored under the stream's key so later references find it.
      int token = identityMap.reserve();
      settings = new MatchSettings();
      identityMap.put(token, settings);
      // Reads must mirror write's order. Reading age_max before religion, for example, would
      // misplace every value after that point.
      double distance = parcel.readDouble();
      settings.distance = distance;
      int ethnicityLength = parcel.readInt();
      String[] ethnicity;
      // Any negative length, such as the -1 written for null, restores null, and 0 gives an empty
      // array. The stream 2, "x", "y" gives {"x", "y"}.
      if (ethnicityLength < 0) {
        ethnicity = null;
      } else {
        ethnicity = new String[ethnicityLength];
        for (int i = 0; i < ethnicityLength; i++) {
          ethnicity[i] = parcel.readString();
        }
      }
      settings.ethnicity = ethnicity;
      int maxGoodMatches = parcel.readInt();
      settings.max_good_matches = maxGoodMatches;
      int ageMin = parcel.readInt();
      settings.age_min = ageMin;
      int religionLength = parcel.readInt();
      String[] religion;
      // Uses the same length rule as ethnicity: a negative length restores null, otherwise that
      // many strings are read.
      if (religionLength < 0) {
        religion = null;
      } else {
        religion = new String[religionLength];
        for (int i = 0; i < religionLength; i++) {
          religion[i] = parcel.readString();
        }
      }
      settings.religion = religion;
      int ageMax = parcel.readInt();
      settings.age_max = ageMax;
      identityMap.put(identity, settings);
    }
    return settings;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
