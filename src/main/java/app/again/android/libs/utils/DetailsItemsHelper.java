/*
 * Counts how many of ten optional profile fields of a UserMe are filled in, returning a number
 * from 0 to 10. Each field's filled state goes into a map keyed by field name, and the map is then
 * scanned for true values.
 */
package app.again.android.libs.utils;

import app.again.android.models.UserMe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DetailsItemsHelper {

  public static final DetailsItemsHelper INSTANCE = new DetailsItemsHelper();

  private DetailsItemsHelper() {
  }

  /**
   * The ethnicity, educations and occupation objects are dereferenced directly, so they must be
   * non-null. String fields go through StringUtils.isNotEmpty instead.
   */
  public final static int countItemsNotMandatoryFilled(UserMe user) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(user, "user");

    Map map;
    int statsCount = 0;

    map = new HashMap<String, Boolean>();
    // Height counts as filled only when it is strictly positive, so 0 or a negative value is
    // treated as unset.
    map.put("height", user.getHeight() > 0);
    map.put("ethnicity", !user.getEthnicity().isEmpty());
    map.put("religion", StringUtils.isNotEmpty(user.getReligion()));
    map.put("school", !user.getEducations().isEmpty());
    map.put("position", StringUtils.isNotEmpty(user.getOccupation().getPosition()));
    map.put("employer", StringUtils.isNotEmpty(user.getOccupation().getEmployer()));
    map.put("politics", StringUtils.isNotEmpty(user.getPolitics()));
    map.put("kids", StringUtils.isNotEmpty(user.getKids()));
    map.put("drinking", StringUtils.isNotEmpty(user.getDrinking()));
    map.put("smoking", StringUtils.isNotEmpty(user.getSmoking()));

    if (map.isEmpty()) {
      return 0;
    } else {
      Set entries = map.entrySet();
      Iterator iterator = entries.iterator();

      // For example, a height of 170 and a non-empty religion, with everything else empty, gives a
      // count of 2.
      while (iterator.hasNext()) {
        Map.Entry mapEntry = (Map.Entry) iterator.next();
        boolean entryValue = (boolean) mapEntry.getValue();

        if (entryValue) {
          statsCount++;
        }
      }
      return statsCount;
    }
  }
}
