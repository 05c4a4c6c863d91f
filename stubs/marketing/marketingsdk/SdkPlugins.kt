// Stand-in for the marketing automation SDK's plug-ins (see MarketingSdk.kt), registered under
// stubs/marketing/META-INF/services.
package marketingsdk

import android.app.Application
import app.config2.AppConfig
import app.environment.Environment
import app.services.MessageCallback
import app.services.MessageCallbackFactory
import app.services.TokenCallback
import app.services.TokenCallbackFactory
import app.tracking.ShowMessageCenterListener
import app.tracking.Tracker
import app.tracking.TrackerFactory
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow
import marketing.InboxMarketingMessage
import services.InboxMarketingMessagesStreamAction
import services.Service
import services.ServiceFactory

/**
 * Each factory here only reads or writes the in-memory MarketingSdk object: the tracker keeps the
 * listener, the callbacks keep the latest token and every message, and the service and inbox hand
 * back channelId and inbox.
 */
class SdkTrackerFactory : TrackerFactory {
    override fun create(
        application: Application,
        listener: ShowMessageCenterListener,
        config: AppConfig?,
        environment: Environment,
    ): Tracker {
        MarketingSdk.listener = listener
        return SdkTracker()
    }
}

class SdkTokenCallbackFactory : TokenCallbackFactory {
    override fun createTokenListener(application: Application): TokenCallback = object : TokenCallback {
        override fun onTokenRefresh(token: String) {
            MarketingSdk.pushToken = token
        }
    }
}

class SdkMessageCallbackFactory : MessageCallbackFactory {
    override fun createListener(application: Application): MessageCallback = object : MessageCallback {
        override fun onMessageReceived(message: RemoteMessage) {
            MarketingSdk.receivedMessages += message
        }
    }
}

/** Hands out the SDK's channel id. */
class SdkServiceFactory : ServiceFactory {
    override fun create(): Service = object : Service {
        override val token: String get() = MarketingSdk.channelId
    }
}

class SdkInbox : InboxMarketingMessagesStreamAction {
    override fun invoke(): Flow<Set<InboxMarketingMessage>> = MarketingSdk.inbox
}
