/*
 * Maps every user in the envelope through WhoRatedMeUserAdapter and gives each one the envelope's
 * shared baseUrl, or "" when it is absent.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.network.webservices.jsonmodels.rating.WhoRatedMeEnvelope;

object WhoRatedMeAdapter {

    @JvmStatic
    fun fromJson(whoRatedMeEnvelope: WhoRatedMeEnvelope) =
            whoRatedMeEnvelope.users.map { WhoRatedMeUserAdapter.fromJson(it, whoRatedMeEnvelope.baseUrl ?: "") }

}
