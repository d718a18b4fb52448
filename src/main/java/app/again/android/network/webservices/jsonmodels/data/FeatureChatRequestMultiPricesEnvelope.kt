/*
 * Carries a single optional enabled flag, and Moshi generates its JSON adapter from @JsonClass.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureChatRequestMultiPricesEnvelope(

        @Json(name = "enabled")
        val enabled: Boolean? = null,
)
