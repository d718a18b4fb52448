/*
 * Moshi JSON model of a profile item's details entry, icon and match-section title, plus a nested
 * list of TemporaryOptionEnvelope extras; absent strings default to null and an absent list to
 * empty.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryProfileOptionEnvelope(
        @Json(name = "profile_item_id")
        val profileItemId: String? = null,
        @Json(name = "profile_details_entry")
        val profileDetailsEntry: String? = null,
        @Json(name = "profile_details_entry_icon")
        val profileDetailsEntryIcon: String? = null,
        @Json(name = "match_section_title")
        val matchSectionTitle: String? = null,
        @Json(name = "profile_extra_info_list")
        val profileExtraInfoList: List<TemporaryOptionEnvelope> = listOf()
)
