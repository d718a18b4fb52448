/*
 * Stands in for com.batch.android.request.RequestBody of the Batch SDK, which Maven Central does
 * not serve.
 */
package com.batch.android.request;

/**
 * The body of a request to Batch's servers.
 */
public interface RequestBody {

    Object getBody();

    byte[] toBytes();

    String getContentType();
}
