/*
 * Stands in for com.batch.android.BatchMessage of the Batch SDK, which Maven Central does not
 * serve.
 */
package com.batch.android;

/**
 * An in-app message (a "landing") that came with a push, as the JSON that describes it.
 */
public class BatchMessage {

    private final String mLandingJson;

    BatchMessage(String landingJson) {
        mLandingJson = landingJson;
    }

    @Override
    public String toString() {
        return "BatchMessage: " + mLandingJson;
    }
}
