/*
 * Static logging front end that wraps android.util.Log, can mirror each line into a file on
 * external storage, and forwards errors, breadcrumbs and app context to a CrashReporterType. setup
 * sets the two switches and the reporter; every method that touches mCrashReporter needs it to
 * have run first. Error, warning, debug and info calls always leave a breadcrumb, even with
 * logging off, while verbose calls only log. File output needs both switches, since logToFile is
 * reached only from inside the LOGS_ACTIVATED branch.
 */
package app.again.android.libs;

import android.util.Log;

import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Just like Android Log class, but
 * - it doesn't display logs when they are deactivated
 * - it can log to file when activated
 *
 */
public class OLog {

    private static final String LOG_DIRECTORY = "once";
    // Max size : 10Mb
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    private static final String LOG_FILENAME = "once";
    private static final String LOG_FILENAME_EXTENSION = ".log";

    /**
     * Defaults before setup: console logging on, file logging off.
     */
    private static boolean LOGS_ACTIVATED = true;
    private static boolean ACTIVATE_FILE_LOGS = false;

    private static CrashReporterType mCrashReporter;
    /**
     * Current log file; null until the first file write creates it, then replaced each time the
     * file grows past MAX_FILE_SIZE.
     */
    private static File mLogFile;

    private OLog() {
        throw new UnsupportedOperationException();
    }

    /**
     * Can be called again to change the switches at runtime; the reporter is replaced, not
     * combined with the previous one.
     */
    public static void setup(boolean activateLogs, boolean activateFileLogs, CrashReporterType crashReporter) {
        LOGS_ACTIVATED = activateLogs;
        ACTIVATE_FILE_LOGS = activateFileLogs;
        mCrashReporter = crashReporter;
    }

    public static void reportText(String text, StackTraceElement[] stacktrace) {
        // Sends the text and the given stack trace straight to the reporter, whatever the switches
        // say.
        mCrashReporter.sendText(text, stacktrace);
    }


    /**
     * The exception always goes to the crash reporter; only the message, not the stack trace, is
     * printed.
     */
    public static void e(String tag, Throwable throwable) {
        mCrashReporter.sendException(throwable);
        if (LOGS_ACTIVATED) {
            e(tag, throwable.getMessage());
        }
    }

    public static void e(Throwable e) {
        mCrashReporter.sendException(e);
        if (LOGS_ACTIVATED) {
            // Appending an empty string turns a null message into the text "null" before it is
            // logged.
            e(e.getMessage() + "");
        }
    }

    public static void e(String message) {
        if (LOGS_ACTIVATED) {
            Log.e(getAutomaticTag(), message);
            logToFile("e", getAutomaticTag(), message);
        }
        // The breadcrumb is sent outside the switch, so error context still reaches crash reports
        // when logs are off.
        mCrashReporter.logBreadCrumb("Log error : " + message);
    }

    public static void e(Object object, String message) {
        if (LOGS_ACTIVATED) {
            Log.e(object.getClass().getSimpleName(), message);
            logToFile("e", object.getClass().getSimpleName(), message);
        }
        mCrashReporter.logBreadCrumb("Log error : " + object.getClass().getSimpleName() + " - " + message);
    }

    public static void e(String tag, String message) {
        if (LOGS_ACTIVATED) {
            Log.e(tag, message);
            logToFile("e", tag, message);
        }
        mCrashReporter.logBreadCrumb("Log error : " + tag + " - " + message);
    }

    public static void w(String message) {
        if (LOGS_ACTIVATED) {
            Log.w(getAutomaticTag(), message);
            logToFile("w", getAutomaticTag(), message);
        }
        mCrashReporter.logBreadCrumb("Log warning : " + message);
    }

    public static void w(Object object, String message) {
        if (LOGS_ACTIVATED) {
            Log.w(object.getClass().getSimpleName(), message);
            logToFile("w", object.getClass().getSimpleName(), message);
        }
        mCrashReporter.logBreadCrumb("Log warning : " + object.getClass().getSimpleName() + " - " + message);
    }

    public static void w(String tag, String message) {
        if (LOGS_ACTIVATED) {
            Log.w(tag, message);
            logToFile("w", tag, message);
        }
        mCrashReporter.logBreadCrumb("Log warning : " + tag + " - " + message);
    }

    public static void d(String message) {
        if (LOGS_ACTIVATED) {
            Log.d(getAutomaticTag(), message);
            logToFile("d", getAutomaticTag(), message);
        }
        mCrashReporter.logBreadCrumb("Log debug : " + message);
    }

    public static void d(Object object, String message) {
        if (LOGS_ACTIVATED) {
            Log.d(object.getClass().getSimpleName(), message);
            logToFile("d", object.getClass().getSimpleName(), message);
        }
        mCrashReporter.logBreadCrumb("Log debug : " + object.getClass().getSimpleName() + " - " + message);
    }

    public static void d(String tag, String message) {
        if (LOGS_ACTIVATED) {
            Log.d(tag, message);
            logToFile("d", tag, message);
        }
        mCrashReporter.logBreadCrumb("Log debug : " + tag + " - " + message);
    }

    public static void i(String message) {
        if (LOGS_ACTIVATED) {
            Log.i(getAutomaticTag(), message);
            logToFile("i", getAutomaticTag(), message);
        }
        mCrashReporter.logBreadCrumb("Log information : " + message);
    }

    public static void i(Object object, String message) {
        if (LOGS_ACTIVATED) {
            Log.i(object.getClass().getSimpleName(), message);
            logToFile("i", object.getClass().getSimpleName(), message);
        }
        mCrashReporter.logBreadCrumb("Log information : " + object.getClass().getSimpleName() + " - " + message);
    }

    public static void i(String tag, String message) {
        if (LOGS_ACTIVATED) {
            Log.i(tag, message);
            logToFile("i", tag, message);
        }
        mCrashReporter.logBreadCrumb("Log information : " + tag + " - " + message);
    }

    /**
     * Verbose lines are never sent as breadcrumbs.
     */
    public static void v(String message) {
        if (LOGS_ACTIVATED) {
            Log.v(getAutomaticTag(), message);
            logToFile("v", getAutomaticTag(), message);
        }
    }

    public static void v(Object object, String message) {
        if (LOGS_ACTIVATED) {
            Log.v(object.getClass().getSimpleName(), message);
            logToFile("v", object.getClass().getSimpleName(), message);
        }
    }

    public static void v(String tag, String message) {
        if (LOGS_ACTIVATED) {
            Log.v(tag, message);
            logToFile("v", tag, message);
        }
    }

    private static String getAutomaticTag() {
        StackTraceElement[] traces = new Throwable().getStackTrace();
        String tag;
        tag = "[" + traces[2].getFileName() + "." + traces[2].getMethodName() + ":" + traces[2].getLineNumber() + "]";
        return tag;
    }

    private static void logToFile(String level, String tag, String message) {
        if (ACTIVATE_FILE_LOGS) {

            if (mLogFile == null) {
                createLogFile();
            }

            // Rotation: once the file passes 10 MiB (10485760 bytes), a new file with a fresh
            // timestamp name takes over; the old one stays on disk.
            if (mLogFile.length() > MAX_FILE_SIZE) {
                createLogFile();
            }

            // Each line reads [[date][level][tag]message, ending with a newline.
            writeToFile(mLogFile, "[[" + new Date().toString() + "]" + "[" + level + "]" + "[" + tag + "]" + message + "\n");
        }
    }

    private static void writeToFile(File file, String message) {
        try {
            // The file is opened in append mode and closed for every line; an IOException is
            // swallowed, so a failed write drops that line without any notice.
            FileWriter fw = new FileWriter(file, true);
            fw.write(message);
            fw.close();
        } catch (IOException ioe) {
        }
    }

    private static void createLogFile() {
        // Files go in a directory named once at the external storage root, created with its
        // parents when missing, and are named once-<current millis>.log.
        File directory = new File(android.os.Environment.getExternalStorageDirectory() + "/once");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        mLogFile = new File(directory, LOG_FILENAME + "-" + System.currentTimeMillis() + LOG_FILENAME_EXTENSION);
    }

    /**
     * These setters only forward app context to the crash reporter and do not depend on the log
     * switches.
     */
    public static void setCurrentActivity(String activityName) {
        mCrashReporter.trackCurrentActivity(activityName);
    }

    public static void setCurrentDialog(String dialogName) {
        mCrashReporter.trackCurrentDialog(dialogName);
    }

    public static void setCurrentFragment(String fragmentName) {
        mCrashReporter.trackCurrentFragment(fragmentName);
    }

    public static void setLastNetworkResponse(String text) {
        mCrashReporter.trackLastNetworkResponse(text);
    }

    public static void setCurrentMatch(Match match) {
        mCrashReporter.trackCurrentMatch(match);
    }

    public static void setCurrentUser(User user) {
        mCrashReporter.trackCurrentUser(user);
    }
}
