/*
 * Stands in for com.batch.android.push.ManualPushRegistrationProvider of the Batch SDK, which
 * Maven Central does not serve.
 */
package com.batch.android.push;

/**
 * Used when the app hands its push token to Batch itself: Batch fetches none.
 */
public class ManualPushRegistrationProvider implements PushRegistrationProvider {

    @Override
    public String getShortname() {
        return "Manual";
    }

    @Override
    public void checkServicesAvailability() {
    }

    @Override
    public String getRegistration() {
        return null;
    }
}
