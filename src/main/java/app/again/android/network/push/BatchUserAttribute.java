/*
 * Forwards user identity, region, location and typed custom attributes to the Batch user API. Each
 * setter opens a fresh editor, applies one change and saves it at once. Setting several attributes
 * in a row therefore makes separate save calls, not one combined edit.
 */
package app.again.android.network.push;

import android.location.Location;

import androidx.annotation.NonNull;

import com.batch.android.Batch;

import java.util.Date;

public final class BatchUserAttribute implements BatchUserAttributeType {

  @Override
  public final void setCustomUserId(@NonNull final String userId) {
    Batch.User.editor()
        .setIdentifier(userId)
        .save();
  }

  @Override
  public final void setUserLocation(final double latitude, final double longitude) {
    // The provider name is left empty; only latitude and longitude are filled in before
    // trackLocation gets the location.
    final @NonNull Location location = new Location("");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    Batch.User.trackLocation(location);
  }

  @Override
  public final void setCustomUserRegion(@NonNull final String region) {
    Batch.User.editor()
        .setRegion(region)
        .save();
  }

  /**
   * The overloads differ only in value type, and Java picks one at compile time. For example, a
   * 30L argument and a plain int 30 both reach the long version, 30.0 reaches the double one, and
   * true reaches the boolean one.
   */
  @Override
  public final void setCustomAttribute(@NonNull final String key, @NonNull final String value) {
    Batch.User.editor()
        .setAttribute(key, value)
        .save();
  }

  @Override
  public final void setCustomAttribute(@NonNull final String key, final boolean value) {
    Batch.User.editor()
        .setAttribute(key, value)
        .save();
  }

  @Override
  public final void setCustomAttribute(@NonNull final String key, @NonNull final Date value) {
    Batch.User.editor()
        .setAttribute(key, value)
        .save();
  }

  @Override
  public final void setCustomAttribute(@NonNull final String key, final double value) {
    Batch.User.editor()
        .setAttribute(key, value)
        .save();
  }

  @Override
  public final void setCustomAttribute(@NonNull final String key, final long value) {
    Batch.User.editor()
        .setAttribute(key, value)
        .save();
  }
}
