/*
 * Registers for push through GCM Instance ID, using GCMHelper's Instance ID check for availability
 * and fetching the token with the stored context and sender ID. Before the inherited availability
 * check runs, the Instance ID service class is constructed once. If that class cannot be loaded,
 * the provider reports itself as unavailable with a descriptive exception and never reaches the
 * base check.
 */
package com.batch.android.push;

import android.content.Context;

import com.batch.android.BatchPushInstanceIDService;
import com.batch.android.core.GCMHelper;
import com.batch.android.core.Logger;

public class GcmInstanceIdProvider extends BasePushRegistrationProvider {

    GcmInstanceIdProvider(Context context, String senderId) {
        super(context, senderId);
    }

    @Override
    protected Integer getServicesAvailability() {
        return GCMHelper.getInstanceIdAvailability(context);
    }

    @Override
    public void checkServicesAvailability() throws PushRegistrationProviderAvailabilityException {
        // Constructing the service forces its class to load and link. NoClassDefFoundError is an
        // Error, not an Exception, so it needs its own entry in the catch clause.
        try {
            // just to call its constructor
            new BatchPushInstanceIDService();
        } catch (Exception | NoClassDefFoundError e1) {
            Logger.error(true, "Error while instantiating BatchPushInstanceIDService", e1);
            throw new PushRegistrationProviderAvailabilityException("BatchPushInstanceIDService is declared in the " +
                    "Manifest, but the Play Services appear to be too old! This can cause CRASHES " +
                    "in your app: remove it or update your Play Services to version 10.2.9 or higher." +
                    " This error can also be caused by an incorrect proguard configuration. Falling back " +
                    "on classic GCM, please read the documentation for more info: https://docs.example/");
        }

        // Only reached when construction succeeded; the remaining availability decision is left to
        // the base class.
        super.checkServicesAvailability();
    }

    @Override
    public String getRegistration() {
        return GCMHelper.getInstanceIdToken(context, senderId);
    }

    @Override
    public String getShortname() {
        return "GCM";
    }
}
