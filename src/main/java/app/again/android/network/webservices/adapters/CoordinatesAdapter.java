/*
 * Maps a UserLocationEnvelope to Coordinates, filling in 0.0 for each missing axis.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Coordinates;
import app.again.android.network.webservices.jsonmodels.commons.UserLocationEnvelope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a UserLocationEnvelope into Coordinates:
 * - A missing latitude or longitude becomes 0.0.
 */
public final class CoordinatesAdapter {

  public static final CoordinatesAdapter INSTANCE = new CoordinatesAdapter();

  private CoordinatesAdapter() {
  }

  public static final Coordinates fromJson(UserLocationEnvelope userLocationEnvelope) {
    Intrinsics.checkParameterIsNotNull(userLocationEnvelope, "userLocationEnvelope");
    Double lat = userLocationEnvelope.getLat();
    Double lon = userLocationEnvelope.getLon();
    // Each axis falls back on its own, so an envelope with latitude 48.5 and no longitude gives
    // (48.5, 0.0) rather than failing.
    return new Coordinates(lat != null ? lat.doubleValue() : 0.0,
        lon != null ? lon.doubleValue() : 0.0);
  }

}
