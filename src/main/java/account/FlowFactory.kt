package account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Timed flows of the pin code screen: a countdown of retries, one stage a second.
 */
interface FlowFactory {

    fun create(attemptsLeft: Int): Flow<RetryStage>

    /** The countdown of [seconds] as ticks, then Finished. */
    fun countdown(seconds: Int): Flow<CountdownEvent> = create(seconds).map {
        when (it) {
            is RetryStage.Retry -> CountdownEvent.Tick(it.number)
            RetryStage.Finished -> CountdownEvent.Finished
        }
    }

    sealed class RetryStage {
        data class Retry(val number: Int) : RetryStage()
        data object Finished : RetryStage()
    }

    sealed class CountdownEvent {
        data class Tick(val seconds: Int) : CountdownEvent()
        data object Finished : CountdownEvent()
    }
}
