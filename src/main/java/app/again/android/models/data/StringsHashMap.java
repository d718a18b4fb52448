/*
 * A HashMap from String to String, marked for LoganSquare JSON mapping and given a fixed Java
 * serialization version.
 */
package app.again.android.models.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.HashMap;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class StringsHashMap extends HashMap<String, String> implements Serializable {
    private static final long serialVersionUID = -2305193329664758378L;
}
