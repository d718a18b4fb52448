/*
 * Stands in for com.batch.android.BatchUserDataEditor of the Batch SDK, which Maven Central does
 * not serve. Saved changes go to a profile kept in memory and to Logcat; nothing is sent.
 */
package com.batch.android;

import android.util.Log;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Collects changes to the user's profile and applies them together on save().
 */
public class BatchUserDataEditor {

    private static final String TAG = "Batch";
    private static final Pattern ATTRIBUTE_KEY = Pattern.compile("^[a-zA-Z0-9_]{1,30}$");

    private static final Map<String, Object> sAttributes = new LinkedHashMap<>();
    private static String sIdentifier;
    private static String sRegion;

    private final Map<String, Object> mAttributes = new LinkedHashMap<>();
    private String mIdentifier;
    private boolean mIdentifierSet;
    private String mRegion;
    private boolean mRegionSet;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        mIdentifier = identifier;
        mIdentifierSet = true;
        return this;
    }

    public BatchUserDataEditor setRegion(String region) {
        mRegion = region;
        mRegionSet = true;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        return putAttribute(key, value);
    }

    public BatchUserDataEditor setAttribute(String key, boolean value) {
        return putAttribute(key, value);
    }

    public BatchUserDataEditor setAttribute(String key, Date value) {
        return putAttribute(key, value);
    }

    public BatchUserDataEditor setAttribute(String key, double value) {
        return putAttribute(key, value);
    }

    public BatchUserDataEditor setAttribute(String key, long value) {
        return putAttribute(key, value);
    }

    /**
     * Applies the changes made through this editor to the user's profile.
     */
    public void save() {
        synchronized (BatchUserDataEditor.class) {
            if (mIdentifierSet) {
                sIdentifier = mIdentifier;
            }
            if (mRegionSet) {
                sRegion = mRegion;
            }
            sAttributes.putAll(mAttributes);
            Log.i(TAG, "User data saved: identifier " + sIdentifier + ", region " + sRegion + ", attributes " + sAttributes);
        }
    }

    private BatchUserDataEditor putAttribute(String key, Object value) {
        if (key == null || !ATTRIBUTE_KEY.matcher(key).matches()) {
            Log.e(TAG, "Invalid attribute key \"" + key + "\": it must be 1 to 30 letters, digits or underscores. Ignoring attribute.");
            return this;
        }
        mAttributes.put(key.toLowerCase(java.util.Locale.US), value);
        return this;
    }
}
