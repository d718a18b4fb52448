/*
 * A serializable ArrayList of UserMinInfo entries that adds no behaviour of its own beyond a fixed
 * serialization id.
 */
package app.again.android.models.premium;

import app.again.android.models.user.UserMinInfo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserMinInfoList extends ArrayList<UserMinInfo> implements Serializable {

  private static final long serialVersionUID = 8013061795523578627L;
}
