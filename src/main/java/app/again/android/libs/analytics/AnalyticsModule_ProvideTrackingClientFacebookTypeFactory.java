package app.again.android.libs.analytics;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import javax.a.a_2;

/**
 * Factory for the Facebook client; the Context comes from its provider each time get is called.
 */
public final class AnalyticsModule_ProvideTrackingClientFacebookTypeFactory implements b_2<TrackingClientFacebookType> {
    private final AnalyticsModule module;
    private final a_2<Context> contextProvider;

    public AnalyticsModule_ProvideTrackingClientFacebookTypeFactory(AnalyticsModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TrackingClientFacebookType get() {
        return provideInstance(module, contextProvider);
    }

    public static TrackingClientFacebookType provideInstance(AnalyticsModule module, a_2<Context> contextProvider) {
        return proxyProvideTrackingClientFacebookType(module, contextProvider.get());
    }

    public static AnalyticsModule_ProvideTrackingClientFacebookTypeFactory create(AnalyticsModule module, a_2<Context> contextProvider) {
        return new AnalyticsModule_ProvideTrackingClientFacebookTypeFactory(module, contextProvider);
    }

    public static TrackingClientFacebookType proxyProvideTrackingClientFacebookType(AnalyticsModule instance, Context context) {
        // A null result from the module fails here with the message shown.
        return d.a(instance.provideTrackingClientFacebookType(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
