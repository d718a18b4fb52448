/*
 * Stands in for com.batch.android.json.JSONException of the Batch SDK (Batch's own copy of
 * org.json), which Maven Central does not serve.
 */
package com.batch.android.json;

/**
 * Thrown when a value cannot be put into or read from JSON.
 */
public class JSONException extends Exception {

    public JSONException(String message) {
        super(message);
    }
}
