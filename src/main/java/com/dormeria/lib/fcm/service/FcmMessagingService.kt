/*
 * Relays Firebase Cloud Messaging callbacks, incoming messages and new tokens, to each
 * TokenEventListener, with one coroutine per listener. The listener set is fetched again on every
 * callback. onDestroy cancels the shared scope together with any listener work still running.
 */
package com.dormeria.lib.fcm.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import registry.DismissedStore
import registry.TokenEventListener

internal class FcmMessagingService : FirebaseMessagingService() {
    /**
     * SupervisorJob stops one failing listener coroutine from cancelling its siblings or the
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val listeners: Set<TokenEventListener>
        get() = DismissedStore.DismissedChainIds.dismissedChainIds.tokenEventListeners()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        listeners.forEach { listener ->
            scope.launch { listener.onMessageReceived(message) }
        }
    }

    override fun onNewToken(token: String) {
        listeners.forEach { listener ->
            scope.launch { listener.onNewToken(token) }
        }
    }
}
