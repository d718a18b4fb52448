/*
 * Walks the welcome, signup and login steps of LoginSignupActivity under Robolectric, typing and
 * tapping through each step fragment, then checks what the backend recorded. The field screen
 * holds the activity being driven, and every helper reads or rewrites it. Launch sets it, follow
 * and awaitNextScreen move it to whatever screen the app starts next, and step, anyStep, view,
 * click and type act on it. Activities that cannot run here are played by delivering the results
 * the app reads: Facebook's sign-in, the gallery, the crop screen and the location fix. Backend
 * records are parsed again with withPhone before their fields are compared.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;
import org.robolectric.shadows.ShadowVideoView;
import android.content.Intent;
import android.net.Uri;

import com.facebook.FacebookActivity;
import com.facebook.login.FacebookLoginScreen;
import com.yalantis.ucrop.UCrop;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import org.robolectric.RuntimeEnvironment;
import app.again.android.libs.Environment;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.fragments.dialogs.MatchHelpDialogFragment;
import app.again.android.ui.fragments.signup.LoginStepFlowChooserFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneCodeVerifyFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneNumberFragment;
import app.again.android.ui.fragments.signup.PermissionLocationDialogFragment;
import app.again.android.ui.fragments.signup.SignupStepAgeUserFragment;
import app.again.android.ui.fragments.signup.SignupStepFirstNameUserFragment;
import app.again.android.ui.fragments.signup.SignupStepGenderUserFragment;
import app.again.android.ui.fragments.signup.SignupStepMatchFragment;
import app.again.android.ui.fragments.signup.SignupStepPictureUserFragment;
import app.again.android.ui.fragments.signup.SignupStepFlowChooserFragment;
import app.again.android.ui.fragments.signup.SignupStepPhoneCodeVerifyFragment;
import app.again.android.ui.fragments.signup.SignupStepPhoneNumberFragment;
import app.again.android.ui.fragments.signup.WelcomeFragment;
import standin.BackendStandIn;

/**
 * Signup by phone from the welcome screen, as a user goes through it, against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class SignupLoginTest {
    /**
     * The full form that codes and records are looked up under; the tests type the +33 prefix and
     * a local number that yield it.
     */
    private static final String PHONE = "+33612345678";

    /**
     * Set by each launch and advanced by follow; null-safe helpers such as anyStep check its type
     * first.
     */
    private Activity screen;

    @Test
    public void aNewUserSignsUpByPhone() {
        BackendStandIn backend = AppRunner.backend();
        // Returns the code the backend recorded as sent to PHONE.
        String code = startSignupByPhone(backend, "6 12 34 56 78");
        type(R.id.mCodeMaterialEditText, code);
        click(R.id.mCodeOnceTextCenteredButton);
        // The result of this wait is not asserted; the loop below catches a code step that is
        // still showing.
        AppRunner.await(() -> !(anyStep() instanceof SignupStepPhoneCodeVerifyFragment), 10_000);
        // The steps after the code come in the order the app's coordinator chooses.
        for (int i = 0; i < 12 && !(screen instanceof MainActivity) && !isPayWall(screen); i++) {
            // Each round answers whatever step anyStep finds, a dialog first, then follows the
            // screen. An unknown step is only followed, and 12 rounds bound the loop if the flow
            // stalls.
            Fragment current = anyStep();
            if (current instanceof SignupStepPhoneCodeVerifyFragment) {
                // A code step still showing after the wait means the code was refused; the toast
                // and the backend's requests go in the message.
                throw new AssertionError("the code was refused: " + ShadowToast.getTextOfLatestToast() + " " + backend.requests());
            } else if (current instanceof SignupStepFirstNameUserFragment) {
                type(R.id.mFirstNameMaterialEditText, "Alice");
                click(R.id.mNextFirstNameOnceTextCenteredButton);
            } else if (current instanceof SignupStepGenderUserFragment) {
                // The radio is tapped and idled before Next, so the gender is already chosen when
                // Next is pressed.
                view(R.id.mWomanRadioButton).performClick();
                AppRunner.idle();
                click(R.id.mNextGenderOnceTextCenteredButton);
            } else if (current instanceof SignupStepAgeUserFragment) {
                type(R.id.mAgeMaterialEditText, "27");
                click(R.id.mNextAgeOnceTextCenteredButton);
            } else if (current instanceof PermissionLocationDialogFragment) {
                // Granted before the OK tap, so the app finds the permission already held.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                // performClick returns true only when a click listener handled the tap.
                assertTrue(current.getView().findViewById(R.id.mOkLocationOnceTextCenteredButton).performClick());
                // The location itself comes from Google Play services' fused location client,
                // which does not run here: the test hands the app the fix that client would give.
                if (!AppRunner.await(() -> !current.isResumed(), 2_000)) {
                    ((LoginSignupActivity) screen).getViewModel().inputs.fetchLocationSuccess(48.8566, 2.3522);
                }
            } else if (current instanceof SignupStepPictureUserFragment) {
                pickPictureFromGallery();
                click(R.id.mNextOnceTextCenteredButton);
            } else if (current instanceof SignupStepMatchFragment) {
                playCountdownAndAnswerTheMatch();
            } else if (current instanceof MatchHelpDialogFragment) {
                ((DialogFragment) current).getDialog().findViewById(R.id.mMatchHelpDialogButton).performClick();
            }
            // follow returns the activity started next or, as awaitNextScreen relies on, the same
            // one when none came within 3 s.
            screen = AppRunner.follow(screen, 3_000);
        }
        assertTrue("the main screen or the pay wall", screen instanceof MainActivity || isPayWall(screen));
        // The last backend user with PHONE, parsed with the test's own JSON classes.
        JSONObject signup = withPhone(backend.users(), PHONE);
        assertEquals("Alice", signup.optString("first_name"));
        assertEquals("w", signup.optString("gender"));
        assertEquals(27, signup.optInt("age"));
        // The stored location must hold the values passed to fetchLocationSuccess, within 1e-6.
        assertEquals(48.8566, signup.optJSONObject("location").optDouble("lat"), 1e-6);
        assertEquals(2.3522, signup.optJSONObject("location").optDouble("lon"), 1e-6);
        assertEquals("the picture from the gallery", 1, signup.optJSONArray("pictures").length());
        // Kept so it can be compared with the user the second login ends on.
        String userId = backend.currentUserId();

        // A fresh install: the app's data is gone (the current user, the signup, the database and
        // the preferences); the same user logs in again by phone and code.
        Environment environment = ((OnceApplication) RuntimeEnvironment.getApplication()).component().environment();
        environment.getCurrentUser().logout();
        environment.getCurrentLoginSignup().clear();
        environment.getOnceDB().clearDb();
        SharedPrefsUtils.getInstance().clearSharedPrefs();
        // The number is typed with spaces again and must reach the same account.
        logInByPhone("6 12 34 56 78", PHONE);
        assertEquals(userId, backend.currentUserId());
    }

    @Test
    public void wrongEntriesAreRefusedAsTheStepsCheckThem() {
        BackendStandIn backend = AppRunner.backend();
        // A number written with dots is the same number.
        String code = startSignupByPhone(backend, "6.12.34.56.78", "6 12");
        // Whichever of 1234 and 4321 differs from the real code, so the wrong code never equals
        // the one sent.
        String wrong = code.equals("1234") ? "4321" : "1234";
        type(R.id.mCodeMaterialEditText, wrong);
        click(R.id.mCodeOnceTextCenteredButton);
        assertTrue("an error toast", AppRunner.await(() -> ShadowToast.getTextOfLatestToast() != null, 5_000));
        // The exact toast the app shows for a wrong code.
        assertEquals("This code is not the one we sent", ShadowToast.getTextOfLatestToast());
        // Gives the app a second to move on; the next assertion requires that it did not.
        AppRunner.follow(screen, 1_000);
        assertTrue("still on the code step", anyStep() instanceof SignupStepPhoneCodeVerifyFragment);
        // The signup record for PHONE is not marked phone_verified after the wrong code.
        assertFalse(withPhone(backend.signups(), PHONE).optBoolean("phone_verified"));

        // An empty first name and an age out of 18 to 100 keep the step's button off.
        type(R.id.mCodeMaterialEditText, code);
        click(R.id.mCodeOnceTextCenteredButton);
        step(SignupStepFirstNameUserFragment.class);
        type(R.id.mFirstNameMaterialEditText, "");
        // These step buttons are checked through isClickable, the state the steps switch.
        assertFalse(view(R.id.mNextFirstNameOnceTextCenteredButton).isClickable());
        type(R.id.mFirstNameMaterialEditText, "Eve");
        click(R.id.mNextFirstNameOnceTextCenteredButton);
        step(SignupStepAgeUserFragment.class);
        // 17 and 101 fall outside 18 to 100.
        type(R.id.mAgeMaterialEditText, "17");
        assertFalse(view(R.id.mNextAgeOnceTextCenteredButton).isClickable());
        type(R.id.mAgeMaterialEditText, "101");
        assertFalse(view(R.id.mNextAgeOnceTextCenteredButton).isClickable());
        // 99999999999 exceeds int's maximum of 2147483647; the button must still stay off.
        type(R.id.mAgeMaterialEditText, "99999999999");
        assertFalse(view(R.id.mNextAgeOnceTextCenteredButton).isClickable());
        type(R.id.mAgeMaterialEditText, "18");
        // 18, the lower bound, makes the button clickable; the check is awaited so that any posted
        // validation can finish first.
        assertTrue(AppRunner.await(() -> view(R.id.mNextAgeOnceTextCenteredButton).isClickable(), 5_000));
    }

    @Test
    public void anExistingUserLogsInByPhoneAndCode() {
        BackendStandIn backend = AppRunner.backend();
        // An existing account, so the login must end with this id as the current user.
        String userId = backend.addUser("+33698765432", "Bob", "m", 31);
        logInByPhone("6 98 76 54 32", "+33698765432");
        assertEquals(userId, backend.currentUserId());
    }

    @Test
    public void aFacebookLoginGoesOnFromTheResultFacebookHandsBack() {
        BackendStandIn backend = AppRunner.backend();
        String userId = backend.addUser("+33611112222", "Dan", "m", 35);
        // Links this token to the account; any other token belongs to no account.
        backend.linkFacebook(userId, "fb-token-dan");
        // An unlinked token: the app shows this error and stays away from the main screen and the
        // pay wall.
        assertEquals("No account uses this Facebook account", logInByFacebook("fb-token-nobody"));
        assertFalse(screen instanceof MainActivity || isPayWall(screen));
        logInByFacebook("fb-token-dan");
        assertTrue(AppRunner.describe(screen), screen instanceof MainActivity || isPayWall(screen));
        assertEquals(userId, backend.currentUserId());
    }

    /**
     * From the launcher to Facebook's sign-in screen, which hands back this token; returns the
     * error that the app then shows, if any.
     */
    private String logInByFacebook(String token) {
        // Reset so the returned toast comes from this login, not from an earlier one.
        ShadowToast.reset();
        screen = AppRunner.launch();
        step(WelcomeFragment.class);
        click(R.id.mSignInButton);
        step(LoginStepFlowChooserFragment.class);
        click(R.id.mFacebookOnceTextCenteredButton);
        // A one-element array lets the lambda store the captured request.
        ShadowActivity.IntentForResult[] facebook = new ShadowActivity.IntentForResult[1];
        assertTrue("Facebook's sign-in screen is opened",
                AppRunner.await(() -> (facebook[0] = shadowOf(screen).getNextStartedActivityForResult()) != null, 5_000));
        assertEquals(FacebookActivity.class.getName(), facebook[0].intent.getComponent().getClassName());
        // Also removes that start from the plain started-activity queue, so later follow calls do
        // not pick up FacebookActivity.
        shadowOf(screen).getNextStartedActivity();
        // FacebookLoginScreen.signedIn builds the result intent that carries this token for the
        // captured request.
        shadowOf(screen).receiveResult(facebook[0].intent, Activity.RESULT_OK, FacebookLoginScreen.signedIn(facebook[0].intent, token));
        awaitNextScreen();
        // Null when the login produced no toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the launcher through the login by phone and code, to the screen the app then opens. */
    private void logInByPhone(String number, String phone) {
        BackendStandIn backend = AppRunner.backend();
        screen = AppRunner.launch();
        step(WelcomeFragment.class);
        click(R.id.mSignInButton);
        step(LoginStepFlowChooserFragment.class);
        click(R.id.mPhoneOnceTextCenteredButton);
        step(LoginStepPhoneNumberFragment.class);
        type(R.id.mCountryPrefixEditText, "+33");
        type(R.id.mPhoneNumberEditText, number);
        click(R.id.mPhoneOnceTextCenteredButton);
        step(LoginStepPhoneCodeVerifyFragment.class);
        // The code the backend recorded for the full phone number.
        String code = backend.phoneCode(phone);
        assertNotNull("a code sent; requests " + backend.requests(), code);
        type(R.id.mCodeMaterialEditText, code);
        click(R.id.mCodeOnceTextCenteredButton);
        awaitNextScreen();
        // The backend's requests are added to the message, to show where the login stopped.
        assertTrue(AppRunner.describe(screen) + backend.requests(), screen instanceof MainActivity || isPayWall(screen));
    }

    /**
     * Follows the app until it leaves this screen (or shows a toast): the phone steps also ask for
     * Google's phone-number hint picker, which is no screen here.
     */
    private void awaitNextScreen() {
        Activity from = screen;
        // Polls in 500 ms slices for up to 15 s, until a toast appears or follow moves off the
        // starting screen. The follow after it waits up to 5 s more for any further screen.
        AppRunner.await(() -> ShadowToast.getTextOfLatestToast() != null
                || (screen = AppRunner.follow(screen, 500)) != from, 15_000);
        screen = AppRunner.follow(screen, 5_000);
    }

    /** From the launcher to the code step of a signup by phone; returns the code that was sent. */
    private String startSignupByPhone(BackendStandIn backend, String number, String... wrongNumbers) {
        screen = AppRunner.launch();
        step(WelcomeFragment.class);
        click(R.id.mSignUpOnceTextCenteredButton);
        step(SignupStepFlowChooserFragment.class);
        click(R.id.mPhoneOnceTextCenteredButton);
        step(SignupStepPhoneNumberFragment.class);
        type(R.id.mCountryPrefixEditText, "+33");
        // Each wrong number must leave the button unclickable before the real number is typed.
        for (String wrong : wrongNumbers) {
            type(R.id.mPhoneNumberEditText, wrong);
            assertFalse("no signup with " + wrong, view(R.id.mPhoneOnceTextCenteredButton).isClickable());
        }
        type(R.id.mPhoneNumberEditText, number);
        click(R.id.mPhoneOnceTextCenteredButton);
        step(SignupStepPhoneCodeVerifyFragment.class);
        String code = backend.phoneCode(PHONE);
        assertNotNull("a code sent to " + PHONE + "; requests " + backend.requests(), code);
        return code;
    }

    /**
     * The last of the stand-in's signups or users with this phone, read again in the test's own
     * JSON classes (the stand-in runs outside Robolectric's sandbox, with its own org.json).
     */
    private static JSONObject withPhone(List<?> signups, String phone) {
        JSONObject found = null;
        for (Object each : signups) {
            JSONObject signup;
            try {
                // String.valueOf yields the backend object's JSON text, which parses here with the
                // test's org.json.
                signup = new JSONObject(String.valueOf(each));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            // Later matches replace earlier ones, so the last record with this phone is returned.
            if (phone.equals(signup.optString("phone"))) {
                found = signup;
            }
        }
        assertNotNull("one with " + phone + " in " + signups, found);
        return found;
    }

    /**
     * Taps Gallery, then plays the gallery and the crop screen (system and library activities):
     * each gets the result the app reads, a PNG file for the picked picture and the crop's output.
     */
    private void pickPictureFromGallery() {
        // Storage and camera permissions are granted before Gallery is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(R.id.mGalleryOnceTextCenteredButton);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        assertTrue("the gallery is opened", AppRunner.await(() -> (gallery[0] = shadow.getNextStartedActivityForResult()) != null, 5_000));
        // AppRunner.png writes an image file and returns it; its file URI becomes the gallery's
        // result data.
        File picked = AppRunner.png(new File(screen.getCacheDir(), "picked.png"));
        shadow.receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        assertTrue("the crop screen is opened", AppRunner.await(() -> (crop[0] = shadow.getNextStartedActivityForResult()) != null, 5_000));
        // The output URI is the one the app put in the crop request, so the file is written where
        // the app will read it.
        Uri output = crop[0].intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        AppRunner.png(new File(output.getPath()));
        shadow.receiveResult(crop[0].intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The gallery and the crop screen were played above: the app's runner does not start them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null || shadow.getNextStartedActivity() != null) {
            AppRunner.idle();
        }
        // Next shows only after the app has read the cropped file.
        assertTrue("Next shows once the picture is read", AppRunner.await(() -> view(R.id.mNextOnceTextCenteredButton).isShown(), 5_000));
    }

    /**
     * The countdown video plays as a device's player would (prepared, then completed); then the
     * user likes the first match that the dialog shows.
     */
    private void playCountdownAndAnswerTheMatch() {
        ShadowVideoView video = shadowOf((VideoView) view(R.id.mCountDownVideoView));
        // Both listeners being set means the video was set up. Calling onPrepared and then
        // onCompletion with null plays the finish that the shadow player never reaches by itself.
        if (AppRunner.await(() -> video.getOnCompletionListener() != null, 5_000) && video.getOnPreparedListener() != null) {
            video.getOnPreparedListener().onPrepared(null);
            video.getOnCompletionListener().onCompletion(null);
            AppRunner.idle();
        }
        View like = null;
        // Up to 250 idle rounds, searching the dialog of every showing DialogFragment for the like
        // button.
        for (int i = 0; i < 250 && like == null; i++) {
            AppRunner.idle();
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    like = ((DialogFragment) f).getDialog().findViewById(R.id.mMatchDialogLikeFAB);
                }
            }
        }
        // With no like button found, the match stays unanswered and the caller's loop goes on.
        if (like != null) {
            like.performClick();
            AppRunner.idle();
        }
    }

    private static boolean isPayWall(Activity activity) {
        // Pay wall screens are told apart by a .subscription. package segment in their class name.
        return activity.getClass().getName().contains(".subscription.");
    }

    /** The signup screen's current step (a dialog step first), or null. */
    private Fragment anyStep() {
        if (!(screen instanceof FragmentActivity)) {
            return null;
        }
        Fragment step = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Only resumed app fragments count, in the signup container or shown as dialogs; the
            // app.again. prefix skips library fragments.
            if (f.isResumed() && f.getClass().getName().startsWith("app.again.") && (f.getId() == R.id.mLoginSignupContainerFrameLayout || f instanceof DialogFragment)) {
                // A dialog replaces a container fragment found earlier; among container fragments,
                // the first one found is kept.
                if (f instanceof DialogFragment || step == null) {
                    step = f;
                }
            }
        }
        return step;
    }

    /** Waits until the fragment of this class is the signup screen's current step. */
    private Fragment step(Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        boolean reached = AppRunner.await(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // Requires a view, so that the step's widgets can be found right after the wait.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 10_000);
        // Names the expected step, the screen and the latest toast, to show where the flow went
        // instead.
        assertTrue("expected " + type.getSimpleName() + " on " + AppRunner.describe(screen)
                + " toast " + ShadowToast.getTextOfLatestToast(), reached);
        return found[0];
    }

    private View view(int id) {
        View view = screen.findViewById(id);
        // The resource entry name makes a missing view readable in the failure.
        assertNotNull("view " + screen.getResources().getResourceEntryName(id), view);
        return view;
    }

    private void click(int id) {
        // The wait's result is ignored; the assertion on performClick then fails if the button
        // never became usable or had no listener.
        AppRunner.await(() -> view(id).isEnabled() && view(id).isClickable(), 5_000);
        assertTrue(view(id).performClick());
        AppRunner.idle();
    }

    private void type(int id, String text) {
        EditText field = (EditText) view(id);
        field.setText(text);
        // Idles so the step's text checks run before the next assertion or tap.
        AppRunner.idle();
    }
}
