/*
 * Stands in for io.fabric.sdk.android.Kit of the Fabric SDK (with Crashlytics), which Maven
 * Central does not serve.
 */
package io.fabric.sdk.android;

/**
 * A library that Fabric starts and hands out by its class.
 */
public abstract class Kit {
}
