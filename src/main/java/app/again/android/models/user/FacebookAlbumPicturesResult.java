/*
 * Holds one album's pictures along with the query_id and album_id strings. Package-private fields
 * with accessors let the JSON mapper and the Parcel wrapper fill and read them. toParcel and
 * fromParcel move the object through Android Parcels via Parceler. equals and hashCode compare all
 * three fields, treating two nulls as equal.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FacebookAlbumPicturesResult implements Parceled<FacebookAlbumPicturesResult> {

  /**
   * May be null, which is distinct from an empty list; both the JSON and the Parcel readers keep
   * that difference.
   */
  List<FacebookPicture> pictures;
  String query_id;
  String album_id;

  public static FacebookAlbumPicturesResult fromParcel(Parcelable parceled) {
    // Throws ClassCastException when the Parcelable wraps a different type.
    return (FacebookAlbumPicturesResult) Parcels.unwrap(parceled);
  }

  public List<FacebookPicture> getPictures() {
    return pictures;
  }

  public void setPictures(List<FacebookPicture> pictures) {
    this.pictures = pictures;
  }

  public String getQuery_id() {
    return query_id;
  }

  public void setQuery_id(String query_id) {
    this.query_id = query_id;
  }

  public String getAlbum_id() {
    return album_id;
  }

  public void setAlbum_id(String album_id) {
    this.album_id = album_id;
  }

  @Override
  public String toString() {
    return "FacebookAlbumPicturesResult{" +
        "pictures=" + pictures +
        ", query_id='" + query_id + '\'' +
        ", album_id='" + album_id + '\'' +
        '}';
  }

  @Override
  public Parcelable toParcel() {
    return Parcels.wrap(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means a subclass instance never equals an instance of this class.
    if (o == null || getClass() != o.getClass()) return false;

    FacebookAlbumPicturesResult that = (FacebookAlbumPicturesResult) o;

    // List equality compares elements in order, so the same pictures in another order are not
    // equal.
    if (getPictures() != null ? !getPictures().equals(that.getPictures()) : that.getPictures() != null) return false;
    if (getQuery_id() != null ? !getQuery_id().equals(that.getQuery_id()) : that.getQuery_id() != null) return false;
    return getAlbum_id() != null ? getAlbum_id().equals(that.getAlbum_id()) : that.getAlbum_id() == null;
  }

  @Override
  public int hashCode() {
    // Null fields add 0. For example, with pictures null, query_id hashing to 2 and album_id null,
    // the result is (31 * 0 + 2) * 31 + 0 = 62.
    int result = getPictures() != null ? getPictures().hashCode() : 0;
    result = 31 * result + (getQuery_id() != null ? getQuery_id().hashCode() : 0);
    result = 31 * result + (getAlbum_id() != null ? getAlbum_id().hashCode() : 0);
    return result;
  }
}
