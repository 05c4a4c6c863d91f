/*
 * Models the state for choosing notification channels: an Init state before any channel types
 * exist, and a Ready state listing each type with its title, checked flag and optional hint. Both
 * states carry a loading flag.
 */
package app.landeno

import app.notification.data.NotificationFeature
import app.text.TextRef

sealed interface ChannelState {
    val showLoading: Boolean
    /**
     * Unless a state overrides it, isLoading simply mirrors showLoading.
     */
    val isLoading: Boolean get() = showLoading

    data class Init(override val showLoading: Boolean) : ChannelState

    data class Ready(
        val channelTypes: List<ChannelType>,
        override val showLoading: Boolean
    ) : ChannelState {
        data class ChannelType(
            val type: NotificationFeature,
            val title: TextRef,
            val isChecked: Boolean,
            private val privateHint: TextRef?
        ) {
            // The private hint is only shown while the channel is checked
            val shownPrivateHint: TextRef? get() = privateHint.takeIf { isChecked }
        }
    }
}
