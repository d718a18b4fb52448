package app.again.android.libs.analytics;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import javax.a.a_2;

/**
 * Factory for the Firebase client; the Context comes from its provider each time get is called.
 */
public final class AnalyticsModule_ProvideTrackingClientFirebaseTypeFactory implements b_2<TrackingClientFirebaseType> {
    private final AnalyticsModule module;
    private final a_2<Context> contextProvider;

    public AnalyticsModule_ProvideTrackingClientFirebaseTypeFactory(AnalyticsModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TrackingClientFirebaseType get() {
        return provideInstance(module, contextProvider);
    }

    public static TrackingClientFirebaseType provideInstance(AnalyticsModule module, a_2<Context> contextProvider) {
        return proxyProvideTrackingClientFirebaseType(module, contextProvider.get());
    }

    public static AnalyticsModule_ProvideTrackingClientFirebaseTypeFactory create(AnalyticsModule module, a_2<Context> contextProvider) {
        return new AnalyticsModule_ProvideTrackingClientFirebaseTypeFactory(module, contextProvider);
    }

    public static TrackingClientFirebaseType proxyProvideTrackingClientFirebaseType(AnalyticsModule instance, Context context) {
        // A null result from the module fails here with the message shown.
        return d.a(instance.provideTrackingClientFirebaseType(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
