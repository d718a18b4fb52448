/*
 * Holds the state of one picture slot: a baseUrl, the PictureData, the owning userId, and the
 * required and empty flags. Its Parcelable class copies the public fields to and from a Parcel.
 * equals and hashCode use all five fields by value.
 */
package app.again.android.models.user;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.PictureData;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Has no JSON annotation, so only Parceler and direct field access touch these public fields.
 */
@Parcel
public class PictureItemContent implements Parceled<PictureItemContent> {
  public String baseUrl;
  public PictureData pictureData;
  public String userId;
  public boolean required;
  public boolean empty;

  public static PictureItemContent fromParcel(Parcelable parc) {
    return Parcels.unwrap(parc);
  }

  @Override
  public Parcelable toParcel() {
    return Parcels.wrap(this);
  }

  /**
   * Two contents are equal when both flags match and all three references are equal, with null
   * matching only null; pictureData is compared through its own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PictureItemContent that = (PictureItemContent) o;

    if (required != that.required) return false;
    if (empty != that.empty) return false;
    if (baseUrl != null ? !baseUrl.equals(that.baseUrl) : that.baseUrl != null) return false;
    if (pictureData != null ? !pictureData.equals(that.pictureData) : that.pictureData != null)
      return false;
    return userId != null ? userId.equals(that.userId) : that.userId == null;

  }

  @Override
  public int hashCode() {
    // Mixes the same five fields as equals, counting each flag as 1 or 0 and each null as 0, so
    // equal objects share a hash.
    int result = (required ? 1 : 0);
    result = 31 * result + (empty ? 1 : 0);
    result = 31 * result + (baseUrl != null ? baseUrl.hashCode() : 0);
    result = 31 * result + (pictureData != null ? pictureData.hashCode() : 0);
    result = 31 * result + (userId != null ? userId.hashCode() : 0);
    return result;
  }
}
