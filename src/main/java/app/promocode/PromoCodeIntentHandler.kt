/*
 * Maps an intent whose data is a promo link on host to a PromoCodeDestination, whose code is null
 * when the link has none; any other intent gives null.
 */
package app.promocode

import android.content.Intent
import app.destination.Destination
import app.destination.PromoCodeDestination
import deeplink.RecoveryHandler

public class PromoCodeIntentHandler(private val host: String) : RecoveryHandler {

    override suspend fun parse(newIntent: Intent): Destination? =
        newIntent.extractPromoUri(host)
            ?.let { PromoCodeDestination(promoCode = it.getPromoCode()) }
}
