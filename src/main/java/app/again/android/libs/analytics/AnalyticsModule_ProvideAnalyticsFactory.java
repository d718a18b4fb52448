/*
 * Dagger Factory that builds Analytics through AnalyticsModule.provideAnalytics. It stores the
 * module and one Provider per tracking client. Each get() asks every provider for a client at that
 * moment and passes the four to the module. Whether clients are shared between Analytics instances
 * therefore depends on those providers. The static create, provideInstance and
 * proxyProvideAnalytics methods run the same steps with or without a factory instance, and the
 * last one rejects a null result.
 */
package app.again.android.libs.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
    private final AnalyticsModule module;
    /**
     * The providers are only stored here; none is asked for a value until get() runs.
     */
    private final Provider<TrackingClientAdjustType> trackingClientAdjustProvider;
    private final Provider<TrackingClientFacebookType> trackingClientFacebookProvider;
    private final Provider<TrackingClientFirebaseType> trackingClientFirebaseProvider;
    private final Provider<TrackingClientBatchType> trackingClientBatchProvider;

    public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, Provider<TrackingClientAdjustType> trackingClientAdjustProvider, Provider<TrackingClientFacebookType> trackingClientFacebookProvider, Provider<TrackingClientFirebaseType> trackingClientFirebaseProvider, Provider<TrackingClientBatchType> trackingClientBatchProvider) {
        this.module = module;
        this.trackingClientAdjustProvider = trackingClientAdjustProvider;
        this.trackingClientFacebookProvider = trackingClientFacebookProvider;
        this.trackingClientFirebaseProvider = trackingClientFirebaseProvider;
        this.trackingClientBatchProvider = trackingClientBatchProvider;
    }

    @Override
    public Analytics get() {
        // get() holds no state of its own and delegates to the static path, so every call yields a
        // new Analytics object.
        return provideInstance(module, trackingClientAdjustProvider, trackingClientFacebookProvider, trackingClientFirebaseProvider, trackingClientBatchProvider);
    }

    public static Analytics provideInstance(AnalyticsModule module, Provider<TrackingClientAdjustType> trackingClientAdjustProvider, Provider<TrackingClientFacebookType> trackingClientFacebookProvider, Provider<TrackingClientFirebaseType> trackingClientFirebaseProvider, Provider<TrackingClientBatchType> trackingClientBatchProvider) {
        // The providers are queried in the order Adjust, Facebook, Firebase, Batch; if one throws,
        // the build stops and the remaining providers are never asked.
        return proxyProvideAnalytics(module, trackingClientAdjustProvider.get(), trackingClientFacebookProvider.get(), trackingClientFirebaseProvider.get(), trackingClientBatchProvider.get());
    }

    public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module, Provider<TrackingClientAdjustType> trackingClientAdjustProvider, Provider<TrackingClientFacebookType> trackingClientFacebookProvider, Provider<TrackingClientFirebaseType> trackingClientFirebaseProvider, Provider<TrackingClientBatchType> trackingClientBatchProvider) {
        // create only wraps the arguments; it resolves nothing.
        return new AnalyticsModule_ProvideAnalyticsFactory(module, trackingClientAdjustProvider, trackingClientFacebookProvider, trackingClientFirebaseProvider, trackingClientBatchProvider);
    }

    public static Analytics proxyProvideAnalytics(AnalyticsModule instance, TrackingClientAdjustType trackingClientAdjust, TrackingClientFacebookType trackingClientFacebook, TrackingClientFirebaseType trackingClientFirebase, TrackingClientBatchType trackingClientBatch) {
        // Preconditions.checkNotNull turns a null from provideAnalytics into a
        // NullPointerException with this message, rather than passing null on to whatever injects
        // Analytics.
        return Preconditions.checkNotNull(instance.provideAnalytics(trackingClientAdjust, trackingClientFacebook, trackingClientFirebase, trackingClientBatch), "Cannot return null from a non-@Nullable @Provides method");
    }
}
