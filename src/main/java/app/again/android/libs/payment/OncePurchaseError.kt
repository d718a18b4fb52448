/*
 * Makes a PurchaseError whose only data is an ErrorEnvelope.
 */
package app.again.android.libs.payment

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope

data class OncePurchaseError(
        val errorEnvelope: ErrorEnvelope


) : PurchaseError()
