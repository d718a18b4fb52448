/*
 * Abstract contract for the Firebase client: generic events, app launch, registration with the
 * user model, login with the connect envelope and a numeric method, checkout start, achievements
 * and credit spending.
 */
package app.again.android.libs.analytics;

import app.again.android.models.UserMe;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;

import java.math.BigDecimal;

public abstract class TrackingClientFirebaseType {
    public abstract void track(Event event, String... extras);

    public abstract void trackEventAppLaunch();

    public abstract void trackEventRegister(UserMe userMe, String flow);

    public abstract void trackEventLogin(ConnectEnvelope envelope, int method);

    public abstract void trackEventStartCheckout(String productId, String currency, BigDecimal price);

    public abstract void trackEventAchievedLevel();

    public abstract void trackEventSpentCredits(String feature, int currentCredits);
}
