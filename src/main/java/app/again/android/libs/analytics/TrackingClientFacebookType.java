/*
 * Abstract contract for the Facebook client: generic events plus registration, launch, purchase,
 * checkout start, rating, credit spending and level-achieved events. Registration takes a flow
 * string, and launch takes the Application so it can be activated.
 */
package app.again.android.libs.analytics;

import android.app.Application;

import java.math.BigDecimal;

public abstract class TrackingClientFacebookType {
    public abstract void track(Event event, String... extras);

    public abstract void trackEventRegister(String flow);

    public abstract void trackEventAppLaunch(Application application);

    public abstract void trackEventPurchase(String productId, boolean hasplan, String currencyCode, BigDecimal currencyValue);

    public abstract void trackEventStartCheckout(String productId, String currency, BigDecimal price);

    public abstract void trackEventRated();

    public abstract void trackEventSpentCredits(String feature, int currentCredits);

    public abstract void trackEventAchievedLevel();
}
