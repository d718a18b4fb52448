/*
 * Sends analytics to Firebase Analytics through one instance obtained in the constructor. Generic
 * events are logged under the event's Firebase tag with up to three string pairs. App launch,
 * sign-up, login, checkout, achievement and virtual-currency spending use fixed Firebase event
 * names. Sign-up and login also set the Firebase user id and a gender user property, and sign-up
 * additionally sets an age property.
 */
package app.again.android.libs.analytics;

import android.content.Context;
import android.os.Bundle;

import app.again.android.libs.qualifiers.ApplicationContext;
import app.again.android.models.UserMe;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingClientFirebase extends TrackingClientFirebaseType {
    private final Context context;
    private final FirebaseAnalytics firebaseAnalytics;

    public TrackingClientFirebase(@ApplicationContext Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        // Fails fast with an exception if getInstance returned null, so the field is never null
        // afterwards.
        Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public final void track(Event event, String... extras) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(extras, "extras");
        Bundle bundle = new Bundle();
        // Extras are consecutive key/value pairs, capped at three pairs; an odd trailing element
        // is ignored.
        if (extras.length >= 2) {
            bundle.putString(extras[0], extras[1]);
        }
        if (extras.length >= 4) {
            bundle.putString(extras[2], extras[3]);
        }
        if (extras.length >= 6) {
            bundle.putString(extras[4], extras[5]);
        }

        this.firebaseAnalytics.logEvent(event.fullTagFirebase(), bundle);
    }

    @Override
    public final void trackEventAppLaunch() {
        // A null bundle logs the event with no parameters.
        this.firebaseAnalytics.logEvent("app_open", null);
    }

    @Override
    public final void trackEventRegister(UserMe userMe, String flow) {
        Intrinsics.checkParameterIsNotNull(userMe, "userMe");
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        Bundle bundle = new Bundle();
        bundle.putString("method", flow);
        this.firebaseAnalytics.logEvent("sign_up", bundle);
        // The user id and properties are set after sign_up has been logged; age is stored as its
        // decimal string, e.g. 27 becomes "27".
        this.firebaseAnalytics.setUserId(userMe.getId());
        this.firebaseAnalytics.setUserProperty("gender", userMe.getGender().getTag());
        this.firebaseAnalytics.setUserProperty("age", String.valueOf(userMe.getAge()));
    }

    @Override
    public final void trackEventLogin(ConnectEnvelope envelope, int method) {
        Intrinsics.checkParameterIsNotNull(envelope, "envelope");
        Bundle bundle = new Bundle();
        // The numeric login method is sent as a string, e.g. 2 becomes "2".
        bundle.putString("login_method", String.valueOf(method));
        this.firebaseAnalytics.logEvent("login", bundle);
        // Login sets only the id and gender; unlike registration it does not set age.
        this.firebaseAnalytics.setUserId(envelope.id);
        this.firebaseAnalytics.setUserProperty("gender", envelope.gender);
    }

    @Override
    public final void trackEventStartCheckout(String productId, String currency, BigDecimal price) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(price, "price");
        Bundle bundle = new Bundle();
        // productId is not null-checked here, so a null id is stored as a null string value rather
        // than skipping the event.
        bundle.putString("product_id", productId);
        bundle.putString("currency", currency);
        bundle.putDouble("value", price.doubleValue());
        this.firebaseAnalytics.logEvent("begin_checkout", bundle);
    }

    @Override
    public final void trackEventAchievedLevel() {
        this.firebaseAnalytics.logEvent("unlock_achievement", null);
    }

    @Override
    public final void trackEventSpentCredits(String feature, int currentCredits) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        Bundle bundle = new Bundle();
        bundle.putString("item_name", feature);
        bundle.putString("virtual_currency_name", "crowns");
        // The item name is the feature and the currency name is always "crowns"; the int credit
        // count is widened to double, e.g. 30 becomes 30.0.
        bundle.putDouble("value", currentCredits);
        this.firebaseAnalytics.logEvent("spend_virtual_currency", bundle);
    }
}
