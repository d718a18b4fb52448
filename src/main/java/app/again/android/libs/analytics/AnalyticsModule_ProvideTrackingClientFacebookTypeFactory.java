/*
 * Dagger Factory for the Facebook tracking client. It stores the module and a Provider for the
 * application Context, resolving the Context on each get() and passing it to
 * AnalyticsModule.provideTrackingClientFacebookType. A null result is rejected.
 */
package app.again.android.libs.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTrackingClientFacebookTypeFactory implements Factory<TrackingClientFacebookType> {
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;

    public AnalyticsModule_ProvideTrackingClientFacebookTypeFactory(AnalyticsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TrackingClientFacebookType get() {
        // Delegates to the static path, so each get() resolves the Context and builds a new
        // client.
        return provideInstance(module, contextProvider);
    }

    public static TrackingClientFacebookType provideInstance(AnalyticsModule module, Provider<Context> contextProvider) {
        // The Context provider is queried at this moment, not when the factory is created.
        return proxyProvideTrackingClientFacebookType(module, contextProvider.get());
    }

    public static AnalyticsModule_ProvideTrackingClientFacebookTypeFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
        return new AnalyticsModule_ProvideTrackingClientFacebookTypeFactory(module, contextProvider);
    }

    public static TrackingClientFacebookType proxyProvideTrackingClientFacebookType(AnalyticsModule instance, Context context) {
        // A null client becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideTrackingClientFacebookType(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
