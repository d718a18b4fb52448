/*
 * Declares the contract for a store of app event state. It pairs a getter with a setter for two
 * boolean flags, one millisecond timestamp, two counters and three CallToActionState values, and
 * adds clear to wipe them. EventStore implements it on top of preferences, so code depending on
 * this type can receive another implementation.
 */
package app.again.android.libs;

import app.again.android.libs.calltoactions.CallToActionState;

import java.io.IOException;

public abstract class EventStoreType {
    public abstract void clear();

    public abstract boolean isFeaturePickTomorrowUnlock();

    public abstract void setFeaturePickTomorrowUnlock(boolean value);

    public abstract boolean isFeatureGetAnotherMatchUnlock();

    public abstract void setFeatureGetAnotherMatchUnlock(boolean value);

    public abstract long lastOpenRateTheAppDialogInMillis();

    public abstract void setLastOpenRateTheAppDialogInMillis(long millis);

    public abstract int displaySubscriptionTrialCount();

    public abstract void setDisplaySubscriptionTrialCount(int count);

    public abstract int displayRateProfileTutoCount();

    public abstract void setDisplayRateProfileTutoCount(int count);

    public abstract CallToActionState callToActionSubscriptionTrialState();

    /**
     * The only setter here that declares IOException, so callers must handle it. The other two
     * call-to-action setters declare nothing.
     */
    public abstract void setCallToActionSubscriptionTrialState(CallToActionState callToActionState) throws IOException;

    public abstract CallToActionState callToActionInstantMatchState();

    public abstract void setCallToActionInstantMatchState(CallToActionState callToActionState);

    public abstract CallToActionState callToActionEmailState();

    public abstract void setCallToActionEmailState(CallToActionState callToActionState);
}
