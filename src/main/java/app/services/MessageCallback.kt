package app.services

import com.google.firebase.messaging.RemoteMessage

/**
 * Told about each push message received.
 */
interface MessageCallback {
    fun onMessageReceived(message: RemoteMessage)

    /** The name the consent manager hands a received message on under. */
    fun handle(message: RemoteMessage) = onMessageReceived(message)
}
