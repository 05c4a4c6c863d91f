package registry

import com.google.firebase.messaging.RemoteMessage

/**
 * Told about each new FCM token and each message that the messaging service receives.
 */
interface TokenEventListener {
    suspend fun onNewToken(token: String)

    suspend fun onMessage(message: RemoteMessage) = Unit

    suspend fun onMessageReceived(message: RemoteMessage) = onMessage(message)
}
