/*
 * Tests drive the real app through these static helpers. launch resolves the launcher activity
 * from the manifest and starts it, then follow keeps starting each activity the app asks for until
 * the starts stop. Every wait goes through idle, which sleeps so background threads make progress
 * and then runs the main looper; await, follow and dialogOf all share that step. The other helpers
 * read the screen (visible texts, a PNG of the window, a shown dialog or popup list) and read the
 * backend's data through reflection.
 */
package app.again.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * Starts the app as Android would, under Robolectric: the Application of the manifest, then the
 * launcher activity, with the backend stand-in running; then follows the activities that the app
 * starts, as the system would, and runs the main looper while the app's background work goes on.
 */
public final class AppRunner {
    /**
     * The length of each idle sleep, so every await step takes at least 20 ms.
     */
    private static final long STEP_MILLIS = 20;

    private AppRunner() {
    }

    /** The backend stand-in, that the test runner started before the app read its URLs. */
    public static BackendStandIn backend() {
        return BackendStandIn.start();
    }

    /** Logs the stand-in's user in as the app keeps a login: the user's access token in the current user. */
    public static void logIn(String userId) {
        ((OnceApplication) RuntimeEnvironment.getApplication()).component().environment()
                .getCurrentUser().setAccessToken(backend().login(userId));
    }

    /** Starts the launcher activity and follows the app until it settles on a screen. */
    public static Activity launch() {
        // The launcher activity is resolved from the package's MAIN/LAUNCHER entry; with no such
        // entry, launcher is null and the next line throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        Activity first = start(main);
        // The launcher screen hands on to another screen once its start work is done, however slow.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(first).peekNextStartedActivity() != null, 20_000);
        // The result of the 20 s wait is not checked: follow starts whatever was asked for, and
        // returns the launcher screen itself if nothing was.
        return follow(first, 10_000);
    }

    /** Builds and resumes the activity that an intent names. */
    public static Activity start(Intent intent) {
        // The intent must name a component, because its class is loaded by name.
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create and resume and makes the activity visible, so
            // the activity comes back resumed, holding the intent as its own.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the app until no activity is started for a while, starting each activity that the app
     * asks for, and returns the last one. The screens asked for together (one startActivities
     * call) come back from the shadow latest first; they start in their order, so the last ends
     * on top.
     */
    public static Activity follow(Activity current, long timeoutMillis) {
        // The loop ends once a second passes with no new activity started, or when the timeout is
        // reached.
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1_000) {
            idle();
            List<Intent> asked = new ArrayList<>();
            // getNextStartedActivity removes each intent it returns, and the application's queue
            // is drained before the current activity's queue.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || (next = shadowOf(current).getNextStartedActivity()) != null; ) {
                // Adding at the front reverses the order. If the shadow gives B and then A for
                // startActivities(A, B), the list becomes [A, B], so A starts first and B ends as
                // current.
                asked.add(0, next);
            }
            for (Intent next : asked) {
                // Intents without a component, such as implicit ones, are dropped without starting
                // anything, and they do not reset the quiet time.
                if (next.getComponent() != null) {
                    current = start(next);
                    quietSince = System.currentTimeMillis();
                }
            }
        }
        return current;
    }

    /** Runs the main looper, and waits until the condition holds or the time is out. */
    public static boolean await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked after each step and before the time check, so at least one step
        // always runs, even with a zero timeout.
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }

    /** Lets background work go on, then runs what it posted to the main looper. */
    public static void idle() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that callers can still see it.
            Thread.currentThread().interrupt();
        }
        // Idling runs only what is due on the main looper now; delayed posts wait for their time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the activity's window shows. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and the order is depth first, with children taken by index.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The screen as a person sees it: the activity and its visible texts. */
    public static String describe(Activity activity) {
        // The tests use this as their assertion message, so a failure names the screen it stopped
        // on.
        return activity.getClass().getName() + " " + visibleTexts(activity);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A bitmap can't have a zero side, so a window that is not yet laid out gives a 1×1
        // picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file must have a parent directory; mkdirs creates it if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * What the stand-in holds, as JSON text: the stand-in's org.json classes are the JVM's, not the
     * sandbox's, so its JSONObject is read through reflection.
     */
    public static String stored(String method, String... args) {
        try {
            // The method is found by name, with one String parameter for each argument:
            // stored("messages", matchId) calls messages(String).
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            // String.valueOf turns the returned JSON into its text, and a null result into "null";
            // a failure inside the call arrives as an InvocationTargetException, which the catch
            // below covers.
            return String.valueOf(BackendStandIn.class.getMethod(method, types).invoke(backend(), (Object[]) args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog of that type that the activity shows, once it is there. */
    public static <T extends DialogFragment> T dialogOf(FragmentActivity activity, Class<T> type) {
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        Object[] found = new Object[1];
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its Dialog exists; when several match, the last one
                // in the manager's list wins.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        }, 10_000);
        // After 10 s without a match, the failure names the dialog type and the screen.
        if (found[0] == null) {
            throw new AssertionError("no " + type.getSimpleName() + " on " + describe(activity));
        }
        return type.cast(found[0]);
    }

    /** Writes a picture, as the gallery or the crop screen would hand one back, into that file. */
    public static File png(File file) {
        // A 600×600 picture in one solid colour, written as PNG; any write error fails the test.
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(80, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The list of the popup menu that the toolbar shows, in its own window. */
    public static ListView popupMenuList() {
        try {
            // WindowManagerGlobal is a hidden platform class, so it is reached by reflection; it
            // lists each window's root view under a name.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
            // The root names are tried from last to first, and the first ListView found is
            // returned; the result is null when no window has one.
            for (int i = names.length - 1; i >= 0; i--) {
                View root = (View) global.getMethod("getRootView", String.class).invoke(instance, names[i]);
                ListView list = findList(root);
                if (list != null) {
                    return list;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ListView findList(View view) {
        // The search is depth first and returns the first ListView in child order.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

}
