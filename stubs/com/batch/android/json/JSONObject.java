/*
 * Stands in for com.batch.android.json.JSONObject of the Batch SDK (Batch's own copy of
 * org.json), which Maven Central does not serve. It writes its text with the platform's
 * org.json.
 */
package com.batch.android.json;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values written out as a JSON object.
 */
public class JSONObject {

    private final Map<String, Object> mNameValuePairs = new LinkedHashMap<>();

    public JSONObject() {
    }

    /**
     * Puts the value under the name, replacing an earlier one; a null value removes the name.
     * Values that are not JSON types are written as their toString().
     */
    public JSONObject put(String name, Object value) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        if (value == null) {
            mNameValuePairs.remove(name);
            return this;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isInfinite(d) || Double.isNaN(d)) {
                throw new JSONException("Forbidden numeric value: " + value);
            }
        }
        mNameValuePairs.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            for (Map.Entry<String, Object> entry : mNameValuePairs.entrySet()) {
                Object value = entry.getValue();
                // A nested JSONObject goes out as a quoted string of its text, unlike org.json,
                // which nests it; only numbers and booleans keep their type.
                json.put(entry.getKey(), value instanceof Number || value instanceof Boolean ? value : value.toString());
            }
        } catch (org.json.JSONException e) {
            return null;
        }
        return json.toString();
    }
}
