/*
 * Writes a FacebookAlbumPicturesResult into an Android Parcel and rebuilds it. The layout is an
 * identity number followed by query_id, album_id, a count, and that many pictures. write and read
 * must agree on this sequence field by field, since a Parcel carries no field names. The shared
 * IdentityCollection, passed on to the FacebookPicture writer and reader, lets an object that
 * occurs twice in one parcel be written once and come back as one instance.
 */
package app.again.android.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class FacebookAlbumPicturesResult$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<FacebookAlbumPicturesResult> {
  public static final android.os.Parcelable.Creator<FacebookAlbumPicturesResult$$Parcelable> CREATOR =
      new android.os.Parcelable.Creator<FacebookAlbumPicturesResult$$Parcelable>() {
        @Override
        public FacebookAlbumPicturesResult$$Parcelable createFromParcel(Parcel parcel) {
          // A fresh collection, because identity numbers are only meaningful within one parcel.
          return new FacebookAlbumPicturesResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FacebookAlbumPicturesResult$$Parcelable[] newArray(int size) {
          return new FacebookAlbumPicturesResult$$Parcelable[size];
        }
      };
  /**
   * The wrapped model returned by getParcel.
   */
  private FacebookAlbumPicturesResult facebookAlbumPicturesResult$$0;

  public FacebookAlbumPicturesResult$$Parcelable(
      FacebookAlbumPicturesResult facebookAlbumPicturesResult$$2) {
    facebookAlbumPicturesResult$$0 = facebookAlbumPicturesResult$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(facebookAlbumPicturesResult$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(FacebookAlbumPicturesResult facebookAlbumPicturesResult$$1,
      Parcel parcel, int flags, IdentityCollection identityMap$$0) {
    // -1 here means this result has not yet been written to this parcel.
    int identity = identityMap$$0.getKey(facebookAlbumPicturesResult$$1);
    if (identity != -1) {
      // On a repeat occurrence only the number is written, and read resolves it to the instance
      // built earlier.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap$$0.put(facebookAlbumPicturesResult$$1));
      // The strings go first, query_id then album_id, matching the order read uses.
      parcel.writeString(facebookAlbumPicturesResult$$1.query_id);
      parcel.writeString(facebookAlbumPicturesResult$$1.album_id);
      // -1 marks a null list so it can be told apart from an empty one, which writes 0 and no
      // elements.
      if (facebookAlbumPicturesResult$$1.pictures == null) {
        parcel.writeInt(-1);
      } else {
        // The count tells read how many pictures follow; a list of 3 writes 3, then three picture
        // records.
        parcel.writeInt(facebookAlbumPicturesResult$$1.pictures.size());
        for (FacebookPicture facebookPicture : facebookAlbumPicturesResult$$1.pictures) {
          FacebookPicture$$Parcelable.write(facebookPicture, parcel, flags, identityMap$$0);
        }
      }
    }
  }

  @Override
  public FacebookAlbumPicturesResult getParcel() {
    return facebookAlbumPicturesResult$$0;
  }

  public static FacebookAlbumPicturesResult read(Parcel parcel, IdentityCollection identityMap$$0) {
    int identity = parcel.readInt();
    if (identityMap$$0.containsKey(identity)) {
      // A reserved number whose instance is still being built means the data refers back into an
      // unfinished object, which cannot be resolved.
      if (identityMap$$0.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (FacebookAlbumPicturesResult) identityMap$$0.get(identity);
      }
    } else {
      // Registered before any field is read, so pictures that refer back to this result resolve to
      // it.
      int key$$0 = identityMap$$0.reserve();
      FacebookAlbumPicturesResult facebookAlbumPicturesResult$$3 =
          new FacebookAlbumPicturesResult();
      identityMap$$0.put(key$$0, facebookAlbumPicturesResult$$3);
      facebookAlbumPicturesResult$$3.query_id = parcel.readString();
      facebookAlbumPicturesResult$$3.album_id = parcel.readString();
      int size$$0 = parcel.readInt();
      List<FacebookPicture> list$$0;
      // Any negative count, not just -1, becomes a null list.
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        // Capacity is set to the known count, so the list does not grow while it fills.
        list$$0 = new ArrayList<FacebookPicture>(size$$0);
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          list$$0.add(FacebookPicture$$Parcelable.read(parcel, identityMap$$0));
        }
      }
      facebookAlbumPicturesResult$$3.pictures = list$$0;
      // Filed under the parcel's own number, so later references in the same parcel return this
      // instance.
      identityMap$$0.put(identity, facebookAlbumPicturesResult$$3);
      return facebookAlbumPicturesResult$$3;
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }
}
