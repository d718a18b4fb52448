/*
 * Builds the customer-support request body for a Ticket by nesting a user-info envelope inside a
 * CustomerSupportEnvelope, adding the default locale's language, the app version and a device
 * description.
 */
package app.again.android.network.webservices.adapters

import android.content.pm.PackageInfo
import android.os.Build

import app.again.android.models.settings.Ticket
import app.again.android.network.webservices.jsonmodels.customersupport.CustomerSupportEnvelope
import app.again.android.network.webservices.jsonmodels.customersupport.CustomerSupportUserInfoEnvelope

import java.util.Locale

object CustomerSupportAdapter {
    @JvmStatic
    fun toData(ticket: Ticket, packageInfo: PackageInfo): CustomerSupportEnvelope {

        // The paid flag is true only when msLevel is above zero, and the level itself is also sent
        // as a Double.
        val userInfoEnvelope = CustomerSupportUserInfoEnvelope(
            ticket.userMe.id,
            "android",
            ticket.msLevel > 0,
            ticket.msLevel.toDouble()
        )
        // The device text reads "model-manufacturer, api: N", so model X from maker Y on API 33
        // gives "X-Y, api: 33".
        return CustomerSupportEnvelope(
            "${ticket.userMe.id} ${ticket.userMe.firstName}",
            ticket.userMe.id,
            ticket.email,
            userInfoEnvelope,
            Locale.getDefault().language.lowercase(Locale.getDefault()),
            ticket.userMe.mainPicture.medium,
            "Once: customer service",
            ticket.message,
            "source_android",
            ticket.reason,
            packageInfo.versionName,
            "${Build.MODEL}-${Build.MANUFACTURER}, api: ${Build.VERSION.SDK_INT}",
            null
        )
    }
}
