/*
 * Stands in for com.google.firebase.perf.network.FirebasePerfUrlConnection of Firebase
 * Performance Monitoring (firebase-perf), which Maven Central does not serve. The real one wraps
 * the connection to time it and upload the timings; nothing is uploaded here, so the connection
 * is returned as it is and the request is written to Logcat.
 */
package com.google.firebase.perf.network;

import android.util.Log;

import java.net.URLConnection;

/**
 * Instruments URL connections for performance monitoring.
 */
public class FirebasePerfUrlConnection {

    private static final String TAG = "FirebasePerformance";

    private FirebasePerfUrlConnection() {
    }

    /**
     * Takes the result of URL.openConnection() and returns the connection to use instead.
     */
    public static Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            Log.v(TAG, "Network request: " + ((URLConnection) connection).getURL());
        }
        // Returns the connection itself, unlike firebase-perf, which returns a wrapper around HTTP
        // and HTTPS connections that records their timings.
        return connection;
    }
}
