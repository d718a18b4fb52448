/*
 * Stands in for com.batch.android.push.BasePushRegistrationProvider of the Batch SDK, which Maven
 * Central does not serve.
 */
package com.batch.android.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * A GCM provider: usable when Google Play services answer that they are available.
 */
public abstract class BasePushRegistrationProvider implements PushRegistrationProvider {

    protected Context context;
    protected String senderId;

    BasePushRegistrationProvider(Context context, String senderId) {
        this.context = context;
        this.senderId = senderId;
    }

    /**
     * Play services' ConnectionResult code, or null when the library needed is missing.
     */
    protected abstract Integer getServicesAvailability();

    @Override
    public void checkServicesAvailability() throws PushRegistrationProviderAvailabilityException {
        Integer availability = getServicesAvailability();
        if (availability == null) {
            throw new PushRegistrationProviderAvailabilityException("Google Play Services or GCM are missing from the app.");
        }
        if (availability != ConnectionResult.SUCCESS) {
            throw new PushRegistrationProviderAvailabilityException("Google Play Services are not available: " + availability);
        }
    }
}
