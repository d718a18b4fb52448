/*
 * Contract for writing user identity, region, location and typed custom attributes, so callers can
 * depend on it rather than on the Batch-backed class.
 */
package app.again.android.network.push;

import androidx.annotation.NonNull;

import java.util.Date;

public interface BatchUserAttributeType {

    void setCustomUserId(@NonNull String userId);

    void setUserLocation(double latitude, double longitude);

    void setCustomUserRegion(@NonNull String region);

    /**
     * There is one overload per value type; an int argument widens to the long version.
     */
    void setCustomAttribute(@NonNull String key, @NonNull String value);

    void setCustomAttribute(@NonNull String key, boolean value);

    void setCustomAttribute(@NonNull String key, @NonNull Date value);

    void setCustomAttribute(@NonNull String key, double value);

    void setCustomAttribute(@NonNull String key, long value);
}
