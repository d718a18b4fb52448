/*
 * Keeps a running log of what the user sees and what the network last returned in Crashlytics, and
 * reports exceptions with a dump of that state. Each track method writes one log line and stores
 * the latest activity, fragment, dialog or network response in a field. sendException and
 * uncaughtException write those fields as a block of "LAST STATE" lines before reporting, while
 * sendText reports without the dump. Acting as the uncaught exception handler, it forwards to the
 * handler given to init only after the dump is written.
 */
package app.again.android.libs.crashreports;

import app.again.android.libs.utils.OnceException;
import app.again.android.models.UserMe;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;

import com.crashlytics.android.Crashlytics;

public class CrashReporter extends CrashReporterType implements Thread.UncaughtExceptionHandler {

    /**
     * Prefix for the state-dump lines from generateBreadcrumbs, so they stand apart from the
     * running "LOGS" lines.
     */
    final private static String TAG_LAST_STATE = "LAST STATE : ";
    final private static String TAG_LOGS  = "LOGS : ";

    /**
     * Obtained once in the constructor; every log line and report below goes through its core.
     */
    private final Crashlytics mCrashlytics;

    /**
     * Stays null until init runs; without it, uncaughtException writes the dump but forwards to
     * nothing.
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    /**
     * These hold the latest tracked values and are null until the matching track call, so the dump
     * prints "null" for them.
     */
    private String mLastDialogName;
    private String mLastActivityName;
    private String mLastFragmentName;
    private String mLastNetworkResponse;

    public CrashReporter() {
      mCrashlytics = Crashlytics.getInstance();
    }

    /**
     * Set the default uncaught exception handler.
     */
    @Override
    public void init(Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler) {
        mDefaultUncaughtExceptionHandler = defaultUncaughtExceptionHandler;
    }

    /**
     * Link user to the crash report.
     */
    @Override
    public void initUser(UserMe user) {
      mCrashlytics.core.setUserIdentifier(user.getId());
      mCrashlytics.core.setUserName(user.getFirstName());
    }

    /**
     * Log a breadcrumb message.
     */
    @Override
    public void logBreadCrumb(String message) {
      mCrashlytics.core.log(TAG_LOGS + "BreadCrumb : " + message);
    }

    /**
     * Track displayed activities.
     */
    @Override
    public void trackCurrentActivity(String currentActivity) {
      // A null name means the screen went away, so the log names the previous one; for example,
      // "Home" followed by null logs "Activity not visible : Home".
      if (currentActivity != null) {
        mCrashlytics.core.log(TAG_LOGS + "Activity visible : " + currentActivity);
      } else {
        mCrashlytics.core.log(TAG_LOGS + "Activity not visible : " + mLastActivityName);
      }

      // Stored only after logging, so the else branch above still reads the previous name.
      mLastActivityName = currentActivity;
    }

    /**
     * Track displayed fragments.
     */
    @Override
    public void trackCurrentFragment(String currentFragment) {
      if (currentFragment != null) {
        mCrashlytics.core.log(TAG_LOGS + "Fragment resumed : " + currentFragment);
      } else {
        mCrashlytics.core.log(TAG_LOGS + "Fragment paused : " + mLastFragmentName);
      }

      mLastFragmentName = currentFragment;
    }

    /**
     * Same pattern as activities and fragments: a null name logs the previously shown dialog, then
     * clears it.
     */
    @Override
    public void trackCurrentDialog(String dialogName) {
      if (dialogName != null) {
        mCrashlytics.core.log(TAG_LOGS + "Dialog visible : " + dialogName);
      } else {
        mCrashlytics.core.log(TAG_LOGS + "Dialog not visible : " + mLastDialogName);
      }

      mLastDialogName = dialogName;
    }

    /**
     * Track displayed Match object.
     */
    @Override
    public void trackCurrentMatch(Match match) {
      // A null match is skipped; matches and users are only logged and are not kept for the dump.
      if (match != null) {
        mCrashlytics.core.log(TAG_LOGS + "Match: " + match.toString());
      }
    }

    /**
     * Track displayed User object.
     */
    @Override
    public void trackCurrentUser(User user) {
      if (user != null) {
        mCrashlytics.core.log(TAG_LOGS + "User: " + user.toString());
      }
    }

    /**
     * Track last Network Webservice response.
     */
    @Override
    public void trackLastNetworkResponse(String response) {
      // Unlike the screen trackers, a null response is stored and logged as well.
      mLastNetworkResponse = response;
      mCrashlytics.core.log(TAG_LOGS + "Network response : " + mLastNetworkResponse);
    }

    /**
     * Send an exception to the crash reporter, preceded by the last state dump.
     *
     * @param exception the exception sent to the crash reporter
     */
    @Override
    public void sendException(Throwable exception) {
      // The dump is logged before the exception, so the state lines come ahead of it in the log.
      generateBreadcrumbs();
      mCrashlytics.core.logException(exception);
    }

    /**
     * Send a simple text as an exception to the crash reporter.
     *
     * @param text the text to be sent.
     */
    @Override
    public void sendText(String text, StackTraceElement[] element) {

      // No state dump here; the report carries the caller's text and the stack trace passed in.
      OnceException forgedException = new OnceException();
      forgedException.setMessage(text);
      forgedException.setStackTrace(element);

      mCrashlytics.core.logException(forgedException);
    }

    /**
     * Log the last state on unexpected exceptions and forward them to the
     * default handler.
     */
    public void uncaughtException(Thread thread, Throwable ex) {

      // The state is logged before the default handler runs.
      generateBreadcrumbs();

      if (mDefaultUncaughtExceptionHandler != null) {
        mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
      }
    }

    /**
     * Generate history records to trace user actions.
     */
    private void generateBreadcrumbs() {

        // Null fields appear as "null" in these lines.
        mCrashlytics.core.log(TAG_LAST_STATE + "#### START OF DUMP LOG ####");

        mCrashlytics.core.log(TAG_LAST_STATE + "#### DISPLAYED ####");
        mCrashlytics.core.log(TAG_LAST_STATE + "Last Activity : " + mLastActivityName);
        mCrashlytics.core.log(TAG_LAST_STATE + "Last fragment : " + mLastFragmentName);
        mCrashlytics.core.log(TAG_LAST_STATE + "Visible dialog : " + mLastDialogName);

        mCrashlytics.core.log(TAG_LAST_STATE + "#### NETWORK ####");
        mCrashlytics.core.log(TAG_LAST_STATE + "Last network response : " + mLastNetworkResponse);
        mCrashlytics.core.log(TAG_LAST_STATE + "#### END OF DUMP LOG ####");
    }

    @Override
    public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
      // The reporter itself is the handler; passing the previous handler to init keeps the chain
      // intact.
      return this;
    }
}
