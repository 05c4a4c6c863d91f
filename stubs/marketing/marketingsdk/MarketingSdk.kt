// Stand-in for the marketing automation SDK (push channels, named user, message center) that the app
// reaches only through java.util.ServiceLoader plug-ins (app.tracking.TrackerFactory,
// app.services.TokenCallbackFactory / MessageCallbackFactory, services.ServiceFactory,
// services.InboxMarketingMessagesStreamAction); the SDK itself is not in the tree. Keeps the SDK's
// state in memory for the running process: the channel, the named user, opt-in, the two channel
// switches, the tags, the push token and the inbox.
package marketingsdk

import app.tracking.ShowMessageCenterListener
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.MutableStateFlow
import marketing.InboxMarketingMessage
import java.util.UUID

object MarketingSdk {
    /** The SDK's channel for this installation, made when the SDK is first used. */
    val channelId: String = UUID.randomUUID().toString()

    @Volatile var started: Boolean = false
    @Volatile var namedUserId: String? = null
    @Volatile var optIn: Boolean = false
    @Volatile var dataCollectionEnabled: Boolean = false
    @Volatile var pushEnabled: Boolean = false
    @Volatile var messageCenterEnabled: Boolean = false
    @Volatile var tags: List<Any?> = emptyList()
    @Volatile var pushToken: String? = null
    @Volatile var listener: ShowMessageCenterListener? = null

    /** Push messages handed to the SDK, in arrival order. */
    val receivedMessages: MutableList<RemoteMessage> = java.util.Collections.synchronizedList(mutableListOf())

    /** The message center's messages. */
    val inbox: MutableStateFlow<Set<InboxMarketingMessage>> = MutableStateFlow(emptySet())
}
