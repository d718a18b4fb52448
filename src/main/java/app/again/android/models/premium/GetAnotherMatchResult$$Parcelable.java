/*
 * Lets a GetAnotherMatchResult travel inside an Android Parcel, using Parceler's
 * IdentityCollection to track instances during a single write or read. writeToParcel and CREATOR
 * each start a new identity map. write and read hand that map to Match$$Parcelable for the nested
 * match, so identity holds across the graph. The parcel holds the identity key, then process_id,
 * match, state and deadline, in that order, and read must follow it exactly.
 */
package app.again.android.models.premium;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.Match$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GetAnotherMatchResult$$Parcelable implements Parcelable, ParcelWrapper<GetAnotherMatchResult>  {
  /**
   * The wrapped result, returned as is by getParcel.
   */
  private GetAnotherMatchResult getAnotherMatchResult$$0;
  public static final Parcelable.Creator<GetAnotherMatchResult$$Parcelable> CREATOR = new Parcelable.Creator<GetAnotherMatchResult$$Parcelable>() {
    @Override
    public final GetAnotherMatchResult$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Unparceling always starts with a new IdentityCollection, so keys are resolved only against
      // objects from this parcel.
      return new GetAnotherMatchResult$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public final GetAnotherMatchResult$$Parcelable[] newArray(int size) {
      return new GetAnotherMatchResult$$Parcelable[size];
    }
  };
  public GetAnotherMatchResult$$Parcelable(app.again.android.models.premium.GetAnotherMatchResult getAnotherMatchResult$$0) {
    this.getAnotherMatchResult$$0 = getAnotherMatchResult$$0;
  }
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(getAnotherMatchResult$$0, parcel$$0, flags, new IdentityCollection());
  }
  public static void write(app.again.android.models.premium.GetAnotherMatchResult getAnotherMatchResult$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // getKey gives -1 for an unseen instance. A repeat is written as its key alone, and the method
    // returns before writing any fields.
    int identity$$0 = identityMap$$1.getKey(getAnotherMatchResult$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    } else {
      // put assigns the next key to a newly seen instance, and that key precedes its fields in the
      // parcel.
      parcel$$1.writeInt(identityMap$$1.put(getAnotherMatchResult$$1));
    }
    // Two longs sit around the match and the state, so any change to this order must be repeated
    // in read, or the longs and strings would be read from the wrong positions.
    parcel$$1.writeLong(getAnotherMatchResult$$1.process_id);
    Match$$Parcelable.write(getAnotherMatchResult$$1.match, parcel$$1, flags, identityMap$$1);
    parcel$$1.writeString(getAnotherMatchResult$$1.state);
    parcel$$1.writeLong(getAnotherMatchResult$$1.deadline);
  }
  @Override
  public app.again.android.models.premium.GetAnotherMatchResult getParcel() {
    return getAnotherMatchResult$$0;
  }
  public static app.again.android.models.premium.GetAnotherMatchResult read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$3.readInt();
    // A key already in the map means the object was rebuilt earlier in this read, and that same
    // instance is returned.
    if (identityMap$$2.containsKey(identity$$1)) {
      // A key that is still only reserved points to an object whose fields are still being read,
      // so reading stops with this exception.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (app.again.android.models.premium.GetAnotherMatchResult) identityMap$$2.get(identity$$1);
    }
    // The new instance goes under a reserved placeholder key first, and under the parcel's own key
    // only after process_id, match, state and deadline are filled.
    int key$$1 = identityMap$$2.reserve();
    app.again.android.models.premium.GetAnotherMatchResult getAnotherMatchResult$$2 = new app.again.android.models.premium.GetAnotherMatchResult();
    identityMap$$2.put(key$$1, getAnotherMatchResult$$2);
    getAnotherMatchResult$$2.process_id = parcel$$3.readLong();
    getAnotherMatchResult$$2.match = Match$$Parcelable.read(parcel$$3, identityMap$$2);
    getAnotherMatchResult$$2.state = parcel$$3.readString();
    getAnotherMatchResult$$2.deadline = parcel$$3.readLong();
    identityMap$$2.put(identity$$1, getAnotherMatchResult$$2);
    return getAnotherMatchResult$$2;
  }
  @Override
  public int describeContents() {
    return 0;
  }
}
