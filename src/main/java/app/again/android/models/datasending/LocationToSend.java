/*
 * Location payload carrying coordinates, a forced flag, a country code and a location name. It is
 * mapped to JSON through LoganSquare and wrapped as a Parcelable through Parceler. The mapper uses
 * the accessors, while the Parcelable wrapper uses the package-visible fields directly. equals and
 * hashCode cover all five fields.
 */
package app.again.android.models.datasending;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LocationToSend implements Parceled<LocationToSend>{
    /**
     * lat and lon are mapped under their own names in JSON and default to 0.0 when unset.
     */
    double lat;
    double lon;
    public boolean forced;

    /**
     * Mapped under the snake_case key country_code rather than the field name.
     */
    @JsonField(name = "country_code")
    String countryCode;


    /**
     * Mapped under the snake_case key location_name.
     */
    @JsonField(name = "location_name")
    String locationName;


    /**
     * Expects a Parcelable produced by toParcel; if it wraps another type, the cast throws
     * ClassCastException.
     */
    public static LocationToSend fromParcel(Parcelable pc){
        return (LocationToSend) Parcels.unwrap(pc);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public String toString() {
        return "LocationToSend{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", forced=" + forced +
                ", countryCode='" + countryCode + '\'' +
                ", locationName='" + locationName + '\'' +
                '}';
    }

    @Override
    public Parcelable toParcel() {
        return Parcels.wrap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationToSend that = (LocationToSend) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits values that hashCode uses.
        if (Double.compare(that.getLat(), getLat()) != 0) return false;
        if (Double.compare(that.getLon(), getLon()) != 0) return false;
        if (isForced() != that.isForced()) return false;
        // Two null strings count as equal; a null and a non-null string do not.
        if (getCountryCode() != null ? !getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() != null)
            return false;
        return !(getLocationName() != null ? !getLocationName().equals(that.getLocationName()) : that.getLocationName() != null);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // The 64-bit pattern of the double is folded into 32 bits by xoring its high and low
        // halves.
        temp = Double.doubleToLongBits(getLat());
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getLon());
        // Each further field is mixed in by multiplying by 31. Example: with lat and lon 0.0,
        // forced true and both strings null, result goes 0, 0, 1, 31, 961.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (isForced() ? 1 : 0);
        result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
        result = 31 * result + (getLocationName() != null ? getLocationName().hashCode() : 0);
        return result;
    }
}
