/*
 * Builds the four tracking clients and the Analytics object that combines them. Each provider
 * method takes its dependencies as parameters and returns a new instance. The Adjust client needs
 * the application Context and the current user, Facebook and Firebase need only the Context, and
 * Batch needs nothing. provideAnalytics then takes one client of each type. None of these methods
 * caches, so whether instances are shared is decided by whoever calls them.
 */
package app.again.android.libs.analytics;

import android.content.Context;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.qualifiers.ApplicationContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides Analytics objects
 */
public final class AnalyticsModule {
    public final TrackingClientAdjustType provideTrackingClientAdjustType(@ApplicationContext Context context, CurrentUserType currentUser) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(currentUser, "currentUser");
        // The current user is kept so that TrackingClientAdjust.init can tag the Adjust session
        // with the logged-in user's id.
        return new TrackingClientAdjust(context, currentUser);
    }

    public final TrackingClientFacebookType provideTrackingClientFacebookType(@ApplicationContext Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new TrackingClientFacebook(context);
    }

    public final TrackingClientFirebaseType provideTrackingClientFirebaseType(@ApplicationContext Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new TrackingClientFirebase(context);
    }

    public final TrackingClientBatchType provideTrackingClientBatchType() {
        // The Batch client is the only one built without any dependency.
        return new TrackingClientBatch();
    }

    public final Analytics provideAnalytics(TrackingClientAdjustType trackingClientAdjust, TrackingClientFacebookType trackingClientFacebook, TrackingClientFirebaseType trackingClientFirebase, TrackingClientBatchType trackingClientBatch) {
        Intrinsics.checkParameterIsNotNull(trackingClientAdjust, "trackingClientAdjust");
        Intrinsics.checkParameterIsNotNull(trackingClientFacebook, "trackingClientFacebook");
        Intrinsics.checkParameterIsNotNull(trackingClientFirebase, "trackingClientFirebase");
        Intrinsics.checkParameterIsNotNull(trackingClientBatch, "trackingClientBatch");
        // Argument order must match the Analytics constructor: Adjust, Facebook, Firebase, Batch.
        return new Analytics(trackingClientAdjust, trackingClientFacebook, trackingClientFirebase, trackingClientBatch);
    }
}
