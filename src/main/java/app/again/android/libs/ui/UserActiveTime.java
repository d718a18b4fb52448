/*
 * Turns a user's last-online time into a localized, gender-specific label: active now, active some
 * hours ago, or active some days ago. getText measures the whole minutes between the last-online
 * timestamp and the current clock and picks one of three bands. Each band's private helper chooses
 * the female or male string resource through GenderPredicate and fills in the number. isNowActive
 * repeats only the first band's test and builds no text.
 */
package app.again.android.libs.ui;

import android.content.Context;

import app.again.android.R;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.models.match.User;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

final public class UserActiveTime {

  /**
   * Shared instance that the static methods use to reach the private helpers; the private
   * constructor keeps it the only one.
   */
  public static final UserActiveTime INSTANCE = new UserActiveTime();

  private UserActiveTime() {}

  public static String getText(Context context, User user, int timeToCheckOnlineInMinutes) {
    // getLastOnline is treated as seconds since the epoch and scaled to milliseconds for DateTime.
    long lastOnlineMillis = user.getLastOnline() * 1000L;
    DateTime lastOnline = new DateTime(lastOnlineMillis);
    DateTime now = DateTime.now();
    Duration duration = new Duration(lastOnline, now);
    // getStandardMinutes truncates, so 4 minutes 59 seconds counts as 4.
    long diffMinutes = duration.getStandardMinutes();
    // With timeToCheckOnlineInMinutes = 5, a diff of 0..5 gives active now and 6..1440 gives hours
    // ago (90 shows 1 hour). Anything above 1440 gives days ago (3000 shows 2 days). A last-online
    // time in the future makes the diff negative, and that also lands in the days branch. With a
    // threshold of 1440 or more, the hours band is empty.
    if (0L <= diffMinutes && timeToCheckOnlineInMinutes >= diffMinutes) {
      return INSTANCE.getTextActiveNowByGender(context, user);
    } else if (timeToCheckOnlineInMinutes + 1 <= diffMinutes && 1440L >= diffMinutes) {
      return INSTANCE.getTextActiveHoursAgo(context, user, duration);
    } else {
      return INSTANCE.getTextActiveDaysAgo(context, user, duration);
    }
  }

  /**
   * Same seconds unit and first-band test as getText; e.g. a lastOnline two minutes ago with a
   * threshold of 5 returns true.
   */
  public static boolean isNowActive(long lastOnline, int timeToCheckOnlineInMinutes) {
    long lastOnlineMillis = lastOnline * 1000L;
    DateTime lastOnlineDateTime = new DateTime(lastOnlineMillis);
    DateTime now = DateTime.now();
    Duration duration = new Duration(lastOnlineDateTime, now);
    long diffMinutes = duration.getStandardMinutes();

    return (0L <= diffMinutes && timeToCheckOnlineInMinutes >= diffMinutes);
  }

  /**
   * Uses the female string when GenderPredicate.isAWoman is true and the male one in every other
   * case.
   */
  private String getTextActiveNowByGender(Context context, User user) {
    if (GenderPredicate.isAWoman(user)) {
      return context.getString(R.string.com_once_strings_get_another_match_now_active_now_her);
    } else {
      return context.getString(R.string.com_once_strings_get_another_match_now_active_now_him);
    }
  }

  /**
   * Fills the truncated hour count into the gender-specific format; a diff of exactly 1440 minutes
   * shows 24.
   */
  private String getTextActiveHoursAgo(Context context, User user, Duration duration) {
    if (GenderPredicate.isAWoman(user)) {
      StringCompanionObject companion = StringCompanionObject.INSTANCE;
      String format = context.getString(R.string.com_once_strings_get_another_match_now_active_h_agos_her);
      Intrinsics.checkExpressionValueIsNotNull(format, "context.getString(R.stri…ch_now_active_h_agos_her)");
      format = String.format(format, Arrays.copyOf(new Object[]{duration.getStandardHours()}, 1));
      Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");

      return format;
    } else {
      StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
      String format2 = context.getString(R.string.com_once_strings_get_another_match_now_active_h_agos_him);
      Intrinsics.checkExpressionValueIsNotNull(format2, "context.getString(R.stri…ch_now_active_h_agos_him)");
      format2 = String.format(format2, Arrays.copyOf(new Object[]{duration.getStandardHours()}, 1));
      Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");

      return format2;
    }
  }

  /**
   * Same pattern with whole days, truncated: a diff of 1441 minutes gives 1, and a negative
   * duration gives zero or a negative count.
   */
  private String getTextActiveDaysAgo(Context context, User user, Duration duration) {
    if (GenderPredicate.isAWoman(user)) {
      StringCompanionObject companion = StringCompanionObject.INSTANCE;
      String format = context.getString(R.string.com_once_strings_get_another_match_now_active_d_agos_her);
      Intrinsics.checkExpressionValueIsNotNull(format, "context.getString(R.stri…ch_now_active_d_agos_her)");
      format = String.format(format, Arrays.copyOf(new Object[]{duration.getStandardDays()}, 1));
      Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");

      return format;
    } else {
      StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
      String format2 = context.getString(R.string.com_once_strings_get_another_match_now_active_d_agos_him);
      Intrinsics.checkExpressionValueIsNotNull(format2, "context.getString(R.stri…ch_now_active_d_agos_him)");
      format2 = String.format(format2, Arrays.copyOf(new Object[]{duration.getStandardDays()}, 1));
      Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");

      return format2;
    }
  }

}
