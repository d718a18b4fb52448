/*
 * Carries one customer support request as JSON: user identity, a nested user-info object, ticket
 * text, and app and device details, each property bound to the snake_case key in its @Json
 * annotation.
 */
package app.again.android.network.webservices.jsonmodels.customersupport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter throws when reading JSON that lacks or nulls a non-null property;
 * only userPicture and additionalInfo may be null.
 */
@JsonClass(generateAdapter = true)
data class CustomerSupportEnvelope(
    @Json(name = "user_name") val userName: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "user_email") val userEmail: String,
    @Json(name = "user_fields") val userFields: CustomerSupportUserInfoEnvelope,
    @Json(name = "user_locale") val userLocale: String,
    @Json(name = "user_picture") val userPicture: String?,
    @Json(name = "ticket_subject") val ticketSubject: String,
    @Json(name = "ticket_body") val ticketBody: String,
    @Json(name = "source") val source: String,
    @Json(name = "reason") val reason: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "phone_model") val phoneModel: String,
    @Json(name = "additional_info") val additionalInfo: String?
)
