/*
 * Bundles a ticket's fields: the UserMe, email, reason, message and an integer level, all
 * non-null.
 */
package app.again.android.models.settings

import app.again.android.models.UserMe

data class Ticket(
    val userMe: UserMe,
    val email: String,
    val reason: String,
    val message: String,
    val msLevel: Int
)
