/*
 * Builds a countdown flow of retry stages, one per second, always ending with Finished.
 */
package account

import account.FlowFactory.RetryStage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DefaultFlowFactory : FlowFactory {

    override fun create(attemptsLeft: Int): Flow<RetryStage> = flow {
        // With attemptsLeft 3 this emits Retry(3), Retry(2), Retry(1), a second apart, then
        // Finished; with 1 or less only Finished.
        if (attemptsLeft > 1) {
            for (number in attemptsLeft downTo 1) {
                emit(RetryStage.Retry(number))
                delay(1000L)
            }
        }
        emit(RetryStage.Finished)
    }
}
