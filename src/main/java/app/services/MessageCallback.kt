package app.services

import com.google.firebase.messaging.RemoteMessage

/**
 * Told about each push message received.
 */
interface MessageCallback {
    fun onMessageReceived(message: RemoteMessage)
}
