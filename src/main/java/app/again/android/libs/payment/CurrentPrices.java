/*
 * Holds the current price list in memory, saves it as JSON in a string preference and restores it
 * when constructed. Three BehaviorSubjects keep the state: mPrices for prices given to refresh,
 * mBackendPrices for prices set from the backend, and mCredits for the backend's credit map. Each
 * value pushed into mPrices is checked by checkPrices and written to the preference only if it
 * passes; subscribers of toObservable still receive invalid values. creditsByPremium reads the
 * credit from mPrices first and falls back to the backend credits.
 */
package app.again.android.libs.payment;

import app.again.android.libs.OLog;
import app.again.android.libs.preferences.StringPreferenceType;
import app.again.android.libs.preferences.qualifiers.PricesPreference;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.InAppProduct;
import app.again.android.models.Prices;
import app.again.android.models.SubscriptionProduct;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentPrices extends CurrentPricesType {

    private final Moshi moshi;
    private final StringPreferenceType pricesPreference;

    private final io.reactivex.subjects.BehaviorSubject<Prices> mPrices;
    private final io.reactivex.subjects.BehaviorSubject<Prices> mBackendPrices;
    private final io.reactivex.subjects.BehaviorSubject<Map<String, Integer>> mCredits;


    public CurrentPrices(Moshi moshi, @PricesPreference StringPreferenceType pricesPreference) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Intrinsics.checkParameterIsNotNull(pricesPreference, "pricesPreference");
        this.moshi = moshi;
        this.pricesPreference = pricesPreference;

        io.reactivex.subjects.BehaviorSubject<Prices> pricesSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(((Object)pricesSubject), "BehaviorSubject.create<Prices>()");
        this.mPrices = pricesSubject;

        io.reactivex.subjects.BehaviorSubject<Prices> backendPricesSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(((Object)backendPricesSubject), "BehaviorSubject.create<Prices>()");
        this.mBackendPrices = backendPricesSubject;

        io.reactivex.subjects.BehaviorSubject<Map<String, Integer>> creditsSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(((Object)creditsSubject), "BehaviorSubject.create<Map<String, Int>>()");
        this.mCredits = creditsSubject;

        // The same type is used to read and write, so stored JSON round-trips through one Moshi
        // adapter.
        Type type = Types.newParameterizedType(Prices.class, new Type[0]);

        // Only valid prices are persisted
        Function1<Prices, Boolean> checkPricesFunction = prices -> checkPrices(prices);
        // The filter sits in front of the persisting subscriber only; mPrices itself emits every
        // value.
        this.mPrices.filter(((Predicate)new Predicate() {
            public final boolean test(Object value) {
                Object result = checkPricesFunction.invoke(((Prices)value));
                Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
                return (((Boolean)result)).booleanValue();
            }
        })).subscribe(((Consumer)new Consumer() {
            @Override  // io.reactivex.c.e
            public final void accept(Object value) {
                this.accept(((Prices)value));
            }

            public final void accept(Prices prices) {
                StringPreferenceType preference = CurrentPrices.this.pricesPreference;
                String json = CurrentPrices.this.moshi.adapter(type).toJson(prices);
                Intrinsics.checkExpressionValueIsNotNull(json, "moshi.adapter<Prices>(type).toJson(prices)");
                preference.set(json);
            }
        }));

        // Restored after the subscription above, so the stored value passes through checkPrices
        // again and is rewritten if valid.
        String storedJson = this.pricesPreference.get();
        if(storedJson != null) {
            Object parsed;
            try {
                parsed = this.moshi.adapter(type).fromJson(storedJson);
            }
            catch(IOException exception) {
                // Malformed stored JSON makes the constructor throw the IOException unchecked.
                throw sneakyThrow(exception);
            }
            // A stored JSON null parses to null and leaves mPrices without a value.
            if(parsed != null) {
                Prices storedPrices = (Prices)parsed;
                this.mPrices.onNext(storedPrices);
            }
        }
    }

    @Override
    public Prices prices() {
        // Null until prices are restored or refreshed.
        return this.mPrices.getValue();
    }

    @Override
    public io.reactivex.Observable<Prices> toObservable() {
        // A BehaviorSubject, so new subscribers get the latest prices at once.
        return this.mPrices;
    }

    @Override
    public void refresh(Prices freshPrices) {
        // Publishes to all subscribers; whether the value is saved depends on checkPrices.
        Intrinsics.checkParameterIsNotNull(freshPrices, "freshPrices");
        OLog.d("CurrentPrices", "/prices: " + freshPrices);
        this.mPrices.onNext(freshPrices);
    }

    @Override
    public Prices backendPrices() {
        return this.mBackendPrices.getValue();
    }

    @Override
    public void setBackendPrices(Prices backendPrices) {
        Intrinsics.checkParameterIsNotNull(backendPrices, "backendPrices");
        // Backend prices are kept in memory only; getCredits() must not return null, since RxJava
        // 2 subjects reject null items.
        this.mBackendPrices.onNext(backendPrices);
        this.mCredits.onNext(backendPrices.getCredits());
    }

    @Override
    public Integer creditsByPremium(String premiumID) {
        Intrinsics.checkParameterIsNotNull(premiumID, "premiumID");
        Prices prices = this.mPrices.getValue();
        if(prices != null) {
            Map<String, Integer> credits = prices.getCredits();
            if(credits != null) {
                Integer credit = credits.get(premiumID);
                if(credit != null) {
                    return credit;
                }
            }
        }

        // Reached when mPrices has no value, its credit map is null or the key is absent.
        Map<String, Integer> backendCredits = this.mCredits.getValue();
        return backendCredits != null ? backendCredits.get(premiumID) : null;
    }

    private final boolean checkPrices(Prices prices) {
        // All three product lists must pass; the && stops at the first list that fails.
        return this.checkInAppProducts(prices.getInAppProducts()) && this.checkSubscriptionProducts(prices.getSubscriptionProducts()) && this.checkSubscriptionTrialProducts(prices.getSubscriptionTrialProducts()) ? true : false;
    }

    /**
     * Passes when the list is non-null, non-empty and at least one product has all mandatory
     * fields; other entries may be incomplete. Example: [incomplete, complete] is true, an empty
     * list or null is false.
     */
    private final boolean checkInAppProducts(List<InAppProduct> products) {
        if(products != null) {
            Iterable<InAppProduct> iterable = products;
            // A List is always a Collection, so this reduces to an emptiness check.
            if(iterable instanceof Collection && (((Collection)iterable).isEmpty())) {
                return false;
            }

            for(InAppProduct product : iterable) {
                if(this.isInAppMandatoryParamsNotEmpty(product)) {
                    return true;
                }
            }
        }

        return false;
    }

    private final boolean checkSubscriptionProducts(List<SubscriptionProduct> products) {
        if(products != null) {
            Iterable<SubscriptionProduct> iterable = products;
            if(iterable instanceof Collection && (((Collection)iterable).isEmpty())) {
                return false;
            }

            for(SubscriptionProduct product : iterable) {
                if(this.isSubscriptionMandatoryParamsNotEmpty(product)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same shape as the subscription check, but each product must also have a trial period.
     */
    private final boolean checkSubscriptionTrialProducts(List<SubscriptionProduct> products) {
        if(products != null) {
            Iterable<SubscriptionProduct> iterable = products;
            if(iterable instanceof Collection && (((Collection)iterable).isEmpty())) {
                return false;
            }

            for(SubscriptionProduct product : iterable) {
                if(this.isTrialSubscriptionMandatoryParamsNotEmpty(product)) {
                    return true;
                }
            }
        }

        return false;
    }

    private final boolean isInAppMandatoryParamsNotEmpty(InAppProduct inAppProduct) {
        // An in-app product needs a non-empty sku, currency and display price, plus credit above 0
        // and price above 0; for example credit 0 fails.
        if(StringUtils.isNotEmpty(inAppProduct.getSku()) && inAppProduct.getCredit() > 0 && StringUtils.isNotEmpty(inAppProduct.getCurrency()) && StringUtils.isNotEmpty(inAppProduct.getDisplayPrice()) && inAppProduct.getPrice() > 0.0) {
            return true;
        }

        return false;
    }

    private final boolean isSubscriptionMandatoryParamsNotEmpty(SubscriptionProduct subscriptionProduct) {
        // A subscription needs non-empty sku, currency, display price and display name, a duration
        // above 0, and both price and priceAmount above 0.
        if(StringUtils.isNotEmpty(subscriptionProduct.getSku()) && StringUtils.isNotEmpty(subscriptionProduct.getCurrency()) && StringUtils.isNotEmpty(subscriptionProduct.getDisplayPrice()) && StringUtils.isNotEmpty(subscriptionProduct.getDisplayName()) && subscriptionProduct.getDuration() > 0 && subscriptionProduct.getPrice() > 0.0 && subscriptionProduct.getPriceAmount() > 0.0) {
            return true;
        }

        return false;
    }

    private final boolean isTrialSubscriptionMandatoryParamsNotEmpty(SubscriptionProduct subscriptionProduct) {
        // Adds trialPeriod above 0 to the subscription rules, so any product passing this also
        // passes isSubscriptionMandatoryParamsNotEmpty.
        if(StringUtils.isNotEmpty(subscriptionProduct.getSku()) && StringUtils.isNotEmpty(subscriptionProduct.getCurrency()) && StringUtils.isNotEmpty(subscriptionProduct.getDisplayPrice()) && StringUtils.isNotEmpty(subscriptionProduct.getDisplayName()) && subscriptionProduct.getDuration() > 0 && subscriptionProduct.getPrice() > 0.0 && subscriptionProduct.getPriceAmount() > 0.0 && subscriptionProduct.getTrialPeriod() > 0) {
            return true;
        }

        return false;
    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is demanded, and
        // erasure makes the cast a no-op; the original exception propagates unchanged, and the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
