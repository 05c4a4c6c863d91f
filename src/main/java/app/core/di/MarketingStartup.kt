package app.core.di

import app.tracking.ShowMessageCenterListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

/**
 * Replay of one lets a collector that subscribes after an event was emitted still receive that
 * latest event.
 */
class MarketingStartup() : FlowSource, ShowMessageCenterListener {
    private val channel: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    // Each delivered event clears the replay cache so it is not replayed to later collectors
    @ExperimentalCoroutinesApi
    private val eventFlow: Flow<Any?> = this.channel.onEach {
        channel.resetReplayCache()
    }

    @ExperimentalCoroutinesApi
    override val flow: Flow<Any?>
        get() = this.eventFlow

    override fun onShowMessageCenter(messageId: String) {
        channel.tryEmit(messageId)
    }
}
