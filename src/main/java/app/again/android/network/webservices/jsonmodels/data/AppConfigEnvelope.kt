/*
 * Holds the app-wide configuration document as Moshi maps it from JSON, where each field is bound
 * to the snake_case key named in its annotation.
 */
package app.again.android.network.webservices.jsonmodels.data

import app.again.android.network.webservices.jsonmodels.commons.TemporaryProfileOptionsEnvelope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, so Kotlin defaults apply when a key is absent: the
 * option maps become empty and the two nested envelopes are built empty. The four Int fields and
 * messageExtras have no default and are non-null, so a document lacking any of them makes parsing
 * fail. An explicit JSON null for any non-null field fails too, even when that field has a
 * default.
 */
@JsonClass(generateAdapter = true)
data class AppConfigEnvelope(
    @Json(name = "ethnicities") val ethnicities: Map<String, String> = mapOf(),
    @Json(name = "religions") val religions: Map<String, String> = mapOf(),
    @Json(name = "languages") val languages: Map<String, String> = mapOf(),
    @Json(name = "schools") val schools: Map<String, String> = mapOf(),
    @Json(name = "report_reasons") val reportReasons: Map<String, String> = mapOf(),
    @Json(name = "disable_reasons") val disableReasons: Map<String, String> = mapOf(),
    @Json(name = "politics") val politics: Map<String, String> = mapOf(),
    @Json(name = "kids") val kids: Map<String, String> = mapOf(),
    @Json(name = "drinking") val drinking: Map<String, String> = mapOf(),
    @Json(name = "smoking") val smoking: Map<String, String> = mapOf(),
    @Json(name = "hash") val hash: String?,
    @Json(name = "limit_pictures") val limitPictures: Int,
    @Json(name = "min_pictures_m") val minPicturesMan: Int,
    @Json(name = "min_pictures_w") val minPicturesWoman: Int,
    @Json(name = "android_version") val androidVersion: Int,
    @Json(name = "support_key") val supportKey: String?,
    @Json(name = "base_url") val baseUrl: String?,
    @Json(name = "temporary_profile_options") val temporaryProfileOptions: TemporaryProfileOptionsEnvelope = TemporaryProfileOptionsEnvelope(),
    @Json(name = "message_extras") val messageExtras: List<MessageExtraEnvelope>,
    @Json(name = "chat_request_ttl") val chatRequestTtl: Int? = null,
    @Json(name = "features") val features: FeaturesEnvelope = FeaturesEnvelope()
)
