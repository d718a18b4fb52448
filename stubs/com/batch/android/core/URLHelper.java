/*
 * Stands in for com.batch.android.core.URLHelper of the Batch SDK, which Maven Central does not
 * serve.
 */
package com.batch.android.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes form parameters.
 */
public final class URLHelper {

    private URLHelper() {
    }

    /**
     * The text encoded for a form body or a query string in UTF-8; null for null.
     */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
