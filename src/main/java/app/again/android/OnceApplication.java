/*
 * Starts the app process, and the order of onCreate is the contract. The crash and Facebook SDKs
 * come first because objects built by the Dagger graph use them. The graph is built next, and
 * every later step reads its services from the one Environment that the component hands out. Crash
 * reporting is wired before images, network, analytics, push and billing, so an uncaught failure
 * in those steps goes through the reporter. The nested lifecycle callbacks keep a count of started
 * activities that isInForeground reads from other threads, and the first start after none calls
 * the chat helper through the same Environment.
 */
package app.again.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.ImagePipelineConfigFactory;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.libs.database.MatchProxy;
import app.again.android.libs.database.MessageProxy;
import app.again.android.network.OnceBackgroundHandledEventsHandler;
import app.again.android.network.webservices.OnceNetwork;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.MaterialModule;

import io.fabric.sdk.android.Fabric;

/**
 * The application: builds the Dagger graph, starts the libraries that the graph's objects expect
 * to be started (crash reports, Facebook, Fresco, Batch, Adjust), sets up the legacy network
 * singletons, and counts the started activities so that isInForeground() tells whether a screen of
 * the app is visible.
 */
public class OnceApplication extends Application {

    /**
     * Assigned once in onCreate and null before it, so callers of component(), such as the view
     * model managers, must run after Application.onCreate.
     */
    private OnceApplicationComponent mComponent;

    /**
     * Activities between onStart and onStop. Read from the push interceptor's and the chat's
     * threads, written on the main thread.
     */
    private volatile int mStartedActivities;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crashlytics.getInstance(), which CrashReporter calls when it is built, only answers once
        // Fabric knows the kit.
        Fabric.with(this, new Crashlytics());
        // The Facebook tracking client creates an AppEventsLogger when it is built.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // The module receives this application, and the graph's Application binding comes from the
        // module's provideApplication.
        mComponent = DaggerOnceApplicationComponent.builder()
                .onceApplicationModule(new OnceApplicationModule(this))
                .build();
        mComponent.inject(this);

        final Environment environment = mComponent.environment();

        // Crash reports: uncaught exceptions go through the reporter, which forwards them to the
        // handler that was installed before it. OLog reports through the same reporter.
        final CrashReporterType crashReporter = environment.getCrashReporter();
        // The previous handler is read before the next line replaces it; in the other order the
        // reporter would be handed its own handler to forward to.
        crashReporter.init(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(crashReporter.getUncaughtExceptionHandler());
        OLog.setup(true, false, crashReporter);

        final CurrentUserType currentUser = environment.getCurrentUser();
        // A logged-in flag with no stored user attaches nothing, and a logged-out user leaves the
        // reports without a user.
        if (currentUser.isLoggedIn() && currentUser.getUser() != null) {
            crashReporter.initUser(currentUser.getUser());
        }

        // Images: Fresco's pipeline with the app's caches and options (its Java code paths, see
        // ImagePipelineConfigFactory). Without a native library folder (a desktop JVM) SoLoader,
        // which Fresco.initialize starts, is put in its test mode instead of scanning for
        // libraries.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        try {
            Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(this));
        } catch (Throwable throwable) {
            // Any Throwable, native load errors included, is rethrown, so startup stops here
            // instead of running with no image pipeline.
            throw new IllegalStateException("Fresco could not be initialised", throwable);
        }

        // Icon fonts: the {md-...} icons that IconTextViews show.
        Iconify.with(new MaterialModule());

        // Legacy network client (callbacks and EventBus), the worker that stores its results, and
        // the match and message proxies that screens reach through getInstance().
        final OnceNetwork onceNetwork = OnceNetwork.getInstance();
        onceNetwork.initAdapter(this);
        onceNetwork.setContext(this);
        onceNetwork.setCurrentUser(currentUser);
        // The three getInstance results are not kept; the calls are made so the instances are set
        // up now, with this application as context.
        OnceBackgroundHandledEventsHandler.getInstance(this);
        MatchProxy.getInstance(this);
        MessageProxy.getInstance(this);

        // Analytics: Adjust is started by hand; its sessions follow the activities' resume and
        // pause below.
        final Analytics analytics = environment.getAnalytics();
        analytics.init();
        analytics.trackAppLaunch(this);

        // Push: Batch is configured when BatchPushNotification is built; its helper follows the
        // activities' lifecycle.
        registerActivityLifecycleCallbacks(
                environment.getBatchPushNotification().activityLifecycleHelper());

        // Registered after the Batch helper, so for each lifecycle event the Batch helper is
        // called first.
        registerActivityLifecycleCallbacks(new ForegroundCallbacks(analytics));

        // Payments: the connection to the store; the store's prices are asked for once it is set
        // up and the backend's prices are in (Billing.backendPricesReady).
        environment.getBilling().start();
    }

    public OnceApplicationComponent component() {
        return mComponent;
    }

    /**
     * True while at least one activity of the app is started (visible).
     */
    public boolean isInForeground() {
        // With screens A and B both started the count is 2 and this returns true; after both stop
        // it is 0 and it returns false.
        return mStartedActivities > 0;
    }

    /**
     * Counts the started activities, reconnects the chat when the app comes back to the
     * foreground, and hands resume and pause to analytics.
     */
    private final class ForegroundCallbacks implements ActivityLifecycleCallbacks {

        private final Analytics mAnalytics;

        ForegroundCallbacks(Analytics analytics) {
            mAnalytics = analytics;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Android delivers lifecycle callbacks on the main thread, so this read-modify-write
            // has a single writer; volatile makes the new value visible to readers on other
            // threads.
            mStartedActivities++;
            // Moving from screen A to screen B starts B before A stops, so the count goes 1, 2, 1
            // and the chat helper is called only when the count rises from 0.
            if (mStartedActivities == 1) {
                mComponent.environment().getChatHelper().appBroughtToForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mAnalytics.trackActivityResume(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            mAnalytics.trackActivityPause(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count at 0 or above when a stop arrives with no matching start.
            if (mStartedActivities > 0) {
                mStartedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
