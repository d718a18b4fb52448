/*
 * Stands in for com.batch.android.push.PushRegistrationProviderAvailabilityException of the
 * Batch SDK, which Maven Central does not serve.
 */
package com.batch.android.push;

/**
 * Thrown when a push provider cannot be used on this device.
 */
public class PushRegistrationProviderAvailabilityException extends Exception {

    public PushRegistrationProviderAvailabilityException(String message) {
        super(message);
    }
}
