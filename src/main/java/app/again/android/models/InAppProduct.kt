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
)
