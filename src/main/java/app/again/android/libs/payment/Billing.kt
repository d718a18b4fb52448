/*
 * Wraps the Google Play billing client in RxJava subjects that drive two purchase paths: one-time
 * credit packs ("inapp") and subscriptions ("subs"). Backend prices are enriched with store sku
 * details, checked, and published back through currentPrices. That happens once the client reports
 * a setup code of 0 and backendPricesReady has been called. A launch call records the flow type in
 * mFlow, and purchases reported to onPurchasesUpdated are routed by that value, sent to the
 * backend through apiOnce and consumed on Google Play. Outcomes are published on mOnResultInApp or
 * mOnResultSub, while error paths re-query owned purchases and resend them. All pipelines are
 * wired in init, so they exist before any call to start opens the connection.
 */
package app.again.android.libs.payment

import android.app.Activity
import android.content.Context
import android.util.Pair
import app.again.android.libs.CurrentUserType
import app.again.android.libs.Either
import app.again.android.libs.OLog
import app.again.android.libs.PayWallData
import app.again.android.libs.analytics.Analytics
import app.again.android.libs.analytics.Events
import app.again.android.libs.rx.transformers.Transformers
import app.again.android.libs.utils.CryptoConverter
import app.again.android.libs.utils.ISO8601Parser
import app.again.android.libs.utils.ListUtils
import app.again.android.libs.utils.ObjectUtils
import app.again.android.libs.utils.StringUtils
import app.again.android.models.InAppProduct
import app.again.android.models.Prices
import app.again.android.models.SubscriptionProduct
import app.again.android.network.webservices.ApiOnceType
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implements BillingType and is the PurchasesUpdatedListener of its own billingClient, so store
 * results arrive in onPurchasesUpdated. The scheduler drives only the two debounce timers and the
 * throttle timer set up in init.
 */
class Billing(
    context: Context,
    private val currentUser: CurrentUserType,
    private val currentPrices: CurrentPricesType,
    private val apiOnce: ApiOnceType,
    private val analytics: Analytics,
    scheduler: Scheduler
) : BillingType(), PurchasesUpdatedListener {

    /**
     * Receives each setup result code; a 0 feeds the price pipeline, and any other code triggers a
     * reconnect after a debounce.
     */
    private val mOnBillingSetupFinished: PublishSubject<Int> = PublishSubject.create()
    /**
     * Fires on each disconnect; init debounces it before calling start again.
     */
    private val mOnBillingServiceDisconnected: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Launch requests pass through these subjects so that init can drop them while the client is
     * not ready or products are not loaded, and can move them to the main thread.
     */
    private val mLaunchInAppFlow: PublishSubject<Pair<Activity, String>> = PublishSubject.create()
    private val mLaunchSubscriptionFlow: PublishSubject<Pair<Activity, String>> = PublishSubject.create()
    /**
     * Checked when a launch request arrives; requests that arrive while this is false are
     * discarded, not queued for later.
     */
    private fun isReady(): Boolean {
        return this.billingClient.isReady()
    }

    /**
     * Carries the consumeAsync response code with its purchase; both the inapp and subs branches
     * subscribe to it and split on mFlow and on code 0.
     */
    internal val mPurchaseConsumeOnGooglePlay: PublishSubject<Pair<Int, Purchase>> = PublishSubject.create()
    private val mUpdateSubscriptionError: PublishSubject<ErrorEnvelope> = PublishSubject.create()
    private val mBuyCreditsError: PublishSubject<ErrorEnvelope> = PublishSubject.create()
    /**
     * Final outcomes for UI callers, exposed by onInAppFlowFinished and onSubFlowFinished; Left
     * holds the error and Right holds the success.
     */
    private val mOnResultInApp: PublishSubject<Either<PurchaseError, InAppPurchaseSuccess>> = PublishSubject.create()
    private val mOnResultSub: PublishSubject<Either<PurchaseError, SubscriptionPurchaseSuccess>> =
        PublishSubject.create()

    /**
     * Receives store codes that are neither OK nor a user cancel, and also code 0 when it comes
     * with a null list.
     */
    private val mPurchasesUpdatedError: PublishSubject<Int> = PublishSubject.create()
    /**
     * Result of launchBillingFlow for in-app launches; only code 7 is acted upon.
     */
    private val mLaunchInAppFlowResponseCode: PublishSubject<Int> = PublishSubject.create()
    private val mBackendPricesReady: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Backend send errors piped here start the resend pipelines built on mPurchaseInAppToConsume
     * and mActiveSubscriptionProduct.
     */
    private val mConsumePurchaseInAppOnOnceError: PublishSubject<Throwable> = PublishSubject.create()
    private val mConsumePurchaseSubsOnOnceError: PublishSubject<Throwable> = PublishSubject.create()
    /**
     * These three subjects are emitted together by updateSubscriptionProductsList and feed the
     * combineLatest in init.
     */
    private val mSubscriptionProductsUpdated: PublishSubject<List<SubscriptionProduct>> = PublishSubject.create()
    private val mSubscriptionTrialProductsUpdated: PublishSubject<List<SubscriptionProduct>> = PublishSubject.create()
    private val mSubscriptionTrialOnStoreProductsUpdated: PublishSubject<List<SubscriptionProduct>> = PublishSubject.create()
    /**
     * BehaviorSubjects keep their latest value, which several pipelines read synchronously with
     * getValue; getValue returns null until the first emission.
     */
    private val mPurchaseInAppToConsume: BehaviorSubject<Purchase> = BehaviorSubject.create()
    private val mAllSubscriptionProducts: BehaviorSubject<List<SubscriptionProduct>> = BehaviorSubject.create()
    private val mInAppProducts: BehaviorSubject<List<InAppProduct>> = BehaviorSubject.create()
    private val mPurchases: BehaviorSubject<List<Purchase>> = BehaviorSubject.create()
    /**
     * Origin tag recorded by launchInAppProductFlow and forwarded to buyCredits.
     */
    private val mFrom: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Holds either "inapp" or "subs". Every handler on the shared subjects filters on it, so a
     * result goes to whichever flow was launched or recovered last.
     */
    private val mFlow: BehaviorSubject<String> = BehaviorSubject.create()
    private val mActiveSubscriptionProduct: BehaviorSubject<Purchase> = BehaviorSubject.create()
    private val mOwnedInAppProduct: BehaviorSubject<Purchase> = BehaviorSubject.create()
    /**
     * Busy flag: set to true when store purchases arrive, and set to false on each terminal
     * branch.
     */
    private val mInProgress: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Written by consumePurchaseSubscriptionProductOnOnce before the backend call and read when a
     * success is emitted, so it reflects the last subscription sent.
     */
    private var mIsSubscriptionTrialFromGooglePlay: Boolean = false
    /**
     * Built with this class as listener, so store purchase updates call onPurchasesUpdated.
     */
    internal val billingClient: com.android.billingclient.api.BillingClient =
        com.android.billingclient.api.BillingClient.newBuilder(context).setListener(this).build()
    /**
     * Only forwards connection events into subjects; all reconnect logic lives in init.
     */
    private val billingClientStateListener: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            OLog.i(
                toString(),
                "service disconnected"
            )
            this@Billing.mOnBillingServiceDisconnected.onNext(true)
        }

        override fun onBillingSetupFinished(responseCode: Int) {
            OLog.i(
                toString(),
                "setup finished with response code $responseCode"
            )
            this@Billing.mOnBillingSetupFinished.onNext(responseCode)
        }
    }

    init {
        // Reconnects after a disconnect; the 500 ms debounce on the given scheduler collapses a
        // burst of disconnects into one start call.
        mOnBillingServiceDisconnected.debounce(
            500,
            TimeUnit.MILLISECONDS,
            scheduler
        ).subscribe {
            start()
        }

        // Retry the connection when the setup did not succeed
        mOnBillingSetupFinished.filter { it != 0 }.debounce(
            500,
            TimeUnit.MILLISECONDS,
            scheduler
        ).doOnNext {
            OLog.w(this.toString(), "setup failed retrieve start")
        }.subscribe { start() }

        // Owned in-app purchase recovery. An owned purchase from retrievePurchasesInAppProduct,
        // combined through takeWhen with mInAppProducts, is throttled to one per 10 s and switches
        // mFlow to "inapp". Its sku details are fetched, and only a code of 0 goes on. It is then
        // sent to the backend and, after a reply, consumed on Google Play.
        mOwnedInAppProduct.compose(Transformers.takeWhen(mInAppProducts))
            .throttleFirst(10, TimeUnit.SECONDS, scheduler)
            .doOnNext { mFlow.onNext("inapp") }
            .doOnNext { analytics.track(Events.PAYMENT_TRACK_RETRIEVE_SENDING_RECEIPT_TO_ONCE) }
            .map { this.buildInAppSkuDetailsParams(it) }.switchMap { fetchSkuDetails(it) }.filter { it.first == 0 }
            .filter { mInAppProducts.getValue() != null }
            .filter { mOwnedInAppProduct.getValue() != null }
            .doOnNext {
                OLog.d(
                    this.toString(),
                    "retrieveInAppSkuDetails: ownedInApp -> " + mOwnedInAppProduct.getValue()
                )
                // Kept so that the resend pipeline can retry this purchase if the backend call
                // below errors.
                mPurchaseInAppToConsume.onNext(
                    mOwnedInAppProduct.getValue()!!
                )
            }
            .switchMap { consumePurchaseInAppProductOnOnce(mOwnedInAppProduct.getValue()!!) }
            .compose(Transformers.pipeErrorsTo(mConsumePurchaseInAppOnOnceError))
            .doOnNext {
                analytics.track(
                    Events.PAYMENT_TRACK_SEND_RECEIPT_RESULT,
                    "result",
                    "OK"
                )
            }.map { listOf(it) }.subscribe { consumePurchaseOnGooglePlay(it) }

        // Feeds backend prices to the two branches below. This happens on a setup code of 0,
        // combined through takeWhen with mBackendPricesReady, and only while backendPrices is
        // non-null.
        val backendPricesSubject = PublishSubject.create<Prices>()
        mOnBillingSetupFinished.compose(
            Transformers.takeWhen(
                mBackendPricesReady
            )
        ).filter { it == 0 }.filter { currentPrices.backendPrices() != null }
            .map {
                currentPrices.backendPrices() ?: throw IllegalArgumentException(
                    "Required value was null."
                )
            }
            .subscribe { backendPricesSubject.onNext(it) }

        // In-app branch: looks up an owned purchase first, then fetches sku details for all
        // backend in-app skus; only a response code of 0 reaches updateInAppProductsList.
        backendPricesSubject.filter {
            !it.inAppProducts.isNullOrEmpty()
        }.doOnNext { retrievePurchasesInAppProduct() }.map { this.buildInAppSkuDetailsParams(it) }
            .switchMap { fetchSkuDetails(it) }.filter {
                it.first == 0
            }.map { it.second }.subscribe {
                updateInAppProductsList(
                    it
                )
            }

        // Subscription branch with the same shape: looks up the active subscription, then fetches
        // details for all three subscription lists in one query.
        backendPricesSubject.filter {
            !it.subscriptionProducts.isNullOrEmpty()
        }.doOnNext {
            retrievePurchasesSubscriptionProduct()
        }.map {
            this.buildSubscriptionSkuDetailsParams(it)
        }.switchMap { fetchSkuDetails(it) }.filter {
            it.first == 0
        }.map {
            it.second
        }.subscribe { updateSubscriptionProductsList(it) }

        // combineLatest waits until each of the four sources has emitted at least once, so
        // currentPrices is refreshed only after both the in-app and the subscription lists passed
        // their checks. Later emissions merge the latest of each into a copy of the backend
        // prices.
        io.reactivex.Observable.combineLatest(
            mInAppProducts,
            mSubscriptionProductsUpdated,
            mSubscriptionTrialProductsUpdated,
            mSubscriptionTrialOnStoreProductsUpdated
        ) { inAppProducts: List<InAppProduct>, subscriptionProducts: List<SubscriptionProduct>, subscriptionTrialProducts: List<SubscriptionProduct>, subscriptionTrialOnStoreProducts: List<SubscriptionProduct> ->
            val prices = currentPrices.backendPrices()
                ?: throw IllegalArgumentException("Required value was null.")
            prices.copy(
                inAppProducts = inAppProducts,
                subscriptionProducts = subscriptionProducts,
                subscriptionTrialProducts = subscriptionTrialProducts,
                subscriptionTrialOnStoreProducts = subscriptionTrialOnStoreProducts
            )
        }.subscribe {
            currentPrices.refresh(it)
        }

        // Requests that arrive while the client is not ready, or while no in-app products are
        // loaded, are dropped; the rest run on the Android main thread.
        mLaunchInAppFlow.filter { isReady() }.filter { mInAppProducts.getValue() != null }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                launchInAppFlow(
                    it
                )
            }

        // Handles purchases returned by the store in an in-app flow. mInProgress is set and OK is
        // tracked before the empty-list filter. From a non-empty list only the first purchase is
        // sent to the backend and then consumed on Google Play.
        mPurchases.filter { mFlow.getValue() == "inapp" }
            .doOnNext { mInProgress.onNext(true) }.doOnNext {
                analytics.track(
                    Events.PAYMENT_TRACK_BACK_FROM_THE_STORE_PAYMENT,
                    "result",
                    "OK"
                )
            }.filter { it.isNotEmpty() }.map {
            it[0]
        }.switchMap { consumePurchaseInAppProductOnOnce(it) }
            .compose(Transformers.pipeErrorsTo(mConsumePurchaseInAppOnOnceError))
            .doOnNext {
                analytics.track(
                    Events.PAYMENT_TRACK_SEND_RECEIPT_RESULT,
                    "result",
                    "OK"
                )
            }.map {
                listOf(it)
            }.subscribe { consumePurchaseOnGooglePlay(it) }

        // Consumption returned 0: clears the busy flag and reports an in-app success.
        mPurchaseConsumeOnGooglePlay.filter { mFlow.getValue() == "inapp" }.filter {
            it.first == 0
        }.doOnNext { mInProgress.onNext(false) }.subscribe {
            mOnResultInApp.onNext(
                Either
                    .Right(PurchaseSuccess.inAppFactory())
            )
        }

        // Consumption returned a non-zero code: clears the busy flag, tracks a failed purchase and
        // reports a Google Play error.
        mPurchaseConsumeOnGooglePlay.filter { mFlow.getValue() == "inapp" }.filter {
            it.first != 0
        }.doOnNext { mInProgress.onNext(false) }.doOnNext { analytics.trackPurchase(null, false, null, null, null) }.subscribe {
            mOnResultInApp.onNext(
                Either.Left(
                    PurchaseError.googlePlayFactory()
                )
            )
        }

        // In-app store errors only clear the busy flag and track KO; nothing is emitted on
        // mOnResultInApp.
        mPurchasesUpdatedError.filter { mFlow.getValue() == "inapp" }
            .doOnNext { mInProgress.onNext(false) }
            .subscribe {
                analytics.track(
                    Events.PAYMENT_TRACK_BACK_FROM_THE_STORE_PAYMENT,
                    "result",
                    "KO"
                )
            }

        // 7: the item is already owned
        mLaunchInAppFlowResponseCode.filter { mFlow.getValue() == "inapp" }.filter {
            // The owned purchase is queried again, which feeds mOwnedInAppProduct and so the
            // recovery pipeline that sends and consumes it.
            it == 7
        }.doOnNext { mInProgress.onNext(false) }.doOnNext {
            analytics.track(
                Events.PAYMENT_TRACK_RETRIEVE_ON_ITEM_ALREADY_OWNED
            )
        }.subscribe { retrievePurchasesInAppProduct() }

        // The backend rejected a credits purchase for a reason other than a used receipt, so owned
        // in-app purchases are queried again to retry through the recovery pipeline.
        mBuyCreditsError.doOnNext {
            analytics.track(
                Events.PAYMENT_TRACK_SEND_RECEIPT_RESULT,
                "result",
                "KO")
        }.filter { !it.isReceiptAlreadyUsed() }.subscribe { retrievePurchasesInAppProduct() }

        // The receipt was already used on the backend, so the last owned purchase, if any, is
        // consumed on Google Play without another backend call.
        mBuyCreditsError.doOnNext {
            analytics.track(
                Events.PAYMENT_TRACK_SEND_RECEIPT_RESULT, "result", "KO"
            )
        }.filter { it.isReceiptAlreadyUsed() }.filter { ObjectUtils.isNotNull(mOwnedInAppProduct.getValue()) }.map { mOwnedInAppProduct.getValue() }.map {
            listOf(it)
        }.subscribe { consumePurchaseOnGooglePlay(it) }

        // Resend after a backend error. The purchase kept in mPurchaseInAppToConsume is combined
        // through takeWhen with the error and goes through consumeOldInAppProduct, which calls
        // buyCredits with the purchase only. It is then consumed on Google Play.
        mPurchaseInAppToConsume.compose(Transformers.takeWhen(mConsumePurchaseInAppOnOnceError))
            .doOnNext {
                analytics.track(
                    Events.PAYMENT_TRACK_SEND_OLD_PURCHASED_SKU
                )
            }
            .doOnNext {
                OLog.d(
                    this.toString(),
                    "purchaseInAppToConsume: value -> " + it.toString()
                )
            }
            .switchMap { consumeOldInAppProduct(it) }
            .doOnNext {
                analytics.track(
                    Events.PAYMENT_TRACK_SEND_RECEIPT_RESULT,
                    "result",
                    "OK"
                )
            }
            .map { listOf(it) }.subscribe { consumePurchaseOnGooglePlay(it) }

        // Same gate as the in-app launch, but it checks mAllSubscriptionProducts instead.
        mLaunchSubscriptionFlow.filter { isReady() }.filter { mAllSubscriptionProducts.getValue() != null }.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        ).subscribe { launchSubscriptionFlow(it) }

        // Subscriptions run in the reverse order: every returned purchase is consumed on Google
        // Play first, and the backend call happens only after a consume with code 0, in the last
        // pipeline.
        mPurchases.filter({ mFlow.getValue() == "subs" })
            .doOnNext({ mInProgress.onNext(true) })
            .doOnNext({
                analytics.track(
                    Events.PAYWALL_TRACK_BACK_FROM_THE_STORE_PAYMENT,
                    "result",
                    "OK"
                )
            })
            .subscribe { consumePurchaseOnGooglePlay(it) }

        // Store errors in a subscription flow clear the busy flag and track KO without emitting a
        // result.
        mPurchasesUpdatedError
            .filter({ mFlow.getValue() == "subs" })
            .doOnNext ({ mInProgress.onNext(false) })
            .subscribe {
                analytics.track(
                    Events.PAYWALL_TRACK_BACK_FROM_THE_STORE_PAYMENT,
                    "result",
                    "KO"
                )
            }

        // API errors from either updateSubscription call end the subscription flow with a Left
        // that carries the error envelope.
        mUpdateSubscriptionError
            .doOnNext ({
                analytics.track(
                    Events.PAYWALL_TRACK_SEND_RECEIPT_RESULT,
                    "result",
                    "KO"
                )
            })
            .doOnNext ({ mInProgress.onNext(false) })
            .subscribe {
                mOnResultSub.onNext(
                    Either.Left(
                        PurchaseError.onceFactory(
                            it
                        )
                    )
                )
            }

        // A non-zero consume code ends the subscription flow with a Google Play error.
        mPurchaseConsumeOnGooglePlay
            .filter({ mFlow.getValue() == "subs" })
            .filter { it.first != 0 }
            .doOnNext ({ mInProgress.onNext(false) })
            .doOnNext ({ analytics.trackPurchase(null, false, null, null, null) })
            .subscribe {
                mOnResultSub.onNext(
                    Either.Left(
                        PurchaseError.googlePlayFactory()
                    )
                )
            }

        // Resend after a subscription backend error. The active subscription from
        // retrievePurchasesSubscriptionProduct is sent again with only token and sku, and a
        // success is reported with the trial flag last stored.
        mActiveSubscriptionProduct
            .compose(Transformers.takeWhen(mConsumePurchaseSubsOnOnceError))
            .doOnNext({
                analytics.track(
                    Events.PAYWALL_TRACK_SEND_OLD_PURCHASED_SKU
                )
            })
            .switchMap({
                consumeOldSubscriptionProduct(it)
            })
            .subscribe {
                analytics.track(
                    Events.PAYWALL_TRACK_SEND_RECEIPT_RESULT,
                    "result",
                    "OK"
                )

                mOnResultSub.onNext(
                    Either.Right(
                        PurchaseSuccess.subscriptionFactory(
                            mIsSubscriptionTrialFromGooglePlay, it
                        )
                    )
                )
            }

        // A consume with code 0 in the subs flow sends the purchase to the backend with its
        // product data. A PayWallData reply clears the busy flag and emits a success. Errors are
        // piped to mConsumePurchaseSubsOnOnceError, which drives the resend above.
        mPurchaseConsumeOnGooglePlay
            .filter({ mFlow.getValue() == "subs" })
            .filter { it.first == 0 }
            .map { it.second }
            .doOnNext { OLog.d("Billing", "consume subscription on Once -> $it") }
            .switchMap { consumePurchaseSubscriptionProductOnOnce(it) }
            .compose(Transformers.pipeErrorsTo(mConsumePurchaseSubsOnOnceError))
            .doOnNext ({ mInProgress.onNext(false) })
            .subscribe {
                analytics.track(
                    Events.PAYWALL_TRACK_SEND_RECEIPT_RESULT,
                    "result",
                    "OK"
                )

                mOnResultSub.onNext(
                    Either.Right(
                        PurchaseSuccess.subscriptionFactory(
                            mIsSubscriptionTrialFromGooglePlay, it
                        )
                    )
                )
            }
    }

    /**
     * Also called by the reconnect pipelines in init; the outcome arrives through
     * billingClientStateListener.
     */
    override fun start() {
        OLog.i(this.toString(), "start connection")
        this.billingClient.startConnection(this.billingClientStateListener)
    }

    /**
     * Required together with a setup code of 0 before any price fetching starts.
     */
    override fun backendPricesReady() {
        OLog.i(this.toString(), "backend prices ready to be updated")
        this.mBackendPricesReady.onNext(true)
    }

    /**
     * Records the origin and tracks a checkout start for each loaded product whose sku matches and
     * whose currency is non-empty. It then queues the launch; the store flow itself starts in
     * launchInAppFlow only if the filters in init let the request through.
     */
    override fun launchInAppProductFlow(activity: Activity, sku: String, from: String) {
        OLog.d(this.toString(), "launch in app mFlow for sku -> $sku")
        this.mFrom.onNext(from)

        this.currentPrices.prices()?.inAppProducts?.forEach { product: InAppProduct ->
            if (product.sku == sku && product.currency.isNotEmpty()) {
                this.analytics.trackStartCheckout(
                    product.sku,
                    product.currency,
                    BigDecimal.valueOf(product.price)
                )
            }

        }
        this.mLaunchInAppFlow.onNext(Pair(activity, sku))
    }

    /**
     * Same as the in-app launch, except that mFrom is left unchanged and priceAmount is the
     * tracked value.
     */
    override fun launchSubscriptionProductFlow(activity: Activity, sku: String) {
        OLog.d(this.toString(), "launch subscription mFlow for sku -> $sku")

        this.currentPrices.prices()?.subscriptionProducts?.forEach { product: SubscriptionProduct ->
            if (product.sku == sku && product.currency.isNotEmpty()) {
                this.analytics.trackStartCheckout(
                    product.sku,
                    product.currency,
                    BigDecimal.valueOf(product.priceAmount)
                )
            }
        }

        this.mLaunchSubscriptionFlow.onNext(Pair(activity, sku))
    }

    override fun onInAppFlowFinished(): Observable<Either<PurchaseError, InAppPurchaseSuccess>> {
        return this.mOnResultInApp
    }

    override fun onSubFlowFinished(): Observable<Either<PurchaseError, SubscriptionPurchaseSuccess>> {
        return this.mOnResultSub
    }

    /**
     * Emits nothing until the first purchase event, because the subject starts without a value.
     */
    override fun inProgress(): Observable<Boolean> {
        return this.mInProgress
    }

    override fun stop() {
        OLog.i(this.toString(), "stop connection")
        this.billingClient.endConnection()
    }

    /**
     * With code 0 and a list, the list goes to mPurchases for the branch that matches mFlow. Code
     * 0 with a null list falls through to the error branch. Code 1 is only tracked as a cancel:
     * the in-app event when mFlow is "inapp", and the subscription event otherwise, including
     * while mFlow is unset.
     */
    override fun onPurchasesUpdated(responseCode: Int, list: List<Purchase>?) {
        OLog.i(
            this.toString(),
            "onPurchasesUpdated response code $responseCode"
        )
        // 0: OK, 1: canceled by the user
        if (responseCode == 0 && list != null) {
            this.mPurchases.onNext(list)
        } else if (responseCode == 1) {
            if (mFlow.getValue() == "inapp") {
                this.analytics.track(
                    Events.PAYMENT_TRACK_IN_APP_PAYMENT_CANCELED
                )
            } else {
                this.analytics.track(Events.PAYWALL_TRACK_SUB_PAYMENT_CANCELED)
            }
        } else {
            this.mPurchasesUpdatedError.onNext(responseCode)
        }
    }

    /**
     * Requests details for every backend in-app sku; inAppProducts must be non-null, which the
     * caller's isNullOrEmpty filter ensures.
     */
    private fun buildInAppSkuDetailsParams(prices: Prices): SkuDetailsParams {
        val list: MutableList<String> = ArrayList<String>()

        for (product in prices.inAppProducts!!) {
            list.add(product.sku)
        }

        val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
        params.setSkusList(list).setType("inapp")
        return params.build()
    }

    /**
     * Single-sku variant, used by the owned-purchase recovery pipeline.
     */
    private fun buildInAppSkuDetailsParams(purchase: Purchase): SkuDetailsParams {
        val list: MutableList<String> = ArrayList<String>()
        list.add(purchase.getSku())
        val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
        params.setSkusList(list).setType("inapp")
        return params.build()
    }

    /**
     * One "subs" query covers the regular, trial and trial-on-store skus; all three lists must be
     * non-null or the !! throws.
     */
    private fun buildSubscriptionSkuDetailsParams(prices: Prices): SkuDetailsParams {
        val list: MutableList<String> = ArrayList<String>()

        for (product in prices.subscriptionProducts!!) {
            list.add(product.sku)
        }

        for (product in prices.subscriptionTrialProducts!!) {
            list.add(product.sku)
        }

        for (product in prices.subscriptionTrialOnStoreProducts!!) {
            list.add(product.sku)
        }

        val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
        params.setSkusList(list).setType("subs")
        return params.build()
    }

    private fun buildSubscriptionSkuDetailsParams(purchase: Purchase): SkuDetailsParams {
        val list: MutableList<String> = ArrayList<String>()
        list.add(purchase.getSku())
        val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
        params.setSkusList(list).setType("subs")
        return params.build()
    }

    private fun fetchSkuDetails(skuDetailsParams: SkuDetailsParams): Observable<Pair<Int, List<com.android.billingclient.api.SkuDetails>>> {
        return fetchSkuDetailsList(skuDetailsParams).compose(Transformers.neverError())
    }

    /**
     * Bridges the async callback into an Observable that emits one pair of response code and
     * details for each query.
     */
    private fun fetchSkuDetailsList(skuDetailsParams: SkuDetailsParams): Observable<Pair<Int, List<com.android.billingclient.api.SkuDetails>>> {
        return Observable.create<Pair<Int, List<com.android.billingclient.api.SkuDetails>>> { emitter ->
            billingClient.querySkuDetailsAsync(skuDetailsParams) { responseCode, skuDetailsList ->
                emitter.onNext(buildSkuDetailsResult(responseCode, skuDetailsList))
            }
        }
    }

    /**
     * A null details list becomes an empty list with the same code, so callers can filter on the
     * code alone: (code, null) gives (code, empty list).
     */
    internal fun buildSkuDetailsResult(
        responseCode: Int,
        list: List<com.android.billingclient.api.SkuDetails>?
    ): Pair<Int, List<com.android.billingclient.api.SkuDetails>> {
        return if (list == null) Pair<Int, List<com.android.billingclient.api.SkuDetails>>(
            responseCode,
            ListUtils.empty()
        ) else Pair<Int, List<com.android.billingclient.api.SkuDetails>>(responseCode, list)
    }

    /**
     * Indexes the store details by sku, rebuilds each backend product from them in backend order,
     * and flags the best offer. The list is published to mInAppProducts only if every product has
     * a currency and a non-zero price; otherwise it is reported and nothing is published.
     */
    private fun updateInAppProductsList(list: List<com.android.billingclient.api.SkuDetails>) {
        OLog.i(this.toString(), "update InApp prices")
        val map = HashMap<String, com.android.billingclient.api.SkuDetails>()
        for (skuDetails in list) {
            map[skuDetails.getSku()] = skuDetails
        }
        val prices = currentPrices.backendPrices()
        // Nothing happens while the backend prices are null.
        prices?.let {
            val backendInAppProducts = (it.inAppProducts)!!

            val inAppProducts: MutableList<InAppProduct> =
                backendInAppProducts.map { updateInAppProduct(it, map) }.toMutableList()

            // Marks the best offer by replacing an element of inAppProducts in place, so the
            // return value is not needed here.
            calculateInAppProductBestOffer(inAppProducts)
            if (checkInAppProductsConsistency(inAppProducts)) {
                this.mInAppProducts.onNext(inAppProducts)
            } else {
                OLog.reportText(
                    "Once check InApp consistency failed -> $inAppProducts",
                    Thread.currentThread().stackTrace
                )
            }

        }
    }

    private fun updateInAppProduct(
        product: InAppProduct,
        map: HashMap<String, com.android.billingclient.api.SkuDetails>
    ): InAppProduct {
        var inAppProduct = product
        // A sku the store did not return keeps the backend values and is only reported.
        if (map.containsKey(product.sku)) {
            val skuDetails = map[product.sku]
            checkGooglePlayInAppConsistency(skuDetails)
            // Google Play gives prices in micros
            val price = if (skuDetails != null) skuDetails.getPriceAmountMicros() / 1E06 else 0.0
            val credit = inAppProduct.credit

            // Store values replace the price fields; for example, 4990000 micros gives price 4.99,
            // and with credit 100 gives pricePerCrowns 0.0499.
            inAppProduct = inAppProduct.copy(
                price = price,
                pricePerCrowns = price / credit,
                displayPrice = skuDetails?.getPrice() ?: "",
                currency = skuDetails?.getPriceCurrencyCode() ?: ""
            )
        } else {
            OLog.reportText(
                "No sku details found for this product: " + product.sku,
                Thread.currentThread().stackTrace
            )
        }
        return inAppProduct
    }

    /**
     * Only reports incomplete store details; rejection happens later, in
     * checkInAppProductsConsistency.
     */
    private fun checkGooglePlayInAppConsistency(skuDetails: com.android.billingclient.api.SkuDetails?) {
        if (skuDetails != null) {
            if (skuDetails.getPrice() == null || skuDetails.getPriceCurrencyCode() == null || skuDetails.getPriceAmountMicros() == 0L) {
                OLog.reportText(
                    "Google Play check in app sku details consistency failed -> $skuDetails",
                    Thread.currentThread().stackTrace
                )
            }
        }
    }

    /**
     * Returns false at the first product with an empty currency or a zero price; an empty list
     * passes.
     */
    private fun checkInAppProductsConsistency(list: List<InAppProduct>): Boolean {
        var result = true
        list.forEach {
            result = !StringUtils.isEmpty(it.currency) && it.price != 0.0
            if (!result) return result
        }
        return result
    }

    /**
     * With two or more products, flags the one with the lowest pricePerCrowns, the first one on
     * ties; values 0.05, 0.04, 0.045 flag index 1. A single product is never flagged.
     */
    private fun calculateInAppProductBestOffer(list: MutableList<InAppProduct>): List<InAppProduct> {
        var updatedList = list
        if (updatedList.size > 1) {
            val min: InAppProduct? =
                updatedList.minByOrNull { it.pricePerCrowns }
            val index = updatedList.indexOf(min)
            if (min != null) {
                updatedList[index] = min.copy(isBestOffer = true)
            }
        }
        return updatedList
    }

    /**
     * Builds the three subscription lists from the store details. They and their concatenation are
     * published only if the regular and trial lists have currency, price and priceAmount set; the
     * trial-on-store list is not passed through that check.
     */
    private fun updateSubscriptionProductsList(list: List<com.android.billingclient.api.SkuDetails>) {
        OLog.i(this.toString(), "update Subscription prices")
        val map = HashMap<String, com.android.billingclient.api.SkuDetails>()
        for (skuDetails in list) {
            map[skuDetails.getSku()] = skuDetails
        }

        val prices = currentPrices.backendPrices()
        prices?.let {
            val subscriptionProductList: List<SubscriptionProduct> =
                (it.subscriptionProducts)!!.map { updateSubscriptionProduct(it, map) }

            val subscriptionTrialProductList: List<SubscriptionProduct> =
                it.subscriptionTrialProducts!!.map {
                    updateSubscriptionTrialProduct(
                        it,
                        map
                    )
                }

            val subscriptionTrialOnStoreProductList: List<SubscriptionProduct> =
                it.subscriptionTrialOnStoreProducts!!.map {
                    updateSubscriptionTrialOnStoreProduct(
                        it,
                        map
                    )
                }

            if (checkSubscriptionProductsConsistency(subscriptionProductList) && checkSubscriptionProductsConsistency(
                    subscriptionTrialProductList
                )
            ) {
                mSubscriptionProductsUpdated.onNext(subscriptionProductList)
                mSubscriptionTrialProductsUpdated.onNext(subscriptionTrialProductList)
                mSubscriptionTrialOnStoreProductsUpdated.onNext(
                    subscriptionTrialOnStoreProductList
                )

                // The order is regular, trial, trial-on-store.
                // consumePurchaseSubscriptionProductOnOnce builds a sku map from this list, so a
                // sku repeated across lists resolves to its last occurrence.
                val allProducts =
                    subscriptionProductList + subscriptionTrialProductList + subscriptionTrialOnStoreProductList

                this.mAllSubscriptionProducts.onNext(allProducts)
            } else {
                OLog.reportText(
                    "Once check subs consistency failed -> $subscriptionProductList",
                    Thread.currentThread().stackTrace
                )
            }
        }
    }

    /**
     * priceAmount is the full store price, and price is that amount divided by duration. The
     * divisor is the duration on the incoming product, because copy reads subProduct before the
     * new duration is set. For example, 29990000 micros with duration 6 gives priceAmount 29.99
     * and price about 5.00.
     */
    private fun updateSubscriptionProduct(
        product: SubscriptionProduct,
        map: HashMap<String, com.android.billingclient.api.SkuDetails>
    ): SubscriptionProduct {
        var subProduct = product
        if (map.containsKey(product.sku)) {
            val skuDetails = map[product.sku]
            checkGooglePlaySubscriptionProductsConsistency(skuDetails)

            subProduct = subProduct.copy(
                duration = ISO8601Parser.getDurationInMonth(skuDetails?.getSubscriptionPeriod()),
                trialPeriod = ISO8601Parser.getDurationInDays(skuDetails?.getFreeTrialPeriod()),
                currency = skuDetails?.getPriceCurrencyCode() ?: "",
                priceAmount = (skuDetails?.getPriceAmountMicros()?.toDouble()?.div(1000000)) ?: 0.0,
                price = ((skuDetails?.getPriceAmountMicros()
                    ?.toDouble()
                    ?.div(subProduct.duration)
                    ?.div(1000000.0)) ?: 0.0),
                displayPrice = skuDetails?.getPrice() ?: ""
            )
        } else {
            OLog.reportText(
                "No sku details found for this product: " + product.sku,
                Thread.currentThread().stackTrace
            )
        }
        return subProduct
    }

    /**
     * Same mapping as updateSubscriptionProduct, applied to the trial list.
     */
    private fun updateSubscriptionTrialProduct(
        product: SubscriptionProduct,
        map: HashMap<String, com.android.billingclient.api.SkuDetails>
    ): SubscriptionProduct {
        var subProduct = product
        if (map.containsKey(product.sku)) {
            val skuDetails = map[product.sku]
            checkGooglePlaySubscriptionProductsConsistency(skuDetails)

            subProduct = subProduct.copy(
                duration = ISO8601Parser.getDurationInMonth(skuDetails?.getSubscriptionPeriod()),
                trialPeriod = ISO8601Parser.getDurationInDays(skuDetails?.getFreeTrialPeriod()),
                currency = skuDetails?.getPriceCurrencyCode() ?: "",
                priceAmount = (skuDetails?.getPriceAmountMicros()?.toDouble()?.div(1000000)) ?: 0.0,
                price = ((skuDetails?.getPriceAmountMicros()
                    ?.toDouble()
                    ?.div(subProduct.duration)
                    ?.div(1000000.0)) ?: 0.0),
                displayPrice = skuDetails?.getPrice() ?: ""
            )
        } else {
            OLog.reportText(
                "No sku details found for this product: " + product.sku,
                Thread.currentThread().stackTrace
            )
        }
        return subProduct
    }

    /**
     * Same mapping again, and it also sets isTrialFromGooglePlay, which later provides the trial
     * flag for a subscription success.
     */
    private fun updateSubscriptionTrialOnStoreProduct(
        product: SubscriptionProduct,
        map: HashMap<String, com.android.billingclient.api.SkuDetails>
    ): SubscriptionProduct {
        var subProduct = product
        if (map.containsKey(product.sku)) {
            val skuDetails = map[product.sku]
            checkGooglePlaySubscriptionProductsConsistency(skuDetails)
            subProduct = subProduct.copy(
                duration = ISO8601Parser.getDurationInMonth(skuDetails?.getSubscriptionPeriod()),
                trialPeriod = ISO8601Parser.getDurationInDays(skuDetails?.getFreeTrialPeriod()),
                currency = skuDetails?.getPriceCurrencyCode() ?: "",
                priceAmount = (skuDetails?.getPriceAmountMicros()?.toDouble()?.div(1000000)) ?: 0.0,
                price = (skuDetails?.getPriceAmountMicros()?.toDouble()?.div(subProduct.duration)
                    ?.div(1000000.0)) ?: 0.0,
                displayPrice = skuDetails?.getPrice() ?: "",
                isTrialFromGooglePlay = true
            )
        } else {
            OLog.reportText(
                "No sku details found for this product: " + product.sku,
                Thread.currentThread().stackTrace
            )
        }
        return subProduct
    }

    /**
     * Only reports; products are filtered in checkSubscriptionProductsConsistency.
     */
    private fun checkGooglePlaySubscriptionProductsConsistency(skuDetails: com.android.billingclient.api.SkuDetails?) {
        if (skuDetails != null) {
            if (skuDetails.getPrice() == null || skuDetails.getPriceCurrencyCode() == null || skuDetails.getPriceAmountMicros() == 0L) {
                OLog.reportText(
                    "Google Play check subs sku details consistency failed $skuDetails",
                    Thread.currentThread().stackTrace
                )
            }
        }
    }

    /**
     * Returns false at the first product missing a currency, or with a zero price or priceAmount;
     * an empty list passes.
     */
    private fun checkSubscriptionProductsConsistency(list: List<SubscriptionProduct>): Boolean {
        var result = true
        list.forEach {
            result =
                !StringUtils.isEmpty(it.currency) && it.price != 0.0 && it.priceAmount != 0.0
            if (!result) return result
        }
        return result
    }

    /**
     * Marks the subs flow before launching, so the purchase callback is routed to the subscription
     * handlers; the account id is CryptoConverter.toMd5 of the current user's id.
     */
    private fun launchSubscriptionFlow(pair: Pair<Activity, String>) {
        this.mFlow.onNext("subs")
        val builder: BillingFlowParams.Builder = BillingFlowParams.newBuilder().setSku(pair.second).setType("subs")
        builder.setAccountId(CryptoConverter.toMd5(this.currentUser.getUser().id))

        this.billingClient.launchBillingFlow(pair.first, builder.build())
    }

    /**
     * Same as the subscription launch, but the launch code is published so that code 7 can start
     * the owned-purchase recovery.
     */
    private fun launchInAppFlow(pair: Pair<Activity, String>) {
        this.mFlow.onNext("inapp")
        val builder: BillingFlowParams.Builder =
            BillingFlowParams.newBuilder().setSku(pair.second).setType("inapp")
        builder.setAccountId(CryptoConverter.toMd5(this.currentUser.getUser().id))
        val responseCode: Int = billingClient.launchBillingFlow(pair.first, builder.build())
        this.mLaunchInAppFlowResponseCode.onNext(responseCode)
    }

    /**
     * Consumes each purchase asynchronously; each callback emits its own code and purchase, so n
     * purchases produce n results in callback order.
     */
    private fun consumePurchaseOnGooglePlay(list: List<Purchase>) {
        for (purchase in list) {
            OLog.d(this.toString(), "consume on Google Play sku: " + purchase.getSku())
            this.billingClient.consumeAsync(purchase.getPurchaseToken()) { responseCode, _ ->
                mPurchaseConsumeOnGooglePlay.onNext(Pair(responseCode, purchase))
            }
        }
    }

    /**
     * Looks up the purchased sku in the loaded subscription products and throws
     * IllegalArgumentException when it is absent or nothing is loaded. It stores the trial flag,
     * then sends token, sku, duration, trial period, amount and currency. API errors go to
     * mUpdateSubscriptionError, and a reply is tracked as a purchase.
     */
    private fun consumePurchaseSubscriptionProductOnOnce(purchase: Purchase): Observable<PayWallData> {
        analytics.track(Events.PAYWALL_TRACK_SENDING_RECEIPT_TO_ONCE)

        val map = HashMap<String, SubscriptionProduct>()

        val list = mAllSubscriptionProducts.getValue()
        list?.let {
            for (product in it) {
                map[product.sku] = product
            }
        }

        val product = map[purchase.getSku()] ?: throw IllegalArgumentException(
            "Required value was null."
        )

        mIsSubscriptionTrialFromGooglePlay = product.isTrialFromGooglePlay

        val updateSubscription = apiOnce.updateSubscription(
            purchase.getPurchaseToken(),
            purchase.getSku(),
            product.duration,
            product.trialPeriod,
            product.priceAmount,
            product.currency
        ).compose(Transformers.pipeApiErrorsTo(mUpdateSubscriptionError)).compose(
            Transformers.neverError()
        ).doOnNext {
            analytics.trackPurchase(
                purchase.getSku(),
                true,
                product.currency,
                BigDecimal.valueOf(product.priceAmount),
                purchase.getOrderId()
            )
        }
        return updateSubscription
    }

    /**
     * Resend path that sends only token and sku; its API errors also end in
     * mUpdateSubscriptionError.
     */
    private fun consumeOldSubscriptionProduct(purchase: Purchase): Observable<PayWallData> {
        val updateSubscription = apiOnce.updateSubscription(purchase.getPurchaseToken(), purchase.getSku()).compose(
            Transformers.pipeApiErrorsTo(
                mUpdateSubscriptionError
            )
        ).compose(Transformers.neverError())
        return updateSubscription
    }

    /**
     * Same lookup over mInAppProducts, throwing when the sku is missing, then calls buyCredits
     * with currency, price and the origin from mFrom. A reply refreshes the current user and is
     * mapped back to the purchase so it can be consumed on Google Play.
     */
    private fun consumePurchaseInAppProductOnOnce(purchase: Purchase): Observable<Purchase> {
        analytics.track(Events.PAYMENT_TRACK_SENDING_RECEIPT_TO_ONCE)

        val map = HashMap<String, InAppProduct>()

        val list = mInAppProducts.getValue()
        list?.let {
            for (product in list) {
                map[product.sku] = product
            }
        }

        val plan = map[purchase.getSku()] ?: throw IllegalArgumentException(
            "Required value was null."
        )

        val buyCredits =
            this.apiOnce.buyCredits(purchase, plan.currency, plan.price, mFrom.getValue())
                .compose(Transformers.pipeApiErrorsTo(mBuyCreditsError)).compose(
                    Transformers.neverError()
                ).doOnNext {
                    analytics.trackPurchase(
                        purchase.getSku(),
                        true,
                        plan.currency,
                        BigDecimal.valueOf(plan.price),
                        purchase.getOrderId()
                    )
                }

        return buyCredits.doOnNext {
            currentUser.refresh(it)
        }.map { purchase }
    }

    /**
     * Resend path that sends the purchase alone; API errors go back to mBuyCreditsError, whose
     * handlers may query or consume again.
     */
    private fun consumeOldInAppProduct(purchase: Purchase): Observable<Purchase> {
        return this.apiOnce.buyCredits(purchase).compose(Transformers.pipeApiErrorsTo(mBuyCreditsError)).compose(
            Transformers.neverError()
        ).map { purchase }
    }

    /**
     * Direct query that returns its result: only the first subscription purchase is published, and
     * nothing is published when the code is not 0 or the list is empty.
     */
    private fun retrievePurchasesSubscriptionProduct() {
        val subscriptionResult: Purchase.PurchasesResult = this.billingClient.queryPurchases("subs")
        if (subscriptionResult.getResponseCode() == 0 && subscriptionResult.getPurchasesList().size > 0) {
            val purchase = subscriptionResult.getPurchasesList()[0] as Purchase?
            if (purchase != null) {
                mActiveSubscriptionProduct.onNext(purchase)
            }
        }
    }

    /**
     * Same query for in-app purchases; an emission starts the recovery pipeline in init.
     */
    private fun retrievePurchasesInAppProduct() {
        val inAppResult: Purchase.PurchasesResult = this.billingClient.queryPurchases("inapp")
        if (inAppResult.getResponseCode() == 0 && inAppResult.getPurchasesList().size > 0) {
            val purchase = inAppResult.getPurchasesList()[0] as Purchase?
            if (purchase != null) {
                mOwnedInAppProduct.onNext(purchase)
            }
        }
    }
}
