/*
 * Sets a fixed list of static fields back to their just-loaded defaults, reaching each one by
 * reflection through the class loader it is given, so that the sandbox's copies of the classes are
 * the ones cleared. Each entry names a class and a field joined by "#". For each entry the class
 * is loaded, the field is opened, any chat helper it holds is disconnected, and then the field is
 * overwritten.
 */
package app.again.android;

import java.lang.reflect.Field;

/**
 * Each test starts as a new process of the app would: Robolectric keeps one class loader for the
 * tests, so the app's process-wide singletons and flags (and the libraries' ones it relies on)
 * would otherwise outlive the test and the Application that made them.
 */
public final class FreshProcess {
    /** Static fields that a new process starts without: "class#field". */
    private static final String[] STATE = {
            "app.again.android.network.websocket.ChatHelper#mOnceChatService",
            "app.again.android.network.websocket.OnceChatMessagesHandler#mInstance",
            "app.again.android.network.webservices.OnceNetwork#mInstance",
            "app.again.android.network.OnceBackgroundHandledEventsHandler#mInstance",
            "app.again.android.libs.database.MatchProxy#mInstance",
            "app.again.android.libs.database.MessageProxy#mInstance",
            "app.again.android.libs.utils.SharedPrefsUtils#mInstance",
            "app.again.android.libs.utils.SharedPrefsUtils#mLastDisplayedSorryMatchId",
            "app.again.android.libs.utils.SharedPrefsUtils#mChatRequestNotificationsDisplayed",
            "app.again.android.libs.utils.SharedPrefsUtils#mPictureBaseUrl",
            "app.again.android.libs.ui.LoadingDialog#mLoadingDialog",
            "app.again.android.ui.activities.MotherActivity#STARTUP_DIALOG_OPENED",
            "de.greenrobot.event.EventBus#defaultInstance",
            // ORMLite's helper manager keeps the database helper of the first test, whose
            // connection Robolectric closes at the end of that test.
            "com.j256.ormlite.android.apptools.OpenHelperManager#helper",
            "com.j256.ormlite.android.apptools.OpenHelperManager#instanceCount",
            "com.j256.ormlite.android.apptools.OpenHelperManager#wasClosed",
    };

    private FreshProcess() {
    }

    /** Puts the fields back to a new process's values, in the class loader of the test's sandbox. */
    public static void reset(ClassLoader loader) throws ReflectiveOperationException {
        for (String each : STATE) {
            String[] parts = each.split("#");
            // Initializing the class runs its static initializers first, so whatever they set is
            // overwritten next. A class or field that cannot be found throws, and the reset stops
            // at that entry.
            Field field = Class.forName(parts[0], true, loader).getDeclaredField(parts[1]);
            field.setAccessible(true);
            Object old = field.get(null);
            // Matched by class name rather than by type, because the sandbox loader's class is not
            // the one this file sees. disconnect is called reflectively before the reference is
            // dropped.
            if (old != null && old.getClass().getName().endsWith(".ChatHelper")) {
                old.getClass().getMethod("disconnect").invoke(old);
            }
            // Only boolean and int fields get a primitive default, false and 0; every other field
            // gets null.
            field.set(null, field.getType() == boolean.class ? (Object) false : field.getType() == int.class ? (Object) 0 : null);
        }
    }
}
