/*
 * Maps a two-letter country code to a fixed latitude and longitude pair, using hard-coded
 * coordinates held as private constants. The single public method switches on the exact code and
 * returns a new kotlin Pair of (latitude, longitude). Codes it does not list get one fixed
 * fallback pair instead of null.
 */
package app.again.android.libs.utils;

import kotlin.Pair;

public final class CapitalLocation {
  public static final CapitalLocation INSTANCE = new CapitalLocation();

  /**
   * Coordinates are decimal degrees: positive latitude is north and negative longitude is west, as
   * seen in the LONDON, MADRID and LISBON longitudes and in the entries used for BR, CA and US.
   */
  private static final double PARIS_LAT = 48.85675;
  private static final double PARIS_LNG = 2.341033;
  private static final double BERLIN_LAT = 52.52;
  private static final double BERLIN_LNG = 13.405;
  private static final double LONDON_LAT = 51.5074;
  private static final double LONDON_LNG = -0.1278;
  private static final double ROME_LAT = 41.9028;
  private static final double ROME_LNG = 12.4964;
  private static final double MADRID_LAT = 40.4168;
  private static final double MADRID_LNG = -3.7038;
  private static final double LISBON_LAT = 38.7223;
  private static final double LISBON_LNG = -9.1393;
  private static final double AMSTERDAM_LAT = 52.3702;
  private static final double AMSTERDAM_LNG = 4.8952;
  private static final double VIENNA_LAT = 48.2082;
  private static final double VIENNA_LNG = 16.3738;
  private static final double BRASILIA_LAT = -15.7942;
  private static final double BRASILIA_LNG = -47.8822;
  private static final double GENEVA_LAT = 46.2044;
  private static final double GENEVA_LNG = 6.1432;
  private static final double BRUSSELS_LAT = 50.8503;
  private static final double BRUSSELS_LNG = 4.3517;
  private static final double WASHINGTON_DC_LAT = 38.9072;
  private static final double WASHINGTON_DC_LNG = -77.0369;
  private static final double OTTAWA_LAT = 45.4215;
  private static final double OTTAWA_LNG = -75.6972;
  private static final double MOSCOW_LAT = 55.7558;
  private static final double MOSCOW_LNG = 37.6173;
  private static final double STOCKHOLM_LAT = 59.3293;
  private static final double STOCKHOLM_LNG = 18.0686;
  private static final double LUXEMBOURG_CITY_LAT = 49.6116;
  private static final double LUXEMBOURG_CITY_LNG = 6.1319;
  private static final double COPENHAGEN_LAT = 55.6761;
  private static final double COPENHAGEN_LNG = 12.5683;

  private CapitalLocation() {
  }

  /**
   * Each call allocates a new Pair whose first element is the latitude and whose second is the
   * longitude, boxed to Double from the constants.
   */
  public static final Pair<Double,Double> getLocationByCountryCode(String countryCode) {
    // A null code is rejected here with an exception before the switch runs, and the message names
    // the parameter "country".
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(countryCode, "country");
    // Matching is exact and case-sensitive, so "fr" or " FR" misses the "FR" case and falls
    // through to the default.
    switch (countryCode) {
      case "BR":
        return new Pair(BRASILIA_LAT, BRASILIA_LNG);
      case "CA":
        return new Pair(OTTAWA_LAT, OTTAWA_LNG);
      case "CH":
        return new Pair(GENEVA_LAT, GENEVA_LNG);
      case "AT":
        return new Pair(VIENNA_LAT, VIENNA_LNG);
      case "BE":
        return new Pair(BRUSSELS_LAT, BRUSSELS_LNG);
      case "US":
        return new Pair(WASHINGTON_DC_LAT, WASHINGTON_DC_LNG);
      case "RU":
        return new Pair(MOSCOW_LAT, MOSCOW_LNG);
      case "SE":
        return new Pair(STOCKHOLM_LAT, STOCKHOLM_LNG);
      case "LU":
        return new Pair(LUXEMBOURG_CITY_LAT, LUXEMBOURG_CITY_LNG);
      // "DK" has no body of its own and falls through into "DA", so both codes return the same
      // coordinates.
      case "DK":
      case "DA":
        return new Pair(COPENHAGEN_LAT, COPENHAGEN_LNG);

      case "FR":
        return new Pair(PARIS_LAT, PARIS_LNG);
      case "DE":
        return new Pair(BERLIN_LAT, BERLIN_LNG);
      case "GB":
        return new Pair(LONDON_LAT, LONDON_LNG);
      case "IT":
        return new Pair(ROME_LAT, ROME_LNG);
      case "ES":
        return new Pair(MADRID_LAT, MADRID_LNG);
      case "PT":
        return new Pair(LISBON_LAT, LISBON_LNG);
      case "NL":
        return new Pair(AMSTERDAM_LAT, AMSTERDAM_LNG);
      // Any unlisted code, including an empty string, gets this fixed pair rather than null, so a
      // caller cannot spot an unrecognised code by a null check.
      default:
        return new Pair<>(28.6139, 77.2090);
    }

  }
}
