/*
 * Stands in for com.batch.android.Config of the Batch SDK, which Maven Central does not serve.
 */
package com.batch.android;

/**
 * Batch's settings: the API key of the app.
 */
public final class Config {

    final String apikey;

    public Config(String apikey) {
        this.apikey = apikey;
    }
}
