/*
 * Returns a new MessageListener on each call and does not use the application argument.
 */
package messaging

import android.app.Application
import app.services.MessageCallback
import app.services.MessageCallbackFactory

class MessageListenerFactory: MessageCallbackFactory {

    override fun createListener(application: Application): MessageCallback {
        return MessageListener()
    }
}
