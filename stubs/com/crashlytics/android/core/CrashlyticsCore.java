/*
 * Stands in for com.crashlytics.android.core.CrashlyticsCore (Fabric Crashlytics 2.x), which
 * Maven Central does not serve. It keeps the user, the keys and the log lines that would go with
 * a report, and writes each to Logcat; a reported exception is written there with them.
 */
package com.crashlytics.android.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps what is attached to crash reports and reports exceptions.
 */
public class CrashlyticsCore {

    private static final String TAG = "CrashlyticsCore";

    private final Map<String, String> mAttributes = new LinkedHashMap<>();
    private String mUserId;
    private String mUserName;

    public void setUserIdentifier(String identifier) {
        synchronized (this) {
            mUserId = identifier;
        }
        Log.d(TAG, "User identifier: " + identifier);
    }

    public void setUserName(String name) {
        synchronized (this) {
            mUserName = name;
        }
        Log.d(TAG, "User name: " + name);
    }

    public void setString(String key, String value) {
        synchronized (this) {
            mAttributes.put(key, value);
        }
        Log.d(TAG, "Key " + key + " = " + value);
    }

    public void log(String msg) {
        // Only printed to Logcat, not kept, so logException leaves it out; real Crashlytics
        // attaches such lines to the next report without printing them.
        Log.d(TAG, msg);
    }

    /**
     * A non-fatal report: the exception with the user and keys set so far.
     */
    public void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        String context;
        synchronized (this) {
            context = "user " + mUserId + " (" + mUserName + "), keys " + mAttributes;
        }
        Log.e(TAG, "Non-fatal exception, " + context, throwable);
    }
}
