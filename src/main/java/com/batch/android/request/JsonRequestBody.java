/*
 * JSON request body that holds the given JSONObject by reference. getBody and getData return that
 * same object, and toBytes serialises its current contents on each call, so edits made after
 * construction appear in the bytes.
 */
package com.batch.android.request;

import com.batch.android.core.ByteArrayHelper;
import com.batch.android.json.JSONObject;

public class JsonRequestBody implements RequestBody {

    private JSONObject data;

    @Override
    public Object getBody() {
        return getData();
    }

    public JsonRequestBody() {
        this(new JSONObject());
    }

    public JsonRequestBody(JSONObject data) {
        // Rejecting null here means toBytes and getData never see a null object.
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        return ByteArrayHelper.toBytes(data.toString());
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
