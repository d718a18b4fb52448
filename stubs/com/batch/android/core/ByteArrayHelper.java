/*
 * Stands in for com.batch.android.core.ByteArrayHelper of the Batch SDK, which Maven Central does
 * not serve.
 */
package com.batch.android.core;

import java.nio.charset.Charset;

/**
 * Turns request text into the bytes that are sent.
 */
public final class ByteArrayHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ByteArrayHelper() {
    }

    /**
     * The UTF-8 bytes of the text; null for null.
     */
    public static byte[] toBytes(String string) {
        return string == null ? null : string.getBytes(UTF_8);
    }
}
