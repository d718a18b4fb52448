/*
 * Stands in for com.batch.android.core.GCMHelper of the Batch SDK, which Maven Central does not
 * serve. Like the real one it reaches GCM through reflection, so that the app needs the GCM
 * library only if it uses GCM; without it every answer is null.
 */
package com.batch.android.core;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * GCM's availability and tokens, through the Instance ID API or the older registration call.
 */
public final class GCMHelper {

    private static final String INSTANCE_ID_CLASS = "com.google.android.gms.iid.InstanceID";
    private static final String GCM_CLASS = "com.google.android.gms.gcm.GoogleCloudMessaging";

    private GCMHelper() {
    }

    /**
     * Play services' ConnectionResult code, or null when GCM's Instance ID library is missing.
     */
    public static Integer getInstanceIdAvailability(Context context) {
        return isClassPresent(INSTANCE_ID_CLASS) ? GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) : null;
    }

    /**
     * Play services' ConnectionResult code, or null when the GCM library is missing.
     */
    public static Integer getLegacyAvailability(Context context) {
        return isClassPresent(GCM_CLASS) ? GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) : null;
    }

    /**
     * InstanceID.getInstance(context).getToken(senderId, "GCM"); null when it fails.
     */
    public static String getInstanceIdToken(Context context, String senderId) {
        try {
            Class<?> instanceIdClass = Class.forName(INSTANCE_ID_CLASS);
            Object instanceId = instanceIdClass.getMethod("getInstance", Context.class).invoke(null, context);
            return (String) instanceIdClass.getMethod("getToken", String.class, String.class).invoke(instanceId, senderId, "GCM");
        } catch (Exception | LinkageError e) {
            Logger.error(false, "Could not get the GCM Instance ID token", e);
            return null;
        }
    }

    /**
     * GoogleCloudMessaging.getInstance(context).register(senderId); null when it fails.
     */
    public static String getLegacyRegistrationId(Context context, String senderId) {
        try {
            Class<?> gcmClass = Class.forName(GCM_CLASS);
            Object gcm = gcmClass.getMethod("getInstance", Context.class).invoke(null, context);
            return (String) gcmClass.getMethod("register", String[].class).invoke(gcm, (Object) new String[]{senderId});
        } catch (Exception | LinkageError e) {
            Logger.error(false, "Could not get the GCM registration id", e);
            return null;
        }
    }

    private static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
