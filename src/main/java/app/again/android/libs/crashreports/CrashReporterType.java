/*
 * Contract for crash reporting: it takes the previous uncaught exception handler, attaches a user,
 * records breadcrumbs, visible screens, matches, users and network responses, and sends exceptions
 * or plain text reports.
 */
package app.again.android.libs.crashreports;

import app.again.android.models.UserMe;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;

public abstract class CrashReporterType {

  public abstract void init(Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler);

  public abstract void initUser(UserMe self);

  public abstract void logBreadCrumb(String e);

  public abstract void trackCurrentActivity(String activity);

  public abstract void trackCurrentFragment(String fragment);

  public abstract void trackCurrentDialog(String fragment);

  public abstract void trackCurrentMatch(Match match);

  public abstract void trackCurrentUser(User user);

  public abstract void trackLastNetworkResponse(String response);

  public abstract void sendException(Throwable exception);

  /**
   * The element array becomes the stack trace of the text report.
   */
  public abstract void sendText(String message, StackTraceElement[] element);

  public abstract Thread.UncaughtExceptionHandler getUncaughtExceptionHandler();
}
