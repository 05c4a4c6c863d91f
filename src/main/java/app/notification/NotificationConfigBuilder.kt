/*
 * A builder that needs a ContextProvider before build. build creates the ChannelStatus once and
 * wraps it in an anonymous NotificationComponent.
 */
package app.notification

import app.core2.ContextProvider

/**
 * Builds the [NotificationComponent] over the application context of a [ContextProvider].
 */
class NotificationConfigBuilder private constructor() {
    private var contextProvider: ContextProvider? = null

    fun contextProvider(contextProvider: ContextProvider): NotificationConfigBuilder = apply {
        this.contextProvider = contextProvider
    }

    fun build(): NotificationComponent {
        // Throws IllegalStateException with this message when contextProvider was never called.
        val context = checkNotNull(contextProvider) { "contextProvider must be set" }.context
        val channelStatus = ChannelStatusFactory().createChannelStatus(context)
        return object : NotificationComponent {
            // Stored at build time, so each built component keeps the same status object.
            override val channelStatus: ChannelStatus = channelStatus
        }
    }

    companion object {
        @JvmStatic
        fun builder(): NotificationConfigBuilder = NotificationConfigBuilder()
    }
}
