package app.again.android.models

/**
 * Only sku, credit, caption and displayName are required; the pricing fields default to empty or
 * zero.
 */
data class InAppProduct(
    val sku: String,
    val credit: Int,
    val caption: String,
    val displayName: String,
    val displayPrice: String = "",
    val currency: String = "",
    val price: Double = 0.0,
    val pricePerCrowns: Double = 0.0,
    val isBestOffer: Boolean = false
) {

    /**
     * Kotlin's default-argument constructor in the form that InAppProductAdapter calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(
        sku: String?,
        credit: Int,
        caption: String?,
        displayName: String?,
        displayPrice: String?,
        currency: String?,
        price: Double,
        pricePerCrowns: Double,
        isBestOffer: Boolean,
        mask: Int,
        marker: Nothing?
    ) : this(
        sku!!,
        credit,
        caption!!,
        displayName!!,
        if (mask and 16 != 0) "" else displayPrice!!,
        if (mask and 32 != 0) "" else currency!!,
        if (mask and 64 != 0) 0.0 else price,
        if (mask and 128 != 0) 0.0 else pricePerCrowns,
        if (mask and 256 != 0) false else isBestOffer
    )
}
