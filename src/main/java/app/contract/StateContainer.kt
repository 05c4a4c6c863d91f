package app.contract

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds the latest value emitted into it and replays it to each new collector, as a state does.
 */
internal class StateContainer<T> private constructor(
    private val state: MutableSharedFlow<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) = state.emit(value)

    fun asFlow(): Flow<T> = state.asSharedFlow()

    companion object {
        fun <T> create(): StateContainer<T> = StateContainer(MutableSharedFlow(replay = 1))
    }
}
