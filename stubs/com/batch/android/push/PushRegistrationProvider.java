/*
 * Stands in for com.batch.android.push.PushRegistrationProvider of the Batch SDK, which Maven
 * Central does not serve.
 */
package com.batch.android.push;

/**
 * A way of getting the device's push token.
 */
public interface PushRegistrationProvider {

    String getShortname();

    void checkServicesAvailability() throws PushRegistrationProviderAvailabilityException;

    /**
     * The push token, or null when none can be had.
     */
    String getRegistration();
}
