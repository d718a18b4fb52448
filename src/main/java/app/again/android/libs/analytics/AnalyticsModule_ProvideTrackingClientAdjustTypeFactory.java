package app.again.android.libs.analytics;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import app.again.android.libs.CurrentUserType;

import javax.a.a_2;

/**
 * Factory for the Adjust client; the context and the current user are taken from their providers
 * each time get is called.
 */
public final class AnalyticsModule_ProvideTrackingClientAdjustTypeFactory implements b_2<TrackingClientAdjustType> {
    private final AnalyticsModule module;
    private final a_2<Context> contextProvider;
    private final a_2<CurrentUserType> currentUserProvider;

    public AnalyticsModule_ProvideTrackingClientAdjustTypeFactory(AnalyticsModule module, a_2<Context> contextProvider, a_2<CurrentUserType> currentUserProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.currentUserProvider = currentUserProvider;
    }

    @Override
    public TrackingClientAdjustType get() {
        return provideInstance(module, contextProvider, currentUserProvider);
    }

    public static TrackingClientAdjustType provideInstance(AnalyticsModule module, a_2<Context> contextProvider, a_2<CurrentUserType> currentUserProvider) {
        return proxyProvideTrackingClientAdjustType(module, contextProvider.get(), currentUserProvider.get());
    }

    public static AnalyticsModule_ProvideTrackingClientAdjustTypeFactory create(AnalyticsModule module, a_2<Context> contextProvider, a_2<CurrentUserType> currentUserProvider) {
        return new AnalyticsModule_ProvideTrackingClientAdjustTypeFactory(module, contextProvider, currentUserProvider);
    }

    public static TrackingClientAdjustType proxyProvideTrackingClientAdjustType(AnalyticsModule instance, Context context, CurrentUserType currentUser) {
        // A null result from the module fails here with the message shown.
        return d.a(instance.provideTrackingClientAdjustType(context, currentUser), "Cannot return null from a non-@Nullable @Provides method");
    }
}
