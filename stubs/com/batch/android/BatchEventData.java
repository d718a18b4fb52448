/*
 * Stands in for com.batch.android.BatchEventData of the Batch SDK, which Maven Central does not
 * serve.
 */
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attributes tracked with an event.
 */
public class BatchEventData {

    private final Map<String, String> mAttributes = new LinkedHashMap<>();

    public BatchEventData put(String key, String value) {
        mAttributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return mAttributes.toString();
    }
}
