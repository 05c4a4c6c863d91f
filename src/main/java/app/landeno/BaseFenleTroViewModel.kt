/*
 * Declares the state, message stream and channel toggle that a subclass provides, and exposes them
 * again as errors and toggleChannel.
 */
package app.landeno

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The notification settings view model as the screen sees it.
 */
internal abstract class BaseFenleTroViewModel : ViewModel() {
    abstract val state: StateFlow<ChannelState>

    abstract val messages: Flow<*>

    /**
     * The cast is unchecked, so every element of messages must be a TextRef.
     */
    @Suppress("UNCHECKED_CAST")
    val errors: Flow<TextRef> get() = messages as Flow<TextRef>

    abstract fun toggleChannelType(channelType: ChannelState.Ready.ChannelType)

    fun toggleChannel(channel: ChannelState.Ready.ChannelType) = toggleChannelType(channel)
}
