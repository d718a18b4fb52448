/*
 * Assembles a Prices model from the prices envelope, normalising each optional part so that no
 * argument passed to Prices is null. Credits pass through as a map; plans go through
 * InAppProductAdapter, and regular subscriptions, subscription trials and Google trials each go
 * through SubscriptionProductAdapter; used trial plans are copied as they are. Each absent list or
 * map becomes an empty one, and converted lists keep the source order.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.Prices;
import app.again.android.network.webservices.jsonmodels.prices.PlanEnvelope;
import app.again.android.network.webservices.jsonmodels.prices.PricesEnvelope;
import app.again.android.network.webservices.jsonmodels.prices.SubscriptionEnvelope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PricesAdapter {
    public static final PricesAdapter INSTANCE = new PricesAdapter();

    private PricesAdapter() {
    }

    public static final Prices fromJson(PricesEnvelope pricesEnvelope) {
        List list;
        List list2;
        List list3;
        List list4;
        Intrinsics.checkParameterIsNotNull(pricesEnvelope, "pricesEnvelope");
        Map credits = pricesEnvelope.getCredits();
        if (credits == null) {
            // A null credits map becomes Kotlin's empty map; the entries of a present map are
            // neither copied nor checked.
            credits = MapsKt.emptyMap();
        }
        List<PlanEnvelope> plans = pricesEnvelope.getPlans();
        if (plans != null) {
            // Each product list is presized from its source size and filled in order; the same
            // pattern repeats below for the three subscription lists.
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) plans, 10));
            for (PlanEnvelope planEnvelope : plans) {
                list.add(InAppProductAdapter.fromJson(planEnvelope));
            }
        } else {
            // Missing plans give the shared immutable EmptyList, so callers can iterate without
            // null checks but cannot add to the result.
            list = EmptyList.INSTANCE;
        }
        List<SubscriptionEnvelope> subscriptions = pricesEnvelope.getSubscriptions();
        if (subscriptions != null) {
            list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) subscriptions, 10));
            for (SubscriptionEnvelope subscriptionEnvelope : subscriptions) {
                list2.add(SubscriptionProductAdapter.fromJson(subscriptionEnvelope));
            }
        } else {
            list2 = EmptyList.INSTANCE;
        }
        List<SubscriptionEnvelope> subscriptionsTrials = pricesEnvelope.getSubscriptionsTrials();
        if (subscriptionsTrials != null) {
            // Trials reuse SubscriptionProductAdapter, so a trial entry with no name or duration
            // ends up with "" and 0, just like a regular subscription.
            list3 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) subscriptionsTrials, 10));
            for (SubscriptionEnvelope subscriptionEnvelope2 : subscriptionsTrials) {
                list3.add(SubscriptionProductAdapter.fromJson(subscriptionEnvelope2));
            }
        } else {
            list3 = EmptyList.INSTANCE;
        }
        List<SubscriptionEnvelope> googleTrials = pricesEnvelope.getGoogleTrials();
        if (googleTrials != null) {
            list4 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) googleTrials, 10));
            for (SubscriptionEnvelope subscriptionEnvelope3 : googleTrials) {
                list4.add(SubscriptionProductAdapter.fromJson(subscriptionEnvelope3));
            }
        } else {
            list4 = EmptyList.INSTANCE;
        }
        List usedTrialPlans = pricesEnvelope.getUsedTrialPlans();
        if (usedTrialPlans == null) {
            // Used trial plans are not converted, only replaced by an empty list when absent.
            usedTrialPlans = EmptyList.INSTANCE;
        }
        // Argument order is credits, plans, subscriptions, subscription trials, Google trials,
        // used trial plans.
        return new Prices(credits, list, list2, list3, list4, usedTrialPlans);
    }
}
