/*
 * Holds two User lists, one UserMinInfo list, a next_page flag and a base_url string as bean
 * properties. Its companion JSON mapper reads and writes these through the setters and getters.
 * Passing on Android goes through Parceler's wrap and unwrap. equals and hashCode cover all five
 * fields.
 */
package app.again.android.models.premium;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.User;
import app.again.android.models.user.UserMinInfo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcels;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PickListResult implements Parceled<PickListResult>, Serializable {

  /**
   * Fixes the Java serialization form; changing the value makes instances serialized earlier
   * unreadable.
   */
  private static final long serialVersionUID = -8071473262154629901L;

  private List<UserMinInfo> upcoming;

  private List<User> users;

  private List<User> next_users;

  /**
   * Defaults to false, which is also what the JSON mapper stores when the key holds no readable
   * boolean.
   */
  private boolean next_page;

  private String base_url;

  /**
   * The generic result of Parcels.unwrap is inferred as PickListResult, so a wrapper holding
   * another type fails here with a ClassCastException.
   */
  public static PickListResult fromParcel(Parcelable parcelable) {
    return Parcels.unwrap(parcelable);
  }

  /**
   * The JSON mapper creates instances through this constructor before filling them by setter.
   */
  public PickListResult() {

  }

  public List<UserMinInfo> getUpcoming() {
    return upcoming;
  }

  public void setUpcoming(List<UserMinInfo> upcoming) {
    this.upcoming = upcoming;
  }

  public List<User> getUsers() {
    return users;
  }

  public void setUsers(List<User> users) {
    this.users = users;
  }

  public List<User> getNext_users() {
    return next_users;
  }

  public void setNext_users(List<User> next_users) {
    this.next_users = next_users;
  }

  public boolean isNext_page() {
    return next_page;
  }

  public void setNext_page(boolean next_page) {
    this.next_page = next_page;
  }

  public String getBase_url() {
    return base_url;
  }

  public void setBase_url(String base_url) {
    this.base_url = base_url;
  }

  @Override
  public String toString() {
    return "PickListResult{" +
        "upcoming=" + upcoming +
        ", users=" + users +
        ", next_users=" + next_users +
        ", next_page=" + next_page +
        ", base_url='" + base_url + '\'' +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PickListResult that = (PickListResult) o;

    // Lists compare with List.equals, so equality needs the same elements in the same order.
    if (next_page != that.next_page) return false;
    if (upcoming != null ? !upcoming.equals(that.upcoming) : that.upcoming != null) return false;
    if (users != null ? !users.equals(that.users) : that.users != null) return false;
    if (next_users != null ? !next_users.equals(that.next_users) : that.next_users != null)
      return false;
    return base_url != null ? base_url.equals(that.base_url) : that.base_url == null;

  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals with the usual 31 multiplier. A null field counts as 0
    // and next_page as 1 or 0, so equal objects hash alike.
    int result = upcoming != null ? upcoming.hashCode() : 0;
    result = 31 * result + (users != null ? users.hashCode() : 0);
    result = 31 * result + (next_users != null ? next_users.hashCode() : 0);
    result = 31 * result + (next_page ? 1 : 0);
    result = 31 * result + (base_url != null ? base_url.hashCode() : 0);
    return result;
  }

  @Override
  public Parcelable toParcel() {
    // Counterpart of fromParcel: returns the Parcelable that Parcels.wrap builds for this
    // instance.
    return Parcels.wrap(this);
  }
}
