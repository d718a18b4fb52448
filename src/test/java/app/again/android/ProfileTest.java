/*
 * Launches the app as a logged-in user with an active pay wall and works through the profile tab
 * and the screens it opens. Each edit is checked twice: in the user JSON the backend stores, read
 * with AppRunner.stored("user", userId) and matched by substring, and in what the app shows
 * afterwards. Screens started for a result are not run by Android here. clickForResult or
 * nextForResult captures the started intent, AppRunner.start opens that activity, validate clicks
 * its toolbar button, and handBack returns its result to the opener, so every edit takes these
 * steps in that order. Dialogs are reached through AppRunner.dialogOf, and logOutOfFacebook clears
 * the Facebook token after each test.
 */
package app.again.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.google.android.gms.maps.model.LatLng;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.profile.FillEducationInfoActivity;
import app.again.android.ui.activities.profile.MyPicturesActivity;
import app.again.android.ui.activities.profile.PickFacebookAlbumActivity;
import app.again.android.ui.activities.profile.PickFacebookPictureActivity;
import app.again.android.ui.activities.profile.PickLocationMapActivity;
import app.again.android.ui.activities.profile.ProfileDetailsActivity;
import app.again.android.ui.activities.settings.FillTextFieldsActivity;
import app.again.android.ui.activities.settings.PickOptionsActivity;
import app.again.android.ui.activities.settings.PickStringValueActivity;
import app.again.android.ui.adapters.StringSettingsItemAdapter;
import app.again.android.ui.fragments.dialogs.AlertDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;
import app.again.android.ui.fragments.profile.PickLocationDialogFragment;
import standin.BackendStandIn;

/**
 * The profile tab of a logged-in user, from the app's start: the description, the details and
 * their pickers, the pictures (gallery, Facebook, delete, order) and the location, each stored by
 * the backend stand-in and shown back by the app.
 */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    /**
     * Taken from AppRunner before each test; the tests read what the app stored through it.
     */
    private BackendStandIn backend;
    /**
     * Id of the one account every test here logs in with.
     */
    private String userId;

    @Before
    public void logIn() {
        backend = AppRunner.backend();
        // A fixed number, unlike the payment tests: the same account is added and logged in before
        // each test.
        userId = backend.addUser("+33600000088", "Dora", "w", 29);
        AppRunner.logIn(userId);
        // Set after login, so every launch in these tests opens MainActivity and not a pay-wall
        // screen.
        backend.setPayWallState(userId, "active");
    }

    @After
    public void logOutOfFacebook() {
        // Clears the token the Facebook test sets, so no later test starts logged in to Facebook.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void theDescriptionIsWrittenAndShownOnTheProfileTab() {
        Activity main = openProfileTab();
        // Clicking the description starts FillTextFieldsActivity for a result; the captured intent
        // is then opened by hand.
        ShadowActivity.IntentForResult edit = clickForResult(main, R.id.mProfileDescriptionTextView);
        Activity fill = AppRunner.start(edit.intent);
        assertEquals(FillTextFieldsActivity.class, fill.getClass());
        ((EditText) fill.findViewById(R.id.mTextFieldEditText)).setText("I like long walks.");
        validate(fill);
        // The opener gets the result only when it is passed in like this, using the code and
        // intent the fill screen set.
        shadowOf(main).receiveResult(edit.intent, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"description\":\"I like long walks.\""), 5_000));
        TextView description = main.findViewById(R.id.mProfileDescriptionTextView);
        assertTrue(AppRunner.await(() -> description.getText().toString().equals("I like long walks."), 5_000));
    }

    @Test
    public void theDetailsArePickedSavedAndShownBack() {
        Activity details = openDetails();

        // Height and drinking: one value each in the string picker.
        String[] height = pickString(details, R.id.mProfileHeightOnceProfileItem, 10);
        // Height is compared unquoted, as a JSON number, while drinking below is quoted as a
        // string.
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"height\":" + height[0]), 5_000));
        assertTrue(AppRunner.describe(details), AppRunner.await(() -> texts(details.findViewById(R.id.mProfileHeightOnceProfileItem))
                .contains(height[1]), 5_000));
        String[] drinking = pickString(details, R.id.mProfileDrinkingOnceProfileItem, 0);
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"drinking\":\"" + drinking[0] + "\""), 5_000));
        assertTrue(AppRunner.describe(details), AppRunner.await(() -> texts(details.findViewById(R.id.mProfileDrinkingOnceProfileItem))
                .contains(drinking[1]), 5_000));

        // The position: a text field.
        ShadowActivity.IntentForResult position = clickForResult(details, R.id.mProfilePositionOnceProfileItem);
        Activity fill = AppRunner.start(position.intent);
        ((EditText) fill.findViewById(R.id.mTextFieldEditText)).setText("Baker");
        validate(fill);
        // Validating finished the fill screen; its result goes back to the details screen before
        // anything is checked.
        handBack(details, position, fill);
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"position\":\"Baker\""), 5_000));
        assertTrue(AppRunner.await(() -> texts(details.findViewById(R.id.mProfilePositionOnceProfileItem)).contains("Baker"), 5_000));

        // The education: one school added in its own screen.
        ShadowActivity.IntentForResult education = clickForResult(details, R.id.mProfileEducationOnceProfileItem);
        Activity schools = AppRunner.start(education.intent);
        assertEquals(FillEducationInfoActivity.class, schools.getClass());
        // The button adds a school row; idle lets that row be built before its field is looked up.
        schools.findViewById(R.id.mAddEducationFloatingActionButton).performClick();
        AppRunner.idle();
        EditText school = schools.findViewById(R.id.mEducationSchoolNameEditText);
        // Null here means the added row never appeared; describe prints the screen to show what
        // was there.
        assertNotNull(AppRunner.describe(schools), school);
        school.setText("Sorbonne");
        // Lets pending work after the text change run before validate reads the screen.
        AppRunner.idle();
        validate(schools);
        handBack(details, education, schools);
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"school_name\":\"Sorbonne\""), 5_000));
        assertTrue(AppRunner.await(() -> texts(details.findViewById(R.id.mProfileEducationOnceProfileItem)).contains("Sorbonne"), 5_000));
    }

    @Test
    public void aTemporaryOptionIsPickedSentAndOfferedAgain() {
        Activity details = openDetails();
        ViewGroup rows = details.findViewById(R.id.mProfileItemsListLinearLayout);
        // The last row of the items list is the temporary option; the picker's title checked below
        // must be "My ideal weekend".
        View weekend = rows.getChildAt(rows.getChildCount() - 1);
        ShadowActivity.IntentForResult request = clickForResult(details, weekend);
        Activity pick = AppRunner.start(request.intent);
        assertEquals(PickOptionsActivity.class, pick.getClass());
        assertTrue(AppRunner.describe(pick), AppRunner.visibleTexts(pick).containsAll(Arrays.asList("My ideal weekend", "Hiking", "Brunch")));
        ListView list = pick.findViewById(R.id.mListView);
        // A null view is passed with position and id both 1; the stored check below expects that
        // pick to be "brunch" and not "hiking".
        list.performItemClick(null, 1, 1);
        validate(pick);
        handBack(details, request, pick);
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"profile_item_id\":\"weekend\""), 5_000));
        String user = AppRunner.stored("user", userId);
        assertTrue(user, user.contains("\"id\":\"brunch\"") && !user.contains("\"id\":\"hiking\""));

        // Opened again, once the app has fetched the user back, the picker starts from what the user picked.
        assertTrue(AppRunner.await(() -> ((OnceApplication) details.getApplication()).component().environment().getCurrentUser()
                .getUser().getTemporaryProfileOptions().stream().anyMatch(option -> "weekend".equals(option.getId())), 5_000));
        // The same row is clicked a second time; the new intent must carry the earlier pick under
        // KEY_SELECTED_OPTIONS.
        List<TemporaryOption> selected = clickForResult(details, weekend).intent.getParcelableArrayListExtra("KEY_SELECTED_OPTIONS");
        assertEquals("brunch", selected.get(0).getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the picture's bounds are read natively
    public void aGalleryPictureIsAddedAnotherDeletedAndTheOrderSaved() {
        // The NATIVE graphics mode on this test lets the picture's bounds be read natively, as the
        // annotation notes.
        Activity main = openProfileTab();
        main.findViewById(R.id.mProfilePicturesEditFAB).performClick();
        Activity pictures = AppRunner.follow(main, 3_000);
        assertEquals(MyPicturesActivity.class, pictures.getClass());
        // Id of the account's existing picture, the one deleted further down.
        String first = pictureIds().get(0);

        // Add: the gallery and the crop screen, then cropPicture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage permission is granted just before, so this button goes straight to the
        // gallery intent.
        pictures.findViewById(R.id.mAddPictureGalleryFloatingActionButton).performClick();
        ShadowActivity.IntentForResult gallery = nextForResult(pictures);
        // AppRunner.png writes an image to the cache file; that file is returned as the gallery's
        // pick.
        File picked = AppRunner.png(new File(pictures.getCacheDir(), "picked.png"));
        shadowOf(pictures).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the gallery result the app starts the crop screen; crop plays it and hands its
        // result back.
        crop(pictures);
        assertTrue(AppRunner.await(() -> pictureIds().size() == 2, 5_000));
        // The backend holding two pictures is not enough: the grid must show two real pictures as
        // well.
        assertTrue(AppRunner.await(() -> shownPictures(pictures) == 2, 5_000));

        // Delete the first one, after the confirmation.
        RecyclerView grid = pictures.findViewById(R.id.mMyPicturesRecyclerView);
        // Cell 0 is the first picture; its delete icon opens a confirmation dialog rather than
        // deleting at once.
        grid.getChildAt(0).findViewById(R.id.mMyPictureDeleteImageView).performClick();
        AppRunner.idle();
        AppRunner.dialogOf((FragmentActivity) pictures, QuestionDialogFragment.class).getDialog().findViewById(R.id.mDialogQuestionOkButton).performClick();
        // Both conditions are required: one picture left, and not the one that was first before.
        assertTrue(AppRunner.await(() -> pictureIds().size() == 1 && !pictureIds().contains(first), 5_000));
        assertTrue(AppRunner.await(() -> shownPictures(pictures) == 1, 5_000));

        // Validate: the order is sent and the screen closes.
        validate(pictures);
        // Searches the whole list's string form, so the path matches whatever the method or prefix
        // is.
        assertTrue(AppRunner.await(() -> backend.requests().toString().contains("v1/user/picture/order"), 5_000));
        assertTrue(AppRunner.await(pictures::isFinishing, 5_000));
    }

    @Test
    public void aFacebookPictureIsPickedFromAnAlbumAndAdded() {
        Activity main = openProfileTab();
        main.findViewById(R.id.mProfilePicturesEditFAB).performClick();
        Activity pictures = AppRunner.follow(main, 3_000);
        // The Facebook login that the app would ask for has already given the token of Dora's account.
        backend.linkFacebook(userId, "fb-token");
        // A token object with the linked token string and nulls for the fields the flow does not
        // read.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-standin", null, null, null, null, null, null, null));

        pictures.findViewById(R.id.mAddPictureFacebookFloatingActionButton).performClick();
        ShadowActivity.IntentForResult albumsRequest = nextForResult(pictures);
        Activity albums = AppRunner.start(albumsRequest.intent);
        assertEquals(PickFacebookAlbumActivity.class, albums.getClass());
        RecyclerView albumGrid = albums.findViewById(R.id.mFacebookAlbumsRecyclerView);
        assertTrue(AppRunner.describe(albums), AppRunner.await(() -> albumGrid.getChildCount() > 0, 5_000));
        // Opens the first album, which starts the picture picker for a result.
        albumGrid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pictureRequest = nextForResult(albums);
        Activity album = AppRunner.start(pictureRequest.intent);
        assertEquals(PickFacebookPictureActivity.class, album.getClass());
        RecyclerView pictureGrid = album.findViewById(R.id.mFacebookPicturesRecyclerView);
        assertTrue(AppRunner.describe(album), AppRunner.await(() -> pictureGrid.getChildCount() > 0, 5_000));
        pictureGrid.getChildAt(0).performClick();
        // Picking a picture finishes the album screen by itself, with no validate click.
        assertTrue(AppRunner.await(album::isFinishing, 5_000));
        // Results go back innermost first: the picture to the albums screen, which then finishes,
        // then the albums to the pictures screen.
        handBack(albums, pictureRequest, album);
        assertTrue(albums.isFinishing());
        handBack(pictures, albumsRequest, albums);

        // The picture is read from Facebook's graph, then cropped and sent.
        crop(pictures);
        assertTrue(AppRunner.await(() -> pictureIds().size() == 2, 5_000));
        assertTrue(AppRunner.await(() -> shownPictures(pictures) == 2, 5_000));
    }

    @Test
    public void theLocationPickedOnTheMapIsSavedAndShown() {
        Activity main = openProfileTab();
        // Granted before the click, so "myself" in the dialog leads straight to the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.mProfileLocationOnceProfileItem).performClick();
        AppRunner.idle();
        AppRunner.dialogOf((FragmentActivity) main, PickLocationDialogFragment.class).getDialog().findViewById(R.id.mPickLocationMyselfButtonLinearLayout).performClick();
        Activity map = AppRunner.follow(main, 3_000);
        assertEquals(PickLocationMapActivity.class, map.getClass());

        // Google's map does not run here: the test moves its camera and taps the marker's window.
        ((PickLocationMapActivity) map).getViewModel().getInputs().refreshLatLng(new LatLng(48.79, 2.13));
        ((PickLocationMapActivity) map).getViewModel().getInputs().onInfoWindowClick(null);
        // The stored user must hold the latitude 48.79 that was just set.
        assertTrue(AppRunner.await(() -> AppRunner.stored("user", userId).contains("\"lat\":48.79"), 5_000));
        assertTrue(AppRunner.await(map::isFinishing, 5_000));
        // The map has finished, but main is never resumed without help; comeBackTo pauses and
        // resumes it so it refreshes the location text.
        comeBackTo(main);
        TextView location = main.findViewById(R.id.mLocationTextView);
        // The location row must show "Versailles" for the point set above.
        assertTrue(AppRunner.await(() -> location.getText().toString().equals("Versailles"), 5_000));
    }

    @Test
    public void theGenderCannotBeChangedAndTheScreenSaysWhy() {
        Activity details = openDetails();
        // Snapshot of the stored user; finding it unchanged below proves the click sent nothing.
        String before = AppRunner.stored("user", userId);
        details.findViewById(R.id.mProfileGenderOnceProfileItem).performClick();
        AppRunner.idle();
        DialogFragment alert = AppRunner.dialogOf((FragmentActivity) details, AlertDialogFragment.class);
        // The alert shows the support wording for gender changes.
        assertTrue(texts(alert.getDialog().getWindow().getDecorView()).contains(details.getString(R.string.com_once_strings_errors_change_gender_support)));
        // No screen was started: the gender row only opens the alert.
        assertNull(shadowOf(details).peekNextStartedActivity());
        assertEquals(before, AppRunner.stored("user", userId));
    }

    @Test
    public void theLastPictureCannotBeDeletedAndTheServerSaysWhy() {
        Activity main = openProfileTab();
        main.findViewById(R.id.mProfilePicturesEditFAB).performClick();
        Activity pictures = AppRunner.follow(main, 3_000);
        RecyclerView grid = pictures.findViewById(R.id.mMyPicturesRecyclerView);
        // The account was created with one picture, so this delete must be refused.
        assertTrue(AppRunner.await(() -> shownPictures(pictures) == 1, 5_000));
        grid.getChildAt(0).findViewById(R.id.mMyPictureDeleteImageView).performClick();
        AppRunner.idle();
        AppRunner.dialogOf((FragmentActivity) pictures, QuestionDialogFragment.class).getDialog().findViewById(R.id.mDialogQuestionOkButton).performClick();
        // The refusal reaches the user only as a toast, so the test waits for any toast before
        // reading its text.
        assertTrue(AppRunner.await(() -> ShadowToast.getTextOfLatestToast() != null, 5_000));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("at least 1 picture"));
        // Both the backend and the grid still hold exactly one picture.
        assertEquals(1, pictureIds().size());
        assertEquals(1, shownPictures(pictures));
    }

    @Test
    public void withoutTheLocationPermissionTheMapAsksForIt() {
        Activity map = openTheMapWithoutThePermission();
        String letAccess = map.getString(R.string.com_once_strings_label_permissions_location_let_once);
        // The map shows the "let access" wording while the permission is missing.
        assertTrue(AppRunner.describe(map), AppRunner.await(() -> AppRunner.visibleTexts(map).contains(letAccess), 5_000));
        // No latitude was ever stored, since the map could not locate the user.
        assertFalse(AppRunner.stored("user", userId).contains("\"lat\""));
    }

    @Test
    public void aPermissionDeniedOnceIsAskedForAgainOnTheMap() {
        // With the rationale flag set the map offers the grant-again button instead of the first
        // request wording.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Activity map = openTheMapWithoutThePermission();
        String askAgain = map.getString(R.string.com_once_strings_button_permissions_rationale_grant);
        assertTrue(AppRunner.describe(map), AppRunner.await(() -> AppRunner.visibleTexts(map).contains(askAgain), 5_000));
    }

    // ---------------------------------------------------------------- helpers

    /** From the profile's location item to the map, with the location permission denied. */
    private Activity openTheMapWithoutThePermission() {
        Activity main = openProfileTab();
        // Denied before the click, so the map opens without location access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.mProfileLocationOnceProfileItem).performClick();
        AppRunner.idle();
        AppRunner.dialogOf((FragmentActivity) main, PickLocationDialogFragment.class).getDialog().findViewById(R.id.mPickLocationMyselfButtonLinearLayout).performClick();
        Activity map = AppRunner.follow(main, 3_000);
        assertEquals(PickLocationMapActivity.class, map.getClass());
        return map;
    }

    private Activity openProfileTab() {
        // The pay-wall state set in logIn makes this launch land on MainActivity.
        Activity main = AppRunner.launch();
        assertEquals(AppRunner.describe(main), MainActivity.class, main.getClass());
        main.findViewById(R.id.mProfileButton).performClick();
        // Runs pending tasks so the profile tab is shown before its views are looked up.
        AppRunner.idle();
        return main;
    }

    private Activity openDetails() {
        Activity main = openProfileTab();
        main.findViewById(R.id.mMyInformationItem).performClick();
        Activity details = AppRunner.follow(main, 3_000);
        assertEquals(ProfileDetailsActivity.class, details.getClass());
        return details;
    }

    /** Clicks a row, picks the item at this position in the string picker, validates; returns its key and text. */
    private String[] pickString(Activity details, int rowId, int position) {
        // Every string-picker row starts PickStringValueActivity for a result.
        ShadowActivity.IntentForResult request = clickForResult(details, rowId);
        Activity pick = AppRunner.start(request.intent);
        assertEquals(PickStringValueActivity.class, pick.getClass());
        ListView list = pick.findViewById(R.id.mListView);
        // Read from the adapter before the click, so the returned key and text belong to the row
        // that gets picked.
        StringSettingsItemAdapter.KeyValue item = ((StringSettingsItemAdapter) list.getAdapter()).getItem(position);
        // A null view is passed; position and id are both the index.
        list.performItemClick(null, position, position);
        validate(pick);
        handBack(details, request, pick);
        // Index 0 is the stored key and index 1 the text the details row shows.
        return new String[] {item.key, item.text};
    }

    private ShadowActivity.IntentForResult clickForResult(Activity from, int viewId) {
        // Looks the view up in the opener and defers to the View overload.
        return clickForResult(from, from.findViewById(viewId));
    }

    private ShadowActivity.IntentForResult clickForResult(Activity from, View view) {
        view.performClick();
        return nextForResult(from);
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // A one-slot array lets the lambda keep what it found. getNextStartedActivityForResult
        // removes the intent it returns, so each call yields the next screen, and the wait ends
        // after 5 s.
        assertTrue(AppRunner.describe(from), AppRunner.await(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 5_000));
        return next[0];
    }

    /** Plays the crop screen (a library activity): the cropped file is written where the app asked. */
    private static void crop(Activity pictures) {
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // Peeks without removing until the next intent carries UCrop.EXTRA_OUTPUT_URI. Waits up to
        // 10 s, since the crop screen starts only after the picture has been read.
        assertTrue(AppRunner.describe(pictures), AppRunner.await(() -> (crop[0] = shadowOf(pictures).peekNextStartedActivityForResult()) != null
                && crop[0].intent.hasExtra(UCrop.EXTRA_OUTPUT_URI), 10_000));
        // Removes the crop intent once it matched, so the next nextForResult does not return it
        // again.
        shadowOf(pictures).getNextStartedActivityForResult();
        Uri output = crop[0].intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes an image at the output path, where the app expects the cropped file to be.
        AppRunner.png(new File(output.getPath()));
        // The result gives back the same output URI that the app asked for.
        shadowOf(pictures).receiveResult(crop[0].intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    /** The toolbar's validate button. */
    private static void validate(Activity activity) {
        // Looked up from the activity's root, so the first view with this id in the tree is
        // clicked.
        activity.findViewById(R.id.mContainerIconRightLinearLayout).performClick();
        AppRunner.idle();
    }

    /** The screen under a finished one comes back to the front, as Android pauses and resumes it. */
    private static void comeBackTo(Activity activity) {
        // Calls Activity's performPause and then performResume(boolean, String) by reflection,
        // with false and "back" as arguments.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        AppRunner.idle();
    }

    private static void handBack(Activity opener, ShadowActivity.IntentForResult request, Activity finished) {
        // The finished screen must be finishing, or its result code and intent may not be final
        // yet.
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Lets the opener handle the result before the caller checks what was stored or shown.
        AppRunner.idle();
    }

    /** The pictures the stand-in holds for the user, by id. */
    private List<String> pictureIds() {
        List<String> ids = new ArrayList<>();
        // Captures the digits in each {"id":N,"original" entry, so {"id":42,"original":...} gives
        // "42". The match depends on "id" coming right before "original" in the stored JSON.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\{\"id\":(\\d+),\"original\"").matcher(AppRunner.stored("user", userId));
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /** The real pictures (not the empty "add" slots) that the pictures screen shows. */
    private static int shownPictures(Activity pictures) {
        RecyclerView grid = pictures.findViewById(R.id.mMyPicturesRecyclerView);
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A visible delete icon marks a real picture; empty add slots hide it.
            if (grid.getChildAt(i).findViewById(R.id.mMyPictureDeleteImageView).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Depth first: the view's own text comes first, then the texts of its children in order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

}
