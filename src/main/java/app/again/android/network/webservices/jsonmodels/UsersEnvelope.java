/*
 * A bean for one page of users, holding the list in a public field that also has a getter and
 * setter; the mapper goes through the accessors.
 */
package app.again.android.network.webservices.jsonmodels;

import app.again.android.models.match.User;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One page of users (v2/premium/match_now/users), sent as it is, not wrapped in OnceResponse:
 * {"users": [...]}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UsersEnvelope {
    /**
     * users stays null when the JSON lacked the key or held a non-array, while an empty page is an
     * empty list.
     */
    @JsonField(name = "users")
    public List<User> users;

    public UsersEnvelope() {
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "UsersEnvelope{" +
                "users=" + users +
                '}';
    }
}
