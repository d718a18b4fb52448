/*
 * Sends analytics to Facebook App Events through one logger built from the injected application
 * context when the object is constructed. Generic events branch on their type. A "track" event is
 * logged once under its Facebook tag. A "screen" event is logged under that tag and also as a
 * standard content-view event whose content id is the event's full tag; any other type logs
 * nothing. The remaining methods map app milestones such as registration, launch, purchase,
 * checkout, rating, credit spending and level progress onto standard Facebook event names and
 * parameters.
 */
package app.again.android.libs.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.again.android.libs.qualifiers.ApplicationContext;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingClientFacebook extends TrackingClientFacebookType {
    /**
     * Created once in the constructor and shared by every instance method; activateApp is the only
     * call that does not go through it.
     */
    private final AppEventsLogger appEventsLogger;
    private final Context context;

    public TrackingClientFacebook(@ApplicationContext Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.appEventsLogger = AppEventsLogger.newLogger(this.context);
    }

    @Override
    public final void track(Event event, String... extras) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(extras, "extras");

        // Only the "track" and "screen" types are handled; any other type falls through both
        // branches and sends nothing.
        if (Intrinsics.areEqual((Object) "track", (Object) event.getType())) {
            Bundle bundle = new Bundle();
            // Extras are consecutive key/value pairs, capped at three pairs; an odd trailing
            // element is ignored.
            if (extras.length >= 2) {
                bundle.putString(extras[0], extras[1]);
            }
            if (extras.length >= 4) {
                bundle.putString(extras[2], extras[3]);
            }
            if (extras.length >= 6) {
                bundle.putString(extras[4], extras[5]);
            }

            this.appEventsLogger.logEvent(event.fullTagFacebook(), bundle);

        } else if (Intrinsics.areEqual((Object) "screen", (Object) event.getType())) {
            Bundle bundle = new Bundle();
            // A second bundle is needed because the content-view event also carries fb_content_id;
            // every extra pair is copied into both bundles, so both events see the same
            // parameters.
            Bundle bundleContent = new Bundle();
            bundleContent.putString("fb_content_id", event.fullTag());

            if (extras.length >= 2) {
                bundle.putString(extras[0], extras[1]);
                bundleContent.putString(extras[0], extras[1]);
            }
            if (extras.length >= 4) {
                bundle.putString(extras[2], extras[3]);
                bundleContent.putString(extras[2], extras[3]);
            }
            if (extras.length >= 6) {
                bundle.putString(extras[4], extras[5]);
                bundleContent.putString(extras[4], extras[5]);
            }

            this.appEventsLogger.logEvent(event.fullTagFacebook(), bundle);
            this.appEventsLogger.logEvent("fb_mobile_content_view", bundleContent);
        }
    }

    @Override
    public final void trackEventRegister(String flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", flow);
        this.appEventsLogger.logEvent("fb_mobile_complete_registration", bundle);
    }

    @Override
    public final void trackEventAppLaunch(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Static call on the application, so it is independent of the logger held by this
        // instance.
        AppEventsLogger.activateApp(application);
    }

    @Override
    public final void trackEventPurchase(String productId, boolean hasplan, String currencyCode, BigDecimal currencyValue) {
        // Logged only when a product id is present and hasplan is true; otherwise the purchase is
        // silently skipped.
        if (productId != null && hasplan) {
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_id", productId);
            this.appEventsLogger.logPurchase(currencyValue, Currency.getInstance(currencyCode), bundle);
        }
    }

    @Override
    public final void trackEventStartCheckout(String productId, String currency, BigDecimal price) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(price, "price");
        if (productId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_id", productId);
            bundle.putString("fb_currency", currency);

            // The same bundle and price are logged twice, as add-to-cart and then
            // initiated-checkout; with a null product id neither event is sent.
            this.appEventsLogger.logEvent("fb_mobile_add_to_cart", price.doubleValue(), bundle);
            this.appEventsLogger.logEvent("fb_mobile_initiated_checkout", price.doubleValue(), bundle);
        }
    }

    @Override
    public final void trackEventRated() {
        this.appEventsLogger.logEvent("fb_mobile_rate");
    }

    @Override
    public final void trackEventSpentCredits(String feature, int currentCredits) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", feature);

        // Credit spending reuses the add-to-cart event name, and the credit count is passed as the
        // event's numeric value, e.g. 30 credits gives 30.0.
        this.appEventsLogger.logEvent("fb_mobile_add_to_cart", currentCredits, bundle);
    }

    @Override
    public final void trackEventAchievedLevel() {
        this.appEventsLogger.logEvent("fb_mobile_level_achieved");
    }
}
