/*
 * Describes one message extra; by default it is inactive, costs 1 and has no id.
 */
package app.again.android.models.appconfig

import java.io.Serializable

data class MessageExtra(
    val id: String? = null,
    val isActive: Boolean = false,
    val name: String? = null,
    val price: Int = 1,
    val pictureUrl: String? = null,
    val increaseYourChance: Int = 0
) : Serializable
