/*
 * Dagger Factory for the Adjust tracking client. It stores the module plus Providers for the
 * application Context and the current user. Each get() resolves both providers and passes them to
 * AnalyticsModule.provideTrackingClientAdjustType, which returns a new TrackingClientAdjust each
 * time. A null result is rejected.
 */
package app.again.android.libs.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.again.android.libs.CurrentUserType;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTrackingClientAdjustTypeFactory implements Factory<TrackingClientAdjustType> {
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CurrentUserType> currentUserProvider;

    public AnalyticsModule_ProvideTrackingClientAdjustTypeFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<CurrentUserType> currentUserProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.currentUserProvider = currentUserProvider;
    }

    @Override
    public TrackingClientAdjustType get() {
        // get() delegates to the static path, so the Context and current user are resolved again
        // on every call.
        return provideInstance(module, contextProvider, currentUserProvider);
    }

    public static TrackingClientAdjustType provideInstance(AnalyticsModule module, Provider<Context> contextProvider, Provider<CurrentUserType> currentUserProvider) {
        // Context is resolved before the current user, so a failing context provider stops the
        // build first.
        return proxyProvideTrackingClientAdjustType(module, contextProvider.get(), currentUserProvider.get());
    }

    public static AnalyticsModule_ProvideTrackingClientAdjustTypeFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<CurrentUserType> currentUserProvider) {
        return new AnalyticsModule_ProvideTrackingClientAdjustTypeFactory(module, contextProvider, currentUserProvider);
    }

    public static TrackingClientAdjustType proxyProvideTrackingClientAdjustType(AnalyticsModule instance, Context context, CurrentUserType currentUser) {
        // A null client from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideTrackingClientAdjustType(context, currentUser), "Cannot return null from a non-@Nullable @Provides method");
    }
}
