package app.again.android.libs.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.again.android.R;
import app.again.android.libs.OLog;
import app.again.android.libs.database.OnceDBType;
import app.again.android.models.UserMe;
import app.again.android.models.chat.Message;
import app.again.android.models.match.Connection;
import app.again.android.models.match.Match;
import app.again.android.network.websocket.ChatHelper;

import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers for display strings, logout, sharing and chat notification bookkeeping.
 */
public class OnceAppUtils {

    private OnceAppUtils(){
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the string info for user location relative to self location
     *
     * @param context   context to be used to get string
     * @param distanceKm    distance to display
     * @param asUpperCase   use upperCase for string or not
     * @return  location relative to self location,
     *          empty for negative distances, "around me" for 0, the distance otherwise
     */
    public static String getUserLocationString(Context context, int distanceKm, boolean
            asUpperCase){
        String locationString = "";

        // Negative distances fall through both branches and return the empty string.
        if(distanceKm == 0){
            locationString = (!asUpperCase) ? context.getString(R.string
                    .com_once_strings_label_match_location_away, context.getString(R.string
                    .com_once_strings_label_match_around_me)) : context.getString(R.string
                    .com_once_strings_label_match_location_away, context.getString(R.string
                    .com_once_strings_label_match_around_me)).toUpperCase(Locale.getDefault());
        } else if(distanceKm > 0){
            if(VariousUtils.isImperialSystem()){
                // The mile value is rounded to a whole number for display.
                final double miles = VariousUtils.convertKmToMi(distanceKm);

                locationString = (!asUpperCase) ? context.getString(R.string
                        .com_once_strings_label_match_location_away, Math.round(miles) + " " +
                        context.getString(R.string.com_once_strings_word_mi)):context.getString(R
                        .string.com_once_strings_label_match_location_away, Math.round(miles) + " "
                        + context.getString(R.string.com_once_strings_word_mi))
                        .toUpperCase(Locale.getDefault());
            } else{
                locationString = (!asUpperCase) ? context.getString(R.string
                        .com_once_strings_label_match_location_away, distanceKm +
                        " " + context.getString(R.string.com_once_strings_word_km)) :
                        context.getString(R.string.com_once_strings_label_match_location_away,
                                distanceKm + " " + context.getString(R.string.com_once_strings_word_km))
                        .toUpperCase(Locale.getDefault());
            }
        }

        return locationString;
    }

    /**
     * Converts an integer value in cm to a string in the following format:
     * feet.inch (5'10")
     *
     * @param context       Context to query the localized strings
     * @param heightInCm    Height in integer to display
     * @return Height (5'10")
     */
    public static String convertCmToInchDisplay (Context context, int heightInCm) {
        String heightString;
        // The cast truncates before the feet split. For example, 178 cm gives 70.07, which becomes
        // 70 inches, shown as 5 feet 10 inches. The Math.round after it has no effect on an int.
        int heightInInch = (int) (heightInCm * 0.3937);
        int heightInFeet = heightInInch / 12;
        heightInInch = Math.round(heightInInch - heightInFeet * 12);

        heightString = String.valueOf(heightInFeet) + context.getResources().getString(R.string.com_once_strings_unit_feet)+ " " + heightInInch + context.getResources().getString(R.string.com_once_strings_unit_inch);
        return heightString;
    }

    public static void logoutFb(){
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.logOut();
    }

    /**
     * Logouts a user (stop notifications / delete local storage / revoke FB / disconnect chat)
     * @param activity  activity where user logs out
     */
    public static void logout(FragmentActivity activity, OnceDBType db){
        // Logout order: cancel notifications, wipe the local db, clear prefs, log out of Facebook,
        // then disconnect the chat socket.
        final NotificationManager notificationManager = (NotificationManager)activity.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        db.clearDb();

        SharedPrefsUtils.getInstance().clearSharedPrefs();

        logoutFb();

        final ChatHelper chatHelper = ChatHelper.getInstance(activity);

        chatHelper.disconnect();
    }

    /**
     * Convenience method to check whether of not a timestamp represents today's date
     *
     * @param timestamp timestamp to process (seconds)
     * @return true if param timestamp is today's date, otherwise false
     */
    public static boolean isTimestampToday(long timestamp){
        final Calendar calendarParam = Calendar.getInstance();
        // The timestamp is in seconds and is scaled to ms. The comparison uses the device's
        // default time zone.
        calendarParam.setTimeInMillis(timestamp * 1000);
        final Calendar calendarToday = Calendar.getInstance();

        return calendarParam.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) &&
                calendarParam.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH) &&
                calendarParam.get(Calendar.DATE) == calendarToday.get(Calendar.DATE);
    }

    /**
     * Check for any messages currently unread in the local database
     *
     * @param connectionType type of connection (match, message, superlike, wave)
     * @return true if there are messages that are still unread, otherwise false
     */
    public static boolean areThereUnreadMessages(Connection.ConnectionType connectionType, OnceDBType db){
        return db.getAllConnectionsNotRead(connectionType).size() > 0;
    }

    /**
     * Gets a state for a chat message last update date for display on user  screen
     * Rules:
     *  - today equivalents display "today"
     *  - 0 to 9 days display the 24hr amount
     *  - 9+ days (if allowDateDisplay == true) display the date instead
     *
     * @param context App context
     * @param timestamp unix seconds
     * @param allowDateDisplay allow date
     * @return message date for display
     */
    public static String timeStampToDaysAgo(Context context, long timestamp, boolean allowDateDisplay){

        // Get the message timestamp in milliseconds
        long messageTimeInMs = timestamp * 1000;

        // Create the default current time as a Calendar instance
        final Calendar calendar = Calendar.getInstance();

        // Set the clock to zero (Today)
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Milliseconds are not reset, so todayTime is midnight plus the current millisecond part.
        // Midnight messages in that first second count as yesterday.
        calendar.set(Calendar.SECOND, 0);

        // Get the current date, at time = zero (calendar is updated)
        long todayTime = calendar.getTimeInMillis();

        // Get the time difference between the date of the message and todays date
        long diffInMs = todayTime - messageTimeInMs;

        // Calculate how many days the difference falls in
        long days = diffInMs / 86400000L;


        // Any message since local midnight, or in the future, counts as "today".
        if (diffInMs <= 0) {
            return (context.getString(R.string
                    .com_once_strings_label_matchhistory_today));
        } else if(allowDateDisplay && 777600000L - diffInMs <= 0) {
            return SimpleDateFormat.getDateInstance().format(new Date(messageTimeInMs));
        } else if (days < 1){
            return  (context.getString(R.string
                    .com_once_strings_label_matchhistory_onedayago));
        }else{
            return (context.getString(R
                    .string.com_once_strings_label_matchhistory_xdaysago, (days + 1)));
        }
    }

    /**
     * Checks whether given match is one of matches of list
     *
     * @param match     match to process
     * @param matchIds  list of match ids to compare with
     * @return true if match is one of list
     */
    public static boolean isOneOfTheMatches(Match match, List<String> matchIds){

        boolean result = false;

        if(null != match && matchIds != null) {
            for (String matchId : matchIds) {
                if (matchId.equals(match.getId())) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Opens a url in browser
     *
     * @param context  context to query the resources and start activity
     * @param url   url to open
     */
    public static void openUrl(Context context, String url){
        // A url that no activity can handle makes startActivity throw ActivityNotFoundException.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        context.startActivity(intent);
    }

    /**
     * Shares text
     *
     * @param activity  Activity to query resources, start activity...
     * @param chooserTitle  Title of share options
     * @param extraSubject  Subject of email
     * @param extraText Text to share
     * @param requestCode   Request code associated with share activity
     */
    public static void shareText(Activity activity, String chooserTitle, String extraSubject, String
            extraText, int requestCode){

        // create the send intent
        final Intent shareIntent = new Intent();

        //assign action
        shareIntent.setAction(Intent.ACTION_SEND);

        // set the flags
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // add a subject
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,extraSubject);

        // build the body of the message to be shared
        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);

        // set the type
        shareIntent.setType("text/plain");
        activity.startActivityForResult(Intent.createChooser(shareIntent, chooserTitle), requestCode);
    }


    /**
     * Format match date from YYYY-MM-DD to another date string for example "In 5 days"
     * @param context to query strings
     * @param matchDate date to format
     * @return formatted date
     */
    public static String formatMatchDate(Context context, String matchDate){
        long dayInMs = 0;

        //Define SDF for formatting date from server
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale
                .getDefault());

        // A parse failure leaves dayInMs at 0, which displays as "today".
        try {
            //parse date from server into simple date format
            final Date matchSimpleDate = simpleDateFormat.parse(matchDate);

            //Create the default current time as a Calendar instance
            final Calendar calendar = Calendar.getInstance();

            //Reset calendar instance to be same as current day without time
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            //Get the time difference between the date of the message and todays date
            dayInMs = matchSimpleDate.getTime() - calendar.getTime().getTime();
        } catch (ParseException e) {
            OLog.e(e);
        }

        // The thresholds are 2 seconds and 4 seconds short of 1 and 2 days. A match date 3 days
        // after midnight gives 3 + 1 = "in 4 days".
        return (dayInMs <= 86398000L) ? context.getString(R.string
                .com_once_strings_label_matchhistory_today) : (dayInMs <= 172796000L) ?
                context.getString(R.string.com_once_strings_label_matchhistory_tomorrow) :
                context.getString(R.string.com_once_strings_label_premium_picktomorrow_in_days, (dayInMs/86400000L + 1));
    }

    /**
     * Verifies if a user has been messaged by his match and this match has not responded to it
     *
     * @param match match to verify
     * @return -
     */
    public static boolean userHasBeenMessagedByHisMatch(Match match){
        // Only the first element of the message array is checked. A null user on the match throws
        // a NullPointerException.
        return match.getMessage() != null &&
                match.getMessage().length > 0 &&
                null != match.getMessage()[0].getSender_id() &&
                match.getMessage()[0].getSender_id().equals(match.getUser().getId());
    }

    /**
     * Verifies if a user has messaged his match and this match has not responded to it
     *
     * @param match match to verify
     * @return -
     */
    @SuppressWarnings("PMD.UselessParentheses")
    public static boolean userHasMessagedHisMatch(Match match){
        return (match.getMessage() != null &&
                match.getMessage().length > 0 &&
                null != match.getMessage()[0].getSender_id() &&
                !match.getMessage()[0].getSender_id().equals(match.getUser().getId()));
    }

    /**
     * Checks whether or not a user id is already displayed in a notification
     *
     * @param matchId    id of match to check if chat request is already displayed
     * @return true if id was already used when showing this sender chat request notification
     */
    public static boolean isChatRequestAlreadyDisplayed(String matchId){
        // Ids are kept as a list in shared prefs. The add and remove helpers below keep it free of
        // duplicates.
        final List<String> idsAlreadyShown = SharedPrefsUtils.getInstance()
                .getChatRequestsDisplayed();

        boolean result = false;
        for(String idAlreadyShown : idsAlreadyShown){
            if(idAlreadyShown.equals(matchId)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Adds the user id as displayed for shared prefs
     *
     * @param userId    id of user himself who sent chat request
     */
    public static void addChatRequestAsDisplayedForUserId(String userId){
        if(!isChatRequestAlreadyDisplayed(userId)) {
            final List<String> chatRequestsDisplayed = SharedPrefsUtils.getInstance().getChatRequestsDisplayed
                    ();
            chatRequestsDisplayed.add(userId);

            SharedPrefsUtils.getInstance().setChatRequestDisplayed(chatRequestsDisplayed);
        }
    }

    /**
     * Removes the user id as displayed for shared prefs
     *
     * @param userId    id of user himself who sent chat request
     */
    public static void removeChatRequestAsDisplayedForUserId(String userId){
        if(isChatRequestAlreadyDisplayed(userId)) {
            final List<String> chatRequestsDisplayed = SharedPrefsUtils.getInstance()
                    .getChatRequestsDisplayed();
            // remove(Object) drops only the first matching entry, which is enough because adding
            // skips ids already present.
            chatRequestsDisplayed.remove(userId);

            SharedPrefsUtils.getInstance().setChatRequestDisplayed(chatRequestsDisplayed);
        }
    }

    /**
     * Opens the app's settings detail page
     * @param context - Context to switch
     */
    public static void openMyAppSettingsDetailPage(Context context) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
    }

    /**
     * Displays a snackbar for chat notification
     *
     * @param viewGroup     Root view of activity
     * @param message       Message to display when snackbar is displayed
     * @param duration      Duration of snackbar
     */
    public static Snackbar makeSnackbar(Context context, ViewGroup viewGroup, String message,
                                               int duration){
        final Snackbar snackbar = Snackbar.make(viewGroup, message, duration);

        TextView textView;
        // Snackbar.b() is taken here as the snackbar's root view, which owns the snackbar_text
        // child being styled.
        textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

        //set colors of background and action text
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,
                R.color.com_once_color_white));
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color
                .com_once_color_purple));

        //set style of text
        UiUtils.setTextAppearanceOfTextView(context, textView, R.style
                .OnceTextCaptionBold);

        return snackbar;
    }

    /**
     * Gets whether or not userMe which sent chat has received message
     *
     * @param connectionChat    connection chat for checkings
     * @param userMe            userMe instance
     * @return  true if userMe sent chat or if userMe received it and it is read
     */
    public static boolean isUserMeReceivedMessageRead(Connection connectionChat, UserMe userMe) {
        // Read state only applies when userMe is the receiver. Any chat userMe sent counts as
        // read.
        return (userMe.getId().equals(connectionChat.getReceiver_id()) && connectionChat.isRead()) ||
                userMe.getId().equals(connectionChat.getSender_id());
    }

    public static boolean isPushMessageInfoNull(Message push_message){
        return push_message == null || push_message.getInfo() == null;
    }

    /**
     * Looks at the `extra` key value to see if the `charm` `extra` is enable
     *
     * @param extra User extra part of the match (eg: charm)
     * @return Whether or not charm extra must be shown on profile
     */
    public static boolean isCharm(HashMap<String, Integer> extra) {
        // Charm is enabled by the key being present with any non-null value, including 0.
        return extra != null && extra.get("charm") != null;
    }

    public static boolean areMatchesListDifferent(List<String> order,
                                                         List<Match> matches) {
        boolean different = false;
        if (matches != null) {
            if (order.size() == matches.size()) {
                // Same size: compare the ids both ways
                List<String> matchesIds = new ArrayList<>();
                for (Match match : matches) {
                    matchesIds.add(match.getId());
                }

                // The containment checks both ways ignore counts, so duplicate ids, for example
                // [a, a, b] against [a, b, b], compare equal.
                if (!order.containsAll(matchesIds) || !matchesIds.containsAll(order)) {
                    different = true;
                }
            } else {
                different = true;
            }
        }
        return different;
    }
}
