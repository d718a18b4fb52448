/*
 * Decides which daily-match call to action to show the current user. It picks the man or woman
 * list from the feature config, then checks the manual schedule, which matches exact account-age
 * days, before the auto schedule, which matches a start day and each fixed interval after it. In
 * either schedule the first matching entry wins only if its display state still allows a showing
 * today. Account age is now minus the signup-finish time, rounded to whole days. Every path
 * without an allowed match returns NONE.
 */
package app.again.android.libs.calltoactions;

import app.again.android.libs.EventStoreType;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.models.UserMe;
import app.again.android.models.appconfig.DailyMatchCallToAction;
import app.again.android.models.appconfig.Features;
import app.again.android.models.appconfig.features.FeatureDailyMatchCallToAction;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class CallToAction {

    /**
     * Single shared instance; the constructor is private, and the static entry point routes
     * through it.
     */
    public static final CallToAction INSTANCE = new CallToAction();

    private CallToAction() {

    }

    public static CallToActionType getTypeToDisplay(Features features, EventStoreType eventStore, UserMe userMe) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        Intrinsics.checkParameterIsNotNull(eventStore, "eventStore");
        Intrinsics.checkParameterIsNotNull(userMe, "userMe");

        FeatureDailyMatchCallToAction featureDailyMatchCallToAction = features.getFeatureDailyMatchCallToAction();
        List<DailyMatchCallToAction> listToCheck = INSTANCE.getListByGender(featureDailyMatchCallToAction, userMe);

        // An empty list returns NONE without consulting the event store or account age.
        if (!listToCheck.isEmpty()) {
            CallToActionType type = CallToAction.INSTANCE.getCallToActionType(listToCheck, eventStore, userMe);
            return type;
        }

        return CallToActionType.NONE;
    }

    private final List<DailyMatchCallToAction> getListByGender(FeatureDailyMatchCallToAction featureDailyMatchCallToAction, UserMe userMe) {
        // Any user for whom isAMan is false gets the woman list.
        if (GenderPredicate.isAMan(userMe)) {
            return featureDailyMatchCallToAction.getCallToActionsForMan();
        }
        else {
            return featureDailyMatchCallToAction.getCallToActionsForWoman();
        }
    }

    private final CallToActionType getCallToActionType(List<DailyMatchCallToAction> listToCheck, EventStoreType eventStore, UserMe userMe) {
        // The manual schedule has priority: if any manual entry matches today, its result is
        // returned even when it is NONE, and the auto schedule is not consulted.
        if (isInManualSchedule(listToCheck, userMe)) {
            return getTypeInManualSchedule(listToCheck, eventStore, getAccountAgeInDays(userMe));
        }
        else if (isInAutoSchedule(listToCheck, userMe)) {
            return getTypeInAutoSchedule(listToCheck, eventStore, getAccountAgeInDays(userMe));
        }

        return CallToActionType.NONE;
    }

    private final boolean isInManualSchedule(List<DailyMatchCallToAction> listToCheck, UserMe userMe) {
        for (DailyMatchCallToAction callToAction : listToCheck) {
            // Account age is recomputed from the current time for each entry.
            if (callToAction.getManuelScheduleInDays().contains(INSTANCE.getAccountAgeInDays(userMe))) {
                return true;
            }
        }
        return false;
    }

    private final boolean isInAutoSchedule(List<DailyMatchCallToAction> listToCheck, UserMe userMe) {
        for (DailyMatchCallToAction callToAction : listToCheck) {
            int accountAgeInDays = INSTANCE.getAccountAgeInDays(userMe);
            int autoScheduleStartAtInDays = callToAction.getAutoScheduleStartAtInDays();
            // A start day below 1 disables the auto schedule for that entry; otherwise it applies
            // from the start day onward.
            if (1 <= autoScheduleStartAtInDays && accountAgeInDays >= autoScheduleStartAtInDays) {
                return true;
            }
        }
        return false;
    }

    private final CallToActionType getTypeInManualSchedule(List<DailyMatchCallToAction> listToCheck, EventStoreType eventStore, int accountAgeInDays) {
        List<DailyMatchCallToAction> listOfExist = new ArrayList<>();
        for (DailyMatchCallToAction callToAction : listToCheck) {
            // Collects the entries whose manual day list contains today's account age; list order
            // decides which one is used.
            if (callToAction.getManuelScheduleInDays().contains(accountAgeInDays)) {
                listOfExist.add(callToAction);
            }
        }

        if (!listOfExist.isEmpty()) {
            // Only the first matching entry is considered; if its daily cap is reached, later
            // matches are not tried and NONE results.
            if (isAllowToBeDisplayByActionState((DailyMatchCallToAction) CollectionsKt.first(listOfExist), eventStore)) {
                return ((DailyMatchCallToAction) CollectionsKt.first(listOfExist)).getType();
            }
        }

        return CallToActionType.NONE;
    }

    private final CallToActionType getTypeInAutoSchedule(List<DailyMatchCallToAction> listToCheck, EventStoreType eventStore, int accountAgeInDays) {
        List<DailyMatchCallToAction> listOfExist = new ArrayList<>();
        for (DailyMatchCallToAction callToAction : listToCheck) {
            // Example: start 3, interval 7 matches ages 3, 10 and 17; age 5 gives (5-3) % 7 = 2,
            // so no match. An interval of zero throws ArithmeticException.
            int autoScheduleStartAtInDays = callToAction.getAutoScheduleStartAtInDays();
            // Scheduled on the start day and then every getAutoScheduleInDays() days after it
            if (1 <= autoScheduleStartAtInDays && accountAgeInDays >= autoScheduleStartAtInDays
                    && (accountAgeInDays - callToAction.getAutoScheduleStartAtInDays()) % callToAction.getAutoScheduleInDays() == 0) {
                listOfExist.add(callToAction);
            }
        }

        if (!listOfExist.isEmpty()) {
            // As with the manual schedule, only the first due entry is checked against its display
            // state.
            if (isAllowToBeDisplayByActionState((DailyMatchCallToAction) CollectionsKt.first(listOfExist), eventStore)) {
                return ((DailyMatchCallToAction) CollectionsKt.first(listOfExist)).getType();
            }
            return CallToActionType.NONE;
        }

        return CallToActionType.NONE;
    }

    private final int getAccountAgeInDays(UserMe userMe) {
        DateTime today = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(today, "DateTime.now()");
        // Converts to seconds so it can be compared with the signup-finish time, which is stored
        // in seconds.
        long todayInSeconds = today.getMillis() / 1000L;
        // Float division and then rounding gives the nearest day, not the floor; e.g. 129,600 s
        // (1.5 days) becomes 2 and 1.4 days becomes 1.
        return Math.round((todayInSeconds - userMe.getSignupFinishedAtInSeconds()) / 86400.0F);
    }

    private final boolean isAllowToBeDisplayByActionState(DailyMatchCallToAction callToAction, EventStoreType eventStore) {
        CallToActionType type = callToAction.getType();
        CallToActionState state;
        // Subscription trial and email each have their own stored state; every other type,
        // including NONE, reads the instant-match state.
        switch (type) {
            case SUBSCRIPTION_TRIAL:
                state = eventStore.callToActionSubscriptionTrialState();
                // Allowed when the stored date is another day, or when it is today and the count
                // is below maxPerDay (&& binds before ||); e.g. maxPerDay 2 with count 2 today
                // gives false.
                return isNotSameDay(state.getDateInMillis()) || isSameDay(state.getDateInMillis()) && state.getDisplayCount() < callToAction.getMaxPerDay();
            case GET_EMAIL:
                state = eventStore.callToActionEmailState();
                return isNotSameDay(state.getDateInMillis()) || isSameDay(state.getDateInMillis()) && state.getDisplayCount() < callToAction.getMaxPerDay();
            default:
                state = eventStore.callToActionInstantMatchState();
                return isNotSameDay(state.getDateInMillis()) || isSameDay(state.getDateInMillis()) && state.getDisplayCount() < callToAction.getMaxPerDay();
        }
    }

    public static boolean isSameDay(long dateInMillis) {
        // Compares calendar dates in the default time zone by formatting both instants as
        // year-month-day strings; the time of day is ignored.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String today = formatter.print(DateTime.now());
        String date = formatter.print(new DateTime(dateInMillis));
        return StringsKt.equals(today, date, true);
    }

    public static boolean isNotSameDay(long dateInMillis) {
        return !isSameDay(dateInMillis);
    }

}
