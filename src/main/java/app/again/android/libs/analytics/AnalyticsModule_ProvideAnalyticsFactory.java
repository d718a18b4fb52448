package app.again.android.libs.analytics;

import a.a.b_2;
import a.a.d;

import javax.a.a_2;

/**
 * Dependency-injection factory for Analytics; each call to get resolves the four client providers
 * again and builds a new Analytics.
 */
public final class AnalyticsModule_ProvideAnalyticsFactory implements b_2<Analytics> {
    private final AnalyticsModule module;
    private final a_2<TrackingClientAdjustType> trackingClientAdjustProvider;
    private final a_2<TrackingClientFacebookType> trackingClientFacebookProvider;
    private final a_2<TrackingClientFirebaseType> trackingClientFirebaseProvider;
    private final a_2<TrackingClientBatchType> trackingClientBatchProvider;

    public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, a_2<TrackingClientAdjustType> trackingClientAdjustProvider, a_2<TrackingClientFacebookType> trackingClientFacebookProvider, a_2<TrackingClientFirebaseType> trackingClientFirebaseProvider, a_2<TrackingClientBatchType> trackingClientBatchProvider) {
        this.module = module;
        this.trackingClientAdjustProvider = trackingClientAdjustProvider;
        this.trackingClientFacebookProvider = trackingClientFacebookProvider;
        this.trackingClientFirebaseProvider = trackingClientFirebaseProvider;
        this.trackingClientBatchProvider = trackingClientBatchProvider;
    }

    @Override
    public Analytics get() {
        // Resolution is delegated to provideInstance, so static callers and the factory instance
        // share one path.
        return provideInstance(module, trackingClientAdjustProvider, trackingClientFacebookProvider, trackingClientFirebaseProvider, trackingClientBatchProvider);
    }

    public static Analytics provideInstance(AnalyticsModule module, a_2<TrackingClientAdjustType> trackingClientAdjustProvider, a_2<TrackingClientFacebookType> trackingClientFacebookProvider, a_2<TrackingClientFirebaseType> trackingClientFirebaseProvider, a_2<TrackingClientBatchType> trackingClientBatchProvider) {
        // The providers are resolved in constructor order: Adjust, Facebook, Firebase, then Batch.
        return proxyProvideAnalytics(module, trackingClientAdjustProvider.get(), trackingClientFacebookProvider.get(), trackingClientFirebaseProvider.get(), trackingClientBatchProvider.get());
    }

    public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module, a_2<TrackingClientAdjustType> trackingClientAdjustProvider, a_2<TrackingClientFacebookType> trackingClientFacebookProvider, a_2<TrackingClientFirebaseType> trackingClientFirebaseProvider, a_2<TrackingClientBatchType> trackingClientBatchProvider) {
        return new AnalyticsModule_ProvideAnalyticsFactory(module, trackingClientAdjustProvider, trackingClientFacebookProvider, trackingClientFirebaseProvider, trackingClientBatchProvider);
    }

    /**
     * A null result from the module method is rejected here with the message shown, instead of
     * surfacing later as a null Analytics.
     */
    public static Analytics proxyProvideAnalytics(AnalyticsModule instance, TrackingClientAdjustType trackingClientAdjust, TrackingClientFacebookType trackingClientFacebook, TrackingClientFirebaseType trackingClientFirebase, TrackingClientBatchType trackingClientBatch) {
        return d.a(instance.provideAnalytics(trackingClientAdjust, trackingClientFacebook, trackingClientFirebase, trackingClientBatch), "Cannot return null from a non-@Nullable @Provides method");
    }
}
