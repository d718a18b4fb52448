/*
 * Holds the user-info object nested under user_fields in a support request: id, platform, whether
 * the user pays, and total spent.
 */
package app.again.android.network.webservices.jsonmodels.customersupport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerSupportUserInfoEnvelope(
    @Json(name = "user_id") val userId: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "paying_user") val payingUser: Boolean,
    @Json(name = "total_spent") val totalSpent: Double
)
