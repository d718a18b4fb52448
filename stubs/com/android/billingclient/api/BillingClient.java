/*
 * Stands in for com.android.billingclient.api.BillingClient of Google Play Billing Library 1.2,
 * which Maven Central does not serve (only 4.0 and later, whose API differs). There is no Play
 * Store here: the store is this class. It keeps the products it sells, read from catalogue.json
 * beside it (the product ids of the backend stand-in's prices, each with its price), and the
 * purchases the user owns until they are consumed. It answers for the products that the app asks
 * for among those; a billing flow ends with the user leaving unpaid unless a test gave the
 * purchase to make with setPurchase(). setProducts() lets a test replace the catalogue; the app
 * calls neither hook. Results come on the main thread, as the real library delivers them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Connects to the store, lists products, runs billing flows and consumes purchases.
 */
public class BillingClient {

    private static final String TAG = "BillingClient";

    /** The two kinds of product. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The response codes of the store. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** The store's side, shared by every client as the device's one store is. */
    private static final Object sStoreLock = new Object();
    private static final List<SkuDetails> sProducts = new ArrayList<>();
    private static final Map<String, List<Purchase>> sOwnedPurchases = new HashMap<>();
    private static Purchase sNextPurchase;

    static {
        sProducts.addAll(catalogue());
    }

    private final Context mContext;
    private final PurchasesUpdatedListener mPurchasesUpdatedListener;
    private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    private volatile int mClientState = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context.getApplicationContext();
        mPurchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test hook, not in the real library: the products the store sells, each with its type and
     * price. Replaces the earlier list (at first the catalogue's).
     */
    public static void setProducts(List<SkuDetails> products) {
        synchronized (sStoreLock) {
            sProducts.clear();
            sProducts.addAll(products);
        }
    }

    /**
     * Test hook, not in the real library: the purchase that the user makes in the next billing
     * flow for its product; null for none. Without it every billing flow ends unpaid.
     */
    public static void setPurchase(Purchase purchase) {
        synchronized (sStoreLock) {
            sNextPurchase = purchase;
        }
    }

    public boolean isReady() {
        return mClientState == CONNECTED;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResponse.OK);
            return;
        }
        if (mClientState == CONNECTING) {
            Log.w(TAG, "Client is already in the process of connecting to billing service.");
            listener.onBillingSetupFinished(BillingResponse.DEVELOPER_ERROR);
            return;
        }
        if (mClientState == CLOSED) {
            Log.w(TAG, "Client was already closed and can't be reused. Please create another instance.");
            listener.onBillingSetupFinished(BillingResponse.DEVELOPER_ERROR);
            return;
        }
        // No path ever leaves CONNECTED except endConnection, so onBillingServiceDisconnected is
        // never called here, unlike Play Billing, which calls it when its service connection
        // drops.
        mClientState = CONNECTING;
        // The store is in this process: there is no service to bind, so a client started on the
        // main thread is connected at once (from another thread, on the main thread next).
        Runnable connected = () -> {
            if (mClientState != CONNECTING) {
                return;
            }
            mClientState = CONNECTED;
            Log.v(TAG, "Billing service connected for " + mContext.getPackageName());
            listener.onBillingSetupFinished(BillingResponse.OK);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            connected.run();
        } else {
            mUiThreadHandler.post(connected);
        }
    }

    public void endConnection() {
        // Only marks the client closed; Play Billing also unbinds its service at this point.
        mClientState = CLOSED;
    }

    /**
     * Opens the store's page for the product. A product the store does not sell answers
     * ITEM_UNAVAILABLE and a product the user still owns ITEM_ALREADY_OWNED, both at once and
     * to the purchases listener too; otherwise the page opens (OK) and the purchases listener
     * hears later how it ended.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return broadcastFailureAndReturnBillingResponse(BillingResponse.SERVICE_DISCONNECTED);
        }
        final String skuType = params.getSkuType();
        final String sku = params.getSku();
        if (TextUtils.isEmpty(skuType) || TextUtils.isEmpty(sku)) {
            Log.w(TAG, "Please fix the input params. SKU and SKU type can't be empty.");
            return broadcastFailureAndReturnBillingResponse(BillingResponse.DEVELOPER_ERROR);
        }
        synchronized (sStoreLock) {
            if (findProduct(sku, skuType) == null) {
                return broadcastFailureAndReturnBillingResponse(BillingResponse.ITEM_UNAVAILABLE);
            }
            if (findOwned(sku, skuType) != null) {
                return broadcastFailureAndReturnBillingResponse(BillingResponse.ITEM_ALREADY_OWNED);
            }
        }
        // The activity is only logged and the params' account id is never read. No purchase screen
        // starts, whereas Play Billing opens its own activity and passes the account id to the
        // store.
        Log.v(TAG, "Launching billing flow for " + sku + " (" + skuType + ") from " + activity);
        mUiThreadHandler.post(() -> {
            Purchase purchase;
            synchronized (sStoreLock) {
                // A purchase set for another product stays queued for a later flow, and this flow
                // still ends USER_CANCELED. The purchase is filed under the flow's type, whatever
                // type its product has.
                purchase = sNextPurchase != null && sku.equals(sNextPurchase.getSku()) ? sNextPurchase : null;
                if (purchase != null) {
                    sNextPurchase = null;
                    ownedOfType(skuType).add(purchase);
                }
            }
            if (purchase != null) {
                mPurchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
            } else {
                mPurchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    /**
     * The purchases of that type that the user owns and has not consumed.
     */
    public Purchase.PurchasesResult queryPurchases(@SkuType String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        if (TextUtils.isEmpty(skuType)) {
            Log.w(TAG, "Please provide a valid SKU type.");
            return new Purchase.PurchasesResult(BillingResponse.DEVELOPER_ERROR, null);
        }
        synchronized (sStoreLock) {
            return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(ownedOfType(skuType)));
        }
    }

    /**
     * The details of the asked products that the store sells with that type, in the order asked.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null);
            return;
        }
        final String skuType = params.getSkuType();
        final List<String> skusList = params.getSkusList();
        if (TextUtils.isEmpty(skuType)) {
            Log.w(TAG, "Please fix the input params. SKU type can't be empty.");
            listener.onSkuDetailsResponse(BillingResponse.DEVELOPER_ERROR, null);
            return;
        }
        if (skusList == null) {
            Log.w(TAG, "Please fix the input params. The list of SKUs can't be empty.");
            listener.onSkuDetailsResponse(BillingResponse.DEVELOPER_ERROR, null);
            return;
        }
        mUiThreadHandler.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            synchronized (sStoreLock) {
                for (String sku : skusList) {
                    SkuDetails product = findProduct(sku, skuType);
                    if (product != null) {
                        details.add(product);
                    }
                }
            }
            listener.onSkuDetailsResponse(BillingResponse.OK, details);
        });
    }

    /**
     * Uses up an owned purchase, so that its product can be bought again.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        if (!isReady()) {
            listener.onConsumeResponse(BillingResponse.SERVICE_DISCONNECTED, null);
            return;
        }
        if (TextUtils.isEmpty(purchaseToken)) {
            Log.w(TAG, "Please provide a valid purchase token got from queryPurchases result.");
            listener.onConsumeResponse(BillingResponse.DEVELOPER_ERROR, purchaseToken);
            return;
        }
        mUiThreadHandler.post(() -> {
            boolean consumed = false;
            synchronized (sStoreLock) {
                // Removes every owned purchase with this token, subscriptions included, whereas
                // Play consumes only in-app products.
                for (List<Purchase> owned : sOwnedPurchases.values()) {
                    for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
                        if (purchaseToken.equals(it.next().getPurchaseToken())) {
                            it.remove();
                            consumed = true;
                        }
                    }
                }
            }
            listener.onConsumeResponse(consumed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
        });
    }

    private int broadcastFailureAndReturnBillingResponse(@BillingResponse int responseCode) {
        mPurchasesUpdatedListener.onPurchasesUpdated(responseCode, null);
        return responseCode;
    }

    /** The products of catalogue.json, which sits beside this class. */
    private static List<SkuDetails> catalogue() {
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("com/android/billingclient/api/catalogue.json is not on the class path");
            }
            JSONArray products = new JSONObject(Okio.buffer(Okio.source(in)).readUtf8()).getJSONArray("products");
            List<SkuDetails> catalogue = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                catalogue.add(new SkuDetails(products.getJSONObject(i).toString()));
            }
            return catalogue;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SkuDetails findProduct(String sku, String skuType) {
        for (SkuDetails product : sProducts) {
            if (product.getSku().equals(sku) && product.getType().equals(skuType)) {
                return product;
            }
        }
        return null;
    }

    private static Purchase findOwned(String sku, String skuType) {
        for (Purchase purchase : ownedOfType(skuType)) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    private static List<Purchase> ownedOfType(String skuType) {
        List<Purchase> owned = sOwnedPurchases.get(skuType);
        if (owned == null) {
            owned = new ArrayList<>();
            sOwnedPurchases.put(skuType, owned);
        }
        return owned;
    }

    /**
     * Builds a client for a context and the listener of the billing flows' results.
     */
    public static final class Builder {

        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            if (mContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (mListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(mContext, mListener);
        }
    }
}
