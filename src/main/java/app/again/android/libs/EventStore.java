/*
 * Persists small pieces of app state through injected preference objects: two boolean flags, a
 * millisecond timestamp, two display counters and three call-to-action states. Plain values pass
 * straight through to each preference's get and set. Each call-to-action state is kept as a JSON
 * string written by Moshi with the one ParameterizedType built in the constructor. When nothing is
 * stored, or the stored text parses to null, reading it gives a default state. On save, a state
 * either replaces the stored one or bumps its display count, depending on CallToAction.isSameDay
 * for the incoming date. clear deletes all eight preferences together.
 */
package app.again.android.libs;

import app.again.android.libs.calltoactions.CallToAction;
import app.again.android.libs.calltoactions.CallToActionState;
import app.again.android.libs.preferences.BooleanPreferenceType;
import app.again.android.libs.preferences.IntPreferenceType;
import app.again.android.libs.preferences.LongPreferenceType;
import app.again.android.libs.preferences.StringPreferenceType;
import app.again.android.libs.preferences.qualifiers.CallToActionEmailStatePreference;
import app.again.android.libs.preferences.qualifiers.CallToActionInstantMatchStatePreference;
import app.again.android.libs.preferences.qualifiers.CallToActionSubscriptionTrialStatePreference;
import app.again.android.libs.preferences.qualifiers.DisplayRateProfileTutoCountPreference;
import app.again.android.libs.preferences.qualifiers.DisplaySubscriptionTrialCountPreference;
import app.again.android.libs.preferences.qualifiers.FeatureGetAnotherMatchUnlockPreference;
import app.again.android.libs.preferences.qualifiers.FeaturePickTomorrowUnlockPreference;
import app.again.android.libs.preferences.qualifiers.LastOpenRateTheAppDialogPreference;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import kotlin.jvm.internal.Intrinsics;

public final class EventStore extends EventStoreType {
    private final Moshi moshi;
    /**
     * Built once in the constructor and reused by every adapter call below, so all three
     * call-to-action preferences are read and written with the same JSON type.
     */
    private final ParameterizedType type;
    private final BooleanPreferenceType featurePickTomorrowUnlockPreference;
    private final BooleanPreferenceType featureGetAnotherMatchUnlockPreference;
    private final LongPreferenceType lastOpenRateTheAppDialogPreference;
    private final IntPreferenceType displaySubscriptionTrialCountPreference;
    private final IntPreferenceType displayRateProfileTutoCountPreference;
    /**
     * These three hold JSON text rather than typed values. A null string means nothing has been
     * saved yet, and readers then fall back to a default state.
     */
    private final StringPreferenceType callToActionSubscriptionTrialStatePreference;
    private final StringPreferenceType callToActionInstantMatchStatePreference;
    private final StringPreferenceType callToActionEmailStatePreference;

    /**
     * Several arguments share a type, so each preference is picked by its qualifier annotation.
     * Passing two same-typed preferences in swapped order would still compile but would mix up the
     * stored values.
     */
    public EventStore(Moshi moshi,
                      @FeaturePickTomorrowUnlockPreference BooleanPreferenceType featurePickTomorrowUnlockPreference,
                      @FeatureGetAnotherMatchUnlockPreference BooleanPreferenceType featureGetAnotherMatchUnlockPreference,
                      @LastOpenRateTheAppDialogPreference LongPreferenceType lastOpenRateTheAppDialogPreference,
                      @DisplaySubscriptionTrialCountPreference IntPreferenceType displaySubscriptionTrialCountPreference,
                      @DisplayRateProfileTutoCountPreference IntPreferenceType displayRateProfileTutoCountPreference,
                      @CallToActionSubscriptionTrialStatePreference StringPreferenceType callToActionSubscriptionTrialStatePreference,
                      @CallToActionInstantMatchStatePreference StringPreferenceType callToActionInstantMatchStatePreference,
                      @CallToActionEmailStatePreference StringPreferenceType callToActionEmailStatePreference) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Intrinsics.checkParameterIsNotNull(featurePickTomorrowUnlockPreference, "featurePickTomorrowUnlockPreference");
        Intrinsics.checkParameterIsNotNull(featureGetAnotherMatchUnlockPreference, "featureGetAnotherMatchUnlockPreference");
        Intrinsics.checkParameterIsNotNull(lastOpenRateTheAppDialogPreference, "lastOpenRateTheAppDialogPreference");
        Intrinsics.checkParameterIsNotNull(displaySubscriptionTrialCountPreference, "displaySubscriptionTrialCountPreference");
        Intrinsics.checkParameterIsNotNull(displayRateProfileTutoCountPreference, "displayRateProfileTutoCountPreference");
        Intrinsics.checkParameterIsNotNull(callToActionSubscriptionTrialStatePreference, "callToActionSubscriptionTrialStatePreference");
        Intrinsics.checkParameterIsNotNull(callToActionInstantMatchStatePreference, "callToActionInstantMatchStatePreference");
        Intrinsics.checkParameterIsNotNull(callToActionEmailStatePreference, "callToActionEmailStatePreference");
        this.moshi = moshi;
        this.featurePickTomorrowUnlockPreference = featurePickTomorrowUnlockPreference;
        this.featureGetAnotherMatchUnlockPreference = featureGetAnotherMatchUnlockPreference;
        this.lastOpenRateTheAppDialogPreference = lastOpenRateTheAppDialogPreference;
        this.displaySubscriptionTrialCountPreference = displaySubscriptionTrialCountPreference;
        this.displayRateProfileTutoCountPreference = displayRateProfileTutoCountPreference;
        this.callToActionSubscriptionTrialStatePreference = callToActionSubscriptionTrialStatePreference;
        this.callToActionInstantMatchStatePreference = callToActionInstantMatchStatePreference;
        this.callToActionEmailStatePreference = callToActionEmailStatePreference;
        this.type = Types.newParameterizedType(CallToActionState.class);
    }

    @Override
    public final void clear() {
        this.featurePickTomorrowUnlockPreference.delete();
        this.featureGetAnotherMatchUnlockPreference.delete();
        this.lastOpenRateTheAppDialogPreference.delete();
        this.displaySubscriptionTrialCountPreference.delete();
        this.displayRateProfileTutoCountPreference.delete();
        this.callToActionSubscriptionTrialStatePreference.delete();
        this.callToActionInstantMatchStatePreference.delete();
        this.callToActionEmailStatePreference.delete();
    }

    @Override
    public final boolean isFeaturePickTomorrowUnlock() {
        return this.featurePickTomorrowUnlockPreference.get();
    }

    @Override
    public final void setFeaturePickTomorrowUnlock(boolean value) {
        this.featurePickTomorrowUnlockPreference.set(value);
    }

    @Override
    public final boolean isFeatureGetAnotherMatchUnlock() {
        return this.featureGetAnotherMatchUnlockPreference.get();
    }

    @Override
    public final void setFeatureGetAnotherMatchUnlock(boolean value) {
        this.featureGetAnotherMatchUnlockPreference.set(value);
    }

    /**
     * Returns the stored millisecond value unchanged. Any comparison with the current time is left
     * to the caller.
     */
    @Override
    public final long lastOpenRateTheAppDialogInMillis() {
        return this.lastOpenRateTheAppDialogPreference.get();
    }

    /**
     * Stores the argument as is, under the same preference that lastOpenRateTheAppDialogInMillis
     * reads.
     */
    @Override
    public final void setLastOpenRateTheAppDialogInMillis(long durationInMillis) {
        this.lastOpenRateTheAppDialogPreference.set(durationInMillis);
    }

    @Override
    public final int displaySubscriptionTrialCount() {
        return this.displaySubscriptionTrialCountPreference.get();
    }

    @Override
    public final void setDisplaySubscriptionTrialCount(int count) {
        this.displaySubscriptionTrialCountPreference.set(count);
    }

    @Override
    public final int displayRateProfileTutoCount() {
        return this.displayRateProfileTutoCountPreference.get();
    }

    @Override
    public final void setDisplayRateProfileTutoCount(int count) {
        this.displayRateProfileTutoCountPreference.set(count);
    }

    @Override
    public final CallToActionState callToActionSubscriptionTrialState() {
        try {
            CallToActionState nextCallToActionState;
            String json = this.callToActionSubscriptionTrialStatePreference.get();

            if (json != null) {
                nextCallToActionState = (CallToActionState) this.moshi.adapter(this.type).fromJson(json);
            } else {
                nextCallToActionState = null;
            }

            if (nextCallToActionState != null) {
                return nextCallToActionState;
            }
            return new CallToActionState(0, 0, 3, null);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void setCallToActionSubscriptionTrialState(CallToActionState callToActionState) throws IOException {
        Intrinsics.checkParameterIsNotNull(callToActionState, "callToActionState");
        String actualJson = this.callToActionSubscriptionTrialStatePreference.get();
        CallToActionState actualCallToActionState;
        if (actualJson != null) {
            actualCallToActionState = (CallToActionState) this.moshi.adapter(this.type).fromJson(actualJson);
        } else {
            actualCallToActionState = null;
        }

        CallToActionState actualCallToActionStateFixed;
        if (actualCallToActionState != null) {
            actualCallToActionStateFixed = actualCallToActionState;
        } else {
            actualCallToActionStateFixed = new CallToActionState(0, 0, 3, null);
        }

        // This check cannot fail, because both branches above yield a non-null state. Its text
        // only labels the message.
        Intrinsics.checkExpressionValueIsNotNull(actualCallToActionStateFixed, "callToActionSubscription… } ?: CallToActionState()");
        CallToActionState nextCallToActionState;
        if (CallToAction.isSameDay(callToActionState.getDateInMillis())) {
            nextCallToActionState = actualCallToActionStateFixed.copy(callToActionState.getDateInMillis(), actualCallToActionStateFixed.getDisplayCount() + 1);
        } else {
            nextCallToActionState = callToActionState;
        }
        StringPreferenceType stringPreferenceType = callToActionSubscriptionTrialStatePreference;
        // The whole next state is serialized and written over the previous string, so the
        // preference holds only the latest merged state.
        String json = moshi.adapter(type).toJson(nextCallToActionState);
        Intrinsics.checkExpressionValueIsNotNull(json, "moshi.adapter<CallToActi…on(nextCallToActionState)");
        stringPreferenceType.set(json);
    }

    @Override
    public final CallToActionState callToActionInstantMatchState() {
        try {
            CallToActionState nextCallToActionState;
            String json = callToActionInstantMatchStatePreference.get();
            if (json != null) {
                nextCallToActionState = (CallToActionState) this.moshi.adapter(this.type).fromJson(json);
            } else {
                nextCallToActionState = null;
            }

            if (nextCallToActionState != null) {
                return nextCallToActionState;
            }
            return new CallToActionState(0, 0, 3, null);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void setCallToActionInstantMatchState(CallToActionState callToActionState) {
        try {
            Intrinsics.checkParameterIsNotNull(callToActionState, "callToActionState");
            String actualJson = callToActionInstantMatchStatePreference.get();
            CallToActionState actualCallToActionState;
            if (actualJson != null) {
                actualCallToActionState = (CallToActionState) this.moshi.adapter(this.type).fromJson(actualJson);
            } else {
                actualCallToActionState = null;
            }

            CallToActionState actualCallToActionStateFixed;
            if (actualCallToActionState != null) {
                actualCallToActionStateFixed = actualCallToActionState;
            } else {
                actualCallToActionStateFixed = new CallToActionState(0, 0, 3, null);
            }

            Intrinsics.checkExpressionValueIsNotNull(actualCallToActionStateFixed, "callToActionInstantMatch… } ?: CallToActionState()");
            CallToActionState nextCallToActionState;
            if (CallToAction.isSameDay(callToActionState.getDateInMillis())) {
                // Example: with nothing stored, the default count is 0. A same-day incoming state
                // dated d then saves a state dated d with count 1.
                nextCallToActionState = actualCallToActionStateFixed.copy(callToActionState.getDateInMillis(), actualCallToActionStateFixed.getDisplayCount() + 1);
            } else {
                nextCallToActionState = callToActionState;
            }
            StringPreferenceType stringPreferenceType = callToActionInstantMatchStatePreference;
            String json = moshi.adapter(type).toJson(nextCallToActionState);
            Intrinsics.checkExpressionValueIsNotNull(json, "moshi.adapter<CallToActi…on(nextCallToActionState)");
            stringPreferenceType.set(json);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final CallToActionState callToActionEmailState() {
        try {
            CallToActionState nextCallToActionState;
            String json = callToActionEmailStatePreference.get();
            if (json != null) {
                nextCallToActionState = (CallToActionState) this.moshi.adapter(this.type).fromJson(json);
            } else {
                nextCallToActionState = null;
            }

            if (nextCallToActionState != null) {
                return nextCallToActionState;
            }
            return new CallToActionState(0, 0, 3, null);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void setCallToActionEmailState(CallToActionState callToActionState) {
        try {
            Intrinsics.checkParameterIsNotNull(callToActionState, "callToActionState");
            String actualJson = callToActionEmailStatePreference.get();
            CallToActionState actualCallToActionState;
            if (actualJson != null) {
                actualCallToActionState = (CallToActionState) this.moshi.adapter(this.type).fromJson(actualJson);
            } else {
                actualCallToActionState = null;
            }

            CallToActionState actualCallToActionStateFixed;
            if (actualCallToActionState != null) {
                actualCallToActionStateFixed = actualCallToActionState;
            } else {
                actualCallToActionStateFixed = new CallToActionState(0, 0, 3, null);
            }

            Intrinsics.checkExpressionValueIsNotNull(actualCallToActionStateFixed, "callToActionEmailStatePr… } ?: CallToActionState()");
            CallToActionState nextCallToActionState;
            if (CallToAction.isSameDay(callToActionState.getDateInMillis())) {
                nextCallToActionState = actualCallToActionStateFixed.copy(callToActionState.getDateInMillis(), actualCallToActionStateFixed.getDisplayCount() + 1);
            } else {
                nextCallToActionState = callToActionState;
            }
            StringPreferenceType stringPreferenceType = callToActionEmailStatePreference;
            String json = moshi.adapter(type).toJson(nextCallToActionState);
            Intrinsics.checkExpressionValueIsNotNull(json, "moshi.adapter<CallToActi…on(nextCallToActionState)");
            stringPreferenceType.set(json);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(e) to end a catch branch.
        // The cast never completes normally, so nothing is actually returned.
        throw (T) thrown;
    }
}
