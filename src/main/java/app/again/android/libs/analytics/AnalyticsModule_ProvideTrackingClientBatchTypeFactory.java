/*
 * Dagger Factory for the Batch tracking client. It needs no Providers because
 * AnalyticsModule.provideTrackingClientBatchType takes no arguments. Each get() asks the module
 * for a new client and rejects a null result.
 */
package app.again.android.libs.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideTrackingClientBatchTypeFactory implements Factory<TrackingClientBatchType> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvideTrackingClientBatchTypeFactory(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public TrackingClientBatchType get() {
        // Each call reaches the module again, so every get() returns a separate client.
        return provideInstance(module);
    }

    public static TrackingClientBatchType provideInstance(AnalyticsModule module) {
        return proxyProvideTrackingClientBatchType(module);
    }

    public static AnalyticsModule_ProvideTrackingClientBatchTypeFactory create(AnalyticsModule module) {
        return new AnalyticsModule_ProvideTrackingClientBatchTypeFactory(module);
    }

    public static TrackingClientBatchType proxyProvideTrackingClientBatchType(AnalyticsModule instance) {
        // Null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideTrackingClientBatchType(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
