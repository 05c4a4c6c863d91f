/*
 * A message callback that ignores every message it receives.
 */
package messaging

import app.services.MessageCallback
import com.google.firebase.messaging.RemoteMessage

internal class MessageListener: MessageCallback {

    override fun onMessageReceived(message: RemoteMessage) {

    }
}
