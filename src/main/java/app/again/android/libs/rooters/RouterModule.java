/*
 * Builds a Router from an analytics object and the current app config after rejecting null
 * arguments.
 */
package app.again.android.libs.rooters;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class RouterModule {
    public final Router provideRouter(Analytics analytics, CurrentAppConfigType currentAppConfig) {
        // Intrinsics throws right here, naming the parameter, if either argument is null.
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(currentAppConfig, "currentAppConfig");

        return new Router(analytics, currentAppConfig);
    }
}
