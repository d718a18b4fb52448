/*
 * Stands in for com.batch.android.core.Logger of the Batch SDK, which Maven Central does not
 * serve. Everything is written to Logcat under the tag "Batch".
 */
package com.batch.android.core;

import android.util.Log;

/**
 * Batch's log: internal lines, warnings and errors (public ones are meant for the app's
 * developers).
 */
public final class Logger {

    private static final String TAG = "Batch";

    private Logger() {
    }

    public static void internal(String message) {
        Log.v(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(boolean isPublic, String message) {
        Log.e(TAG, (isPublic ? "" : "[internal] ") + message);
    }

    public static void error(boolean isPublic, String message, Throwable throwable) {
        Log.e(TAG, (isPublic ? "" : "[internal] ") + message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
