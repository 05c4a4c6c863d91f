/*
 * Forwards each new Firebase token to the ConsentManager through setToken, and each received
 * RemoteMessage through handleMessage.
 */
package app.core.di

import com.google.firebase.messaging.RemoteMessage
import registry.TokenEventListener

class MarketingPushListener(private val marketingManager: ConsentManager) : TokenEventListener {

    override suspend fun onNewToken(token: String) {
      marketingManager.setToken(token)
    }

    override suspend fun onMessage(message: RemoteMessage) {
      marketingManager.handleMessage(message)
    }
}
