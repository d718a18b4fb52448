/*
 * Chooses which push registration provider to use from configuration and from what the app
 * manifest declares. createProvider is the single entry point. It returns a manual provider when
 * automatic registration is off, and a GCM provider when BatchPushReceiver is declared and a
 * sender ID is set. It returns FCM when neither the receiver nor a sender ID is present, and null
 * when only one of the two is. The private checks query PackageManager for declared components and
 * probe the classpath for the Instance ID class.
 */
package com.batch.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.batch.android.BatchPushInstanceIDService;
import com.batch.android.BatchPushReceiver;
import com.batch.android.core.Logger;
import com.batch.android.runtime.RuntimeProvider;

import java.util.List;

public class PushRegistrationProviderFactory {

    private static final String LOG_TAG = "PushRegistrationProviderFactory: ";

    private Context context;
    /**
     * Only consulted on the legacy-receiver path; it has no effect on the FCM or manual outcomes.
     */
    private boolean instanceIdEnabled;
    private boolean autoRegistrationEnabled;
    /**
     * Null means no sender ID was set. Together with the receiver check, it decides between GCM,
     * FCM and no provider.
     */
    private String senderId;

    public PushRegistrationProviderFactory(Context context, boolean instanceIdEnabled, boolean autoRegistrationEnabled, String senderId) {
        // The application context is stored so the factory never holds on to a shorter-lived
        // context it was handed.
        this.context = context.getApplicationContext();
        this.instanceIdEnabled = instanceIdEnabled;
        this.autoRegistrationEnabled = autoRegistrationEnabled;
        this.senderId = senderId;
    }

    public PushRegistrationProvider createProvider() {
        Logger.internal(LOG_TAG + "Determining which registration provider to use...");

        if (!autoRegistrationEnabled) {
            Logger.internal(LOG_TAG + "Manual registration enabled, Batch will not fetch a push registration itself.");
            return new ManualPushRegistrationProvider();
        }

        // Becomes true only when all three conditions hold: Instance ID is enabled, its class
        // loads, and the service is declared. Any miss falls back to the legacy provider.
        boolean shouldUseInstanceId = false;

        boolean legacyPushDeclared = isLegacyReceiverDeclared();
        if (legacyPushDeclared) {
            // Both GCM providers need a sender ID, so a declared receiver without one disables
            // push entirely (null) instead of falling back to FCM.
            if (senderId == null) {
                Logger.internal(LOG_TAG + "No GCM Sender ID set: Push is disabled");
                Logger.warning("Batch.Push: BatchPushReceiver is present in your manifest, but no Sender ID has been set: skipping push registration. Please migrate to FCM to fix this error.");
                return null;
            }

            boolean gcmInstanceIdClassesAvailable = false;
            // The checks are nested so the class probe runs only when enabled, and the manifest
            // query runs only when the class loads.
            if (instanceIdEnabled) {
                gcmInstanceIdClassesAvailable = isInstanceIdAvailable();
                if (gcmInstanceIdClassesAvailable) {
                    Logger.internal(LOG_TAG + "GCM Instance ID class available");

                    boolean instanceIdServicePresentInManifest = isInstanceIdServiceDeclared();
                    if (!instanceIdServicePresentInManifest) {
                        Logger.internal(LOG_TAG + "Batch's BatchPushInstanceIdService not registered in manifest, falling back");
                    } else {
                        Logger.internal(LOG_TAG + "Batch's BatchPushInstanceIdService is registered in manifest, using GCM Instance ID");
                        shouldUseInstanceId = true;
                    }

                } else {
                    Logger.internal(LOG_TAG + "GCM Instance ID class unavailable, falling back");
                }
            } else {
                Logger.internal(LOG_TAG + "GCM Instance ID disabled by configuration");
            }

            if (shouldUseInstanceId) {
                Logger.internal(LOG_TAG + "Using GCM Instance ID provider");
                Logger.warning("Batch.Push: Registering for push notifications using GCM Instance ID is deprecated: please consider migrating to FCM. More info in our documentation.");
                return new GcmInstanceIdProvider(context, senderId);
            } else {
                Logger.internal(LOG_TAG + "Using GCM legacy provider");
                Logger.warning("Batch.Push: Registering for push notifications using GCM's legacy API is deprecated: please migrate to FCM. More info in our documentation.");
                return new GcmLegacyProvider(context, senderId);
            }

        } else if (senderId != null) {
            Logger.internal(LOG_TAG + "Manifest doesn't have BatchPushReceiver but Batch.Push.setGCMSenderId has been called. Skipping Firebase.");
            Logger.error(false, "Batch.Push : BatchPushReceiver is not declared in Manifest, but Batch.Push.setGCMSenderId() has been called. Push registration will be disabled. In order to enable the use of FCM, please remove the Batch.Push.setGCMSenderId() call.");
            return null;
        } else {
            Logger.internal(LOG_TAG + "Using FCM provider");
            return new FcmProvider(context);
        }
    }

    /**
     * Resolves an explicit intent for BatchPushReceiver, with GET_DISABLED_COMPONENTS so a
     * declared but disabled receiver still counts. Any exception is logged and treated as not
     * declared, which sends createProvider down the FCM-or-null path.
     */
    private boolean isLegacyReceiverDeclared() {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(context, BatchPushReceiver.class);

            int flags = PackageManager.GET_DISABLED_COMPONENTS;

            List<ResolveInfo> recieversList = pm.queryBroadcastReceivers(intent, flags);
            return recieversList.size() > 0;
        } catch (Exception e) {
            Logger.error(LOG_TAG + "Could not check if legacy push receiver is in the manifest", e);
            return false;
        }
    }

    /**
     * Loads the Instance ID class by name. Catching Throwable covers both ClassNotFoundException
     * and linkage errors, and both are reported as unavailable.
     */
    private boolean isInstanceIdAvailable() {
        try {
            Class.forName("com.google.android.gms.iid.InstanceID");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Uses the RuntimeProvider context rather than the stored one. Referencing the service class
     * can throw NoClassDefFoundError, which is caught beside Exception and reported as not
     * declared.
     */
    private boolean isInstanceIdServiceDeclared() {
        try {
            PackageManager pm = RuntimeProvider.get().getContext().getPackageManager();

            Intent intent = new Intent(RuntimeProvider.get().getContext(), BatchPushInstanceIDService.class);
            int flags = PackageManager.MATCH_DEFAULT_ONLY;
            List<ResolveInfo> recieversList = pm.queryIntentServices(intent, flags);

            return recieversList.size() > 0;

        } catch (Exception | NoClassDefFoundError e) {
            Logger.error(LOG_TAG + "Could not check if Batch's GCM Instance ID token refresh service is in the manifest", e);
            return false;
        }
    }
}
