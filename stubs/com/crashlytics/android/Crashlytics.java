/*
 * Stands in for com.crashlytics.android.Crashlytics (Fabric Crashlytics 2.x), which Maven Central
 * does not serve. Its core writes the crash log, keys and reported exceptions to Logcat instead
 * of uploading them.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit; its work is done by its core.
 */
public class Crashlytics extends Kit {

    public final CrashlyticsCore core;

    public Crashlytics() {
        core = new CrashlyticsCore();
    }

    /**
     * The instance given to Fabric.with; throws IllegalStateException before Fabric is started.
     */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }
}
