/*
 * Recognises promo code links in an intent's data and reads their code.
 */
package app.promocode

import android.content.Intent
import android.net.Uri

internal fun Intent.extractPromoUri(host: String): Uri? = data?.matchPromoUri(host)

/**
 * Matches only the https scheme, an authority equal to host and exactly the path /promocodes;
 * http, another host or a trailing slash all give null.
 */
private fun Uri.matchPromoUri(host: String): Uri? = when {
    scheme == "https" -> {
        when {
            authority == host -> {
                when (path) {
                    "/promocodes" -> this
                    else -> null
                }
            }

            else -> null
        }
    }

    else -> null
}

/**
 * Null when the link has no code query parameter.
 */
internal fun Uri.getPromoCode(): String? = getQueryParameter("code")
