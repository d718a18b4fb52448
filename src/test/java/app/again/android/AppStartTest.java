/*
 * Launches the app without logging in, prints the screen's class and texts, saves a PNG of the
 * window, and checks only which activity was reached.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.again.android.ui.activities.signup.LoginSignupActivity;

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
        // NATIVE graphics mode lets the window draw real pixels into the screenshot.
        System.out.println("Screenshot: " + AppRunner.screenshot(screen, new File("target/screen.png")));
        // The printed texts are only for reading; the assertion checks the class alone.
        assertEquals(LoginSignupActivity.class, screen.getClass());
    }
}
