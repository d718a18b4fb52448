/*
 * Form-encoded request body. It keeps its own copy of the given string map, and toBytes builds
 * key=value pairs joined by &, each key and value passed through URLHelper.encode. The result is
 * then converted with ByteArrayHelper.
 */
package com.batch.android.request;

import com.batch.android.core.ByteArrayHelper;
import com.batch.android.core.URLHelper;

import java.util.HashMap;
import java.util.Map;

public class FormRequestBody implements RequestBody {

    private Map<String, String> params = new HashMap<>();

    @Override
    public Object getBody() {
        return getParams();
    }

    public FormRequestBody(Map<String, String> params) {
        if (params == null) {
            throw new NullPointerException("Null params");
        }
        // putAll copies the entries, so later changes to the caller's map do not reach the body.
        // getParams, however, exposes the internal map itself.
        this.params.putAll(params);
    }

    public FormRequestBody() {
        this(new HashMap<String, String>(0));
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public byte[] toBytes() {
        StringBuilder queryString = new StringBuilder();

        boolean first = true;
        // HashMap iteration order is unspecified, so {a=1, b=2} may produce a=1&b=2 or b=2&a=1. An
        // empty map produces an empty body.
        for (String key : params.keySet()) {
            if (!first) {
                queryString.append("&");
            } else {
                first = false;
            }

            queryString.append(URLHelper.encode(key));
            queryString.append("=");
            queryString.append(URLHelper.encode(params.get(key)));
        }

        return ByteArrayHelper.toBytes(queryString.toString());
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }
}
