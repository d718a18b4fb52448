/*
 * Turns navigation requests into explicit Intents for the app's screens and starts them from the
 * caller's Activity or Fragment. Each call packs its arguments as extras under string keys that
 * the target screen reads, so a key here and in the receiver must match exactly. Screens that hand
 * a value back are started for result with a fixed request code, and the caller's onActivityResult
 * has to check that code. Option tables come from currentAppConfig, and a few routes log an
 * analytics event before the launch. Most routes then run a TransitionUtils animation, and
 * goToGooglePlay falls back from the store app to a web page.
 */
package app.again.android.libs.rooters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.again.android.libs.CurrentAppConfigType
import app.again.android.libs.Tuple
import app.again.android.libs.analytics.Analytics
import app.again.android.libs.analytics.Events
import app.again.android.libs.payment.InAppExtras
import app.again.android.libs.utils.OnceAppUtils
import app.again.android.libs.utils.TransitionUtils
import app.again.android.libs.utils.VariousUtils
import app.again.android.models.Education
import app.again.android.models.appconfig.TemporaryOption
import app.again.android.models.appconfig.TemporaryProfileOption
import app.again.android.models.match.Distance
import app.again.android.models.match.User
import app.again.android.models.signup.LocationExtra
import app.again.android.ui.activities.match.ChatMatchActivity
import app.again.android.ui.activities.match.GetAnotherMatchNowActivity
import app.again.android.ui.activities.match.MatchDetailsActivity
import app.again.android.ui.activities.match.PhotosZoomActivity
import app.again.android.ui.activities.match.PickTomorrowMatchActivity
import app.again.android.ui.activities.match.UserDetailsActivity
import app.again.android.ui.activities.misc.HowToUseCrownActivity
import app.again.android.ui.activities.payment.InAppPickPlanActivity
import app.again.android.ui.activities.profile.FillEducationInfoActivity
import app.again.android.ui.activities.profile.MyPicturesActivity
import app.again.android.ui.activities.profile.PickFacebookAlbumActivity
import app.again.android.ui.activities.profile.PickLocationMapActivity
import app.again.android.ui.activities.profile.ProfileDetailsActivity
import app.again.android.ui.activities.rating.FavoriteUserProfileActivity
import app.again.android.ui.activities.rating.WhoRateMeActivity
import app.again.android.ui.activities.settings.ContactUsActivity
import app.again.android.ui.activities.settings.FillTextFieldsActivity
import app.again.android.ui.activities.settings.MatchSettingsActivity
import app.again.android.ui.activities.settings.PickMaxDistanceActivity
import app.again.android.ui.activities.settings.PickOptionsActivity
import app.again.android.ui.activities.settings.PickRangeValuesActivity
import app.again.android.ui.activities.settings.PickStringValueActivity
import app.again.android.ui.activities.settings.SettingsActivity
import app.again.android.ui.activities.settings.UpdateMailActivity
import app.again.android.ui.activities.settings.WebViewActivity
import app.again.android.ui.activities.signup.LoginSignupActivity
import com.facebook.AccessToken
import java.io.Serializable
import java.util.HashMap
import java.util.Locale

/**
 * Holds no mutable state of its own, only the two injected dependencies. analytics records events
 * for a few routes, and currentAppConfig supplies option maps and the picture base URL. Every
 * method builds a fresh Intent per call, so one instance can serve any number of screens.
 */
class Router(
    private val analytics: Analytics,
    private val currentAppConfig: CurrentAppConfigType
) {

    /**
     * Wallet entry point: logs the wallet event and starts the plan screen without expecting a
     * result. The caller's from string and InAppExtras travel as KEY_FROM and KEY_EXTRAS.
     */
    fun goToInAppPickPlan(activity: Activity, from: String, extras: InAppExtras) {
        analytics.track(Events.PAYMENT_SCREEN_DISPLAY_CROWN_PLANS_WALLET)
        val intent = Intent(activity, InAppPickPlanActivity::class.java)
        intent.putExtra("KEY_FROM", from)
        intent.putExtra("KEY_EXTRAS", extras)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.slideInUp())
    }

    /**
     * Sends the same extras as the wallet overload, but logs the premium-flow event and starts for
     * result with the caller's requestCode. The caller's onActivityResult must match that code to
     * learn the outcome.
     */
    fun goToInAppPickPlan(activity: Activity, from: String, requestCode: Int, extras: InAppExtras) {
        analytics.track(Events.PAYMENT_SCREEN_DISPLAY_CROWN_PLANS_PREMIUM_FLOW)
        val intent = Intent(activity, InAppPickPlanActivity::class.java)
        intent.putExtra("KEY_FROM", from)
        intent.putExtra("KEY_EXTRAS", extras)
        activity.startActivityForResult(intent, requestCode)
        TransitionUtils.transition(activity, TransitionUtils.slideInUp())
    }

    /**
     * KEY_DISTANCE is put only when distance is non-null, and only its km value is sent. With a
     * null distance the screen receives just KEY_USER_ID.
     */
    fun goToUserDetails(activity: Activity, userId: String, distance: Distance?) {
        val intent = Intent(activity, UserDetailsActivity::class.java)
        intent.putExtra("KEY_USER_ID", userId)
        distance?.let { intent.putExtra("KEY_DISTANCE", it.km) }
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * infos is unpacked by position: first is the current value, second the maximum and third the
     * minimum. For example, a Tuple of 30, 100 and 5 opens with 30 selected on a scale from 5 to
     * 100. Nothing is returned to the caller.
     */
    fun goToPickMaxDistance(activity: Activity, title: String, message: String, infos: Tuple<Int, Int, Int>) {
        val intent = Intent(activity, PickMaxDistanceActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_TEXT", message)
        intent.putExtra("KEY_CURRENT_VALUE", infos.first)
        intent.putExtra("KEY_MAX_VALUE", infos.second)
        intent.putExtra("KEY_MIN_VALUE", infos.third)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * ages sets only the selected pair. The bounds passed to the picker are fixed at 45 and 100
     * whatever ages holds, and the result arrives under request code 14.
     */
    fun goToPickRangeAge(activity: Activity, title: String, message: String, ages: Pair<Int, Int>) {
        val intent = Intent(activity, PickRangeValuesActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_TEXT", message)
        intent.putExtra("KEY_SELECTED_MIN_VALUE", ages.first)
        intent.putExtra("KEY_SELECTED_MAX_VALUE", ages.second)
        intent.putExtra("KEY_MIN_VALUE", 45)
        intent.putExtra("KEY_MAX_VALUE", 100)
        activity.startActivityForResult(intent, 14)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * The option table comes from currentAppConfig, not from the caller. The caller's list only
     * marks which keys start selected and is sent as an array under KEY_SELECTED_KEYS. The request
     * code is the caller's.
     */
    fun goToPickEthnicity(activity: Activity, title: String, ethnicities: List<String>, requestCode: Int) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.ethnicities() as Serializable)
        intent.putExtra("KEY_SELECTED_KEYS", ethnicities.toTypedArray())
        activity.startActivityForResult(intent, requestCode)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * Multi-value overload: sends the current selection as KEY_SELECTED_KEYS and leaves
     * KEY_MULTI_SELECTION unset, so the picker's default mode applies. The result comes back with
     * code 11.
     */
    fun goToPickReligion(activity: Activity, title: String, religions: List<String>) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.religions() as Serializable)
        intent.putExtra("KEY_SELECTED_KEYS", religions.toTypedArray())
        activity.startActivityForResult(intent, 11)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * Single-value overload: the nullable religion goes under KEY_SELECTED_KEY, only one entry can
     * be chosen and it may be cleared. Its result code 21 differs from the list overload's 11, so
     * onActivityResult can tell the two apart.
     */
    fun goToPickReligion(activity: Activity, title: String, religion: String?) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.religions() as Serializable)
        intent.putExtra("KEY_SELECTED_KEY", religion)
        intent.putExtra("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", true)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        activity.startActivityForResult(intent, 21)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * Uses the single-selection pattern of the single religion picker with the politics table and
     * code 40. goToPickKids, goToPickDrinking and goToPickSmoking repeat it with their own tables
     * and codes 41, 42 and 43.
     */
    fun goToPickPolitics(activity: Activity, title: String, politics: String?) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.politics() as Serializable)
        intent.putExtra("KEY_SELECTED_KEY", politics)
        intent.putExtra("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", true)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        activity.startActivityForResult(intent, 40)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickKids(activity: Activity, title: String, kids: String?) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.kids() as Serializable)
        intent.putExtra("KEY_SELECTED_KEY", kids)
        intent.putExtra("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", true)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        activity.startActivityForResult(intent, 41)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickDrinking(activity: Activity, title: String, drinking: String?) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.drinking() as Serializable)
        intent.putExtra("KEY_SELECTED_KEY", drinking)
        intent.putExtra("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", true)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        activity.startActivityForResult(intent, 42)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickSmoking(activity: Activity, title: String, smoking: String?) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.smoking() as Serializable)
        intent.putExtra("KEY_SELECTED_KEY", smoking)
        intent.putExtra("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", true)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        activity.startActivityForResult(intent, 43)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * The mail screen gets no extras; the result comes back with code 5.
     */
    fun goToUpdateEmail(activity: Activity) {
        val intent = Intent(activity, UpdateMailActivity::class.java)
        activity.startActivityForResult(intent, 5)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * KEY_SHOW_OPEN_SOURCE is false here and true in goToWebViewWithOSS, which is otherwise
     * identical.
     */
    fun goToWebView(activity: Activity, title: String, url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("KEY_URL", url)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_SHOW_OPEN_SOURCE", false)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToWebViewWithOSS(activity: Activity, title: String, url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("KEY_URL", url)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_SHOW_OPEN_SOURCE", true)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToContactUs(activity: Activity) {
        activity.startActivity(Intent(activity, ContactUsActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity of the current task before the
     * login screen starts. The login screen becomes the root, so Back cannot return to earlier
     * screens.
     */
    fun goToWelcome(activity: Activity) {
        val intent = Intent(activity, LoginSignupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.fadeIn())
    }

    fun goToPickLocationMap(activity: Activity, locationExtra: LocationExtra) {
        val intent = Intent(activity, PickLocationMapActivity::class.java)
        intent.putExtra("KEY_PICK_MAP_LOCATION_EXTRAS", locationExtra)

        // Only a new user's map screen is started for result, with code 32; for any other user it
        // returns nothing to the caller. A handler for code 32 therefore sees only the new-user
        // path, while the enter animation runs in both cases.
        if (locationExtra.isNewUser) {
            activity.startActivityForResult(intent, 32)
        } else {
            activity.startActivity(intent)
        }
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickSexuality(
        activity: Activity,
        title: String,
        straight: String,
        gay: String,
        bisexual: String,
        currentGender: String,
        interestedIn: String
    ) {
        // Keys are what the picker returns, and values are the caller's labels. When currentGender
        // is "m", the map is w to straight, m to gay and b to bisexual. Any other value, "w"
        // included, takes the else branch: m to straight, w to gay. interestedIn marks the
        // starting key, and the result comes back with code 30.
        val strings = HashMap<String, String>()

        if (currentGender == "m") {
            strings["w"] = straight
            strings["m"] = gay
            strings["b"] = bisexual
        } else {
            strings["m"] = straight
            strings["w"] = gay
            strings["b"] = bisexual
        }

        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", strings as Serializable)
        intent.putExtra("KEY_SELECTED_KEY", interestedIn)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        activity.startActivityForResult(intent, 30)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickHeight(activity: Activity, title: String, height: String) {
        // Keys are heights in centimetres as strings, from 120 to 230 inclusive. The picker
        // returns one of these keys whatever unit is shown.
        val strings = HashMap<String, String>()
        if (VariousUtils.isImperialSystem()) {
            // Several centimetre values can share the same inch display; keep only the first of each
            var previous = ""
            for (i in 120..230) {
                val inchValue = OnceAppUtils.convertCmToInchDisplay(activity, i)
                // Compares only with the last kept display, so only consecutive equal displays
                // collapse. The key kept is the lowest centimetre value of each run.
                if (inchValue == previous) continue
                previous = inchValue
                strings[i.toString()] = inchValue
            }
        } else {
            for (i in 120..230) {
                // Metric example: 175 becomes 1.75 and then "1.75 m". The default locale sets the
                // decimal separator, so some locales show "1,75 m".
                strings[i.toString()] = String.format(Locale.getDefault(), "%.02f", i.toFloat() / 100) + " m"
            }
        }

        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", strings as Serializable)
        // A HashMap has no order, so the picker is asked to sort by key. Every key from 120 to 230
        // has three digits, so string and numeric sorting give the same sequence.
        intent.putExtra("KEY_ORDER_BY_KEYS", true)
        intent.putExtra("KEY_SELECTED_KEY", height)
        intent.putExtra("KEY_MULTI_SELECTION", false)
        intent.putExtra("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", true)
        // Single selection that may be cleared; the result comes back with code 27.
        activity.startActivityForResult(intent, 27)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickEducation(activity: Activity, title: String, educations: ArrayList<Education>) {
        val intent = Intent(activity, FillEducationInfoActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        // Educations travel as a parcelable list, so Education has to stay Parcelable for this
        // call to compile. The result comes back with code 24.
        intent.putParcelableArrayListExtra("KEY_VALUES", educations)
        activity.startActivityForResult(intent, 24)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * One-field form: the label and the nullable current value are each wrapped in single-element
     * arrays, matched by index. Position uses code 25, and goToPickEmployer uses the same layout
     * with code 26.
     */
    fun goToPickPosition(activity: Activity, title: String, label: String, position: String?) {
        val intent = Intent(activity, FillTextFieldsActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_LAB7ELS", arrayOf(label))
        intent.putExtra("KEY_VALUES", arrayOf(position))
        activity.startActivityForResult(intent, 25)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickEmployer(activity: Activity, title: String, label: String, employer: String?) {
        val intent = Intent(activity, FillTextFieldsActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_LAB7ELS", arrayOf(label))
        intent.putExtra("KEY_VALUES", arrayOf(employer))
        activity.startActivityForResult(intent, 26)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickLanguages(activity: Activity, title: String, languages: List<String>) {
        val intent = Intent(activity, PickStringValueActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_DATA", currentAppConfig.languages() as Serializable)
        intent.putExtra("KEY_SELECTED_KEYS", languages.toTypedArray())
        intent.putExtra("KEY_MULTI_SELECTION", true)
        // At most five languages can be selected; the result comes back with code 23.
        intent.putExtra("KEY_MAX_MULTIPLE_SELECTION", 5)
        activity.startActivityForResult(intent, 23)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToPickTemporaryOptions(activity: Activity, options: TemporaryProfileOption, selected: ArrayList<TemporaryOption>?) {
        val intent = Intent(activity, PickOptionsActivity::class.java)
        intent.putExtra("KEY_OPTIONS_DATA", options)
        // A null selected leaves KEY_SELECTED_OPTIONS absent instead of sending an empty list. The
        // result comes back with code 31.
        selected?.let { intent.putExtra("KEY_SELECTED_OPTIONS", selected) }
        activity.startActivityForResult(intent, 31)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToZoomPictures(activity: Activity, from: String, user: User?, photos: ArrayList<String>?, selectedPicture: Int) {
        analytics.track(Events.MATCH_SCREEN_ZOOM_PICTURES, "from", from)
        val intent = Intent(activity, PhotosZoomActivity::class.java)
        // The user is sent as its toParcel() value. user and photos are each put only when
        // present, while the picture base URL from currentAppConfig is always sent.
        user?.let { intent.putExtra("KEY_USER", it.toParcel()) }
        photos?.let { intent.putExtra("KEY_PICTURES_URLS", it) }
        intent.putExtra("KEY_BASE_URL", currentAppConfig.pictureBaseUrl())
        // A negative selectedPicture leaves KEY_SELECTED_PICTURE out, so the zoom screen receives
        // no starting index. Zero and above are passed as given.
        if (selectedPicture >= 0) intent.putExtra("KEY_SELECTED_PICTURE", selectedPicture)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.slideInUp())
    }

    fun goToPickTomorrow(activity: Activity) {
        activity.startActivity(Intent(activity, PickTomorrowMatchActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToProfileDetails(activity: Activity) {
        activity.startActivity(Intent(activity, ProfileDetailsActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToMatchSettings(activity: Activity) {
        activity.startActivity(Intent(activity, MatchSettingsActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToSettings(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * Logs the match-details event with its origin, then passes the match id and whether the
     * screen was opened from chat.
     */
    fun goToMatchDetails(activity: Activity, from: String, matchId: String, fromChat: Boolean) {
        analytics.track(Events.MATCH_SCREEN_MATCH_DETAILS, "from", from)
        val intent = Intent(activity, MatchDetailsActivity::class.java)
        intent.putExtra("KEY_MATCH_ID", matchId)
        intent.putExtra("KEY_FROM_CHAT", fromChat)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToChatMatch(activity: Activity, from: String, matchId: String?, user: User?, newConnection: Boolean, chatRequestUserIsFree: Boolean, isChatRequest: Boolean) {
        analytics.track(Events.CHAT_SCREEN_CHAT, "from", from)
        val intent = Intent(activity, ChatMatchActivity::class.java)
        // These two flags are put only when true, while KEY_CHAT_REQUEST_USER_IS_FREE is always
        // put with its value. Only the id of user is sent, and matchId is optional.
        if (isChatRequest) intent.putExtra("KEY_IS_CHAT_REQUEST", true)
        if (newConnection) intent.putExtra("KEY_NEW_CONNECTION", true)
        user?.let { intent.putExtra("KEY_USER_ID", it.id) }
        matchId?.let { intent.putExtra("KEY_MATCH_ID", it) }
        intent.putExtra("KEY_CHAT_REQUEST_USER_IS_FREE", chatRequestUserIsFree)
        activity.startActivity(intent)
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToHowToUseCrown(activity: Activity) {
        activity.startActivity(Intent(activity, HowToUseCrownActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.slideInUp())
    }

    fun goToMyDescription(fragment: Fragment, title: String, label: String, description: String) {
        // The intent is built from fragment.context and started through the fragment, so the
        // result (code 28) reaches the fragment's onActivityResult. The fragment therefore has to
        // be attached when this runs. The single field is shown as multi-line text.
        val intent = Intent(fragment.context, FillTextFieldsActivity::class.java)
        intent.putExtra("KEY_ACTIVITY_TITLE", title)
        intent.putExtra("KEY_STRINGS_LAB7ELS", arrayOf(label))
        intent.putExtra("KEY_VALUES", arrayOf(description))
        intent.putExtra("KEY_FIRST_TEXT_MULTILINE", true)
        fragment.startActivityForResult(intent, 28)
        TransitionUtils.transition(fragment, TransitionUtils.enter())
    }

    fun goToPickFacebookPicture(activity: Activity, accessToken: AccessToken) {
        // Only the token string of the AccessToken is passed, and the result comes back with code
        // 1. Unlike the other screen routes, no transition follows the launch.
        val intent = Intent(activity, PickFacebookAlbumActivity::class.java)
        intent.putExtra("KEY_ACCESS_TOKEN", accessToken.token)
        activity.startActivityForResult(intent, 1)
    }

    fun goToWhoRatedMe(activity: Activity) {
        activity.startActivity(Intent(activity, WhoRateMeActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToMyPictures(activity: Activity) {
        activity.startActivity(Intent(activity, MyPicturesActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToGetAnotherMatchNow(activity: Activity) {
        activity.startActivity(Intent(activity, GetAnotherMatchNowActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    fun goToFavoriteUserProfiles(activity: Activity) {
        activity.startActivity(Intent(activity, FavoriteUserProfileActivity::class.java))
        TransitionUtils.transition(activity, TransitionUtils.enter())
    }

    /**
     * Opens this app's store listing, first trying the market scheme handled by an installed store
     * app. The package name comes from the host activity through fragment.activity.
     */
    fun goToGooglePlay(fragment: Fragment) {
        try {
            val uri = Uri.parse("market://details?id=" + fragment.activity?.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen out of the back stack once it is left. NEW_TASK
            // with MULTIPLE_TASK launches it in a separate task rather than on top of this app's
            // screens.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            fragment.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No store app installed: fall back to the web page
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.activity?.packageName)))
        }
    }

    /**
     * Activity overload with the same store-first, web-fallback order, taking the package name
     * straight from the activity.
     */
    fun goToGooglePlay(activity: Activity) {
        try {
            val uri = Uri.parse("market://details?id=" + activity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Reached only when nothing handles the market scheme. The web URL carries the same id
            // parameter, and no extra flags are set on this intent.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }
}
