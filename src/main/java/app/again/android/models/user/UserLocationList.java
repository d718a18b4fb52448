/*
 * A serialisable ArrayList of UserLocation entries that is also marked for LoganSquare JSON
 * mapping and adds no members of its own.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserLocationList extends ArrayList<UserLocation> implements Serializable {


    private static final long serialVersionUID = 1313152252346895852L;

}
