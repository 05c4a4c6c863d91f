package app.selvatec.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event channel that bridges [MessageSink] senders with [ContactSelvaTecViewModel].
 *
 * The last sent message is replayed to new subscribers.
 */
class LogChannel : MessageSink, ChannelProvider {
    /**
     * The flow replays the latest message to each new subscriber. Because tryEmit never suspends,
     * a message is dropped when a slow collector still holds the single buffered value.
     */
    private val messages: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    private val flow: Flow<String> = messages

    override fun send(message: String) {
        // With no subscribers this always succeeds, and it only replaces the replayed message.
        messages.tryEmit(message)
    }

    override fun getChannel(): Flow<String> = flow
}
