/*
 * Stands in for com.batch.android.runtime.RuntimeProvider of the Batch SDK, which Maven Central
 * does not serve.
 */
package com.batch.android.runtime;

import android.content.Context;

/**
 * Batch's running state: the application context it was started with.
 */
public final class RuntimeProvider {

    private static final RuntimeProvider INSTANCE = new RuntimeProvider();

    private volatile Context mContext;

    private RuntimeProvider() {
    }

    public static RuntimeProvider get() {
        return INSTANCE;
    }

    /**
     * Null until Batch has started or shown a push.
     */
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
