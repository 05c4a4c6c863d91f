/*
 * Holds the client credentials and base URL and builds a request header per call.
 */
package app.net

import api.client.RequestHeader
import java.util.Locale
import java.util.UUID

class ApiConfig(
    val baseUrl: String,
    private val clientIdentifier: String,
    private val clientSecret: String,
    private val clientVersion: String,
) {

    fun newRequestHeader(locale: Locale): RequestHeader {
        // A new random UUID per header, so no two requests share an id.
        val requestId = UUID.randomUUID().toString()
        // For example, Locale.GERMANY gives the tag de-DE.
        val channelId = locale.toLanguageTag()

        return RequestHeader(
            version = "1",
            clientId = clientIdentifier,
            clientVersion = clientVersion,
            clientSecret = clientSecret,
            channelId = channelId,
            requestId = requestId,
        )
    }
}
