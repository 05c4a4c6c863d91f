/*
 * Stores the base URL and client credentials, and turns them into a ClientHeader.
 */
package app.network3

import app.network2.ClientHeader
import java.util.UUID

class ClientConfig(val baseUrl: String,
                   private val clientIdentifier: String,
                   private val clientSecret: String,
                   private val clientVersion: String) {

    /**
     * apiVersion is fixed at "1", and every call draws a new random debugIdentifier, so two
     * headers differ only there.
     */
    fun createHeader(): ClientHeader {
        return ClientHeader(
            apiVersion = "1",
            clientIdentifier = clientIdentifier,
            clientVersion = clientVersion,
            clientSecret = clientSecret,
            debugIdentifier = UUID.randomUUID().toString()
        )
    }
}
