package app.again.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.activities.subscription.SubscriptionTrialActivity;
import standin.BackendStandIn;

/**
 * The app's start: from the launcher to the welcome screen. Run alone, it is the README's start
 * command: it prints the screen it reached and saves its screenshot in target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void aNewUserLandsOnTheWelcomeScreen() throws Exception {
        Activity screen = AppRunner.launch();
        System.out.println("Screen: " + AppRunner.describe(screen));
        System.out.println("Screenshot: " + AppRunner.screenshot(screen, new File("target/screen.png")));
        assertEquals(LoginSignupActivity.class, screen.getClass());
    }

    @Test
    public void aLoggedInUserLandsOnTheScreenThatThePayWallStateCallsFor() {
        BackendStandIn backend = AppRunner.backend();
        String userId = backend.addUser("+33600000042", "Bob", "m", 31);
        AppRunner.logIn(userId);
        assertEquals(SubscriptionTrialActivity.class, AppRunner.launch().getClass());
        backend.setPayWallState(userId, "active");
        assertEquals(MainActivity.class, AppRunner.launch().getClass());
        // The pay wall is each account's own: another one that bought nothing is still at the trial.
        AppRunner.logIn(backend.addUser("+33600000043", "Ann", "w", 28));
        assertEquals(SubscriptionTrialActivity.class, AppRunner.launch().getClass());
    }

}
