/*
 * Stands in for com.batch.android.push.FcmProvider of the Batch SDK, which Maven Central does not
 * serve. It asks Firebase Instance ID for the token, as the real one does.
 */
package com.batch.android.push;

import android.content.Context;

import com.batch.android.core.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gets the push token from Firebase Cloud Messaging.
 */
public class FcmProvider implements PushRegistrationProvider {

    private final Context context;

    FcmProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getShortname() {
        return "FCM";
    }

    @Override
    public void checkServicesAvailability() throws PushRegistrationProviderAvailabilityException {
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (availability != ConnectionResult.SUCCESS) {
            throw new PushRegistrationProviderAvailabilityException("Google Play Services are not available: " + availability);
        }
    }

    @Override
    public String getRegistration() {
        try {
            return FirebaseInstanceId.getInstance().getToken();
        } catch (IllegalStateException e) {
            Logger.error(false, "Could not get the FCM token: Firebase is not initialized", e);
            return null;
        }
    }
}
